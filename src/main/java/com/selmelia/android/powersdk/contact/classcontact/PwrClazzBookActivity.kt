/*
 * Lists a class's teachers and parents for the class id from the intent and, in select mode, lets
 * the user tick members into a selection held by PwrLaunchGroupChatActivity. initView reads the
 * intent extras and wires the header, list and bottom selection bar; initData then fetches members
 * through PwrContactModel and installs PwrClazzAddressAdapter, which calls back onItemClick.
 * Outside select mode a click opens the member's detail page by route.
 */
package com.selmelia.android.powersdk.contact.classcontact

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.bean.PwrCatalog
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.util.PwrRouteUtil
import com.selmelia.android.powersdk.component.toast.PWRToastUtil
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.bean.PwrClazzMembers
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo
import com.selmelia.android.powersdk.contact.group.PwrBaseGroupActivity
import com.selmelia.android.powersdk.contact.home.PwrContactModel
import com.selmelia.android.powersdk.contact.home.PwrLaunchGroupChatActivity

/**
 * 班级通讯录：班级的老师和家长，选择模式下可勾选。
 * 参数：unitId 班级id，parentAddress 班级（PwrCatalog列表的JSON，标题取其名称），selectMode 选择模式，type 功能类型
 */
@Route(path = "/contact/clazzBook")
class PwrClazzBookActivity : PwrBaseGroupActivity<ViewDataBinding, PWRBaseViewModel>(),
    PwrClazzAddressAdapter.OnItemClickListener {

    /**
     * Marked for ButterKnife injection by id; declared nullable, so every use below goes through a
     * safe call.
     */
    @JvmField
    @BindView(R2.id.header)
    var header: PwrPageHeaderView? = null

    @JvmField
    @BindView(R2.id.list)
    var list: RecyclerView? = null

    @JvmField
    @BindView(R2.id.selectedRl)
    var selectedRl: RelativeLayout? = null

    @JvmField
    @BindView(R2.id.selectedTv)
    var selectedTv: TextView? = null

    @JvmField
    @BindView(R2.id.okBtn)
    var okBtn: Button? = null

    private var clazzId: String = ""
    private var isSelectMode = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.pwr_clazz_book
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun initView() {
        // A missing extra becomes an empty class id rather than null.
        clazzId = intent.getStringExtra(PwrRequestInfo.UNIT_ID) ?: ""
        isSelectMode = PwrRouteUtil.isSelectMode(intent.getIntExtra(PwrRequestInfo.SELECT_MODE, PwrRouteUtil.NONE_MODE))
        // The extra holds a JSON array of PwrCatalog and the title is the last entry's name; a
        // null parse result or an empty array leaves the title null through the safe calls.
        val catalogs = JSON.parseArray(intent.getStringExtra(PwrRequestInfo.PARENT_ADDRESS), PwrCatalog::class.java)
        header?.findViewById<TextView>(R.id.headerTitleTv)?.text = catalogs?.lastOrNull()?.name
        header?.findViewById<View>(R.id.backTv)?.setOnClickListener { finish() }
        list?.layoutManager = LinearLayoutManager(this)
        PwrLaunchGroupChatActivity.showSelected(this, selectedRl, selectedTv, okBtn, isSelectMode)
    }

    override fun initData() {
        val user = getLoginedUser()
        // 失败时提示，并显示本地保存的数据
        PwrContactModel().getClazzMember(this, user?.mobileCookie, user?.userId, clazzId, object : PwrCommonCallBack {
            override fun onSuccess(result: PwrResults) {
                // Cast to a nullable type, so a null object still builds an adapter, given null
                // teacher and parent lists; the TYPE extra defaults to 0 when absent.
                val members = result.getObject() as PwrClazzMembers?
                list?.adapter = PwrClazzAddressAdapter(this@PwrClazzBookActivity, clazzId, members?.teacherList,
                    members?.parentList, user, isSelectMode, intent.getIntExtra(PwrRequestInfo.TYPE, 0), this@PwrClazzBookActivity)
            }

            override fun onFailed(result: PwrResults) {
                PWRToastUtil.showToastShort(this@PwrClazzBookActivity, result.message)
                // Reuses the success path with the failed result, so whatever object it carries
                // still fills the list.
                onSuccess(result)
            }
        })
    }

    override fun onItemClick(clazzMember: PwrContact, isSelect: Boolean) {
        if (isSelectMode) {
            // Records the tick or untick under this class id, then the bar is redrawn so its count
            // follows the change.
            PwrLaunchGroupChatActivity.select(clazzId, clazzMember, isSelect)
            PwrLaunchGroupChatActivity.showSelected(this, selectedRl, selectedTv, okBtn, true)
        } else {
            // The detail page is reached by route and gets only the member's userId.
            ARouter.getInstance().build("/contact/userDetail").withString("userId", clazzMember.userId).navigation(this)
        }
    }
}
