/*
 * Shows a mixed list of search results in a RecyclerView: section headers, contacts, groups, chat
 * messages and files. getItemViewType maps each entry's class to a type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the entry
 * and hands it to a per-type bind method. Contact and group rows highlight the search word through
 * the companion's span helper, and clicks are reported through the optional clickListener. Contact
 * rows in multi-select mode also read selection state held on PwrLaunchGroupChatActivity. Calling
 * notifyDataSetChanged(list) swaps the data and redraws every row.
 */
package com.selmelia.android.powersdk.contact.search

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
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
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser
import com.selmelia.android.powersdk.base.bean.PwrSearchGroupDto
import com.selmelia.android.powersdk.base.bean.PwrSplitMenuDto
import com.selmelia.android.powersdk.base.util.PwrIconUtil
import com.selmelia.android.powersdk.base.util.PwrRouteUtil
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.component.widget.PwrNineGridImageView
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.bean.PwrSearchChatMsgDto
import com.selmelia.android.powersdk.contact.bean.PwrSearchContactDto
import com.selmelia.android.powersdk.contact.bean.PwrSearchFileDto
import com.selmelia.android.powersdk.contact.home.PwrLaunchGroupChatActivity

import java.util.Locale

/**
 * selectMode is compared against PwrRouteUtil.MULTI_MODE and SINGLE_MODE, clickListener may be
 * null and every callback checks it first, and a null dataList is replaced with an empty list in
 * init.
 */
class PwrSearchAdapter(
    private val context: Context,
    private val loginedUser: PwrLoginedUser,
    dataList: List<PwrEmptyDto>?,
    private val selectMode: Int,
    private val clickListener: PwrSearchPagerAdapter.ClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are returned by getItemViewType and come back as viewType in
     * onCreateViewHolder. TYPE_SPLIT doubles as the fallback for null or unknown entries.
     */
    companion object {
        const val TYPE_SPLIT = 0
        const val TYPE_CONTACT = 1
        const val TYPE_GROUP = 2
        const val TYPE_CHAT_MSG = 3
        const val TYPE_FILE = 4

        /**
         * Matching ignores case: both the text and the word are lowercased with the default locale
         * before searching, while spans are set on the original text. With isAllMatch, every
         * non-overlapping match is colored; otherwise only the first one is. For example, with
         * text "Anna and ann" and word "AN", matches are found at 0, 5 and 9, giving spans 0..2,
         * 5..7 and 9..11. isBackground picks a background span over a foreground one.
         */
        private fun setTextByBqImgAndHighlight(
            context: Context?, textView: TextView?, htmlStr: String?,
            highlightWord: String?, highlightColor: Int?, isBackground: Boolean,
            isAllMatch: Boolean
        ) {
            // textView is dereferenced on every path, so callers must pass a non-null view.
            if (PwrValidateUtil.isBlank(htmlStr)) {
                textView!!.text = ""
                return
            }

            // Without a context the color resource can't be resolved, so the raw text is shown
            // with no highlight.
            if (context == null) {
                textView!!.text = htmlStr
                return
            }
            val spannable = SpannableString(htmlStr)
            // A blank word, or one that never occurs in the text, still sets a SpannableString,
            // just without spans.
            if (PwrValidateUtil.isBlank(highlightWord) || !htmlStr!!.lowercase(
                    Locale.getDefault()
                ).contains(highlightWord!!.lowercase(Locale.getDefault()))
            ) {
                textView!!.text = spannable
                return
            }

            var highlightColor = highlightColor
            // Zero means "use the default", so it becomes pwr_main. A null color is not replaced,
            // and the !! at setSpan requires callers to pass a value.
            if (highlightColor != null && highlightColor == 0) {
                highlightColor = context.resources.getColor(R.color.pwr_main)
            }
            if (isAllMatch) {
                var preIndex = 0
                val highlightWordLen = highlightWord.length
                // remaining text after the last match, always cut from the original string
                var remainStr: String = htmlStr
                while (remainStr.lowercase(Locale.getDefault()).contains(
                        highlightWord.lowercase(
                            Locale.getDefault()
                        )
                    )
                ) {
                    var index = remainStr.lowercase(Locale.getDefault()).indexOf(
                        highlightWord.lowercase(
                            Locale.getDefault()
                        )
                    )
                    // The loop condition has just confirmed a match, so this only guards the
                    // indexOf result.
                    if (index < 0) {
                        break
                    }
                    // The index found is relative to remainStr, so adding preIndex turns it into
                    // an offset in htmlStr and spannable. The search resumes after the previous
                    // match ends, so matches never overlap.
                    index += preIndex
                    preIndex = index + highlightWordLen
                    if (isBackground) {
                        spannable.setSpan(
                            BackgroundColorSpan(highlightColor!!),
                            index,
                            preIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            ForegroundColorSpan(highlightColor!!),
                            index,
                            preIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Cutting from htmlStr at preIndex, rather than from remainStr, keeps preIndex
                    // equal to the offset of remainStr's start in the original text. In the
                    // example above, after the first match preIndex is 2 and remainStr is "na and
                    // ann".
                    remainStr = htmlStr.substring(preIndex)
                }
            } else {
                // The check at the top already proved the word occurs, so index is never negative
                // here.
                val index =
                    htmlStr.lowercase(Locale.getDefault()).indexOf(highlightWord.lowercase(Locale.getDefault()))
                if (isBackground) {
                    spannable.setSpan(
                        BackgroundColorSpan(highlightColor!!),
                        index,
                        index + highlightWord.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannable.setSpan(
                        ForegroundColorSpan(highlightColor!!),
                        index,
                        index + highlightWord.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            textView!!.text = spannable
        }
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The highlight color is resolved once and reused for every contact and group row.
     */
    private val highlightColor: Int = context.resources.getColor(R.color.pwr_main)
    private val dp4: Int = PWRUiUtil.dp2px(4f)
    private val dp11: Int = PWRUiUtil.dp2px(11f)
    private val dp15: Int = PWRUiUtil.dp2px(15f)
    /**
     * dp40 is the icon size passed to PwrIconUtil for contact avatars.
     */
    private val dp40: Int = PWRUiUtil.dp2px(40f)

    /**
     * This can become null again through notifyDataSetChanged(list), and getItemCount then reports
     * 0.
     */
    private var dataList: List<PwrEmptyDto>? = null

    init {
        this.dataList = if (dataList == null) ArrayList() else dataList
    }

    /**
     * Stores the given list as is, without the null-to-empty replacement done in init, then
     * redraws every row.
     */
    fun notifyDataSetChanged(dataList: List<PwrEmptyDto>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Null entries and unrecognised types both map to TYPE_SPLIT, so they get the split layout.
     * bindSplitHolder returns early on a null dto.
     */
    override fun getItemViewType(position: Int): Int {
        // On an empty list this returns TYPE_SPLIT without indexing. RecyclerView won't ask in
        // that case anyway, because getItemCount is 0.
        if (PwrValidateUtil.isEmpty(this.dataList)) {
            return TYPE_SPLIT
        }
        val dto = this.dataList!![position]
        return if (dto == null) {
            TYPE_SPLIT
        } else if (dto is PwrSplitMenuDto) {
            TYPE_SPLIT
        } else if (dto is PwrSearchContactDto) {
            TYPE_CONTACT
        } else if (dto is PwrSearchGroupDto) {
            TYPE_GROUP
        } else if (dto is PwrSearchChatMsgDto) {
            TYPE_CHAT_MSG
        } else if (dto is PwrSearchFileDto) {
            TYPE_FILE
        } else {
            TYPE_SPLIT
        }
    }

    /**
     * Each recognized type gets its own layout and holder. Any other viewType, including
     * TYPE_SPLIT, falls through to the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View

        if (TYPE_CONTACT == viewType) {
            view = mInflater.inflate(
                R.layout.pwr_search_contact_item,
                parent, false
            )
            return ContactViewHolder(view)
        } else if (TYPE_GROUP == viewType) {
            view = mInflater.inflate(
                R.layout.pwr_search_group_item,
                parent, false
            )
            return GroupViewHolder(view)
        } else if (TYPE_CHAT_MSG == viewType) {
            view = mInflater.inflate(
                R.layout.pwr_search_msg_item,
                parent, false
            )
            return MsgViewHolder(view)
        } else if (TYPE_FILE == viewType) {
            view = mInflater.inflate(
                R.layout.pwr_search_file_item,
                parent, false
            )
            return FileViewHolder(view)
        }
        view = mInflater.inflate(
            R.layout.pwr_search_split_item,
            parent, false
        )
        return SplitViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For recognized entries, getItemViewType chose the holder class from this same entry, so
        // the cast matches. A null entry gets a SplitViewHolder, and the nullable cast passes null
        // on to bindSplitHolder.
        val dto = this.dataList!![position]
        if (holder is SplitViewHolder) {
            bindSplitHolder(holder, dto as PwrSplitMenuDto?)
        } else if (holder is ContactViewHolder) {
            bindContactHolder(holder, dto as PwrSearchContactDto?, position)
        } else if (holder is GroupViewHolder) {
            bindGroupHolder(holder, dto as PwrSearchGroupDto?)
        } else if (holder is MsgViewHolder) {
            bindMsgHolder(holder, dto as PwrSearchChatMsgDto?)
        } else if (holder is FileViewHolder) {
            bindFileHolder(holder, dto as PwrSearchFileDto?)
        }
    }

    override fun getItemCount(): Int {
        // getItemViewType and onBindViewHolder index dataList with !!, which relies on this
        // returning 0 whenever the list is null or empty.
        return if (PwrValidateUtil.isEmpty(this.dataList)) 0 else this.dataList!!.size
    }

    /**
     * Renders a section header. The "more" area is shown only when isShowMore is set, and the
     * click is forwarded as splitClick(dto.type) only in that case.
     */
    private fun bindSplitHolder(holder: SplitViewHolder?, dto: PwrSplitMenuDto?) {
        if (holder == null || dto == null) {
            return
        }

        holder.splitTv.text = dto.name

        if (dto.isShowMore) {
            holder.moreLl.visibility = View.VISIBLE
        } else {
            holder.moreLl.visibility = View.GONE
        }

        // Holders are recycled, so the listener is replaced on every bind. That way it always
        // captures the dto currently bound to this row.
        holder.itemRl.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (dto.isShowMore && clickListener != null) {
                    clickListener.splitClick(dto.type)
                }
            }
        })
    }

    /**
     * A missing dto or missing contact resets the row through defaultContactView, so a recycled
     * holder shows no stale data. Otherwise the checkbox, icon, name and tag are set in turn.
     */
    private fun bindContactHolder(
        holder: ContactViewHolder?,
        searchContactDto: PwrSearchContactDto?,
        position: Int
    ) {
        if (holder == null) {
            return
        }

        val contact = searchContactDto?.contact
        if (searchContactDto == null || contact == null) {
            defaultContactView(holder)
            return
        }

        val highLightWord = searchContactDto.highLightWord

        setUserSelectCb(holder, searchContactDto)
        setUserIconAndName(holder, contact, highLightWord)
        setUserTag(holder, contact)
    }


    /**
     * A null dto resets the row. Otherwise a click reports groupDto.type, the dto itself and false
     * as the selection flag, because group rows have no checkbox.
     */
    private fun bindGroupHolder(holder: GroupViewHolder?, groupDto: PwrSearchGroupDto?) {
        if (holder == null) {
            return
        }

        if (groupDto == null) {
            defaultGroupView(holder)
            return
        }

        holder.itemRl.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (clickListener != null) {
                    clickListener.itemClick(groupDto.type, groupDto, false)
                }
            }
        })

        setGroupIconAndTitles(holder, groupDto)
    }


    private fun bindMsgHolder(holder: MsgViewHolder?, msgDto: PwrSearchChatMsgDto?) {
        if (holder == null) {
            return
        }

        if (msgDto == null) {
            defaultMsgView(holder)
            return
        }

        setMsgIconAndTitles(holder, msgDto)
    }


    private fun bindFileHolder(holder: FileViewHolder?, fileDto: PwrSearchFileDto?) {
        if (holder == null) {
            return
        }

        if (fileDto == null) {
            defaultFileView(holder)
            return
        }

        setFileIconAndTitles(holder, fileDto)
    }


    /**
     * Sets the checkbox state and wires both the row and the checkbox to report clicks. Both
     * listeners capture the local selectable flag, so a locked row stays inert until it is bound
     * again.
     */
    private fun setUserSelectCb(
        holder: ContactViewHolder?,
        searchContactDto: PwrSearchContactDto?
    ) {
        if (holder == null || searchContactDto == null || searchContactDto.contact == null) {
            return
        }

        val contact = searchContactDto.contact
        // A contact without a userId uses an empty id for the lookups below.
        val userId: String = contact?.userId ?: ""

        // selectable becomes false only in mode 2 when the contact is already in initMemberIdList.
        // Such a row shows a checked, disabled checkbox, and both click listeners below ignore it.
        var selectable = true
        // In multi-select mode the checkbox is visible, and its state comes from the activity's
        // shared selection data. In any other mode it is hidden.
        if (PwrRouteUtil.MULTI_MODE == selectMode) {
            holder.selectCb.visibility = View.VISIBLE
            holder.selectCb.setBackgroundResource(R.drawable.pwr_bg_select_radio)
            if (PwrLaunchGroupChatActivity.initMemberIdList.contains(userId)) {
                selectable = false
                holder.selectCb.isChecked = true
                holder.selectCb.isEnabled = false
            }
            if (selectable) {
                holder.selectCb.isEnabled = true

                // selectedUserMap groups selected user ids by unitId. For example, if unitId "u1"
                // maps to ["a", "b"], a contact with userId "b" in unit "u1" shows as checked. A
                // unit with no entry means unchecked.
                val unitId = contact?.unitId ?: ""
                val selectedList: List<String>? =
                    PwrLaunchGroupChatActivity.selectedUserMap[unitId]
                holder.selectCb.isChecked = selectedList != null && selectedList.contains(userId)
            }
        } else {
            holder.selectCb.visibility = View.GONE
        }

        // A row click in multi-select mode flips the checkbox first, so the reported flag is the
        // new state. In other modes the hidden checkbox's current state is reported unchanged.
        holder.itemRl.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(view: View) {
                if ((PwrRouteUtil.SINGLE_MODE == selectMode || PwrRouteUtil.MULTI_MODE == selectMode) && !selectable) {
                    return
                }

                if (PwrRouteUtil.MULTI_MODE == selectMode) {
                    holder.selectCb.isChecked = !holder.selectCb.isChecked
                }

                if (clickListener != null) {
                    clickListener.itemClick(
                        searchContactDto.type, contact,
                        holder.selectCb.isChecked
                    )
                }
            }
        })

        // A CheckBox toggles its own checked state before its click listener runs, so isChecked
        // here is already the new state and needs no flip.
        holder.selectCb.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (!selectable) {
                    return
                }

                if (clickListener != null) {
                    clickListener.itemClick(
                        searchContactDto.type, contact,
                        holder.selectCb.isChecked
                    )
                }
            }
        })
    }


    /**
     * The name gets a foreground highlight on every match of the search word. The status icon is
     * always hidden for search results. PwrIconUtil receives both headUrl and the name along with
     * the default resource.
     */
    private fun setUserIconAndName(
        holder: ContactViewHolder?, user: PwrContact?,
        highLightWord: String?
    ) {
        if (holder == null || user == null) {
            return
        }

        val defaultHeadRes = R.mipmap.pwr_img_list_user_default
        val headUrl = user.headUrl
        val nickName = user.bookName

        setTextByBqImgAndHighlight(
            context, holder.nameTv,
            nickName, highLightWord, highlightColor, false, true
        )

        holder.stateIv.visibility = View.GONE

        PwrIconUtil.setUserIconImage(
            context, holder.ownerIv, dp40,
            PwrIconUtil.SHOW_TYPE_NAME, headUrl, nickName, 4f,
            defaultHeadRes
        )
    }

    private fun setUserTag(holder: ContactViewHolder?, user: PwrContact?) {
        if (holder == null || user == null) {
            return
        }

        if (PwrValidateUtil.isBlank("")) {
            holder.tagTv.text = "-"
        }
    }


    /**
     * The title is built as the group name plus a member-count suffix, and the highlight runs over
     * the whole string, count included. For example, groupName "Team" with memberNum 12 gives
     * "Team(12人)". A count of 0 or less drops the suffix, and a blank name leaves only the suffix.
     */
    private fun setGroupIconAndTitles(
        holder: GroupViewHolder?,
        groupDto: PwrSearchGroupDto?
    ) {
        if (holder == null || groupDto == null) {
            return
        }
        val highLightWord = groupDto.highLightWord

        val icon = groupDto.icon
        holder.ownerIv.visibility = View.VISIBLE
        PWRGlideLoader.loadRoundPic(
            context, icon,
            R.mipmap.pwr_img_default_group, 4f, holder.ownerIv
        )

        val memberNum = groupDto.memberNum
        val groupName = groupDto.groupName

        val sb = StringBuilder()
        if (!PwrValidateUtil.isBlank(groupName)) {
            sb.append(groupName)
        }

        if (memberNum > 0) {
            sb.append("(")
            sb.append(memberNum)
            sb.append("人)")
        }
        val groupNameAll = sb.toString()
        setTextByBqImgAndHighlight(
            context, holder.titleTv,
            groupNameAll, highLightWord, highlightColor, false, true
        )

        val memberName = groupDto.memberName
        // The member-name line is shown only when there is text, and it uses the same highlight
        // settings as the title.
        if (PwrValidateUtil.isBlank(memberName)) {
            holder.subTitleLl.visibility = View.GONE
        } else {
            holder.subTitleLl.visibility = View.VISIBLE
            setTextByBqImgAndHighlight(
                context, holder.subTitleTv,
                memberName, highLightWord, highlightColor, false, true
            )
        }
    }


    private fun setMsgIconAndTitles(holder: MsgViewHolder, msgDto: PwrSearchChatMsgDto) {
    }

    private fun setFileIconAndTitles(holder: FileViewHolder, fileDto: PwrSearchFileDto) {
    }

    /**
     * Clears every field the contact bind path sets and removes the click listener, so a reused
     * holder neither shows nor reacts to a previous contact.
     */
    private fun defaultContactView(holder: ContactViewHolder?) {
        if (holder == null) {
            return
        }

        holder.nameTv.text = ""
        holder.tagTv.text = ""
        holder.deptTv.text = ""
        holder.itemRl.setOnClickListener(null)
        holder.selectCb.visibility = View.GONE
        holder.ownerIv.setImageResource(R.mipmap.pwr_img_list_user_default)
        holder.stateIv.visibility = View.INVISIBLE
    }

    /**
     * Resets the group row to the default icon with no title or subtitle, and removes its click
     * listener so a reused holder can't report an earlier group.
     */
    private fun defaultGroupView(holder: GroupViewHolder?) {
        if (holder == null) {
            return
        }
        holder.ownerIv.setImageResource(R.mipmap.pwr_img_default_group)
        holder.subTitleLl.visibility = View.GONE
        holder.titleTv.text = ""
        holder.itemRl.setOnClickListener(null)
    }

    private fun defaultMsgView(holder: MsgViewHolder) {
    }

    private fun defaultFileView(holder: FileViewHolder?) {
    }

    /**
     * Holders look their views up once. Each inflated layout must contain these ids, or the null
     * result fails while the holder is being built.
     */
    class SplitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRl: RelativeLayout = itemView.findViewById(R.id.itemRl)
        var splitTv: TextView = itemView.findViewById(R.id.splitTv)
        var moreLl: LinearLayout = itemView.findViewById(R.id.moreLl)
    }

    /**
     * The layout inflated for TYPE_CONTACT must contain all seven ids, including deptTv, which
     * only defaultContactView writes.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRl: RelativeLayout = itemView.findViewById(R.id.itemRl)
        var selectCb: CheckBox = itemView.findViewById(R.id.selectCb)
        var ownerIv: ImageView = itemView.findViewById(R.id.ownerIv)
        var stateIv: ImageView = itemView.findViewById(R.id.stateIv)
        var nameTv: TextView = itemView.findViewById(R.id.nameTv)
        var tagTv: TextView = itemView.findViewById(R.id.tagTv)
        var deptTv: TextView = itemView.findViewById(R.id.deptTv)
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRl: RelativeLayout = itemView.findViewById(R.id.itemRl)
        var ownerIv: ImageView = itemView.findViewById(R.id.ownerIv)
        var titleTv: TextView = itemView.findViewById(R.id.titleTv)
        var subTitleLl: LinearLayout = itemView.findViewById(R.id.subTitleLl)
        var subTitleTv: TextView = itemView.findViewById(R.id.subTitleTv)
    }

    /**
     * nineAvatarIv uses a star projection because this holder never binds typed data into it.
     */
    class MsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRl: RelativeLayout = itemView.findViewById(R.id.itemRl)
        var ownerIv: ImageView = itemView.findViewById(R.id.ownerIv)
        var nineAvatarIv: PwrNineGridImageView<*> = itemView.findViewById(R.id.nineAvatarIv)
        var titleTv: TextView = itemView.findViewById(R.id.titleTv)
        var timeTv: TextView = itemView.findViewById(R.id.timeTv)
        var subTitleTv: TextView = itemView.findViewById(R.id.subTitleTv)
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRl: RelativeLayout = itemView.findViewById(R.id.itemRl)
        var ownerIv: ImageView = itemView.findViewById(R.id.ownerIv)
        var titleTv: TextView = itemView.findViewById(R.id.titleTv)
        var timeTv: TextView = itemView.findViewById(R.id.timeTv)
        var subTitleTv: TextView = itemView.findViewById(R.id.subTitleTv)
    }
}
