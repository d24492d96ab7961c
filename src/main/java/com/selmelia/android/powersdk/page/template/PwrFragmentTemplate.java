/*
 * Fragment that builds a page from a list of template modules. initView sets up a pull-to-refresh
 * layout whose listener asks the view model for data, starts an automatic refresh, and observes
 * the view model's template live data. Each emission empties the container and adds one view per
 * module whose code is recognised, in list order. The tabTag argument set by newInstance is handed
 * only to the head view. templateViewList keeps the views from the latest build so that onDestroy
 * can pass the destroy call on to each of them.
 */
package com.selmelia.android.powersdk.page.template;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_CAROUSEL_C;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_FOLD_LINE;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_HEAD_ONE;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_IMAGE_TEXT_LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_IMAGE_TEXT_REMARK_LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_MIX_TAB_LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_QUICKENTRY;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_SCROLL_TEXT_REMARK_LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.PUBLIC_TEXT_LIST;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selmelia.android.powersdk.base.fragment.PWRBaseFragment;
import com.selmelia.android.powersdk.base.interfaces.PWRBaseApiListener;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.R2;
import com.selmelia.android.powersdk.page.bean.PwrTemplate;
import com.selmelia.android.powersdk.page.template.banner.PwrTemplateBannerView;
import com.selmelia.android.powersdk.page.template.card.PwrTemplateCardView;
import com.selmelia.android.powersdk.page.template.chart.PwrTemplateChartView;
import com.selmelia.android.powersdk.page.template.head.PwrTemplateHeadView;
import com.selmelia.android.powersdk.page.template.hotquery.PwrTemplateHotQueryView;
import com.selmelia.android.powersdk.page.template.news.PwrTemplateNewsView;
import com.selmelia.android.powersdk.page.template.notice.PwrTemplateNoticeView;
import com.selmelia.android.powersdk.page.template.servicecenter.PwrTemplateServiceCenterView;
import com.selmelia.android.powersdk.page.template.tab.PwrTemplateTabView;

import java.util.ArrayList;
import java.util.List;

public class PwrFragmentTemplate extends PWRBaseFragment<ViewDataBinding, PwrTemplateVM> {
    private static final String TAG = "PwrFragmentTemplate";
    /**
     * Bundle key that is shared by newInstance, which writes tabTag, and initParam, which reads it
     * back.
     */
    private static final String TAB_TAG = "tabTag";
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.containerLl)
    LinearLayout containerLl;
    private String tabTag;
    /**
     * Views created by the most recent handleTemplate call, in the same order as in containerLl;
     * the list is emptied at the start of each rebuild.
     */
    private final List<PwrBaseTemplateView> templateViewList = new ArrayList<PwrBaseTemplateView>();

    /**
     * tabTag travels in the fragment arguments rather than through a setter, so the framework
     * restores it when it recreates the fragment.
     */
    public static PwrFragmentTemplate newInstance(String tabTag){
        PwrFragmentTemplate fragment = new PwrFragmentTemplate();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TAG,tabTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, tabTag stays null, and PwrTemplateHeadView then receives null.
            tabTag = bundle.getString(TAB_TAG);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.pwr_fm_template;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * The refresh listener must be installed before requestDatas, because autoRefresh fires that
     * listener, and that listener is what issues the request.
     */
    @Override
    public void initView() {
        // 初始化刷新控件
        initSmartRefreshLayout();
        // 请求数据
        requestDatas();
        // Observing with the fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle; the page content changes only here, not in the refresh callbacks.
        viewModel.getTemplateMutableLiveData().observe(this, pwrTemplates -> {
            // The container is emptied before each rebuild, so a second emission replaces the
            // blocks instead of appending a second copy.
            removeAllViews();
            handleTemplate(pwrTemplates);
        });

    }

    @Override
    public void onDestroy() {
        PWRLogUtil.debug(TAG,"onDestroy");
        super.onDestroy();
        // Lets each template view release its own resources; only the views from the latest build
        // are reached, because handleTemplate clears the list.
        if(!PwrValidateUtil.isEmpty(templateViewList)){
            for(PwrBaseTemplateView view : templateViewList){
                view.onDestroy();
            }
        }
    }

    /**
     * 移除容器下的所有视图
     */
    private void removeAllViews(){
        containerLl.removeAllViews();
    }

    /**
     * 初始化刷新控件
     */
    private void initSmartRefreshLayout(){
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a view model, the refresh is still finished (as failed) so the spinner
                // does not keep running.
                if(viewModel == null){
                    refreshLayout.finishRefresh(false);
                    return;
                }
                viewModel.getDataFromServer(new PWRBaseApiListener<List<PwrTemplate>>(){

                    @Override
                    public void onSuccess(List<PwrTemplate> object) {
                        // Only the refresh indicator is closed here; the returned list is not
                        // used, and the views are rebuilt by the live data observer instead.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        refreshLayout.finishRefresh(false);
                    }
                });

            }
        });
    }

    private void requestDatas(){
        // Guards the case where refreshLayout has not been bound yet; in that case no request is
        // made at all.
        if(refreshLayout == null){
            return;
        }

        // Skips a request while one is already running, so two overlapping loads are not started.
        if(refreshLayout.isRefreshing()){
            return;
        }

        refreshLayout.autoRefresh();
    }

    private void handleTemplate(List<PwrTemplate> pwrTemplates){

        if(templateViewList != null){
            templateViewList.clear();
        }

        // A null list leaves the container empty, because removeAllViews has already run in the
        // observer.
        if(pwrTemplates == null){
            return;
        }

        for(PwrTemplate pwrTemplate : pwrTemplates){
            if(pwrTemplate == null){
                continue;
            }
            String code = pwrTemplate.getModuleCode();
            // Codes that are unknown or blank produce null and are skipped, so an unsupported
            // module never breaks the rest of the page.
            PwrBaseTemplateView pwrTemplateView = getTemplateView(getContext(), code);
            if(pwrTemplateView == null){
                continue;
            }
            // Data is set before the view is attached, so the block is already filled when it
            // first lays out.
            pwrTemplateView.setData(pwrTemplate.getModuleData());
            templateViewList.add(pwrTemplateView);
            containerLl.addView(pwrTemplateView);
        }
    }

    private PwrBaseTemplateView getTemplateView(Context context, String code){
        // A switch on a String compares with equals and throws on null, so blank codes are turned
        // away before the switch.
        if(PwrValidateUtil.isBlank(code)){
            return null;
        }

        PwrBaseTemplateView view = null;
        switch (code){
            case PUBLIC_CAROUSEL_C: // 轮播图
                view = new PwrTemplateBannerView(context);
                break;
            case PUBLIC_TEXT_LIST: // 滚动公告通知
                view = new PwrTemplateNoticeView(context);
                break;
            case PUBLIC_QUICKENTRY: // 卡片
                view = new PwrTemplateCardView(context);
                break;
            case PUBLIC_IMAGE_TEXT_REMARK_LIST: // 服务中心
                view = new PwrTemplateServiceCenterView(context);
                break;
            case PUBLIC_SCROLL_TEXT_REMARK_LIST: // 热门查询
                view = new PwrTemplateHotQueryView(context);
                break;
            case PUBLIC_IMAGE_TEXT_LIST: // 图文新闻
                view = new PwrTemplateNewsView(context);
                break;
            case PUBLIC_FOLD_LINE: // 图表
                view = new PwrTemplateChartView(context);
                break;
            case PUBLIC_HEAD_ONE: // 首页头部
                // The head block is the only one that receives tabTag.
                view = new PwrTemplateHeadView(context, tabTag);
                break;
            case PUBLIC_MIX_TAB_LIST: // 列表
                view = new PwrTemplateTabView(context);
                break;
            // Codes that have no case, for example PUBLIC_TAB_LIST_ONE, leave view null, and the
            // caller drops the module.
            default:
                break;
        }

        return view;
    }
}
