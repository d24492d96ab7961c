/*
 * Builds and shows the contacts home as a flat list of typed PwrContact rows: the groups entry,
 * each unit with its org chart and departments, classes grouped by school, and the other-units
 * entry. The list appears at once with only the fixed rows, then is rebuilt each time the
 * department or the class request finishes, in either order. buildContactList and openRow are
 * shared with PwrLaunchGroupChatActivity. Each row carries a JSON catalog path, which openRow
 * passes to PwrBelowAddressActivity or the class book page together with the select mode and
 * function type.
 */
package com.selmelia.android.powersdk.contact.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.selmelia.android.powersdk.base.PwrEnvConfigManager
import com.selmelia.android.powersdk.base.bean.PwrCatalog
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.fragment.PWRBaseFragment
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.util.LoginedUserUtils
import com.selmelia.android.powersdk.base.util.PwrRouteUtil
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.bean.PwrClazz
import com.selmelia.android.powersdk.contact.bean.PwrDept
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo

/**
 * 通讯录首页：我的群组，所在单位的组织架构和部门，班级，上下级单位；canSearch时显示搜索入口
 */
class PwrContactHome : PWRBaseFragment<ViewDataBinding, PwrContactHomeViewModel>(), PwrContactAdapter.OnItemClick {

    @JvmField
    @BindView(R2.id.headerView)
    var headerView: PwrPageHeaderView? = null

    @JvmField
    @BindView(R2.id.recyclerView)
    var recyclerView: RecyclerView? = null

    /**
     * Defaults to false when no arguments were given, which hides the search entry.
     */
    private var canSearch = false
    /**
     * deptList and clazzList stay null until their request returns, and buildContactList skips a
     * null part.
     */
    private var deptList: List<PwrDept>? = null
    private var clazzList: List<PwrClazz>? = null
    /**
     * The adapter holds this list, so refresh clears and refills it rather than replacing it.
     */
    private val contactList = ArrayList<PwrContact?>()

    override fun initParam() {
        canSearch = arguments?.getBoolean(PwrRequestInfo.CAN_SEARCH) ?: false
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): Int {
        return R.layout.pwr_contact_home
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initView() {
        headerView?.findViewById<TextView>(R.id.headerTitleTv)?.text = "通讯录"
        headerView?.findViewById<View>(R.id.backTv)?.visibility = View.GONE
        val searchLl = requireView().findViewById<View>(R.id.searchLl)
        searchLl.visibility = if (canSearch) View.VISIBLE else View.GONE
        searchLl.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Search from the home page only browses (NONE_MODE) and uses request code 0.
                PwrRouteUtil.jumpContactSearch(activity, 0, true, PwrEnvConfigManager.getInstance().isIncludeMsgModule(),
                    false, false, false, PwrRouteUtil.NONE_MODE)
            }
        })
        // Before any data arrives, the rows are just the groups entry and the other-units entry.
        contactList.addAll(buildContactList(null, null, true))
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = PwrContactAdapter(requireContext(), contactList, PwrRouteUtil.NONE_MODE, this)
    }

    override fun initData() {
        val user = LoginedUserUtils.getLoginedUser(context)
        // 失败时也显示本地保存的数据
        viewModel.getDeptList(context, user?.mobileCookie, user?.userId, object : PwrCommonCallBack {
            override fun onSuccess(result: PwrResults) {
                // Failures also pass through here, so locally saved departments, or null, replace
                // deptList.
                deptList = result.getObject() as List<PwrDept>?
                refresh()
            }

            override fun onFailed(result: PwrResults) {
                onSuccess(result)
            }
        })
        PwrContactModel().getClazzList(context, user?.mobileCookie, user?.userId, object : PwrCommonCallBack {
            override fun onSuccess(result: PwrResults) {
                clazzList = result.getObject() as List<PwrClazz>?
                refresh()
            }

            override fun onFailed(result: PwrResults) {
                onSuccess(result)
            }
        })
    }

    /**
     * Both cached lists are used on every rebuild, so whichever response arrives second makes both
     * parts visible.
     */
    private fun refresh() {
        contactList.clear()
        contactList.addAll(buildContactList(deptList, clazzList, true))
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onClick(type: Int, position: Int, contact: PwrContact) {
        // Rows open in browse mode with function type 0; activity is null once the fragment is
        // detached.
        activity?.let { openRow(it, type, contact, PwrRouteUtil.NONE_MODE, 0) }
    }

    companion object {
        /**
         * Used as both the other-units row's unitId and the id of its single catalog entry.
         */
        private const val OTHER_UNIT_ID = "99999999999999999999999999999999"

        private fun catalog(id: String?, name: String?): PwrCatalog {
            val catalog = PwrCatalog()
            catalog.id = id
            catalog.name = name
            return catalog
        }

        private fun row(type: Int, unitId: String?, bookId: String?, bookName: String?, vararg catalogs: PwrCatalog): PwrContact {
            val contact = PwrContact()
            contact.type = type
            contact.unitId = unitId
            contact.bookId = bookId
            contact.bookName = bookName
            // The catalogs are serialized as a JSON array; a department row gets [unit, dept],
            // which PwrBelowAddressActivity opens as two levels.
            contact.catalogList = JSON.toJSONString(catalogs)
            return contact
        }

        /**
         * 首页的行（类型见PwrContactAdapter）：我的群组（showGroup时），每个单位的名称、组织架构和部门，
         * 班级（按学校分组），上下级单位；行的catalogList为打开后的层级路径
         */
        fun buildContactList(deptList: List<PwrDept>?, clazzList: List<PwrClazz>?, showGroup: Boolean): List<PwrContact?> {
            val dataList = ArrayList<PwrContact?>()
            if (showGroup) {
                dataList.add(PwrContactModel.getGroupData())
            }
            // groupBy keeps first-seen order, so units appear in the order of their first
            // department, and each unit's name is taken from that department.
            deptList?.groupBy { it.unitId }?.forEach { (unitId, depts) ->
                val unit = catalog(unitId, depts[0].unitName)
                // The unit title row has no catalog path.
                dataList.add(row(PwrContactAdapter.TYPE_UNIT, unitId, unitId, unit.name))
                // The org chart path holds only the unit, so the first level's parentId equals the
                // unitId.
                dataList.add(row(PwrContactAdapter.TYPE_UNIT_ORG, unitId, unitId, "组织架构", unit))
                for (dept in depts) {
                    dataList.add(row(PwrContactAdapter.TYPE_UNIT_DEPT, unitId, dept.deptId, dept.deptName, unit,
                        catalog(dept.deptId, dept.deptName)))
                }
            }
            // The class tip row is added only when there is at least one class.
            if (!clazzList.isNullOrEmpty()) {
                dataList.add(row(PwrContactAdapter.TYPE_UNIT_CLAZZ_TIP, null, null, "班级"))
                clazzList.groupBy { it.unitId }.forEach { (unitId, clazzes) ->
                    dataList.add(row(PwrContactAdapter.TYPE_CLAZZ, unitId, unitId, clazzes[0].unitName))
                    for (clazz in clazzes) {
                        // A class item uses classId as both unitId and bookId, and its path is the
                        // class alone.
                        dataList.add(row(PwrContactAdapter.TYPE_CLAZZ_ITEM, clazz.classId, clazz.classId, clazz.className,
                            catalog(clazz.classId, clazz.className)))
                    }
                }
            }
            val otherUnit = PwrContactModel.getOtherUnitData()
            // The unitId and path are set here so that openRow can hand this row a one-level path.
            otherUnit.unitId = OTHER_UNIT_ID
            otherUnit.catalogList = JSON.toJSONString(listOf(catalog(OTHER_UNIT_ID, otherUnit.bookName)))
            dataList.add(otherUnit)
            return dataList
        }

        /**
         * 打开一行：组织架构、部门、上下级单位进入下级单位/部门页面，班级进入班级通讯录；
         * 选择模式下等待下级页面的选择结果
         */
        fun openRow(activity: Activity, type: Int, contact: PwrContact, selectMode: Int, functionType: Int) {
            // Only org chart, department, other-unit and class item rows navigate; any other type,
            // such as a unit title or the tip row, returns without action.
            val path = when (type) {
                PwrContactAdapter.TYPE_UNIT_ORG, PwrContactAdapter.TYPE_UNIT_DEPT, PwrContactAdapter.TYPE_OTHER_UNIT -> "/contact/belowAddress"
                PwrContactAdapter.TYPE_CLAZZ_ITEM -> "/contact/clazzBook"
                else -> return
            }
            val postcard = ARouter.getInstance().build(path)
                .withString(PwrRequestInfo.UNIT_ID, contact.unitId)
                .withString(PwrRequestInfo.PARENT_ADDRESS, contact.catalogList)
                .withBoolean(PwrRequestInfo.IS_OTHER_ORG, type == PwrContactAdapter.TYPE_OTHER_UNIT)
                .withInt(PwrRequestInfo.SELECT_MODE, selectMode)
                .withInt(PwrRequestInfo.TYPE, functionType)
            // In select mode the page is started for REFRESH_SELECTED_MEMBER so that its OK result
            // reaches the caller's onActivityResult.
            if (PwrRouteUtil.isSelectMode(selectMode)) {
                postcard.navigation(activity, PwrRequestInfo.REFRESH_SELECTED_MEMBER)
            } else {
                postcard.navigation(activity)
            }
        }
    }
}
