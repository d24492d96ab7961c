/*
 * Shows a drill-down through units and departments, with one PwrContactFragment per level kept on
 * the fragment back stack. initView reads a path of PwrCatalog entries from the intent and opens
 * one level per entry, in order, so the last entry is the one on screen and the back key walks up
 * the path. Fragments call openLevel(contact) to go one level deeper and refreshSelected to update
 * the bottom bar. Selections live in the shared lists of PwrLaunchGroupChatActivity. A selection
 * confirmed in search is handed to the caller as RESULT_OK with resultIntent.
 */
package com.selmelia.android.powersdk.contact.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.selmelia.android.powersdk.base.bean.PwrCatalog
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.util.PwrRouteUtil
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener
import com.selmelia.android.powersdk.component.ui.crumb.PwrCrumbView
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo
import com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum
import com.selmelia.android.powersdk.contact.group.PwrBaseGroupActivity

/**
 * 下级单位/部门：一层一个PwrContactFragment，面包屑显示所在的层级。
 * 参数：unitId 单位id，parentAddress 要打开的层级路径（PwrCatalog列表的JSON），isOtherOrg 是否为上下级单位，
 * selectMode 选择模式，type 功能类型
 */
@Route(path = "/contact/belowAddress")
class PwrBelowAddressActivity : PwrBaseGroupActivity<PwrBelowAddressBookBinding, PwrBelowAddressViewModel>() {

    @JvmField
    @BindView(R2.id.header)
    var header: PwrPageHeaderView? = null

    @JvmField
    @BindView(R2.id.address_layout)
    var addressLayout: RelativeLayout? = null

    @JvmField
    @BindView(R2.id.frag_container)
    var fragContainer: LinearLayout? = null

    @JvmField
    @BindView(R2.id.crumb_view)
    var crumbView: PwrCrumbView? = null

    @JvmField
    @BindView(R2.id.selectedRl)
    var selectedRl: RelativeLayout? = null

    @JvmField
    @BindView(R2.id.selectedTv)
    var selectedTv: TextView? = null

    @JvmField
    @BindView(R2.id.okBtn)
    var okBtn: Button? = null

    @JvmField
    @BindView(R2.id.searchHeaderLl)
    var searchHeaderLl: LinearLayout? = null

    @JvmField
    @BindView(R2.id.searchLl)
    var searchLl: LinearLayout? = null

    /**
     * Decides whether the fragments show checkboxes and whether the bottom bar appears; it is read
     * once in initView and defaults to NONE_MODE.
     */
    var selectMode = PwrRouteUtil.NONE_MODE
    /**
     * The function type is only forwarded to the contact search.
     */
    var type = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.pwr_below_address_book
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initView() {
        selectMode = intent.getIntExtra(PwrRequestInfo.SELECT_MODE, PwrRouteUtil.NONE_MODE)
        type = intent.getIntExtra(PwrRequestInfo.TYPE, 0)
        // PARENT_ADDRESS holds a JSON array of PwrCatalog; when the extra is missing, catalogs is
        // null, the title stays empty and no level is opened.
        val catalogs = JSON.parseArray(intent.getStringExtra(PwrRequestInfo.PARENT_ADDRESS), PwrCatalog::class.java)
        // The title is the first catalog, the root of the path, not the level currently shown.
        header?.findViewById<TextView>(R.id.headerTitleTv)?.text = catalogs?.firstOrNull()?.name
        header?.findViewById<View>(R.id.backTv)?.setOnClickListener { finish() }
        // 面包屑前的"通讯录"：回到通讯录
        addressLayout?.setOnClickListener { finish() }
        searchLl?.setOnClickListener(object : PwrSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Search opens in MULTI_MODE when this page is selecting, so members picked there
                // join the same shared selection; REFRESH_SELECTED_MEMBER routes the result back
                // to onActivityResult.
                PwrRouteUtil.jumpContactSearch(this@PwrBelowAddressActivity, PwrRequestInfo.REFRESH_SELECTED_MEMBER,
                    true, false, false, false, false, if (isSelectMode()) PwrRouteUtil.MULTI_MODE else PwrRouteUtil.NONE_MODE,
                    "", type, "", "")
            }
        })
        crumbView?.setActivity(this)
        val unitId = intent.getStringExtra(PwrRequestInfo.UNIT_ID)
        val isOtherOrg = intent.getBooleanExtra(PwrRequestInfo.IS_OTHER_ORG, false)
        // Each catalog commits its own transaction, so a path [unit, dept] leaves two back-stack
        // entries with the dept level shown; every level gets the unitId and isOtherOrg from the
        // intent.
        catalogs?.forEach { openLevel(unitId, it.id, it.name, isOtherOrg) }
    }

    fun isSelectMode(): Boolean {
        return PwrRouteUtil.isSelectMode(selectMode)
    }

    /**
     * 打开下一层级：单位或部门（上下级单位中的机构仍列出其下的单位）
     */
    fun openLevel(contact: PwrContact) {
        // A unit with top == 1 is treated as an organization, so the next level lists its units
        // instead of departments and users.
        val isOrg = contact.bookType == PwrBookTypeEnum.UNIT.value && contact.top == 1
        // For a unit row, the unit's own bookId becomes the unitId; for a department, the
        // contact's unitId is kept and its bookId becomes the new level's parent.
        val unitId = if (contact.bookType == PwrBookTypeEnum.UNIT.value) contact.bookId else contact.unitId
        openLevel(unitId, contact.bookId, contact.bookName, isOrg)
    }

    private fun openLevel(unitId: String?, parentId: String?, name: String?, isOtherOrg: Boolean) {
        // replace keeps only the newest level in the container, and addToBackStack(name) keeps the
        // earlier ones so popBackStack can restore them.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frag_container, PwrContactFragment.newInstance(unitId, parentId, isOtherOrg))
            .addToBackStack(name)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, so changes made in search or on the selected-items page show in
        // the count.
        refreshSelected()
    }

    fun refreshSelected() {
        PwrLaunchGroupChatActivity.showSelected(this, selectedRl, selectedTv, okBtn, isSelectMode())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With one level left, popping would leave an empty container, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 搜索中确定了选择：一并交给调用者
        if (isSelectMode() && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, PwrLaunchGroupChatActivity.resultIntent())
            finish()
        }
    }
}
