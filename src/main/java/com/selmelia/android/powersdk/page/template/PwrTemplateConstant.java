/*
 * Shared constants for the template pages: module codes that PwrFragmentTemplate switches on to
 * choose a block view, key names used to read fields from module JSON, and small integer codes for
 * open modes, URL handling and search types.
 */
package com.selmelia.android.powersdk.page.template;

public class PwrTemplateConstant {
    /**
     * Module codes are matched with String equality against the moduleCode of each PwrTemplate, so
     * a change in case or spelling on either side makes the fragment skip that module.
     */
    public static final String PUBLIC_CAROUSEL_C = "public-carousel-c"; // 轮播图
    public static final String PUBLIC_TEXT_LIST = "public-text-list"; // 公告通知
    public static final String PUBLIC_QUICKENTRY = "public-quickentry"; // 卡片
    public static final String PUBLIC_IMAGE_TEXT_REMARK_LIST = "public-image-text-remark-list"; // 服务中心
    public static final String PUBLIC_SCROLL_TEXT_REMARK_LIST = "public-scroll-text-remark-list"; // 热门查询
    public static final String PUBLIC_IMAGE_TEXT_LIST = "public-image-text-list"; // 图文新闻
    public static final String PUBLIC_FOLD_LINE = "public-fold-line"; // 图表
    public static final String PUBLIC_HEAD_ONE = "public-head-1"; // 首页头部
    public static final String PUBLIC_MIX_TAB_LIST = "public-mix-tab-list"; // tab列表

    /**
     * These two codes have no case in PwrFragmentTemplate.getTemplateView, so a module that
     * carries one of them at the top level is not shown.
     */
    public static final String PUBLIC_TAB_LIST_ONE = "public-tab-list-1";
    public static final String PUBLIC_TAB_LIST_TWO = "public-tab-list-2";

    /**
     * JSON key names; PwrTemplateCardView, for example, reads TITLE, MORE, OPEN_WIN,
     * MORE_OPEN_WIN, MORE_TAB_ID and LIST from a quick-entry module object.
     */
    public final static String TYPE = "type";
    public final static String TITLE = "title";
    public final static String TIP = "tip";
    public final static String NAME = "name";
    public final static String LABEL = "label";
    public final static String ICON = "icon";
    public final static String CORNER = "corner";
    public final static String TIME = "time";
    public final static String VALUE = "value";
    public final static String MIN_DATA = "minData";
    public final static String Y_TITLE = "yTitle";
    public static final String UNIT = "unit";
    public static final String DECIMALS = "decimals";
    public static final String TAG = "tag";
    public static final String DATA = "data";
    public static final String GROUP = "group";
    public static final String MODULE_LIST = "moduleList";
    public static final String LIST = "list";
    public static final String MORE = "more";
    public static final String APP_ID = "appId";
    public static final String NEED_LOGIN = "needLogin";
    public static final String TO_URL = "toUrl";
    public static final String SEARCH_TYPE = "searchType";
    public static final String OPEN_WIN = "openWin";
    public static final String TAB_ID = "tabId";
    public static final String MORE_TAB_ID = "moreTabId";
    public static final String MORE_OPEN_WIN = "moreOpenWin";

    public static final String IMG_HEIGHT = "imgHeight";
    public static final String IMG_URL = "imgUrl";
    public static final String URL_TYPE = "urlType";

    /**
     * 打开方式：常规通用模式
     */
    public final static int OPEN_NORMAL = 1;
    /**
     * 打开方式：打开自定义导航
     */
    public final static int OPEN_CUSTOM_NAVIGATION = 2;
    /**
     * 打开方式：按照tabId找tab打开
     */
    public final static int OPEN_BY_TAB = 3;

    /**
     * Integer codes that live next to the URL_TYPE key; with fastjson's getIntValue, a missing key
     * reads as 0, which is URL_DIRECT.
     */
    public final static int URL_DIRECT = 0;
    public final static int URL_GET_FULL = 1;

    /**
     * Integer codes for search handling, kept apart from the string key SEARCH_TYPE.
     */
    public final static int SEARCH_TYPE_H5 = 1;
    public final static int SEARCH_TYPE_APP = 2;


    /**
     * Further key names, for payloads that keep their entries under a data list and an options
     * object.
     */
    public static final String DATA_LIST = "dataList";
    public static final String OPTIONS = "options";

}
