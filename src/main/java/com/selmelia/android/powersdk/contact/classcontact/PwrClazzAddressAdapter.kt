/*
 * Shows a class's contacts as a sectioned RecyclerView list: a teacher title row, the teacher
 * rows, a parent title row, then the parent rows. A section and its title are left out when its
 * list is null or empty. getItemCount and getItemViewType derive this layout from the two list
 * sizes, and onBindViewHolder maps a position back to a list index with the same offsets, so all
 * three must change together. In select mode each member row shows a checkbox. Its checked state
 * is read from PwrLaunchGroupChatActivity.selectedUserMap for unitId, and for some type values it
 * is disabled when the member is in initMemberIdList. Clicks go to the optional
 * OnItemClickListener with the contact and the checkbox state.
 */
package com.selmelia.android.powersdk.contact.classcontact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser
import com.selmelia.android.powersdk.base.util.PwrIconUtil
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.component.util.PwrDisplayUtils
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.home.PwrLaunchGroupChatActivity

/**
 * isSelectMode is the only constructor value changed later, through notifyDataSetChanged(Boolean).
 * The lists are read on every count, type and bind call, so a change to them shows only after a
 * notify.
 */
class PwrClazzAddressAdapter(
    private val context: Context,
    private val unitId: String,
    private val teacherList: List<PwrContact>?,
    private val parentList: List<PwrContact>?,
    private val loginedUser: PwrLoginedUser,
    private var isSelectMode: Boolean,
    private val type: Int,
    private val onItemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType. Both title types use the small title layout and
     * both member types use the member row layout.
     */
    companion object {
        protected const val TYPE_TEACHER_TITLE = 0

        protected const val TYPE_PARENT_TITLE = 1

        protected const val TYPE_TEACHER = 2

        protected const val TYPE_PARENT = 3
    }

    /**
     * Avatar size in pixels for 40dp, computed once and passed to PwrIconUtil for each bound row.
     */
    private val dp40: Int = PwrDisplayUtils.getPxByDp(context, 40F).toInt()


    /**
     * Switches the mode and rebinds every row so checkboxes appear or hide; click handlers read
     * the field itself at click time.
     */
    fun notifyDataSetChanged(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder
        // The holder class chosen here decides which views the bind step can cast to and reach.
        if (viewType == TYPE_PARENT || viewType == TYPE_TEACHER) {
            view = LayoutInflater.from(viewGroup.context).inflate(R.layout.pwr_clazz_list_item,
                viewGroup, false)
            holder = ViewHolder(view)
        } else {
            view = LayoutInflater.from(viewGroup.context).inflate(R.layout.pwr_common_small_title,
                viewGroup, false)
            holder = TitleHolder(view)
        }

        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Titles show the size of their list, or 0 when it is null.
        if (getItemViewType(position) == TYPE_TEACHER_TITLE) {
            (holder as TitleHolder).title.text = "老师（" + (teacherList?.size ?: 0) + "人）"
        } else if (getItemViewType(position) == TYPE_PARENT_TITLE) {
            (holder as TitleHolder).title.text = "家长（" + (parentList?.size ?: 0) + "人）"
        } else if (getItemViewType(position) == TYPE_TEACHER) {
            (holder as ViewHolder).line.visibility = View.VISIBLE
            if (teacherList == null) {
                return
            }
            // Teacher rows start right after the title at position 0, so position 1 maps to index
            // 0.
            val clazzMember = teacherList[position - 1] ?: return
            setIcon(clazzMember, holder)
            setTitle(clazzMember, holder)
            if (isSelectMode) {
                holder.selectCb.visibility = View.VISIBLE
                // For type below 3 or equal to 5, a member whose userId is already in
                // initMemberIdList gets a disabled checkbox and row, so it cannot be toggled;
                // other type values don't touch the enabled state here.
                if (type < 3 || type == 5) {
                    val isEnable = !PwrLaunchGroupChatActivity.initMemberIdList.contains(
                        clazzMember.userId
                    )
                    holder.selectCb.isEnabled = isEnable
                    holder.ownerArea.isEnabled = isEnable
                }
            } else {
                // Outside select mode the checkbox is hidden and the row is always clickable.
                holder.selectCb.visibility = View.GONE
                holder.ownerArea.isEnabled = true
            }
            setClick(clazzMember, holder)

        } else if (getItemViewType(position) == TYPE_PARENT) {
            (holder as ViewHolder).line.visibility = View.VISIBLE

            // Without teachers only the parent title precedes the parents
            val clazzMember =
                if (PwrValidateUtil.isEmpty(teacherList)) parentList!![position - 1]
                else parentList!![position - teacherList!!.size - 2]
            // setIcon also writes bookName into nameTv, so parent rows get their name without
            // setTitle.
            setIcon(clazzMember, holder)
            setClick(clazzMember, holder)
            if (isSelectMode) {
                holder.selectCb.visibility = View.VISIBLE
                if (type < 3 || type == 5) {
                    val isEnable = !PwrLaunchGroupChatActivity.initMemberIdList.contains(
                        clazzMember!!.userId
                    )
                    holder.selectCb.isEnabled = isEnable
                    holder.ownerArea.isEnabled = isEnable
                }
            } else {
                holder.selectCb.visibility = View.GONE
                holder.ownerArea.isEnabled = true
            }
        }
    }

    private fun setIcon(
        pwrContact: PwrContact?,
        holder: ViewHolder?
    ) {
        // A null contact or holder leaves the row as it was.
        if (pwrContact == null || holder == null) return

        val iconUrl = pwrContact.headUrl

        val defaultRes: Int = R.mipmap.pwr_img_list_user_default

        holder.nameTv.text = pwrContact.bookName

        val color = PWRUiUtil.getResources().getColor(R.color.pwr_75b1ff)

        // PwrIconUtil draws into ownerIv at dp40 pixels from headUrl, with the name, a default
        // drawable and a resource color also passed in.
        PwrIconUtil.setUserIconImage(
            context, holder.ownerIv, dp40, PwrIconUtil.SHOW_TYPE_NAME, iconUrl,
            pwrContact.bookName, 4F, defaultRes, false, color
        )

    }

    /**
     * Writes only the name; setIcon already does the same, so for teacher rows this repeats it.
     */
    private fun setTitle(
        clazzMember: PwrContact?,
        holder: ViewHolder?
    ) {
        if (clazzMember == null || holder == null) return

        holder.nameTv.text = clazzMember.bookName

    }

    private fun setClick(clazzMember: PwrContact, holder: ViewHolder) {
        // selectedUserMap is keyed by unitId; a missing entry leaves every member of this unit
        // unchecked.
        val selectedItems = PwrLaunchGroupChatActivity.selectedUserMap[unitId]
        holder.selectCb.isChecked = selectedItems?.contains(clazzMember.userId) ?: false
        // Row clicks flip the checkbox only in select mode, then report its state; outside select
        // mode they report the state set from selectedUserMap above.
        holder.ownerArea.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (isSelectMode) {
                    //点击自己，切换选中状态
                    holder.selectCb.isChecked = !holder.selectCb.isChecked
                }

                onItemClickListener?.onItemClick(clazzMember, holder.selectCb.isChecked)

            }
        })
        // A CheckBox flips its own checked state before calling its click listener, so the value
        // reported is already the new one.
        holder.selectCb.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                onItemClickListener?.onItemClick(clazzMember, holder.selectCb.isChecked)
            }
        })
    }


    /**
     * Mirrors getItemCount. When both lists are empty it returns TYPE_TEACHER_TITLE, but the count
     * is then 0, so no position reaches that case.
     */
    override fun getItemViewType(position: Int): Int {
        return if (PwrValidateUtil.isEmpty(teacherList)) {         //老师为空
            if (PwrValidateUtil.isEmpty(parentList)) {
                TYPE_TEACHER_TITLE
            } else {
                if (position == 0) {
                    TYPE_PARENT_TITLE
                } else {
                    TYPE_PARENT
                }
            }
        } else {
            if (PwrValidateUtil.isEmpty(parentList)) {
                if (position == 0) {
                    TYPE_TEACHER_TITLE
                } else {
                    TYPE_TEACHER
                }
            } else {
                // With 3 teachers, position 0 is the teacher title, 1 to 3 are teachers, 4 (3 + 1)
                // is the parent title and 5 onward are parents, read at index position - 3 - 2.
                if (position == 0) {
                    TYPE_TEACHER_TITLE
                } else if (position == teacherList!!.size + 1) {
                    TYPE_PARENT_TITLE
                } else if (position > teacherList.size) {
                    TYPE_PARENT
                } else {
                    TYPE_TEACHER
                }
            }
        }

    }


    /**
     * Each non-empty section adds one title row plus its members: 3 teachers and 2 parents give 3
     * + 2 + 2 = 7 rows, and two empty lists give 0 with no titles.
     */
    override fun getItemCount(): Int {
        if (PwrValidateUtil.isEmpty(teacherList)) {
            if (PwrValidateUtil.isEmpty(parentList)) return 0
            return parentList!!.size + 1
        } else {
            if (PwrValidateUtil.isEmpty(parentList)) {
                return teacherList!!.size + 1
            } else {
                return parentList!!.size + teacherList!!.size + 2
            }
        }

    }

    /**
     * Member row views, looked up once when the holder is created; each id must exist in
     * pwr_clazz_list_item, since a null result cannot be assigned to these non-null properties.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


        var selectCb: CheckBox = itemView.findViewById(R.id.selectCb)
        var ownerArea: RelativeLayout = itemView.findViewById(R.id.ownerArea)
        var ownerIv: ImageView = itemView.findViewById(R.id.ownerIv)
        var stateIv: ImageView = itemView.findViewById(R.id.stateIv)
        var nameTv: TextView = itemView.findViewById(R.id.nameTv)
        var line: View = itemView.findViewById(R.id.line)

    }

    class TitleHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Receives the tapped contact and whether its checkbox is checked after the click; the adapter
     * keeps no selection of its own and only reads selectedUserMap.
     */
    interface OnItemClickListener {
        fun onItemClick(clazzMember: PwrContact, isSelect: Boolean)
    }

}
