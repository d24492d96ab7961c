/*
 * Shows one group's key/value rows. When each row's holder is created, a data binding is attached
 * to its root view. convert then gives the row's item to that binding and sets the height of a
 * spacer below it. PwrUserDetailAdapter creates this as its inner adapter and swaps in new groups
 * with setNewInstance.
 */
package com.selmelia.android.powersdk.contact.userInfo

import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto
import com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding

/**
 * 联系人Item Adapter
 */
class PwrUserDetailItemAdapter(data: ArrayList<PwrKeyValueDto>) : BaseQuickAdapter<PwrKeyValueDto, PwrUserDetailItemAdapter.ViewHolder>(R.layout.pwr_item_user_detail_item, data) {

    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The binding is attached once per holder so that convert can fetch it with getBinding. If
        // the layout gives no PwrItemUserDetailItemBinding, the type check in convert skips the
        // row.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.rootView)
    }

    override fun convert(holder: ViewHolder, item: PwrKeyValueDto) {
        // The last row gets a 16dp spacer and every other row gets 24dp. For example, with three
        // rows, positions 0 and 1 get 24dp and position 2 gets 16dp.
        if (holder.getBinding<ViewDataBinding>() is PwrItemUserDetailItemBinding) {
            (holder.getBinding<ViewDataBinding>() as PwrItemUserDetailItemBinding).keyValueDto = item
            (holder.getBinding<ViewDataBinding>() as PwrItemUserDetailItemBinding).executePendingBindings()

            (holder.getView<View>(R.id.emptyLine).layoutParams as LinearLayout.LayoutParams).height = if (holder.position == data.size - 1) PWRUiUtil.dp2px(16f) else PWRUiUtil.dp2px(24f)
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        var rootView: View = view
    }
}
