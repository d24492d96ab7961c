/*
 * Shows one level of the hierarchy inside PwrBelowAddressActivity. It loads either a unit's
 * departments and users or, for other organizations, the unit list, and keeps only visible entries
 * whose parentId matches this level. A click toggles the row in the shared selection of
 * PwrLaunchGroupChatActivity, opens a user's detail page, or asks the host to push the next level.
 * refresh ties the list, the select-all box and the host's bottom bar to the current shared
 * selection; it runs after loading, after every toggle and on resume.
 */
package com.selmelia.android.powersdk.contact.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.android.arouter.launcher.ARouter
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.fragment.PWRBaseFragment
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.util.LoginedUserUtils
import com.selmelia.android.powersdk.component.toast.PWRToastUtil
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum

/**
 * 一个层级的部门和人员（上下级单位中为机构下的单位）；人员打开个人信息，部门进入下一层级，
 * 选择模式下勾选人员和部门，可全选
 */
class PwrContactFragment : PWRBaseFragment<ViewDataBinding, PwrContactFragmentViewModel>(),
    PwrAddressListAdapter.OnItemClickListener {

    @JvmField
    @BindView(R2.id.addressListView)
    var addressListView: RecyclerView? = null

    @JvmField
    @BindView(R2.id.selectAllRl)
    var selectAllRl: RelativeLayout? = null

    @JvmField
    @BindView(R2.id.selectCb)
    var selectCb: CheckBox? = null

    private var unitId: String? = null
    private var parentId: String? = null
    private var isOtherOrg = false
    private var adapter: PwrAddressListAdapter? = null

    /**
     * Casts the host on every access, so the fragment works only inside PwrBelowAddressActivity;
     * any other host throws ClassCastException.
     */
    private val parent: PwrBelowAddressActivity
        get() = activity as PwrBelowAddressActivity

    override fun initParam() {
        unitId = arguments?.getString(PwrRequestInfo.UNIT_ID)
        parentId = arguments?.getString(PARENT_ID)
        // The arguments come from newInstance; a fragment created any other way reads null ids and
        // false.
        isOtherOrg = arguments?.getBoolean(PwrRequestInfo.IS_OTHER_ORG) ?: false
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.pwr_contact_fragment
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        val user = LoginedUserUtils.getLoginedUser(context)
        // Checkboxes follow the host's select mode.
        adapter = PwrAddressListAdapter(context, unitId, null, parent.isSelectMode(), user, false)
        adapter!!.setOnItemClickListener(this)
        addressListView?.layoutManager = LinearLayoutManager(context)
        addressListView?.adapter = adapter
        selectAllRl?.visibility = if (parent.isSelectMode()) View.VISIBLE else View.GONE
        // The box has already toggled itself when this runs, so isChecked is the new state, and
        // that state is applied to every row.
        selectCb?.setOnClickListener {
            for (contact in adapter!!.getDatas()!!) {
                // Existing group members are skipped so that select-all cannot deselect them.
                if (!PwrLaunchGroupChatActivity.initMemberIdList.contains(contact.userId)) {
                    PwrLaunchGroupChatActivity.select(unitId, contact, selectCb!!.isChecked)
                }
            }
            refresh()
        }
    }

    override fun initData() {
        val user = LoginedUserUtils.getLoginedUser(context)
        // 失败时提示，并显示本地保存的数据
        val callBack = object : PwrCommonCallBack {
            override fun onSuccess(result: PwrResults) {
                // Failures are routed here too, relying on the result carrying locally stored
                // data; a null object becomes an empty list.
                val list = (result.getObject() as List<PwrContact>?).orEmpty()
                // The server returns the whole tree, and filtering on parentId keeps only this
                // level's children; with parentId = dept A, the entries under sub-dept B are
                // dropped.
                adapter?.setDatas(list.filter { it.display && it.parentId == parentId })
                refresh()
            }

            override fun onFailed(result: PwrResults) {
                PWRToastUtil.showToastShort(context, result.message)
                onSuccess(result)
            }
        }
        // For other organizations, the units under the organization are listed instead of a unit's
        // departments and users.
        if (isOtherOrg) {
            PwrContactModel().getUnitList(context, user?.mobileCookie, user?.userId, callBack)
        } else {
            viewModel.getDeptAndUserList(context, user?.mobileCookie, user?.userId, unitId, callBack)
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * 刷新列表、全选框和已选数量
     */
    private fun refresh() {
        // Until data arrives the adapter has no list, so nothing is refreshed.
        val datas = adapter?.getDatas() ?: return
        adapter?.notifyDataSetChanged()
        // The box is checked only when the list is non-empty and every row is either selected
        // (same bookId and bookType) or an existing member; an empty level leaves it unchecked.
        selectCb?.isChecked = datas.isNotEmpty() && datas.all { contact ->
            PwrLaunchGroupChatActivity.selectedList.any { it.bookId == contact.bookId && it.bookType == contact.bookType }
                    || PwrLaunchGroupChatActivity.initMemberIdList.contains(contact.userId)
        }
        parent.refreshSelected()
    }

    override fun onItemClick(addressBook: PwrContact, nextDept: Boolean, isSelect: Boolean) {
        // In select mode a click toggles the row unless the adapter reports nextDept, meaning the
        // tap was meant to enter the department.
        if (parent.isSelectMode() && !nextDept) {
            PwrLaunchGroupChatActivity.select(unitId, addressBook, isSelect)
            refresh()
        } else if (addressBook.bookType == PwrBookTypeEnum.USER.value) {
            // Outside select mode, users open their detail page by userId; any other type opens
            // the next level.
            ARouter.getInstance().build("/contact/userDetail").withString("userId", addressBook.userId).navigation(activity)
        } else {
            parent.openLevel(addressBook)
        }
    }

    companion object {
        /**
         * Key for the level id; the unit id and the other-org flag use the shared request keys.
         */
        private const val PARENT_ID = "parentId"

        /**
         * @param unitId 单位id（上下级单位中为机构id）
         * @param parentId 本层级的id：列出parentId为它的部门和人员（单位）
         * @param isOtherOrg 是否列出上下级单位
         */
        fun newInstance(unitId: String?, parentId: String?, isOtherOrg: Boolean): PwrContactFragment {
            val fragment = PwrContactFragment()
            val arguments = Bundle()
            arguments.putString(PwrRequestInfo.UNIT_ID, unitId)
            arguments.putString(PARENT_ID, parentId)
            arguments.putBoolean(PwrRequestInfo.IS_OTHER_ORG, isOtherOrg)
            fragment.arguments = arguments
            return fragment
        }
    }
}
