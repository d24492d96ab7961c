/*
 * Renders the already-chosen members as a RecyclerView that mixes letter header rows with contact
 * and group rows. getItemViewType classifies each PwrEmptyDto by its runtime class and bookType,
 * onCreateViewHolder picks the matching layout, and onBindViewHolder fills in the icon, name and
 * delete button for entries, or the text and divider for headers. Delete taps go out through
 * OnDeleteItem with a member code and a position. The adapter only reads dataList and never
 * changes it, so the owner must update the list and notify the adapter.
 */
package com.selmelia.android.powersdk.contact.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto
import com.selmelia.android.powersdk.base.bean.PwrRoomInfo
import com.selmelia.android.powersdk.base.bean.PwrSplitMenuDto
import com.selmelia.android.powersdk.base.util.PwrIconUtil
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum

/**
 * @description: 已选成员的适配器
 */
class PwrChooseDetailAdapter(
    private val context: Context,
    private val dataList: List<PwrEmptyDto>?,
    private val deleteItem: OnDeleteItem?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val dp4: Int = PWRUiUtil.dp2px(4f)
    /**
     * Pixel size passed to PwrIconUtil for user and group icons.
     */
    private val dp36: Int = PWRUiUtil.dp2px(36f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The three entry types share one item layout; every other view type, meaning LETTER_TYPE,
        // gets the header layout.
        return if (USER_TYPE == viewType || DEPT_TYPE == viewType || GROUP_TYPE == viewType) {
            ViewHolder(mInflater.inflate(R.layout.pwr_choose_detail_item, parent, false))
        } else {
            SplitHolder(mInflater.inflate(R.layout.pwr_address_split_letter_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The non-null assertion holds because getItemCount returns 0 for a null list, so no
        // binding is requested then.
        val item = dataList!![position]
        val type = getItemViewType(position)

        if (type == LETTER_TYPE) {
            holder as SplitHolder
            // Header rows must be PwrSplitMenuDto, because any other class that reaches
            // LETTER_TYPE fails this cast.
            item as PwrSplitMenuDto
            holder.tipTv.text = item.name

            // The divider shows only above a header that follows an entry. For example, in
            // [header, user, header] the header at 2 shows it, while a header at 0 or one right
            // after another header hides it.
            if (position == 0) {
                holder.topLine.visibility = View.GONE
            } else {
                val previousType = getItemViewType(position - 1)
                if (previousType != LETTER_TYPE) {
                    holder.topLine.visibility = View.VISIBLE
                } else {
                    holder.topLine.visibility = View.GONE
                }
            }

        } else if (DEPT_TYPE == type || USER_TYPE == type || GROUP_TYPE == type) {
            holder as ViewHolder
            initImage(type, holder, item)
            initName(type, holder, item)
            initDeleteListener(type, position, holder, item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty or null list makes every position count as a header, although getItemCount is
        // then 0.
        if (PwrValidateUtil.isEmpty(dataList)) {
            return LETTER_TYPE
        }

        val item = dataList!![position]
        if (null != item) {
            if (item is PwrContact) {
                // A PwrContact whose bookType is 1 (USER) becomes USER_TYPE; any other bookType,
                // such as 2 or 3, is shown as DEPT_TYPE.
                return if (PwrBookTypeEnum.USER.value == item.bookType) {
                    USER_TYPE
                } else {
                    DEPT_TYPE
                }
            } else if (item is PwrRoomInfo) {
                return GROUP_TYPE
            }
        }

        // Anything that is neither a PwrContact nor a PwrRoomInfo is treated as a header.
        return LETTER_TYPE
    }

    override fun getItemCount(): Int {
        return if (null != dataList) dataList.size else 0
    }

    /**
     * Users and groups get an icon, while department rows hide the icon view entirely.
     */
    private fun initImage(type: Int, holder: ViewHolder?, item: PwrEmptyDto?) {
        if (holder == null || item == null) {
            return
        }

        if (USER_TYPE == type || GROUP_TYPE == type) {
            holder.iconIv.visibility = View.VISIBLE

            var headUrl: String
            var name: String
            if (USER_TYPE == type) {
                item as PwrContact
                headUrl = item.headUrl
                name = item.bookName
            } else {
                item as PwrRoomInfo
                // A group's picture URL comes from the JSON in its ext field rather than from a
                // dedicated property.
                headUrl = getRoomIcon(item.ext)
                name = item.roomName
            }
            // Users get SHOW_TYPE_NAME and the user placeholder; groups get SHOW_TYPE_IMAGE and the
            // group placeholder.
            val iconType = if (USER_TYPE == type) PwrIconUtil.SHOW_TYPE_NAME else PwrIconUtil.SHOW_TYPE_IMAGE
            val defResId = if (USER_TYPE == type) R.mipmap.pwr_img_list_user_default else R.mipmap.pwr_img_default_group
            holder.iconIv.visibility = View.VISIBLE
            PwrIconUtil.setUserIconImage(context, holder.iconIv, dp36, iconType, headUrl, name, 4f, defResId)

        } else {
            holder.iconIv.visibility = View.GONE
        }
    }

    /**
     * Returns "" when ext is null, fails to parse, parses to null or lacks logoUrl. For example,
     * {"logoUrl":"a.png"} gives "a.png" and {} gives "".
     */
    private fun getRoomIcon(ext: String?): String {
        if (null == ext) {
            return ""
        }

        var result = ""
        var extObj: JSONObject? = null
        try {
            extObj = JSONObject.parseObject(ext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (null != extObj) {
            result = extObj.getString("logoUrl") ?: ""
        }

        return result
    }

    private fun initName(type: Int, holder: ViewHolder?, item: PwrEmptyDto?) {
        if (holder == null || item == null) {
            return
        }

        // Stays empty if the type matches none of the branches, so a reused holder never keeps an
        // old name.
        var name = ""
        if (USER_TYPE == type || DEPT_TYPE == type) {
            name = (item as PwrContact).bookName
        } else if (GROUP_TYPE == type) {
            name = (item as PwrRoomInfo).roomName
        }

        holder.nameTv.text = name
    }

    private fun initDeleteListener(type: Int, position: Int, holder: ViewHolder?, item: PwrEmptyDto?) {
        if (holder == null || item == null) {
            return
        }

        val listener = object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (null != deleteItem) {
                    // 回调的成员类型：1用户，2部门，3群组
                    var memberType = 0
                    if (USER_TYPE == type) {
                        memberType = 1
                    } else if (DEPT_TYPE == type) {
                        memberType = 2
                    } else if (GROUP_TYPE == type) {
                        memberType = 3
                    }
                    // The position is the one captured when this row was last bound, not looked up
                    // again at click time.
                    deleteItem.delete(memberType, position, item)
                }
            }
        }

        // The wrapper and the button share one listener, so a tap on either reports the same
        // deletion.
        holder.deleteLl.setOnClickListener(listener)
        holder.deleteBtn.setOnClickListener(listener)
    }

    /**
     * ViewHolder
     */
    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var iconIv: ImageView = itemView.findViewById(R.id.iconIv)
        var nameTv: TextView = itemView.findViewById(R.id.nameTv)
        var tagTv: TextView = itemView.findViewById(R.id.tagTv)
        var deleteLl: LinearLayout = itemView.findViewById(R.id.deleteLl)
        var deleteBtn: ImageButton = itemView.findViewById(R.id.deleteBtn)
    }

    /**
     * SplitHolder
     */
    private class SplitHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topLine: View = itemView.findViewById(R.id.topLine)
        /**
         * The header layout's text view is looked up by the id nameTv, the same id name the entry
         * layout uses.
         */
        var tipTv: TextView = itemView.findViewById(R.id.nameTv)
    }

    /**
     * 删除成员的回调
     */
    interface OnDeleteItem {
        /**
         * 删除成员的回调
         *
         * @param position 删除的成员的位置
         */
        fun delete(itemType: Int, position: Int, baseMenuDto: PwrEmptyDto?)
    }

    companion object {
        /**
         * Private view-type ids; note DEPT is 1 and USER is 2 here, the reverse of
         * PwrBookTypeEnum's values.
         */
        private const val LETTER_TYPE = 0
        private const val DEPT_TYPE = 1
        private const val USER_TYPE = 2
        private const val GROUP_TYPE = 3
    }
}
