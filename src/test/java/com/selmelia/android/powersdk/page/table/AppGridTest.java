/*
 * Tests the app grid adapters by putting each one in a four-column RecyclerView inside a plain
 * activity. Cells are tapped to check the web or manage-app intents and the message badges they
 * show. APPS supplies three apps: one with no badge, one with a digit badge and head navigation
 * bar, and one with a dot badge. open taps a cell and polls until an activity starts, because
 * launch urls come from the stub server.
 */
package com.selmelia.android.powersdk.page.table;

import static com.selmelia.android.powersdk.page.PageViews.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.appManage.AppsInCommon;
import com.selmelia.android.powersdk.page.appManage.ManageAppInnerAdapter;
import com.selmelia.android.powersdk.page.appManage.ManageItemListener;
import com.selmelia.android.powersdk.page.bean.PwrAppBean;
import com.selmelia.android.powersdk.page.bean.PwrAppGroupBean;
import com.selmelia.android.powersdk.page.bean.PwrMyAppBean;
import com.selmelia.android.powersdk.page.bean.PwrQuickEnteryBean;
import com.selmelia.android.powersdk.page.table.adapter.AppAdapter;
import com.selmelia.android.powersdk.page.table.adapter.DataServiceAdapter;
import com.selmelia.android.powersdk.page.table.adapter.MyAppAdapter;
import com.selmelia.android.powersdk.page.table.adapter.QuickAppAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppGridTest {
    /**
     * Three apps: a1 has no badge, a2 has a digit badge of 120 and showHeadNaviBar 1, and a3 has a
     * dot badge.
     */
    private static final String APPS = "[{appId:'a1',appName:'成绩查询'},{appId:'a2',appName:'课程表',showHeadNaviBar:1,"
            + "msgShow:true,msgType:'digit',msgNum:120},{appId:'a3',appName:'设置',msgShow:true,msgType:'dot',msgNum:1}]";

    @Before
    public void setUp() {
        TestRoutes.registerActivity("/page/web", Activity.class);
        TestRoutes.registerActivity("/page/manageApp", Activity.class);
    }

    /** Shows the adapter's cells in a grid, as the app screens do. */
    private static RecyclerView show(BaseQuickAdapter<?, ?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Idling the looper lets the grid lay out and create its cell views before the tests read
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    /** Taps a cell and waits for the screen it opens. */
    private static Intent open(RecyclerView grid, int position) {
        grid.getChildAt(position).performClick();
        Intent[] started = new Intent[1];
        // nextStarted pops the intent, so it is kept in the array the first time it is non-null.
        TestServer.waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    @Test
    public void appCellsOpenTheLaunchUrlTheServerGivesAndTheLastCellManagesApps() {
        TestServer.login("zhangsan");
        AppAdapter appAdapter = new AppAdapter(R.layout.pwr_item_app, JSON.parseArray(APPS, PwrAppBean.class));
        appAdapter.setOwerType("home");
        RecyclerView grid = show(appAdapter);
        Intent web = open(grid, 0);
        assertTrue(web.getStringExtra("url").startsWith("https://app.school.example/score?ticket="));
        assertTrue(web.getBooleanExtra("hideNavigationBar", false));
        // The test expects the last cell of this grid to open the manage-app route carrying the
        // owner type.
        assertEquals("home", open(grid, 2).getStringExtra("owerType"));

        PwrMyAppBean.OptionsBean.ListBean myApp = JSON.parseObject("{appId:'a2',appName:'课程表',showHeadNaviBar:1}",
                PwrMyAppBean.OptionsBean.ListBean.class);
        List<PwrMyAppBean.OptionsBean.ListBean> myApps = new ArrayList<>();
        myApps.add(myApp);
        web = open(show(new MyAppAdapter(R.layout.pwr_item_app, myApps)), 0);
        // The launch url for a my-app cell carries from=app ahead of the ticket.
        assertTrue(web.getStringExtra("url").startsWith("https://app.school.example/timetable?from=app&ticket="));
        assertFalse(web.getBooleanExtra("hideNavigationBar", true));

        List<PwrQuickEnteryBean.OptionsBean.ListBean> entries = JSON.parseArray("[{name:'校历',toUrl:'https://app.school.example/calendar'}]",
                PwrQuickEnteryBean.OptionsBean.ListBean.class);
        // A quick entry opens its toUrl exactly as given, with no ticket added.
        assertEquals("https://app.school.example/calendar", open(show(new QuickAppAdapter(R.layout.pwr_item_app, entries)), 0).getStringExtra("url"));
    }

    @Test
    public void dataServiceCellsShowBadgesAndOpenTheirLaunchUrl() {
        TestServer.login("zhangsan");
        PwrAppGroupBean group = JSON.parseObject("{groupId:'g1',groupParam:0,appVoList:" + APPS + "}", PwrAppGroupBean.class);
        RecyclerView grid = show(new DataServiceAdapter(R.layout.pwr_item_app, group));
        // No msgShow hides the number badge. A digit count of 120 shows as "99+", and the dot type
        // shows the state icon instead.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.unReadNumTv).getVisibility());
        assertEquals("99+", ((TextView) grid.getChildAt(1).findViewById(R.id.unReadNumTv)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.unReadStateIv).getVisibility());
        assertTrue(open(grid, 1).getStringExtra("url").startsWith("https://app.school.example/timetable"));
        // 服务端没有的应用：不打开
        grid.getChildAt(2).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("应用不存在", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.selmelia.android.powersdk.component.R.id.toastView)).getText().toString());
        assertNull(nextStarted());
    }

    @Test
    public void manageCellsMoveAddAndDeleteThroughTheListener() {
        AppsInCommon.getInstance().getAppsInCommon().add("a1");
        PwrAppGroupBean group = JSON.parseObject("{groupId:'g1',appVoList:" + APPS + "}", PwrAppGroupBean.class);
        ManageAppInnerAdapter adapter = new ManageAppInnerAdapter(R.layout.pwr_item_app, group);
        List<String> calls = new ArrayList<>();
        adapter.setManageItemListener(new ManageItemListener() {
            public boolean onItemMove() {
                calls.add("move");
                return true;
            }

            public void onItemAdd(String groupId, int position) {
                calls.add("add " + groupId + " " + position);
            }

            public void onItemDel(String groupId, int position) {
                calls.add("del " + groupId + " " + position);
            }
        });
        RecyclerView grid = show(adapter);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_add).getVisibility());
        // Tapping add on a2 reports group g1 and position 1.
        grid.getChildAt(1).findViewById(R.id.iv_add).performClick();
        // The move asks the listener's onItemMove, which returns true here. Afterwards the test
        // expects a3 first.
        assertTrue(adapter.onItemMove(0, 2));
        assertEquals("a3", adapter.getData().get(0).getAppId());
        // After a rebind with dragging on, the cells show delete buttons. Tapping the first
        // reports position 0.
        adapter.setCanDrag(true);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // The listener calls arrive in the order the actions happened.
        assertEquals("[add g1 1, move, del g1 0]", calls.toString());
    }
}
