/*
 * Tests the home template page and its module views against the stub server's module list.
 * openPage adds PwrFragmentTemplate for the "home" tab to an activity and waits until the
 * container holds module views. The tests tap texts through PageViews.tap, which waits out click
 * debouncing, and compare the web intents with urls under H. They also drive single chart views
 * with their own JSON to check series selection and how non-numeric points are handled.
 */
package com.selmelia.android.powersdk.page.template;

import static com.selmelia.android.powersdk.page.PageViews.find;
import static com.selmelia.android.powersdk.page.PageViews.nextStarted;
import static com.selmelia.android.powersdk.page.PageViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.page.PageViews;
import com.selmelia.android.powersdk.page.template.banner.PwrTemplateBannerView;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.card.PwrTemplateCardView;
import com.selmelia.android.powersdk.page.template.chart.PwrTemplateChartView;
import com.selmelia.android.powersdk.page.template.head.PwrTemplateHeadView;
import com.selmelia.android.powersdk.page.template.hotquery.PwrTemplateHotQueryView;
import com.selmelia.android.powersdk.page.template.news.PwrTemplateNewsView;
import com.selmelia.android.powersdk.page.template.notice.PwrTemplateNoticeView;
import com.selmelia.android.powersdk.page.template.servicecenter.PwrTemplateServiceCenterView;
import com.selmelia.android.powersdk.page.template.tab.PwrTemplateTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PwrFragmentTemplateTest {
    /**
     * Base url that the server's module items point to. Expected urls are H plus a path.
     */
    private static final String H = "https://app.school.example/";

    @Before
    public void setUp() {
        TestRoutes.registerActivity("/page/web", Activity.class);
        // The login route is mapped to AppCompatActivity so it can be told apart from the web
        // route's plain Activity.
        TestRoutes.registerActivity("/login/login", AppCompatActivity.class);
    }

    /** Opens the template page of a tab in an activity and waits for the server's modules. */
    static LinearLayout openPage() {
        TestServer.get();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PwrFragmentTemplate.newInstance("home")).commitNow();
        LinearLayout container = activity.findViewById(com.selmelia.android.powersdk.page.R.id.containerLl);
        // The modules arrive from the server, so the test waits until the container has children.
        TestServer.waitFor(() -> container.getChildCount() > 0);
        return container;
    }

    @Test
    public void refreshBuildsOneViewPerKnownModuleInServerOrder() {
        LinearLayout container = openPage();
        // One view for each module in the server's order. The test expects nine views of exactly
        // these classes.
        List<Class<?>> expected = Arrays.asList(PwrTemplateHeadView.class, PwrTemplateBannerView.class,
                PwrTemplateNoticeView.class, PwrTemplateCardView.class, PwrTemplateServiceCenterView.class,
                PwrTemplateHotQueryView.class, PwrTemplateChartView.class, PwrTemplateNewsView.class, PwrTemplateTabView.class);
        assertEquals(expected.size(), container.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), container.getChildAt(i).getClass());
        }
    }

    @Test
    public void eachModuleShowsItsDataAndOpensItsItems() {
        LinearLayout page = openPage();
        // 轮播图点击打开当前的图
        find(page.getChildAt(1), ViewFlipper.class, null).getCurrentView().performClick();
        assertEquals(H + "banner/1", nextStarted().getStringExtra("url"));
        // 卡片：需要登录的卡片未登录时去登录，登录后打开网页
        PageViews.setLoginMode("1");
        tap(page, "成绩查询");
        assertEquals(AppCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestServer.login("zhangsan");
        tap(page, "成绩查询");
        assertEquals(H + "score", nextStarted().getStringExtra("url"));
        // 服务中心按模块的打开方式（2：自定义导航）打开，隐藏导航栏
        tap(page, "报修");
        assertTrue(nextStarted().getBooleanExtra("hideNavigationBar", false));
        // Each pair holds the text to tap and the url path it should open. The text doubles as the
        // assertion message.
        String[][] taps = {{"食堂菜单", "menu"}, {"本周五下午召开家长会", "notice/2"}, {"科技节开幕", "news/2"}, {"搜索应用、通知", "search"}};
        for (String[] t : taps) {
            tap(page, t[0]);
            assertEquals(t[0], H + t[1], nextStarted().getStringExtra("url"));
        }
        // 公告两条以上时翻动；箭头打开当前显示的公告
        ViewFlipper notices = find(page.getChildAt(2), ViewFlipper.class, null);
        assertTrue(notices.isFlipping());
        // 图表：点另一项画它的数据
        LineChart chart = find(page, LineChart.class, null);
        // The chart starts on the first item's series, whose first point is 1100. After tapping
        // the other item, the first point is 90.
        assertEquals(1100f, chart.getData().getDataSets().get(0).entries.get(0).getY(), 0);
        tap(page, "教职工");
        assertEquals(90f, chart.getData().getDataSets().get(0).entries.get(0).getY(), 0);
        // tab列表：点另一个tab显示它的列表
        tap(page, "教务动态");
        // The second tab has to be selected first, so its list shows this item.
        tap(page, "选修课报名开始");
        assertEquals(H + "edu/1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void modulesSetToNoDataAfterTheirItemsShowNoRowsAndNoChart() {
        LinearLayout page = openPage();
        // Indexes 4, 5 and 6 are the service center, hot query and chart views in the expected
        // order. Setting null data empties each view's list.
        for (int module : new int[]{4, 5, 6}) {
            PwrBaseTemplateView view = (PwrBaseTemplateView) page.getChildAt(module);
            RecyclerView list = find(view, RecyclerView.class, null);
            assertTrue(list.getChildCount() > 0);
            view.setData((JSONObject) null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(view.getClass().getSimpleName(), 0, list.getChildCount());
        }
        // The chart view also hides its chart when it gets null data.
        assertEquals(View.GONE, find(page, LineChart.class, null).getVisibility());
    }

    @Test
    public void twoChartsKeepTheirOwnSelectionAndLeaveOutPointsThatAreNoNumbers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first series "[1100,--,1260]" has "--", which is not a number. That point is dropped
        // and leaves two entries. The second entry keeps x 2024 from the same index of time.
        JSONObject data = JSONObject.parseObject("{\"title\":\"数据概况\",\"list\":["
                + "{\"label\":\"在校学生\",\"value\":\"1260\",\"data\":\"[1100,--,1260]\",\"time\":\"[2022,2023,2024]\"},"
                + "{\"label\":\"教职工\",\"value\":\"98\",\"data\":\"[90,95,98]\",\"time\":\"[2022,2023,2024]\"}]}");
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        PwrTemplateChartView first = new PwrTemplateChartView(activity);
        PwrTemplateChartView second = new PwrTemplateChartView(activity);
        first.setData(data);
        second.setData(data);
        page.addView(first);
        page.addView(second);
        activity.setContentView(page);
        LineChart firstChart = find(first, LineChart.class, null);
        LineChart secondChart = find(second, LineChart.class, null);
        assertEquals(2, firstChart.getData().getDataSets().get(0).entries.size());
        assertEquals(2024f, firstChart.getData().getDataSets().get(0).entries.get(1).getX(), 0);

        // Tapping in the first chart view changes only its own series. The second chart still
        // starts at 1100 until it is tapped itself.
        tap(first, "教职工");
        assertEquals(90f, firstChart.getData().getDataSets().get(0).entries.get(0).getY(), 0);
        assertEquals(1100f, secondChart.getData().getDataSets().get(0).entries.get(0).getY(), 0);
        tap(second, "教职工");
        assertEquals(90f, secondChart.getData().getDataSets().get(0).entries.get(0).getY(), 0);
    }
}
