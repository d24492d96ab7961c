/*
 * Lists the current selection held in PwrLaunchGroupChatActivity.selectedList: people first,
 * grouped under pinyin initial headers, then departments and units under one header, each
 * removable. The adapter receives dataList once, and refresh rebuilds that same list in place and
 * notifies it. A deletion therefore changes the shared selection and the screen in one step.
 */
package com.selmelia.android.powersdk.contact.home

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Route
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto
import com.selmelia.android.powersdk.base.bean.PwrSplitMenuDto
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum
import com.selmelia.android.powersdk.contact.group.PwrBaseGroupActivity

/**
 * 已选成员：选择成员时已选的人员（按拼音首字母分组）和部门，可删除
 */
@Route(path = "/contact/chooseDetail")
class PwrChooseDetailActivity : PwrBaseGroupActivity<ViewDataBinding, PWRBaseViewModel>(),
    PwrChooseDetailAdapter.OnDeleteItem {

    @JvmField
    @BindView(R2.id.header)
    var headerView: PwrPageHeaderView? = null

    @JvmField
    @BindView(R2.id.recyclerView)
    var recyclerView: RecyclerView? = null

    /**
     * Mixed rows of PwrSplitMenuDto headers and PwrContact entries, shared with the adapter by
     * reference.
     */
    private val dataList = ArrayList<PwrEmptyDto>()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.pwr_choose_detail
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initView() {
        headerView?.findViewById<TextView>(R.id.headerTitleTv)?.text = "已选择"
        headerView?.findViewById<View>(R.id.backTv)?.setOnClickListener { finish() }
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = PwrChooseDetailAdapter(this, dataList, this)
        refresh()
    }

    private fun refresh() {
        dataList.clear()
        // Anything that is not a department or a unit counts as a person, including the teacher
        // and parent types.
        val (users, depts) = PwrLaunchGroupChatActivity.selectedList.partition { it.bookType != PwrBookTypeEnum.DEPT.value
                && it.bookType != PwrBookTypeEnum.UNIT.value }
        var letter: String? = null
        // Sorting by pinyin (null as empty) puts equal initials next to each other, so one header
        // per run is enough; "li", "liu", "wang" gives L, li, liu, W, wang.
        for (user in users.sortedBy { it.pinyin ?: "" }) {
            val first = user.pinyin?.take(1)?.uppercase() ?: ""
            if (first != letter) {
                letter = first
                // People without pinyin get an empty initial, sort first, and appear under "#".
                dataList.add(PwrSplitMenuDto(if (first.isBlank()) "#" else first))
            }
            dataList.add(user)
        }
        if (depts.isNotEmpty()) {
            dataList.add(PwrSplitMenuDto("部门"))
            dataList.addAll(depts)
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun delete(itemType: Int, position: Int, baseMenuDto: PwrEmptyDto?) {
        // Header rows are not PwrContact, so deleting one does nothing.
        if (baseMenuDto is PwrContact) {
            // No unitId is needed to deselect, because select removes the id from every unit's
            // list.
            PwrLaunchGroupChatActivity.select(null, baseMenuDto, false)
            refresh()
        }
    }
}
