/*
 * Runs a search screen whose tabs are the result types switched on by the routed can-search flags,
 * and decides what a tapped contact does from selectMode. initView hands the flags to
 * PwrSearchViewModel and registers this activity as its callback. It then builds the tab titles
 * and the page list, backs a PwrSearchPagerAdapter with the view model's data list, and starts
 * search(). Whenever the view model reports a finished search or the tab pager reports a load,
 * every page is reloaded from the view model and redrawn. In multi-select mode each toggle goes to
 * PwrLaunchGroupChatActivity.select, and this screen redraws selectedRl, selectedTv and okBtn from
 * that selection.
 */
package com.selmelia.android.powersdk.contact.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selmelia.android.powersdk.base.activity.PWRBaseActivity
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.util.PwrRouteUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.component.widget.PwrTabViewPager
import com.selmelia.android.powersdk.contact.BR
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo
import com.selmelia.android.powersdk.contact.databinding.PwrAcSearchBinding
import com.selmelia.android.powersdk.contact.home.PwrLaunchGroupChatActivity

/**
 * 搜索：联系人（本地通讯录）和群聊（消息模块），按可搜索的类型分标签显示结果。
 * 非选择模式下联系人打开个人信息；单选时把所选的人交给调用者；多选时加入选择成员的已选，确定时交给调用者
 */
@Route(path = "/contact/search")
class PwrSearchActivity : PWRBaseActivity<PwrAcSearchBinding, PwrSearchViewModel>(), PwrSearchViewModel.SearchCallback,
    PwrTabViewPager.OnLoadCompleteListener, PwrSearchPagerAdapter.ClickListener {

    /**
     * Filled by PwrSearchActivity$$ARouter$$Autowired from the extra of the same name, as are the
     * other routed fields. These flags reach the view model in initView before the tabs and pages
     * are built.
     */
    @Autowired
    @JvmField
    var canSearchContact: Boolean = false

    @Autowired
    @JvmField
    var canSearchGroup: Boolean = false

    @Autowired
    @JvmField
    var canSearchChatRecord: Boolean = false

    @Autowired
    @JvmField
    var canSearchFile: Boolean = false

    @Autowired
    @JvmField
    var canSearchClazz: Boolean = false

    /**
     * MULTI_MODE and SINGLE_MODE each change what itemClick does with a contact. Any other value,
     * including the NONE_MODE default, opens the contact's detail page.
     */
    @Autowired
    @JvmField
    var selectMode: Int = PwrRouteUtil.NONE_MODE

    /**
     * Replaces the okBtn label only when it is not blank; null, empty or blank text keeps the
     * layout's own label.
     */
    @Autowired
    @JvmField
    var btnStr: String? = ""

    @Autowired
    @JvmField
    var type: Int = 0

    @Autowired
    @JvmField
    var roomName: String? = ""

    @Autowired
    @JvmField
    var roomId: String? = ""

    /**
     * Every use of the bound views goes through ?., so a view that is absent from the layout makes
     * that step do nothing instead of throwing.
     */
    @JvmField
    @BindView(R2.id.cancelText)
    var cancelBtn: TextView? = null

    @JvmField
    @BindView(R2.id.searchEdText)
    var searchEdText: EditText? = null

    @JvmField
    @BindView(R2.id.cancelImg)
    var cancelImg: ImageView? = null

    @JvmField
    @BindView(R2.id.tabViewPager)
    var tabViewPager: PwrTabViewPager? = null

    @JvmField
    @BindView(R2.id.tipLayout)
    var tipLayout: LinearLayout? = null

    @JvmField
    @BindView(R2.id.selectedRl)
    var selectedRl: RelativeLayout? = null

    @JvmField
    @BindView(R2.id.selectedTv)
    var selectedTv: TextView? = null

    @JvmField
    @BindView(R2.id.okBtn)
    var okBtn: Button? = null

    /**
     * Stays null until initView, so a refresh that arrives earlier is skipped by the ?. calls.
     */
    private var pagerAdapter: PwrSearchPagerAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.pwr_ac_search
    }

    override fun initVariableId(): Int {
        return BR.searchViewModel
    }

    /**
     * Order matters: the flags and the callback are set before the tabs and pages are built, and
     * the adapter is created only after initPageList so that getDataList already holds the pages.
     */
    override fun initView() {
        viewModel.setCanSearchContact(canSearchContact)
        viewModel.setCanSearchGroup(canSearchGroup)
        viewModel.setCanSearchChatRecord(canSearchChatRecord)
        viewModel.setCanSearchFile(canSearchFile)
        viewModel.setCanSearchClazz(canSearchClazz)
        viewModel.searchCallback = this
        viewModel.initTabTitle()
        viewModel.initPageList()
        pagerAdapter = PwrSearchPagerAdapter(this, viewModel.getDataList(), selectMode, getLoginedUser(), this, this)
        tabViewPager?.setAdapter(viewModel.getTabTitleList(), pagerAdapter!!)
        viewModel.search()

        cancelBtn?.setOnClickListener { finish() }
        // The clear button only empties the query text; it does not close the screen.
        cancelImg?.setOnClickListener { searchEdText?.setText("") }
        if (!PwrValidateUtil.isBlank(btnStr)) {
            okBtn?.text = btnStr
        }
        PwrLaunchGroupChatActivity.showSelected(this, selectedRl, selectedTv, okBtn, selectMode == PwrRouteUtil.MULTI_MODE)
    }

    /**
     * 按搜索结果刷新每一页
     */
    override fun onSearchComplete() {
        // Reloads and redraws every page, not just the visible one. With contact and group tabs,
        // positions 0 and 1 are each loaded from the view model and then refreshed with false.
        for (position in viewModel.getDataList().indices) {
            viewModel.loadData(position)
            pagerAdapter?.refreshData(position, false)
        }
    }

    override fun onLoadComplete() {
        // A load reported by the tab pager is handled the same way as a finished search.
        onSearchComplete()
    }

    override fun itemClick(type: Int, obj: Any?, isSelect: Boolean) {
        // Only contact results react to a tap; a tap on any other result type is ignored here.
        if (type != PwrSearchViewModel.TYPE_CONTACT) {
            return
        }
        // For TYPE_CONTACT, obj must be a non-null PwrContact, or the cast throws.
        val contact = obj as PwrContact
        when (selectMode) {
            PwrRouteUtil.MULTI_MODE -> {
                // The contact is keyed by unitId in the shared selection. The selection area is
                // then redrawn, and every page is refreshed so that its check marks follow the new
                // state.
                PwrLaunchGroupChatActivity.select(contact.unitId, contact, isSelect)
                PwrLaunchGroupChatActivity.showSelected(this, selectedRl, selectedTv, okBtn, true)
                onSearchComplete()
            }
            PwrRouteUtil.SINGLE_MODE -> {
                // Returns a one-element list under SELECTED_USER_LIST, e.g. [userId], and closes
                // the screen.
                setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(PwrRequestInfo.SELECTED_USER_LIST,
                    arrayListOf(contact.userId)))
                finish()
            }
            else -> ARouter.getInstance().build("/contact/userDetail").withString("userId", contact.userId).navigation(this)
        }
    }

    /**
     * "更多"：切换到该类型的标签
     */
    override fun splitClick(type: Int) {
        // The tab index is the type's position in getTypeList. For the list [contact, group],
        // tapping "more" on group moves to tab 1.
        tabViewPager?.setCurrentItem(viewModel.getTypeList().indexOf(type))
    }
}
