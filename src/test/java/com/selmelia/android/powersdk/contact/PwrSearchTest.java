/*
 * Drives `PwrSearchActivity` opened through `PwrRouteUtil.jumpContactSearch`. The second argument
 * becomes the request code, the first two flags turn contact search and group search on, and the
 * last argument picks none, single or multi-select mode. `setUp` stores the unit's contacts
 * through `requestContact` and polls the database until four contacts match "张", because the
 * storing runs in the background and every search below reads from it. Group results come from
 * whichever provider is registered at `/im/chat/searchGroup`. Keywords are typed through `type`,
 * and results that arrive later are awaited with `waitForText`. The last test checks
 * `PwrSearchPagerAdapter` on its own.
 */
package com.selmelia.android.powersdk.contact;

import static com.selmelia.android.powersdk.contact.ContactViews.click;
import static com.selmelia.android.powersdk.contact.ContactViews.texts;
import static com.selmelia.android.powersdk.contact.ContactViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.bean.PwrContact;
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.bean.PwrSearchGroupDto;
import com.selmelia.android.powersdk.base.database.greendao.PwrContactDb;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;
import com.selmelia.android.powersdk.contact.bean.PwrSearchContactDto;
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo;
import com.selmelia.android.powersdk.contact.home.PwrLaunchGroupChatActivity;
import com.selmelia.android.powersdk.contact.search.PwrSearchActivity;
import com.selmelia.android.powersdk.contact.search.PwrSearchPagerAdapter;
import com.selmelia.android.powersdk.contact.search.PwrSearchViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The search screen over the contacts the address book stored, as a plain search and as a picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PwrSearchTest {

    /** The message module's group search, as a host registers it. */
    public static class GroupSearch implements PwrRouteService {
        @Override
        public void run(Context context, String mainActivityName, JSONObject param, PwrCommonCallBack callBack) {
            // Answers one group only for the keyword "张" and an empty list for anything else. This
            // way a search that shows no group section can be told apart from one that shows a
            // group.
            PwrSearchGroupDto group = new PwrSearchGroupDto();
            group.setGroupName("教研群");
            group.setMemberNum(3);
            group.setMemberName("张三");
            group.setHighLightWord(param.getString("keyWord"));
            List<PwrSearchGroupDto> groups = "张".equals(param.getString("keyWord"))
                    ? Collections.singletonList(group) : Collections.emptyList();
            // The result's object is the group list, delivered through the success callback.
            callBack.onSuccess(new PwrResults(true, "", groups));
        }

        @Override
        public void refreshLocalData() {
        }

        @Override
        public void init(Context context) {
        }
    }

    /** A message module whose group search fails. */
    public static class FailingGroupSearch extends GroupSearch {
        @Override
        public void run(Context context, String mainActivityName, JSONObject param, PwrCommonCallBack callBack) {
            // Fails every search, so a test can check that contact results still appear when the
            // group search fails.
            callBack.onFailed(new PwrResults(false, "群聊搜索失败"));
        }
    }

    @Before
    public void setUp() {
        TestRoutes.attach();
        TestServer.login("zhangsan");
        // the address book stores the unit's members in the background
        ContactViews.run("/contact/requestContact", null);
        // Blocks until the background storing has finished; the four matches are the 张 contacts
        // listed in the first test's contacts tab.
        TestServer.waitFor(() -> PwrContactDb.getInstance().searchContactByKeyWord("u1", 1, "张", true).size() == 4);
    }

    /**
     * Setting the text starts the search; idling the main looper runs the work it posts before the
     * test reads the screen.
     */
    static void type(PwrSearchActivity search, String keyWord) {
        search.searchEdText.setText(keyWord);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsStoredContactsHighlightedWithTheTabsAndTipsOfTheEnabledTypes() {
        TestRoutes.registerProvider("/im/chat/searchGroup", GroupSearch.class);
        // A null context and request code 0 with both contact and group search on and no selection
        // mode.
        PwrRouteUtil.jumpContactSearch(null, 0, true, true, false, false, false, PwrRouteUtil.NONE_MODE);
        PwrSearchActivity search = ContactViews.started(PwrSearchActivity.class);
        // Before any keyword the screen shows only cancel, a hint, and one hint per enabled type,
        // here contacts and groups.
        List<String> tips = Arrays.asList("取消", "可以搜索", "联系人", "群聊");
        assertEquals(tips, texts(search));

        type(search, "张");
        waitForText(search, "张三");
        // The all tab lists three contacts followed by "更多", while the contacts tab below lists
        // all four. Each contact row ends in a "-" text. The group row shows the name with its
        // member count and the member that matched after "包含：".
        assertEquals(Arrays.asList("张", "取消", "全部", "联系人", "群聊", "联系人", "更多", "张敏", "-", "张强", "-", "张三", "-",
                "群聊", "教研群(3人)", "包含：", "张三"), texts(search));
        TextView name = ContactViews.row(search, "张敏").findViewById(R.id.nameTv);
        // Exactly one colour span starts within the first character, so the matched "张" in 张敏 is
        // highlighted once.
        ForegroundColorSpan[] spans = ((Spanned) name.getText()).getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(1, spans.length);

        // "more" switches to the contacts tab, which lists them all
        click(search, "更多");
        // `subList(5, 13)` skips the keyword, "取消" and the three tab titles; the eight remaining
        // texts are four contact rows of name plus "-".
        assertEquals(Arrays.asList("张敏", "-", "张强", "-", "张三", "-", "张伟", "-"), texts(search).subList(5, 13));

        // Clearing the keyword returns to the same hint list as before any search.
        type(search, "");
        assertEquals(tips, texts(search));
    }

    @Test
    public void searchAsPickerReturnsOneContactOrAddsToThePickersChoice() {
        // A real activity is needed so the search can be started for a result that the test can
        // inspect.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PwrRouteUtil.jumpContactSearch(caller, 5, true, false, false, false, false, PwrRouteUtil.SINGLE_MODE);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        // Robolectric only records the start, so the search activity is built from the recorded
        // intent.
        PwrSearchActivity single = Robolectric.buildActivity(PwrSearchActivity.class, started.intent).setup().get();
        type(single, "李");
        waitForText(single, "李四");
        // In single mode one click ends the search with `RESULT_OK` and a list holding just that
        // user's id, "u2" for 李四.
        click(single, "李四");
        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals(Collections.singletonList("u2"), shadowOf(single).getResultIntent()
                .getStringArrayListExtra(PwrRequestInfo.SELECTED_USER_LIST));

        // multi-select from the picker's search bar
        ARouter.getInstance().build("/contact/launchGroupChat").navigation(caller, 9);
        // The picker is opened through its route with request code 9, so it too starts for a
        // result.
        PwrLaunchGroupChatActivity picker = ContactViews.started(PwrLaunchGroupChatActivity.class);
        // The picker's search bar opens the search screen for a result, in the multi-select mode
        // checked below.
        click(picker, "搜索");
        ShadowActivity.IntentForResult searching = shadowOf(picker).getNextStartedActivityForResult();
        PwrSearchActivity multi = Robolectric.buildActivity(PwrSearchActivity.class, searching.intent).setup().get();
        type(multi, "张");
        waitForText(multi, "张三");
        click(multi, "张三");
        // In multi mode a click does not finish the screen; it counts the choice in "已选择：1" until
        // "确定" is pressed.
        assertTrue(texts(multi).contains("已选择：1"));
        click(multi, "确定");
        // Hands the search's result back to the picker by hand. The picker then finishes with the
        // same single id "u1", so a confirmed search choice becomes the picker's own result.
        shadowOf(picker).receiveResult(searching.intent, shadowOf(multi).getResultCode(), shadowOf(multi).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Collections.singletonList("u1"), shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(PwrRequestInfo.SELECTED_USER_LIST));
    }

    @Test
    public void groupSearchRunsWithoutContactSearchAndAFailedOneStillShowsTheContacts() {
        TestRoutes.registerProvider("/im/chat/searchGroup", GroupSearch.class);
        // Contact search is off and only group search is on.
        PwrRouteUtil.jumpContactSearch(null, 0, false, true, false, false, false, PwrRouteUtil.NONE_MODE);
        PwrSearchActivity groups = ContactViews.started(PwrSearchActivity.class);
        type(groups, "张");
        waitForText(groups, "教研群(3人)");
        // No contact rows appear even though the database holds matching contacts, so the group
        // search runs by itself.
        assertFalse(texts(groups).contains("张敏"));

        // Registering again replaces the provider; the new search activity gets the failing one.
        TestRoutes.registerProvider("/im/chat/searchGroup", FailingGroupSearch.class);
        PwrRouteUtil.jumpContactSearch(null, 0, true, true, false, false, false, PwrRouteUtil.NONE_MODE);
        PwrSearchActivity contacts = ContactViews.started(PwrSearchActivity.class);
        type(contacts, "张");
        // The failed group search does not hold back the contacts, and a second keyword after the
        // failure still gets its own results.
        waitForText(contacts, "张敏");
        type(contacts, "李");
        waitForText(contacts, "李四");
    }

    @Test
    public void aPageThePagerMadeAgainIsRefreshedAtItsOwnPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Four empty pages; only page 2 gets a row below.
        List<List<PwrEmptyDto>> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(new ArrayList<>());
        }
        // Built directly with no selection mode, the logged-in user, and a listener whose clicks
        // do nothing, since only page refreshing is checked.
        PwrSearchPagerAdapter adapter = new PwrSearchPagerAdapter(activity, pages, PwrRouteUtil.NONE_MODE,
                LoginedUserUtils.getLoginedUser(activity), null, new PwrSearchPagerAdapter.ClickListener() {
                    @Override
                    public void itemClick(int type, Object obj, boolean isSelect) {
                    }

                    @Override
                    public void splitClick(int type) {
                    }
                });
        ViewPager pager = new ViewPager(activity);
        // The pager is given an id before it is added to the layout.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // The first layout creates pages 0 and 1 around the first item.
        shadowOf(Looper.getMainLooper()).idle();
        // the pager keeps one page on each side: moving to page 2 drops page 0 and makes page 3
        pager.setCurrentItem(2, false);
        PwrContact contact = new PwrContact();
        contact.setUserId("u1");
        contact.setBookName("张三");
        PwrSearchContactDto found = new PwrSearchContactDto();
        found.setType(PwrSearchViewModel.TYPE_CONTACT);
        found.setContact(contact);
        // The row is added to the shared list, so the adapter sees it only once it is refreshed.
        pages.get(2).add(found);
        // Every position is refreshed, including page 0, which the pager no longer holds. Each
        // refresh has to reach the page shown at that position and no other.
        for (int position = 0; position < pages.size(); position++) {
            adapter.refreshData(position, false);
        }
        // A forced layout with a width of 1080 places page i at a left edge of i × 1080, so
        // position 2 is the page at 2160.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the page at position 2 shows its list, since it alone has data; pages 1 and 3
            // keep theirs hidden.
            assertEquals(page.getLeft() == 2 * 1080, page.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        }
    }
}
