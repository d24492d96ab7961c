/*
 * Shows one user's details: an avatar header, a list of grouped key-value rows and a send-message
 * button. initView first shows the locally stored info for userId. initData then asks the view
 * model for fresh info and redraws with whatever user object the result carries, on success or
 * failure. Each redraw refills dataList, rebinds, registers the app-bar offset listener again, and
 * creates the adapter or hands it the list. The offset listener fades in the fixed toolbar as the
 * header collapses, and tells PwrCustomNestedScrollView to stop routing upward drags to itself
 * once the header is fully collapsed.
 */
package com.selmelia.android.powersdk.contact.userInfo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
import com.gyf.immersionbar.ImmersionBar
import com.selmelia.android.powersdk.base.PwrEnvConfigManager
import com.selmelia.android.powersdk.base.activity.PWRBaseActivity
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.enums.SessionTypeEnum
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.base.util.PwrIconUtil
import com.selmelia.android.powersdk.base.util.PwrShapeUtils
import com.selmelia.android.powersdk.component.log.PWRLogUtil
import com.selmelia.android.powersdk.component.toast.PWRToastUtil
import com.selmelia.android.powersdk.component.util.PWRUiUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.BR
import com.selmelia.android.powersdk.contact.R
import com.selmelia.android.powersdk.contact.R2
import com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto
import com.selmelia.android.powersdk.contact.bean.PwrUserDetail
import com.selmelia.android.powersdk.contact.databinding.PwrAcUserDetailBinding

import kotlin.math.abs

@Route(path = "/contact/userDetail")
class PwrUserDetailActivity : PWRBaseActivity<PwrAcUserDetailBinding, PwrUserDetailViewModel>() {
    companion object {

        private val TAG = PwrUserDetailActivity::class.java.simpleName
    }

    @BindView(R2.id.appBarLayout)
    lateinit var appBarLayout: AppBarLayout

    /**
     * Kept so the listener from the previous refresh can be removed before a new one is added.
     * Otherwise every refresh would stack another listener.
     */
    private var offsetChangedListener: BaseOnOffsetChangedListener<AppBarLayout>? = null

    /**
     * Filled by ARouter injection from the "userId" extra. initData closes the screen when it is
     * null.
     */
    @Autowired
    @JvmField
    var userId: String? = null

    /**
     * Filled from the "userType" extra and stays 0 when the extra is absent.
     */
    @Autowired
    @JvmField
    var userType: Int = 0

    @BindView(R2.id.fixedToolBar)
    lateinit var fixedToolBar: LinearLayout

    @BindView(R2.id.nestedScrollView)
    lateinit var nestedScrollView: PwrCustomNestedScrollView

    @BindView(R2.id.iconIv)
    lateinit var iconIv: ImageView

    @BindView(R2.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R2.id.bottomLayout)
    lateinit var bottomLayout: LinearLayout

    @BindView(R2.id.sendBtn)
    lateinit var sendBtn: Button

    private var userDetailAdapter: PwrUserDetailAdapter? = null
    private var userDetail: PwrUserDetail? = null
    /**
     * Each inner list is one group of rows. The adapter receives this same instance, so it is
     * cleared and refilled rather than replaced.
     */
    private val dataList: ArrayList<ArrayList<PwrKeyValueDto>> = ArrayList()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.pwr_ac_user_detail
    }

    override fun initVariableId(): Int {
        return BR.userDetailViewModel
    }

    /**
     * 状态栏
     */
    override fun initImmersionBar(): ImmersionBar {
        // Transparent status bar with dark icons; fitsSystemWindows false lets the header draw
        // behind the bar.
        return ImmersionBar.with(this)
            .statusBarColor(R.color.pwr_transparent)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
    }

    override fun initView() {
        super.initView()
        initResource()

        // Shows stored data before the network reply arrives. A null infoList leaves dataList
        // empty.
        userDetail = PwrUserDetailModel.getLocalPersonalInfo(userId)
        userDetail?.infoList?.let { dataList.addAll(it) }
        binding?.userDetail = userDetail
        refreshHeaderView()
        initRecyclerView()
    }

    private fun initResource() {
        // 4 dp converted to pixels, passed with the main color to style the send button.
        val dp = PWRUiUtil.dp2px(4f)
        val mainColor = resources.getColor(R.color.pwr_main)
        PwrShapeUtils.setRectangleShape(sendBtn, mainColor, dp)
    }

    override fun initData() {
        super.initData()
        // A null userId shows a toast and finishes before any request is made.
        if (userId == null) {
            PWRLogUtil.error(TAG, "userId为空")
            PWRToastUtil.showToastShort(this, "userId为空")
            finish()
            return
        }
        // getLoginedUser()!! throws if it returns null, so a logged-in user is required here.
        viewModel!!.getPersonalInfo(getLoginedUser()!!.mobileCookie, userId, object : PwrCommonCallBack {
            override fun onFailed(results: PwrResults) {
                // 请求失败，也用返回的数据刷新一次个人信息
                if (!PwrValidateUtil.isBlank(results.message)) {
                    PWRToastUtil.showToastLong(this@PwrUserDetailActivity, results.message)
                }
                // A failure result may still carry a user object. If it carries null, userDetail
                // becomes null, the list empties and the avatar is left as it was.
                userDetail = results.getObject() as PwrUserDetail?
                refreshPersonalInfo()
            }

            override fun onSuccess(results: PwrResults) {
                userDetail = results.getObject() as PwrUserDetail?
                refreshPersonalInfo()
            }
        })
    }

    fun refreshPersonalInfo() {
        // Cleared first so that repeated replies do not duplicate rows.
        dataList.clear()
        if (userDetail?.infoList != null) {
            dataList.addAll(userDetail!!.infoList!!)
        }
        binding?.userDetail = userDetail
        refreshHeaderView()
        initRecyclerView()
        val pwrEnvConfigManager = PwrEnvConfigManager.getInstance()
        val showBottom = pwrEnvConfigManager.isIncludeMsgModule()
        // The button row is shown only when the message module is configured.
        bottomLayout.visibility = if (showBottom) View.VISIBLE else View.GONE
    }

    /**
     * Builds a sample user in memory holding four references to the same group. Each group is
     * serialised to a JSON string into detailInfoList, and the screen is then redrawn the same way
     * refreshPersonalInfo does.
     */
    private fun mock() {
        val pwrUserDetail = PwrUserDetail().also {
            userDetail = it
        }
        pwrUserDetail.userId = userId
        pwrUserDetail.name = "张三"
        pwrUserDetail.imgPath = "https://lmg.jj20.com/up/allimg/tp05/1910022110294Z2-0-lp.jpg"
        pwrUserDetail.email = "demo.user@mail.example"
        pwrUserDetail.phone = "100 0000 0000"
        val detailInfoList = JSONArray()
        val map = JSONObject()
        map["unitName"] = "示例科技"

        val deptName = JSONArray()
        deptName.add("示例区教育局 > 研发中心 > 解决方案部")
        deptName.add("样例区教育局 > 研发中心 > 界面设计部 > 视觉设计组")
        map["deptName"] = deptName
        map["duty"] = "视觉设计师-T4/售前"

        val classInfoList = JSONArray()
        val classInfo = JSONObject()
        classInfo["className"] = "8年级1班"
        classInfo["subject"] = "班主任（语文/体育）"
        classInfo["parentIdentity"] = "小明妈妈/小红妈妈"
        classInfoList.add(classInfo)
        map["classInfo"] = classInfoList

        detailInfoList.add(map)
        detailInfoList.add(map)
        detailInfoList.add(map)
        detailInfoList.add(map)
        if (!PwrValidateUtil.isEmpty(detailInfoList)) {
            pwrUserDetail.detailInfoList = ArrayList()
            // Null entries are skipped, so detailInfoList can be shorter than the JSON array.
            for (i in detailInfoList.indices) {
                val item = detailInfoList[i]
                item?.let {
                    val str = JSONObject.toJSONString(it)
                    pwrUserDetail.detailInfoList!!.add(str)
                }
            }
        }

        pwrUserDetail.updateTime = System.currentTimeMillis()

        /** 初始化详情列表  */
        pwrUserDetail.initDetailInfo()

        dataList.clear()
        if (userDetail?.infoList != null) {
            dataList.addAll(userDetail!!.infoList!!)
        }
        binding?.userDetail = userDetail
        refreshHeaderView()
        initRecyclerView()
        val pwrEnvConfigManager = PwrEnvConfigManager.getInstance()
        val showBottom = pwrEnvConfigManager.isIncludeMsgModule()
        bottomLayout.visibility = if (showBottom) View.VISIBLE else View.GONE
    }

    /** 发送消息  */
    @OnClick(R2.id.sendBtn)
    fun sendMsg(view: View?) {
        // When the route yields no PwrRouteService, the click does nothing.
        val pwrRouteService =
            ARouter.getInstance().build("/im/chat/jump").navigation() as PwrRouteService?
        if (pwrRouteService != null) {
            val jumpParamObjectVo = JSONObject()
            // Opens a single-session chat keyed by this userId. A missing name or avatar is sent
            // as an empty string.
            jumpParamObjectVo["sessionType"] = SessionTypeEnum.SINGLE.getValue()
            jumpParamObjectVo["sessionId"] = userId
            jumpParamObjectVo["channelId"] = ""
            jumpParamObjectVo["name"] = userDetail?.name?:""
            jumpParamObjectVo["avatar"] = userDetail?.imgPath?:""
            jumpParamObjectVo["goBack"] = true
            jumpParamObjectVo["isFromList"] = false
            jumpParamObjectVo["unreadNum"] = 0
            jumpParamObjectVo["showPop"] = false
            pwrRouteService.run(this, "", jumpParamObjectVo, null)
        }
    }

    private fun refreshHeaderView() {
        // Removing the previous listener keeps at most one registered across refreshes.
        if (offsetChangedListener != null && appBarLayout != null) {
            appBarLayout?.removeOnOffsetChangedListener(offsetChangedListener!!)
        }
        // 设置嵌套的子View
        nestedScrollView.setChild(recyclerView)
        offsetChangedListener = object : BaseOnOffsetChangedListener<AppBarLayout> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val totalScrollRange = appBarLayout!!.totalScrollRange
                PWRLogUtil.debug(TAG, "onOffsetChanged----verticalOffset：$verticalOffset，TotalScrollRange：$totalScrollRange")
                // Example: totalScrollRange 300, verticalOffset -150 gives 255/300 * -150 =
                // -127.5, and abs then toInt gives 127. An offset of 0 gives 0 (transparent) and
                // -300 gives 255 (opaque). A range of 0 gives NaN, which toInt turns into 0.
                val mAlpha = abs(255f / totalScrollRange * verticalOffset).toInt()
                PWRLogUtil.debug(TAG, "mAlpha：$mAlpha")

                // 头部完全折叠后，不再由父控件ScrollView处理滑动
                nestedScrollView.setNeedScrollParent(abs(verticalOffset) != totalScrollRange)
                fixedToolBar.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255))
            }
        }
        appBarLayout?.addOnOffsetChangedListener(offsetChangedListener!!)
        // The listener is registered even when there is no user. Only the avatar update is
        // skipped.
        if (userDetail == null) {
            return
        }

        // 头像
        val showType = PwrEnvConfigManager.getInstance().getIconShowType()
        // The avatar is drawn at 60 dp, with the user's image path and name and a default mipmap
        // passed to PwrIconUtil.
        val iconSize = PWRUiUtil.dp2px(60f)
        PwrIconUtil.setUserIconImage(
            this, iconIv,
            iconSize, showType, userDetail!!.imgPath, userDetail!!.name, 8f, R.mipmap.pwr_img_list_user_default
        )
    }

    private fun initRecyclerView() {
        // The adapter and layout manager are created on the first call only. Later calls pass the
        // same refilled dataList through setList.
        if (userDetailAdapter == null) {
            // 详情列表
            userDetailAdapter = PwrUserDetailAdapter(dataList)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = userDetailAdapter
        } else {
            userDetailAdapter!!.setList(dataList)
        }
    }
}
