/*
 * Shows a contact directory as a RecyclerView list that mixes user rows, organization rows, one
 * optional 'view subordinate units' entry and blank rows, and passes taps to one
 * OnItemClickListener. getItemViewType picks each row's kind from the contact's bookType and
 * position, and onCreateViewHolder inflates the matching layout. The payload-aware
 * onBindViewHolder either patches a user or organization row from a Bundle or falls back to the
 * full bind. In select mode, checkbox states are read from static maps on
 * PwrLaunchGroupChatActivity keyed by unitId, and each toggle is passed to the listener.
 */
package com.selmelia.android.powersdk.contact.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser
import com.selmelia.android.powersdk.base.util.PwrIconUtil
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum

/**
 * unitId chooses which entry of the static selection maps is read. isSelectMode fixes for the
 * adapter's lifetime whether checkboxes appear. showOtherOrg can be changed later through
 * notifyDataSetChanged(Boolean).
 */
class PwrAddressListAdapter(private val context : Context?, private val unitId : String?,
                            datas : List<PwrContact>?, private val isSelectMode : Boolean, private val loginedUser : PwrLoginedUser,
                            private var showOtherOrg : Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The constructor turns a null list into an empty one, but setDatas may store null again,
     * which getItemCount and getItemViewType tolerate.
     */
    private var datas : List<PwrContact>?

    companion object {
        /**
         * 机构
         */
        const val TYPE_ORGANIZATION =  0

        /**
         * 用户
         */
        const val TYPE_USER =  1

        /**
         * 查看我的其它单位
         */
        const val TYPE_OTHER_ORGANIZATION =  2

        /**
         * 空白
         */
        const val TYPE_BLANK =  3
    }

    init {
        if (datas == null) {
            this.datas = ArrayList()
        }else{
            this.datas = datas
        }
    }

    private var mOnItemClickListener : OnItemClickListener? = null

    /**
     * Avatar size in pixels, computed once at construction and passed to every avatar draw.
     */
    private val dp40 = PWRUiUtil.dp2px(40f)


    /**
     * Rules in order: a USER bookType gives TYPE_USER; a UNIT bookType gives TYPE_ORGANIZATION,
     * except at position 0 while showOtherOrg is true, where it gives TYPE_OTHER_ORGANIZATION;
     * bookType 0 gives TYPE_BLANK; anything else, a null list or a null entry gives
     * TYPE_ORGANIZATION. For example, with showOtherOrg true, a UNIT contact at position 0 becomes
     * the subordinate-units entry, while the same contact at position 1 is drawn as a normal
     * organization row.
     */
    override fun getItemViewType(position: Int): Int {
        val datas = datas ?: return TYPE_ORGANIZATION
        val addressBook : PwrContact? = datas[position]
        var viewType = TYPE_ORGANIZATION
        if (addressBook != null) {
            val type = addressBook.bookType
            if (type == PwrBookTypeEnum.USER.value) {
                viewType = TYPE_USER
            }else if (type == PwrBookTypeEnum.UNIT.value) {
                if (showOtherOrg && position == 0) {
                    viewType = TYPE_OTHER_ORGANIZATION
                }
            }else if (type == 0) {
                viewType = TYPE_BLANK
            }
        }
        return viewType
    }


    /**
     * Full bind: it fills every field of a user or organization row and installs fresh click
     * listeners, so it must run whenever a holder is reused. The subordinate-units entry gets only
     * its text, icon and listener, and blank rows get nothing.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == TYPE_USER) {
            val viewHolder = h as UserViewHolder

            // A null entry returns early and leaves the recycled holder showing whatever it last
            // held.
            val addressBook = datas!![position] ?: return
            val imageUrl = addressBook.headUrl
            val drawable = R.mipmap.pwr_img_list_user_default

            viewHolder.nameTv.text = addressBook.bookName // 名字

            val userId = addressBook.userId

            // 状态图标
            viewHolder.stateIv.visibility = View.GONE
            // 设置离线状态标签
            viewHolder.offLineState.visibility = View.GONE
            // The tag is shown only by a KEY_USERTAG payload, so a full bind hides it.
            viewHolder.tagTv.visibility = View.GONE

            // 设置头像
            val gray = PWRUiUtil.getResources().getColor(R.color.pwr_75b1ff)
            PwrIconUtil.setUserIconImage(context, viewHolder.ownerIv, dp40, PwrIconUtil.SHOW_TYPE_NAME, imageUrl,
                    addressBook.bookName, 4f, drawable, false, gray)

            // 选择框
            var cancelable = true
            // Checkbox state comes only from the static lists, so a row rebound after scrolling
            // shows the selection recorded there, not what the recycled checkbox last showed.
            if (isSelectMode) {
                viewHolder.selectCb.visibility = View.VISIBLE
                // Initial members are locked: their checkbox is checked and disabled, and the
                // click handlers below ignore them.
                if (PwrLaunchGroupChatActivity.initMemberIdList.contains(userId)) {
                    viewHolder.selectCb.isChecked = true
                    viewHolder.selectCb.isEnabled = false
                    cancelable = false
                }
                if (cancelable) {
                    viewHolder.selectCb.isEnabled = true
                    // Selections are grouped per unit: only the list stored under this adapter's
                    // unitId is consulted, and a missing list means unchecked.
                    val selectedUserIdList: List<String>? = PwrLaunchGroupChatActivity.selectedUserMap[unitId]
                    viewHolder.selectCb.isChecked = selectedUserIdList != null && selectedUserIdList.contains(userId)
                }
            } else {
                viewHolder.selectCb.visibility = View.GONE
            }

            // The listeners capture the lock decided at bind time, so clicks follow that state
            // until the row is bound again.
            viewHolder.ownerArea.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (isSelectMode && !cancelable) {
                        return
                    }
                    // In select mode a row tap flips the checkbox itself before reporting, so the
                    // listener receives the new state; outside select mode the checkbox is hidden
                    // and its leftover state is passed.
                    if (isSelectMode) {
                        viewHolder.selectCb.isChecked = !viewHolder.selectCb.isChecked
                    }
                    mOnItemClickListener!!.onItemClick(addressBook, false, viewHolder.selectCb.isChecked)
                }
            })

            // A CheckBox toggles itself before its click listener runs, so isChecked here is
            // already the new state.
            viewHolder.selectCb.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (!cancelable) {
                        return
                    }
                    mOnItemClickListener!!.onItemClick(addressBook, false, viewHolder.selectCb.isChecked)
                }
            })

            viewHolder.ownerArea.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (isSelectMode && !cancelable) {
                        return
                    }
                    if (isSelectMode) {
                        viewHolder.selectCb.isChecked = !viewHolder.selectCb.isChecked
                    }
                    mOnItemClickListener!!.onItemClick(addressBook, false, viewHolder.selectCb.isChecked)
                }
            })
        } else if (getItemViewType(position) == TYPE_ORGANIZATION) {
            val viewHolder = h as OrgViewHolder
            val addressBook = datas!![position] ?: return
            val orgName = addressBook.bookName
            viewHolder.orgTv.text = orgName
            val orgId: String? = addressBook.bookId

            // 选择框
            if (isSelectMode) {
                // In select mode the row shows a checkbox plus the next-level entry instead of the
                // arrow; refreshNextArea then greys that entry out if the organization is already
                // checked.
                viewHolder.nextLl.visibility = View.VISIBLE
                // 查看下属
                viewHolder.arrowSign.visibility = View.GONE
                viewHolder.selectCb.visibility = View.VISIBLE
                viewHolder.selectCb.isEnabled = true
                // Same per-unit lookup as for users, but in the department map, keyed by the
                // organization's bookId.
                val selectedOrgIdList: List<String>? = PwrLaunchGroupChatActivity.selectedDeptMap[unitId]
                viewHolder.selectCb.isChecked = selectedOrgIdList != null && selectedOrgIdList.contains(orgId)
                refreshNextArea(viewHolder)
            } else {
                viewHolder.selectCb.visibility = View.GONE
                viewHolder.nextLl.visibility = View.GONE
                // 查看下属
                viewHolder.arrowSign.visibility = View.VISIBLE
            }
            viewHolder.ownerArea.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // In select mode a row tap toggles the selection, reports it and then updates
                    // the next-level entry. Outside select mode it only reports, with nextDept
                    // false.
                    if (isSelectMode) {
                        viewHolder.selectCb.isChecked = !viewHolder.selectCb.isChecked
                        mOnItemClickListener!!.onItemClick(addressBook, false, viewHolder.selectCb.isChecked)
                        refreshNextArea(viewHolder)
                    } else {
                        mOnItemClickListener!!.onItemClick(addressBook, false, viewHolder.selectCb.isChecked)
                    }
                }
            })

            // Reports nextDept as true. The entry is disabled while the organization is checked,
            // so a checked organization cannot be opened from here.
            viewHolder.nextLl.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    mOnItemClickListener!!.onItemClick(addressBook, true, viewHolder.selectCb.isChecked)
                }
            })

            // Reports the already-toggled state, then brings the next-level entry in line with it.
            viewHolder.selectCb.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    mOnItemClickListener!!.onItemClick(addressBook, false, viewHolder.selectCb.isChecked)
                    refreshNextArea(viewHolder)
                }
            })
        } else if (getItemViewType(position) == TYPE_OTHER_ORGANIZATION) {
            // The label and icon are fixed. The click reports the contact at the position captured
            // when the row was bound, with nextDept true and isSelect false.
            val holder = h as MyGroupHolder
            holder.groupTv.text = "查看下属单位"
            holder.groupIv.setBackgroundResource(R.mipmap.pwr_icon_xiashu)
            holder.groupArea.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    mOnItemClickListener!!.onItemClick(getDatas()!![position], true, false)
                }
            })
        }
    }


    /**
     * RecyclerView calls this for every bind. For user and organization rows it first sets the
     * divider, hidden only on the first row. It then runs the full bind when there is no payload,
     * or applies only the keys in the first payload, which must be a Bundle. Every other row type
     * always gets the full bind.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (getItemViewType(position) == TYPE_USER) {
            val holder = h as UserViewHolder

            if (position == 0){
                holder.line.visibility = View.GONE
            }else{
                holder.line.visibility = View.VISIBLE
            }

            if (payloads.isEmpty()) {
                onBindViewHolder(h, position)
            } else {
                // The payload path redraws the avatar with this default image and 20f, where the
                // full bind uses a different default image and 4f.
                val drawable = R.mipmap.pwr_img_list_user_150_default
                val addressBook = datas!![position] ?: return
                val bundle = payloads[0] as Bundle
                val gray = PWRUiUtil.getResources().getColor(R.color.pwr_75b1ff)
                // Only the keys named in the when below are acted on, and other keys are ignored.
                // Several keys in one Bundle are applied in the Bundle's iteration order.
                for (key in bundle.keySet()) {
                    if (key == null) {
                        continue
                    }
                    when (key) {
                        "KEY_NAME" -> {
                            // KEY_NAME takes the displayed name from the Bundle, but it draws the
                            // avatar from bookName in the current list, so the list must already
                            // hold the new name for the two to match.
                            holder.nameTv.text = bundle.getString(key) // 名字
                            val headUrl = addressBook.headUrl
                            PwrIconUtil.setUserIconImage(context, holder.ownerIv, dp40, PwrIconUtil.SHOW_TYPE_NAME, headUrl,
                                    addressBook.bookName, 20f, drawable, false, gray)
                        }

                        "KEY_HEADURL" -> {
                            val headUrl = bundle.getString(key)
                            PwrIconUtil.setUserIconImage(context, holder.ownerIv, dp40, PwrIconUtil.SHOW_TYPE_NAME, headUrl,
                                    addressBook.bookName, 20f, drawable, false, gray)
                        }

                        "KEY_USERTAG" -> {
                            val userTag = bundle.getString(key)
                            // A blank tag hides the label; any other text shows it.
                            if (PwrValidateUtil.isBlank(userTag)) {
                                holder.tagTv.visibility = View.GONE
                            } else {
                                holder.tagTv.visibility = View.VISIBLE
                                holder.tagTv.text = bundle.getString(key)
                            }
                        }
                    }
                }
            }
        } else if (getItemViewType(position) == TYPE_ORGANIZATION) {
            val holder = h as OrgViewHolder
            if (position == 0) {
                holder.line.visibility = View.GONE
            } else {
                holder.line.visibility = View.VISIBLE
            }
            if (payloads.isEmpty()) {
                onBindViewHolder(h, position)
            } else {
                val addressBook = datas!![position] ?: return
                // Both KEY_NAME and KEY_NUM reread the name from the list entry, so the Bundle's
                // values for them are not used.
                val bundle = payloads[0] as Bundle
                val orgName = addressBook.bookName
                for (key in bundle.keySet()) {
                    if (key == null) {
                        continue
                    }
                    when (key) {
                        "KEY_NAME" -> holder.orgTv.text = orgName
                        "KEY_NUM" -> holder.orgTv.text = orgName
                    }
                }
            }
        } else {
            onBindViewHolder(h, position)
        }
    }

    /**
     * Any viewType other than the three handled here, including TYPE_BLANK, gets the blank layout
     * and a BlankHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_USER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pwr_below_user_address_item,
                parent, false)
            return UserViewHolder(view)
        } else if (viewType == TYPE_ORGANIZATION) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pwr_below_org_address_item, parent,
                false)
            return OrgViewHolder(view)
        } else if (viewType == TYPE_OTHER_ORGANIZATION) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pwr_my_other_org_title, parent, false)
            return MyGroupHolder(view)
        }
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pwr_address_blank, parent, false)
        return BlankHolder(view)
    }


    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no bind reaches the datas!! dereferences.
        return if (datas == null) 0 else datas!!.size
    }

    /**
     * 设置是否显示下属单位入口并刷新
     *
     * @param showOtherOrg 是否显示下属单位入口
     */
    fun notifyDataSetChanged(showOtherOrg: Boolean) {
        // Stores the flag before the full refresh so that getItemViewType sees the new value for
        // position 0 when rows are rebound.
        this.showOtherOrg = showOtherOrg
        notifyDataSetChanged()
    }

    /**
     * Looks up its views once. The layout inflated for TYPE_USER must contain every id used here.
     * The full bind always hides stateIv and offLineState.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectCb: CheckBox
        var nameTv: TextView
        var tagTv: TextView
        var department: TextView
        var ownerIv: ImageView
        var stateIv: ImageView

        /**
         * 人员区域
         */
        var ownerArea: RelativeLayout

        /**
         * 下划线
         */
        var line: View

        /**
         * 离线状态
         */
        var offLineState: TextView

        init {
            selectCb = itemView.findViewById(R.id.selectCb)
            nameTv = itemView.findViewById(R.id.nameTv)
            tagTv = itemView.findViewById(R.id.tagTv)
            department = itemView.findViewById(R.id.department)
            ownerIv = itemView.findViewById(R.id.ownerIv)
            stateIv = itemView.findViewById(R.id.stateIv)
            ownerArea = itemView.findViewById(R.id.ownerArea)
            line = itemView.findViewById(R.id.line)
            offLineState = itemView.findViewById(R.id.off_line_state)
        }
    }

    /**
     * The next-level views appear only in select mode, and refreshNextArea keeps their enabled
     * look in step with the checkbox.
     */
    class OrgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectCb: CheckBox
        var orgTv: TextView

        /**
         * 查看下属
         */
        var arrowSign: ImageView

        /**
         * 区域
         */
        var ownerArea: RelativeLayout

        /**
         * 下划线
         */
        var line: View

        /**
         * 下级区域
         */
        var nextLl: LinearLayout

        /**
         * 下级icon
         */
        var nextIv: ImageView

        /**
         * 下级文字
         */
        var nextTv: TextView

        init {
            selectCb = itemView.findViewById(R.id.selectCb)
            orgTv = itemView.findViewById(R.id.orgTv)
            arrowSign = itemView.findViewById(R.id.arrowSign)
            ownerArea = itemView.findViewById(R.id.ownerArea)
            line = itemView.findViewById(R.id.line)
            nextLl = itemView.findViewById(R.id.nextLl)
            nextIv = itemView.findViewById(R.id.nextIv)
            nextTv = itemView.findViewById(R.id.nextTv)
        }
    }

    /**
     * Holder for the subordinate-units entry shown at position 0 when showOtherOrg is true.
     */
    class MyGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var groupArea: RelativeLayout
        var groupTv: TextView
        var groupIv: ImageView

        init {
            groupArea = itemView.findViewById(R.id.groupArea)
            groupTv = itemView.findViewById(R.id.groupTv)
            groupIv = itemView.findViewById(R.id.groupIv)
        }
    }

    /**
     * Holds a row with no bound content, because the full bind has no branch for it.
     */
    class BlankHolder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    )


    /**
     * nextDept is true only from an organization's next-level entry and from the subordinate-units
     * entry. isSelect is the checkbox state after any toggle, and it is false for the
     * subordinate-units entry.
     */
    interface OnItemClickListener {
        //参数：addressBook 数据, nextDept 是否进入下级， isSelect  是否选中
        fun onItemClick(addressBook: PwrContact, nextDept: Boolean, isSelect: Boolean)
    }

    /**
     * This must be set before the first tap, because every click handler dereferences it with !!.
     */
    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Replaces the list without notifying RecyclerView, so callers must refresh afterwards, for
     * example with notifyDataSetChanged(Boolean).
     */
    fun setDatas(datas: List<PwrContact>?) {
        this.datas = datas
    }

    fun getDatas() : List<PwrContact>?{
        return datas
    }



    /**
     * Disables and dims the next-level entry while the organization's checkbox is visible and
     * checked, and restores it otherwise. For example, checking an organization sets alpha 0.5 and
     * the disabled icon, and unchecking it sets alpha 1 and the normal icon. Outside select mode
     * the checkbox is hidden, so the entry stays enabled.
     */
    private fun refreshNextArea(viewHolder: OrgViewHolder?) {
        if (viewHolder == null) {
            return
        }
        if (viewHolder.selectCb.visibility == View.VISIBLE && viewHolder.selectCb.isChecked) {
            viewHolder.nextLl.isEnabled = false
            viewHolder.nextTv.alpha = 0.5f
            viewHolder.nextIv.setImageResource(R.mipmap.pwr_icon_txl_fqql_xiaji_dis)
        } else {
            viewHolder.nextLl.isEnabled = true
            viewHolder.nextTv.alpha = 1f
            viewHolder.nextIv.setImageResource(R.mipmap.pwr_icon_txl_fqql_xiaji)
        }
    }

}
