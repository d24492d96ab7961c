/*
 * Shows the apps of one group, each with a rounded icon, a title and either a delete or an add
 * button depending on drag mode. The adapter's data comes from the group's app list. Drag moves
 * swap entries in the adapter data and are then reported to ManageItemListener. Add and delete
 * taps are forwarded to the listener with the group id and the tapped position, and the adapter
 * itself changes no data for them.
 */
package com.selmelia.android.powersdk.page.appManage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrAppBean;
import com.selmelia.android.powersdk.page.bean.PwrAppGroupBean;

import java.util.Collections;

public class ManageAppInnerAdapter extends BaseQuickAdapter<PwrAppBean, BaseViewHolder>

        implements OnItemClickListener, OnItemChildClickListener, ItemTouchListener {

    /**
     * Supplies the group id passed along with add and delete callbacks.
     */
    private PwrAppGroupBean groupBean;

    private ManageItemListener manageItemListener;

    /**
     * convert reads this on each bind, so rows that are already bound keep their old buttons until
     * they are rebound.
     */
    private boolean canDrag;

    /**
     * 是否可以拖拽，false则显示添加按钮
     *
     * @param canDrag
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setManageItemListener(ManageItemListener manageItemListener) {
        this.manageItemListener = manageItemListener;
    }

    /**
     * @param layoutResId ID for an XML layout resource to load
     */
    public ManageAppInnerAdapter(int layoutResId, PwrAppGroupBean groupBean) {
        // groupBean must be non-null, since its app list is read here.
        super(layoutResId, groupBean.getAppVoList());
        this.groupBean = groupBean;
        setOnItemClickListener(this);
        // Registers the add and delete views so that taps on them reach onItemChildClick instead
        // of onItemClick.
        this.addChildClickViewIds(R.id.iv_add, R.id.iv_del);
        this.setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PwrAppBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        PWRGlideLoader.loadRoundPic(getContext(), item.getIconUrl(), R.mipmap.pwr_icon_more, 9f, ivIcon);
        helper.setText(R.id.tv_title, item.getFormatAppName());
        // Drag mode always hides add and shows delete.
        if (canDrag) {
            helper.setGone(R.id.iv_add, true);
            helper.setVisible(R.id.iv_del, true);
        } else {
            helper.setGone(R.id.iv_del, true);
            // Outside drag mode, add is hidden when the app id is already in the common-apps set,
            // so it appears only for apps not yet added.
            helper.setGone(R.id.iv_add, AppsInCommon.getInstance().getAppsInCommon().contains(item.getAppId()));
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        PwrAppBean appItemBean = getItem(position);
        if (appItemBean == null) {
            return;
        }
    }

    @Override
    public boolean onItemMove(int srcPosition, int targetPosition) {
        // The swap and the notify happen even when no listener is set. The return value comes from
        // the listener, or is false without one.
        Collections.swap(getData(), srcPosition, targetPosition);
        notifyItemMoved(srcPosition, targetPosition);
        if (manageItemListener == null) {
            return false;
        }
        PWRLogUtil.info(">>>>ManageApp", "onItemMove from " + srcPosition + " to " + targetPosition);
        return manageItemListener.onItemMove();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The listener gets the group id and the adapter position, not the bean, so it must look
        // the item up itself.
        int id = view.getId();
        if (id == R.id.iv_add) {
            PWRLogUtil.info(">>>>ManageApp", "onItemAdd position " + position);
            if (manageItemListener != null) {
                manageItemListener.onItemAdd(groupBean.getGroupId(), position);
            }
        } else if (id == R.id.iv_del) {
            PWRLogUtil.info(">>>>ManageApp", "onItemDel position " + position);
            if (manageItemListener != null) {
                manageItemListener.onItemDel(groupBean.getGroupId(), position);
            }
        }
    }
}
