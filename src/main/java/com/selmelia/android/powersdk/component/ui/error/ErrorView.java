/*
 * A full-area overlay that shows an error, empty-data or no-network state with an image, title,
 * subtitle and an optional retry button. It starts hidden. Each public show method sets up the
 * views through showError and makes the view visible. dismiss hides it again. Presses on the retry
 * button reach the listener set with setListener.
 */
package com.selmelia.android.powersdk.component.ui.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmelia.android.powersdk.component.R;
import com.selmelia.android.powersdk.component.R2;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

/**
 * 错误界面
 */

public class ErrorView extends RelativeLayout {

    /**
     * Receives presses of the operator button; it stays unset until setListener is called, and
     * presses are ignored while it is unset.
     */
    public interface ErrorViewListener {
        /**
         * 操作按钮的点击事件
         */
        void onOperatorBtnClicked();
    }

    @BindView(R2.id.imageView)
    ImageView mImageView;
    @BindView(R2.id.titleView)
    TextView mTitleView;
    @BindView(R2.id.subtitleView)
    TextView mSubtitleView;
    @BindView(R2.id.operatorBtn)
    Button mOperatorBtn;

    private ErrorViewListener mListener;

    public ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Being clickable makes the overlay take touches, so views beneath it get none while it is
        // showing.
        setClickable(true);
        setBackgroundColor(context.getResources().getColor(R.color.pwr_white));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pwr_common_error_view, this, true);
        // Binding must follow the inflate, since the bound fields are looked up among the inflated
        // children.
        ButterKnife.bind(this);
        setVisibility(View.GONE);
    }

    /**
     * 设置通用的错误页面
     *
     * @return
     */
    public ErrorView showCommonError() {
        // Empty title and subtitle select the default messages, image 0 selects the default
        // picture, and a retry button is shown.
        return showError("", true, true, "", 0, true);
    }

    /**
     * 设置不带副标题的无数据界面样式
     *
     * @param imageId
     * @return
     */
    public ErrorView showEmpty(String title, int imageId) {
        // Empty-state variants never show the retry button.
        return showError(title, true, false, "", imageId, false);
    }

    /**
     * 设置无数据界面样式
     *
     * @return
     */
    public ErrorView showEmpty(String title, boolean showSubTitle, String subtitle, int imageId) {
        return showError(title, true, showSubTitle, subtitle, imageId, false);
    }

    /**
     * 无数据界面
     *
     * @return
     */
    public ErrorView showEmpty(boolean showTitle, String subtitle, int imageId) {
        // The subtitle is always shown here; an empty one falls back to the default subtitle text.
        return showError("", showTitle, true, subtitle, imageId, false);
    }

    /**
     * 展示无网络页面
     *
     * @return
     */
    public ErrorView showNoNet() {

        return showError("你的手机网络不流畅哦", true, true, "请检查手机是否联网", 0, true);
    }

    /**
     * 展示错误
     *
     * @param title
     * @param showTitle
     * @param showSubTitle
     * @param subTitle
     * @param retry
     * @return
     */
    private ErrorView showError(String title, boolean showTitle, boolean showSubTitle,
                                String subTitle, int imgId,boolean retry) {
        // Every part is first made visible, then hidden per the flags, so state left by an earlier
        // call does not carry over.
        setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        mSubtitleView.setVisibility(View.VISIBLE);
        mOperatorBtn.setVisibility(View.VISIBLE);

        //错误图片
        mImageView.setImageResource(imgId <= 0 ? R.mipmap.pwr_img_empty : imgId);

        //错误主标题
        mTitleView.setText(PwrValidateUtil.isBlank(title) ? "哎呀！您访问的页面出错啦..." : title);

        //错误副标题
        if (showSubTitle) {
            mSubtitleView.setText(PwrValidateUtil.isBlank(subTitle) ? "亲，请稍后再试哈~" : subTitle);
        } else {
            mSubtitleView.setVisibility(View.GONE);
        }

        //重试按钮
        if (retry) {
            mOperatorBtn.setVisibility(View.VISIBLE);
            mOperatorBtn.setText("重新加载");
        } else {
            mOperatorBtn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Does nothing while no listener is set.
     */
    @OnClick(R2.id.operatorBtn)
    public void onOperatorBtnClicked(View view) {
        if (mListener != null) {
            mListener.onOperatorBtnClicked();
        }
    }

    /**
     * 关闭错误页面
     *
     * @return
     */
    public ErrorView dismiss() {
        setVisibility(View.GONE);
        return this;
    }

    /**
     * 判断当前是否在显示错误页面
     *
     * @return
     */
    public boolean isShowing() {
        // Reflects only this view's own visibility, not whether a parent is hidden.
        return getVisibility() == View.VISIBLE;
    }

    public void setListener(ErrorViewListener listener) {
        this.mListener = listener;
    }
}
