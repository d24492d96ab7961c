package com.selmelia.android.powersdk.contact.userInfo

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmelia.android.powersdk.base.util.PwrShapeUtils
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto

/**
 * 联系人Item Adapter
 */
class PwrUserDetailAdapter(data: ArrayList<ArrayList<PwrKeyValueDto>>) : BaseQuickAdapter<ArrayList<PwrKeyValueDto>, PwrUserDetailAdapter.ViewHolder>(R.layout.pwr_item_user_detail, data) {

    /**
     * Binds one group of key/value rows into its own nested list.
     */
    override fun convert(holder: ViewHolder, item: ArrayList<PwrKeyValueDto>) {
        // Each group is drawn as a white rectangle using an 8dp value.
        PwrShapeUtils.setRectangleShape(holder.recyclerView, context.resources.getColor(R.color.pwr_white), PWRUiUtil.dp2px(8f))
        // The inner adapter and layout manager are created only once per holder, on its first
        // bind; a later bind hands the inner adapter this group's list.
        if (holder.adapter == null) {
            holder.adapter = PwrUserDetailItemAdapter(item)
            holder.recyclerView.layoutManager = LinearLayoutManager(context)
            holder.recyclerView.adapter = holder.adapter
        } else {
            holder.adapter!!.setNewInstance(item)
        }
        // The first group sits flush at the top; the others keep the layout's 12dp gap.
        if (holder.recyclerView.layoutParams is RelativeLayout.LayoutParams) {
            (holder.recyclerView.layoutParams as RelativeLayout.LayoutParams).topMargin =
                if (holder.bindingAdapterPosition == 0) 0 else PWRUiUtil.dp2px(12f)
        }
    }

    /**
     * Holds the nested adapter so a reused view keeps its inner list setup.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var adapter: PwrUserDetailItemAdapter? = null
        var recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    }
}
