/*
 * Binds a list of PwrContact entries to a RecyclerView, with every row inflated from one layout
 * and the entry's type deciding its look and behaviour. getItemViewType reads that type, and
 * onBindViewHolder passes it through five setters in a fixed sequence: icon, title, arrow,
 * divider, then click handling. Every setter rewrites the view state it owns on each bind, so
 * recycled rows never keep a previous row's icon, weight, visibility or listener. Clicks on
 * clickable types are forwarded to OnItemClick with the type, bind position and contact.
 */
package com.selmelia.android.powersdk.contact.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.R

/**
 * A null contactList is replaced in init, so later code can dereference contactList with !!.
 */
class PwrContactAdapter(context: Context, contactList: List<PwrContact?>?, private val selectMode: Int, private val itemClick: OnItemClick?) : RecyclerView.Adapter<PwrContactAdapter.ViewHolder>() {

    private var contactList: List<PwrContact?>? = contactList
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * dp9 is the default top margin for single-icon rows; dp15 is used only for TYPE_UNIT_ORG and
     * TYPE_UNIT_CLAZZ_TIP.
     */
    private val dp9 = PWRUiUtil.dp2px(9.5f)
    private val dp15 = PWRUiUtil.dp2px(15.5f)

    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_UNIT = 1
        const val TYPE_UNIT_ORG = 2
        const val TYPE_UNIT_DEPT = 3
        const val TYPE_UNIT_CLAZZ_TIP = 4
        const val TYPE_CLAZZ_ITEM = 5
        const val TYPE_CLAZZ = 6
        const val TYPE_OTHER_UNIT = 7
    }

    init {
        if (contactList == null) {
            this.contactList = mutableListOf()
        }
    }

    override fun getItemCount(): Int {
        // Guarded by PwrValidateUtil.isEmpty, so an empty list reports 0 rows.
        return if (PwrValidateUtil.isEmpty(contactList)) 0 else contactList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry reports TYPE_GROUP.
        return contactList!![position]?.getType() ?: TYPE_GROUP
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The same layout is inflated for every viewType; rows differ only by what the setters
        // show or hide.
        val view: View = mInflater.inflate(R.layout.pwr_contact_home_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        val contact = contactList!![position]
        // A null entry is skipped entirely, so its row is left as the holder was last bound.
        if (contact != null) {
            setIcon(viewHolder, contact, position, itemType)
            setTitle(viewHolder, contact, position, itemType)
            setArrow(viewHolder, position, itemType)
            setDivider(viewHolder, position, itemType)
            setOnClick(viewHolder, contact, position, itemType)
        }
    }

    /**
     * 分类行显示单个图标，其余行显示机构图标布局
     */
    private fun setIcon(viewHolder: ViewHolder?, contact: PwrContact?, position: Int, viewType: Int) {
        // Types GROUP, UNIT, UNIT_ORG, UNIT_CLAZZ_TIP, CLAZZ and OTHER_UNIT get one icon;
        // TYPE_UNIT_DEPT, TYPE_CLAZZ_ITEM and any unknown type fall to the else branch and show
        // orgIconLl instead.
        if (viewHolder == null || contact == null) return
        if (viewType == TYPE_GROUP || TYPE_UNIT == viewType || TYPE_UNIT_ORG == viewType ||
                TYPE_UNIT_CLAZZ_TIP == viewType || TYPE_CLAZZ == viewType || TYPE_OTHER_UNIT == viewType) {
            //展示大部分
            viewHolder.iconIv.visibility = View.VISIBLE
            viewHolder.orgIconLl.visibility = View.GONE
            var marginTop = dp9
            // The holder's existing LayoutParams object is changed in place, so the margin is
            // reset on every bind of this branch.
            val lp: LinearLayout.LayoutParams = viewHolder.iconIv.layoutParams as LinearLayout.LayoutParams
            var iconRes: Int? = null
            if (viewType == TYPE_GROUP) {
                iconRes = R.mipmap.pwr_img_logo_group
            } else if (TYPE_UNIT == viewType) {
                iconRes = R.mipmap.pwr_img_logo_jigou
            } else if (TYPE_UNIT_ORG == viewType || TYPE_UNIT_CLAZZ_TIP == viewType) {
                iconRes = R.mipmap.pwr_img_organization
                marginTop = dp15
            } else if (TYPE_CLAZZ == viewType) {
                iconRes = R.mipmap.pwr_img_logo_class
            } else {
                // Only TYPE_OTHER_UNIT reaches this branch, given the outer condition.
                iconRes = R.mipmap.pwr_img_logo_else
            }
            viewHolder.iconIv.setImageResource(iconRes)
            // For example, TYPE_UNIT_ORG gets the organization icon with marginTop dp15, while
            // TYPE_CLAZZ keeps dp9.
            lp.topMargin = marginTop
        } else {
            //展示极少数
            viewHolder.iconIv.visibility = View.GONE
            viewHolder.orgIconLl.visibility = View.VISIBLE
        }
    }

    private fun setTitle(viewHolder: ViewHolder?, contact: PwrContact?, position: Int, viewType: Int) {
        if (viewHolder == null || contact == null) return
        //粗体的部分
        val isBold = TYPE_UNIT == viewType || TYPE_CLAZZ == viewType
        // 设置粗体
        val textPaint = viewHolder.titleTv.paint
        // Set on every bind, so a recycled bold row goes back to normal weight.
        textPaint.isFakeBoldText = isBold
        viewHolder.titleTv.text = contact.getBookName()
    }

    private fun setArrow(viewHolder: ViewHolder?, position: Int, viewType: Int) {
        if (viewHolder == null) return
        //不展示的部分
        val isHide = TYPE_UNIT == viewType || TYPE_CLAZZ == viewType || TYPE_UNIT_CLAZZ_TIP == viewType
        // The hidden types UNIT, CLAZZ and UNIT_CLAZZ_TIP are exactly the types that setOnClick
        // leaves without a listener, so the arrow marks clickable rows.
        viewHolder.arrowIv.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    private fun setDivider(viewHolder: ViewHolder?, position: Int, viewType: Int) {
        if (viewHolder == null) return;
        //展示的部分
        val isShow = viewType == TYPE_GROUP
        // Only group rows draw the divider.
        viewHolder.divider.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setOnClick(viewHolder: ViewHolder?, contact: PwrContact, position: Int, viewType: Int) {
        if (viewHolder == null) return;
        // Clearing first ensures a recycled holder of a non-clickable type drops the listener from
        // its previous row.
        viewHolder.itemView.setOnClickListener(null)
        if (viewType == TYPE_GROUP || TYPE_UNIT_ORG == viewType || TYPE_UNIT_DEPT == viewType
                || TYPE_CLAZZ_ITEM == viewType || TYPE_OTHER_UNIT == viewType) {
            viewHolder.itemView.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Position and contact are captured at bind time; itemClick may be null, in
                    // which case the click does nothing.
                    itemClick?.onClick(viewType, position, contact)
                }
            })
        }

    }

    /**
     * Each child view is looked up once per inflated row and reused on every later bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iconIv: ImageView = view.findViewById(R.id.iconIv)
        var orgIconLl: LinearLayout = view.findViewById(R.id.orgIconLl)
        var titleTv: TextView = view.findViewById(R.id.titleTv)
        var arrowIv: ImageView = view.findViewById(R.id.arrowIv)
        var divider: View = view.findViewById(R.id.divider)
    }

    /**
     * Receives the row's type, its bind-time position and its non-null contact.
     */
    interface OnItemClick {
        fun onClick(type: Int, position: Int, contact: PwrContact)
    }
}
