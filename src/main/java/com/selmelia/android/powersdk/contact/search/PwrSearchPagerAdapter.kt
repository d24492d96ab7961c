/*
 * Shows search results as swipeable tabs, one page per inner list of PwrEmptyDto, each page
 * holding either a RecyclerView of results or a no-results layout. instantiateItem inflates a
 * page, stores its ViewHolder in viewHolderList under the page position, fills it through
 * refreshAdapter and then attaches it; destroyItem detaches the view and drops that holder.
 * refreshAdapter only reaches pages that currently have a holder, so updateDataList followed by
 * refreshData redraws visible pages, while other pages pick up the new data when they are next
 * instantiated.
 */
package com.selmelia.android.powersdk.contact.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser
import com.selmelia.android.powersdk.component.log.PWRLogUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.component.widget.PwrTabViewPager
import com.selmelia.android.powersdk.contact.R

/**
 * 搜索标签页适配器
 */
@Suppress("UNCHECKED_CAST")
class PwrSearchPagerAdapter(
    private val mContext: Context,
    private var dataList: List<List<PwrEmptyDto>>?,
    private val selectMode: Int,
    private val loginedUser: PwrLoginedUser,
    private val onLoadCompleteListener: PwrTabViewPager.OnLoadCompleteListener?,
    private val clickListener: ClickListener
) : PagerAdapter() {

    companion object {
        private val TAG = PwrSearchPagerAdapter::class.java.simpleName
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * One holder per instantiated page, keyed by its page position.
     */
    private var viewHolderList: MutableMap<Int, ViewHolder>? = HashMap()

    /**
     * Replaces a null list with an empty one at construction; updateDataList can set null again
     * later, which getCount and both lookups tolerate through isEmpty.
     */
    init {
        if (dataList == null) {
            this.dataList = ArrayList()
        }
    }

    override fun getCount(): Int {
        return if (PwrValidateUtil.isEmpty(dataList)) 0 else dataList!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key object returned by instantiateItem is the inflated page view itself, so identity
        // comparison is enough.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        PWRLogUtil.debug(TAG, "instantiateItem--position：$position")
        // Inflated without a parent because container.addView attaches it below.
        val view = mInflater.inflate(R.layout.pwr_search_pager_item, null)
        val holder = findView(view)
        if (viewHolderList == null) {
            viewHolderList = HashMap()
        }
        viewHolderList!![position] = holder
        // A position past the end yields an empty list and so the no-results view; with two tabs,
        // position 2 gets an empty page.
        val list = if (!PwrValidateUtil.isEmpty(dataList) && position <= dataList!!.size - 1) {
            dataList!![position]
        } else {
            ArrayList()
        }
        // Runs before addView, using the holder stored just above, so its views are filled
        // before they are attached.
        refreshAdapter(list, position, false)
        container.addView(view)
        addViews(holder)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        PWRLogUtil.debug(TAG, "destroyItem--position：$position")
        container.removeView(obj as View)
        destroyViews(position)
    }

    private fun addViews(holder: ViewHolder) {
        // Fires when the number of held pages equals the tab count, e.g. all 3 of 3 tabs
        // instantiated; it fires again whenever a destroyed page is re-created and brings the map
        // back to full size.
        if (viewHolderList!!.size == count) {
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.onLoadComplete()
            }
        }
    }

    private fun destroyViews(position: Int) {
        if (PwrValidateUtil.isEmpty(viewHolderList)) {
            return
        }
        // Once removed, refreshData for this position returns early until the page is instantiated
        // again.
        viewHolderList!!.remove(position)
    }

    private fun findView(view: View): ViewHolder {
        val holder = ViewHolder()
        holder.recyclerView = view.findViewById(R.id.recyclerView)
        holder.noDataLayout = view.findViewById(R.id.noDataLayout)
        holder.noDataImage = view.findViewById(R.id.noDataImage)
        holder.noDataText = view.findViewById(R.id.noDataText)
        return holder
    }

    fun updateDataList(dataList: List<List<PwrEmptyDto>>?) {
        // Swaps the data only; pages keep their old rows until refreshData is called for them.
        this.dataList = dataList
    }

    fun refreshData(position: Int, needUpdateUserState: Boolean) {
        // Unlike instantiateItem this also rejects negative positions, so -1 gives an empty list.
        val list = if (!PwrValidateUtil.isEmpty(dataList) && position >= 0 && position <= dataList!!.size - 1) {
            dataList!![position]
        } else {
            ArrayList()
        }
        refreshAdapter(list, position, needUpdateUserState)
    }

    private fun refreshAdapter(list: List<PwrEmptyDto>, position: Int, needUpdateUserState: Boolean) {
        if (PwrValidateUtil.isEmpty(viewHolderList)) {
            return
        }
        // A page that is not instantiated has no holder; it is filled when it is instantiated.
        val holder = viewHolderList!![position] ?: return
        // The no-results image and text are reset on every refresh, before the branch decides
        // which view is visible.
        setTabNoDataView(holder)
        if (PwrValidateUtil.isEmpty(list)) {
            holder.noDataLayout!!.visibility = View.VISIBLE
            holder.recyclerView!!.visibility = View.GONE
        } else {
            holder.noDataLayout!!.visibility = View.GONE
            holder.recyclerView!!.visibility = View.VISIBLE
            // The first non-empty list creates the adapter and layout manager once per page; later
            // lists go to the existing adapter's notifyDataSetChanged(list).
            if (holder.searchAdapter == null) {
                val adapter = PwrSearchAdapter(mContext, loginedUser, list, selectMode, clickListener)
                val manager = LinearLayoutManager(mContext)
                holder.recyclerView!!.layoutManager = manager
                holder.recyclerView!!.adapter = adapter
                holder.searchAdapter = adapter
            } else {
                holder.searchAdapter!!.notifyDataSetChanged(list)
            }
        }
    }

    private fun setTabNoDataView(holder: ViewHolder) {
        holder.noDataImage!!.setImageResource(R.mipmap.pwr_img_nodate_sskt)
        holder.noDataImage!!.visibility = View.VISIBLE
        // Fixed message meaning roughly "No search results, try another keyword".
        holder.noDataText!!.setText("无搜索结果，换个关键词试试~")
    }

    /**
     * Fields are filled by findView; searchAdapter stays null until the page first receives a
     * non-empty list.
     */
    private class ViewHolder {
        var recyclerView: RecyclerView? = null
        var noDataLayout: LinearLayout? = null
        var noDataImage: ImageView? = null
        var noDataText: TextView? = null
        var searchAdapter: PwrSearchAdapter? = null
    }

    /**
     * The instance passed to the constructor is handed unchanged to every PwrSearchAdapter this
     * pager creates.
     */
    interface ClickListener {
        fun itemClick(type: Int, obj: Any?, isSelect: Boolean)
        fun splitClick(type: Int)
    }
}
