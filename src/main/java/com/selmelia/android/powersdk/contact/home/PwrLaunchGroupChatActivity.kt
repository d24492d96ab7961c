/*
 * Runs member selection for starting a group chat or adding members. The chosen users and
 * departments live in companion-object lists that every page of the flow reads and writes.
 * initView resets that state and seeds the existing members, the list shows the current unit's
 * departments and classes through PwrContactHome's rows, and each row or the search opens a
 * sub-page for a result. On whichever page the user confirms, resultIntent turns the selection
 * into user id and department id lists, which are passed back page by page and end here in
 * complete. Because the state is static, starting this page again resets any selection already in
 * progress.
 */
package com.selmelia.android.powersdk.contact.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.base.util.PwrRouteUtil
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.bean.PwrClazz
import com.selmelia.android.powersdk.contact.bean.PwrDept
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum
import com.selmelia.android.powersdk.contact.group.PwrBaseGroupActivity

/**
 * 选择成员（发起群聊、添加成员）：从所在单位、班级、上下级单位和搜索中选择人员和部门，
 * 确定后把所选的userId和部门id交给调用者。
 * 参数：isAdd 是否为添加成员，selectedUserList 已在群中的成员userId（不能取消），type 功能类型
 */
@Route(path = "/contact/launchGroupChat")
class PwrLaunchGroupChatActivity : PwrBaseGroupActivity<ViewDataBinding, PWRBaseViewModel>(), PwrContactAdapter.OnItemClick {

    @JvmField
    @BindView(R2.id.header)
    var header: PwrPageHeaderView? = null

    @JvmField
    @BindView(R2.id.searchLl)
    var searchLl: LinearLayout? = null

    @JvmField
    @BindView(R2.id.addressListView)
    var addressListView: RecyclerView? = null

    @JvmField
    @BindView(R2.id.selectedRl)
    var selectedRl: RelativeLayout? = null

    @JvmField
    @BindView(R2.id.selectedTv)
    var selectedTv: TextView? = null

    @JvmField
    @BindView(R2.id.okBtn)
    var okBtn: Button? = null

    private var type = 0
    private val contactList = ArrayList<PwrContact?>()

    override fun initContentView(savedInstanceState: android.os.Bundle?): Int {
        return R.layout.pwr_launch_group_chat
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initView() {
        // The reset must run before any sub-page opens, since they all read this static state;
        // otherwise choices from an earlier flow would carry over.
        initMemberIdList.clear()
        // Existing members are shown as checked and are skipped by select-all.
        intent.getStringArrayListExtra(PwrRequestInfo.SELECTED_USER_LIST)?.let { initMemberIdList.addAll(it) }
        selectedUserMap.clear()
        selectedDeptMap.clear()
        selectedList.clear()
        type = intent.getIntExtra(PwrRequestInfo.TYPE, 0)

        val isAdd = intent.getBooleanExtra(PwrRequestInfo.IS_ADD, false)
        header?.findViewById<TextView>(R.id.headerTitleTv)?.text = if (isAdd) "添加成员" else "发起群聊"
        header?.findViewById<View>(R.id.backTv)?.setOnClickListener { finish() }
        searchLl?.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                PwrRouteUtil.jumpContactSearch(this@PwrLaunchGroupChatActivity, PwrRequestInfo.REFRESH_SELECTED_MEMBER,
                    true, false, false, false, false, PwrRouteUtil.MULTI_MODE, "", type, "", "")
            }
        })
        addressListView?.layoutManager = LinearLayoutManager(this)
        // MULTI_MODE puts the rows in selecting mode; initData builds them without the groups row.
        addressListView?.adapter = PwrContactAdapter(this, contactList, PwrRouteUtil.MULTI_MODE, this)
        selectedTv?.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The selected-items page is told apart in onActivityResult by
                // REQUEST_CHOOSE_DETAIL.
                ARouter.getInstance().build("/contact/chooseDetail")
                    .navigation(this@PwrLaunchGroupChatActivity, PwrRequestInfo.REQUEST_CHOOSE_DETAIL)
            }
        })
        showSelected(this, selectedRl, selectedTv, okBtn, true)
    }

    override fun initData() {
        // 所在单位的部门和班级
        val param = JSONObject()
        // Asks only for the current unit plus its classes; the result is read as a map holding
        // deptList and clazzList.
        param["isCurUnit"] = true
        param["includeClazz"] = true
        val service = ARouter.getInstance().build("/contact/requestContact").navigation() as PwrRouteService?
        service?.run(this, null, param, object : PwrCommonCallBack {
            override fun onSuccess(result: PwrResults) {
                // The result object is cast to a Map; on failure the list is left as it is.
                val data = result.getObject() as Map<*, *>
                contactList.clear()
                contactList.addAll(PwrContactHome.buildContactList(data["deptList"] as List<PwrDept>?,
                    data["clazzList"] as List<PwrClazz>?, false))
                addressListView?.adapter?.notifyDataSetChanged()
            }

            override fun onFailed(result: PwrResults) {
            }
        })
    }

    override fun onClick(type: Int, position: Int, contact: PwrContact) {
        // this.type is the function type from the intent, not the row type passed in.
        PwrContactHome.openRow(this, type, contact, PwrRouteUtil.MULTI_MODE, this.type)
    }

    override fun onResume() {
        super.onResume()
        // Sub-pages edit the shared selection, so the count is redrawn on every return.
        showSelected(this, selectedRl, selectedTv, okBtn, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK from any sub-page other than the selected-items page means the user confirmed
        // there; the selected-items page only edits, so its return just refreshes the bar.
        if (requestCode != PwrRequestInfo.REQUEST_CHOOSE_DETAIL && resultCode == Activity.RESULT_OK) {
            complete()
        } else {
            showSelected(this, selectedRl, selectedTv, okBtn, true)
        }
    }

    /**
     * 下级页面确定了选择：把选择交给调用者，并关闭选择过程中的所有页面
     */
    private fun complete() {
        // The result is set before the pages close, so the caller receives it.
        setResult(Activity.RESULT_OK, resultIntent())
        finishAllActivity()
    }

    companion object {
        /**
         * 已在群中的成员userId，显示为选中且不能取消
         */
        @JvmField
        val initMemberIdList = ArrayList<String>()

        /**
         * 已选的人员：单位（班级）id -> userId
         */
        @JvmField
        val selectedUserMap = HashMap<String, MutableList<String>>()

        /**
         * 已选的部门（单位）：单位id -> 部门（单位）id
         */
        @JvmField
        val selectedDeptMap = HashMap<String, MutableList<String>>()

        /**
         * 已选的人员和部门，按选择的先后
         */
        @JvmField
        val selectedList = ArrayList<PwrContact>()

        /**
         * Teacher and parent types are people too and are identified by userId.
         */
        private fun isUser(contact: PwrContact): Boolean {
            return contact.bookType == PwrBookTypeEnum.USER.value || contact.bookType == PwrBookTypeEnum.TEACHER.value
                    || contact.bookType == PwrBookTypeEnum.PARENT.value
        }

        private fun idOf(contact: PwrContact): String? {
            return if (isUser(contact)) contact.userId else contact.bookId
        }

        /**
         * 选中或取消一个人员（按userId）或部门（按id），unitId为其所在列表的单位（班级）
         */
        fun select(unitId: String?, contact: PwrContact, isSelect: Boolean) {
            // A contact without an id is ignored.
            val id = idOf(contact) ?: return
            val map = if (isUser(contact)) selectedUserMap else selectedDeptMap
            // Removing first makes selection idempotent: choosing A in u1 and then in u2 leaves
            // one entry for A, filed under u2 only.
            selectedList.removeAll { isUser(it) == isUser(contact) && idOf(it) == id }
            // Every unit is scanned because callers such as the selected-items page pass a null
            // unitId.
            map.values.forEach { it.remove(id) }
            if (isSelect) {
                // A null unitId is filed under "".
                map.getOrPut(unitId ?: "") { ArrayList() }.add(id)
                selectedList.add(contact)
            }
        }

        /**
         * 选择结果：selectedUserList 人员的userId，selectedDeptList 部门（单位）的id
         */
        fun resultIntent(): Intent {
            val userIds = ArrayList<String>()
            val deptIds = ArrayList<String>()
            for (contact in selectedList) {
                (if (isUser(contact)) userIds else deptIds).add(idOf(contact)!!)
            }
            return Intent().putStringArrayListExtra(PwrRequestInfo.SELECTED_USER_LIST, userIds)
                .putStringArrayListExtra(PwrRequestInfo.SELECTED_DEPT_LIST, deptIds)
        }

        /**
         * 选择模式下显示底部栏：已选数量，确定时带着选择结果关闭页面
         */
        fun showSelected(activity: Activity, selectedRl: View?, selectedTv: TextView?, okBtn: Button?, selectMode: Boolean) {
            selectedRl?.visibility = if (selectMode) View.VISIBLE else View.GONE
            // The count covers people and departments together and leaves out existing members.
            selectedTv?.text = "已选择：" + selectedList.size
            // The listener is replaced on each call, so OK always closes the activity that called
            // this most recently.
            okBtn?.setOnClickListener(object : PwrSingleClickListener() {
                override fun onSingleClick(v: View) {
                    activity.setResult(Activity.RESULT_OK, resultIntent())
                    activity.finish()
                }
            })
        }
    }
}
