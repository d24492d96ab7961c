/*
 * Walks the address book screens against the stub server with one user logged in. The steps are
 * the home fragment given by the initial-fragment route service, browsing departments and units,
 * the class book and its stored copy, the group-chat picker across several screens, and the list
 * adapter binding a recycled member row. A screen started by a click is rebuilt from its recorded
 * intent. Results go back to the picker by hand through receiveResult, because the test drives
 * each activity itself.
 */
package com.selmelia.android.powersdk.contact;

import static com.selmelia.android.powersdk.contact.ContactViews.click;
import static com.selmelia.android.powersdk.contact.ContactViews.host;
import static com.selmelia.android.powersdk.contact.ContactViews.texts;
import static com.selmelia.android.powersdk.contact.ContactViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.bean.PwrContact;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.contact.classcontact.PwrClazzBookActivity;
import com.selmelia.android.powersdk.contact.constant.PwrRequestInfo;
import com.selmelia.android.powersdk.contact.home.PwrAddressListAdapter;
import com.selmelia.android.powersdk.contact.home.PwrBelowAddressActivity;
import com.selmelia.android.powersdk.contact.home.PwrChooseDetailActivity;
import com.selmelia.android.powersdk.contact.home.PwrLaunchGroupChatActivity;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The address book's screens, from the home fragment that the "initial fragment" route service gives.
 */
@RunWith(RobolectricTestRunner.class)
public class PwrContactScreensTest {
    /**
     * The logged-in user. Later steps invalidate its cookie, and it is passed to the adapter.
     */
    private PwrLoginedUser user;

    @Before
    public void setUp() {
        TestRoutes.attach();
        user = TestServer.login("zhangsan");
    }

    /**
     * Gets the home fragment from the route service with search turned on, hosts it, and waits
     * until the class entry is visible, which shows the data has arrived.
     */
    static AppCompatActivity home() {
        Fragment fragment = (Fragment) ContactViews.run("/contact/initialFragment",
                ContactViews.param("canSearch", true)).getObject();
        AppCompatActivity home = host(fragment);
        waitForText(home, "初一(1)班");
        return home;
    }

    @Test
    public void homeShowsTheUnitsAndBrowsesDepartmentsLevelByLevel() {
        AppCompatActivity home = home();
        // The whole visible list fixes the order: header, search, groups, the unit and its
        // departments, classes, then other units.
        assertEquals(Arrays.asList("通讯录", "搜索", "我的群组", "第一中学", "组织架构", "教务处", "语文组", "班级", "第一中学",
                "初一(1)班", "上下级单位"), texts(home));

        // a department opens at its unit, then the department itself
        click(home, "语文组");
        // The click started the below-address screen, and started rebuilds it from that intent.
        PwrBelowAddressActivity below = ContactViews.started(PwrBelowAddressActivity.class);
        waitForText(below, "张三");
        assertEquals(Arrays.asList("返回", "第一中学", "搜索", "通讯录", "第一中学", ">  语文组", "张三"), texts(below));
        // back to the unit through the breadcrumb, down again through another department
        ((ViewGroup) below.crumbView.getChildAt(0)).getChildAt(0).performClick();
        waitForText(below, "教务处");
        // Indices 0 to 3 are the title bar, unit name, search and root crumb that head every list,
        // so the crumbs and rows start at index 4.
        assertEquals(Arrays.asList("第一中学", "教务处"), texts(below).subList(4, 6));
        click(below, "教务处");
        waitForText(below, "李四");
        assertEquals(Arrays.asList("第一中学", ">  教务处", "语文组", "张三", "李四"), texts(below).subList(4, 9));
        // a member opens the user detail
        click(below, "李四");
        // Tapping a member starts the user detail screen directly, with the member's id as userId.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PwrUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u2", detail.getStringExtra("userId"));

        // other units: the orgs, then their units, then a unit's departments
        click(home, "上下级单位");
        PwrBelowAddressActivity others = ContactViews.started(PwrBelowAddressActivity.class);
        waitForText(others, "市教育局");
        click(others, "市教育局");
        waitForText(others, "第二中学");
        click(others, "第二中学");
        waitForText(others, "政教处");
        assertEquals(Arrays.asList("上下级单位", ">  市教育局", ">  第二中学", "政教处"), texts(others).subList(4, 8));
    }

    @Test
    public void clazzBookShowsTeachersAndParentsThenTheStoredCopy() {
        AppCompatActivity home = home();
        click(home, "初一(1)班");
        // peek leaves the intent in the queue for started. This copy is used again to build the
        // screen a second time.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        PwrClazzBookActivity book = ContactViews.started(PwrClazzBookActivity.class);
        waitForText(book, "王五");
        // Members are grouped as teachers, then parents, and each header shows its count.
        java.util.List<String> members = Arrays.asList("初一(1)班", "老师（2人）", "张三", "李四", "家长（1人）", "王五");
        assertEquals(members, texts(book).subList(1, 7));

        // within two hours the stored members are shown without a request
        user.setMobileCookie("expired");
        LoginedUserUtils.refreshLoginedUser(user);
        PwrClazzBookActivity again = Robolectric.buildActivity(PwrClazzBookActivity.class, intent).setup().get();
        TestServer.waitFor(() -> texts(again).contains("王五"));
        assertEquals(members, texts(again).subList(1, 7));
    }

    @Test
    public void pickerSelectsAcrossScreensShowsAndRemovesThemAndHandsTheChoiceBack() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opens the picker for a result with request code 9 and u2 already selected. u2 is the
        // member that later shows as locked.
        ARouter.getInstance().build("/contact/launchGroupChat")
                .withStringArrayList(PwrRequestInfo.SELECTED_USER_LIST, new ArrayList<>(Collections.singletonList("u2")))
                .navigation(caller, 9);
        PwrLaunchGroupChatActivity picker = ContactViews.started(PwrLaunchGroupChatActivity.class);
        waitForText(picker, "初一(1)班");
        assertEquals(Arrays.asList("发起群聊", "搜索", "第一中学", "组织架构", "教务处", "语文组", "班级", "第一中学", "初一(1)班",
                "上下级单位", "已选择：0", "确定"), texts(picker).subList(1, 13));

        // in the unit: down a level, pick a user and a department; the member already in the chat is locked
        click(picker, "组织架构");
        // Child screens are started for a result. The test builds each one from the recorded
        // intent and later delivers its result to the picker itself.
        ShadowActivity.IntentForResult below = shadowOf(picker).getNextStartedActivityForResult();
        PwrBelowAddressActivity unit = Robolectric.buildActivity(PwrBelowAddressActivity.class, below.intent).setup().get();
        waitForText(unit, "教务处");
        click(unit, "下级");
        waitForText(unit, "李四");
        // The preselected member's checkbox is disabled, so that member cannot be removed here.
        assertFalse(ContactViews.row(unit, "李四").findViewById(R.id.selectCb).isEnabled());
        click(unit, "张三");
        click(unit, "语文组");
        // One user and one department give a count of two. The selection lives in static state on
        // the picker, so even a cancelled result leaves the picker at two.
        assertTrue(texts(unit).contains("已选择：2"));
        shadowOf(picker).receiveResult(below.intent, Activity.RESULT_CANCELED, null);
        assertTrue(texts(picker).contains("已选择：2"));

        // the detail screen shows both and removes the department
        click(picker, "已选择：2");
        ShadowActivity.IntentForResult detail = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(PwrRequestInfo.REQUEST_CHOOSE_DETAIL, detail.requestCode);
        PwrChooseDetailActivity chosen = Robolectric.buildActivity(PwrChooseDetailActivity.class, detail.intent).setup().get();
        // Users are listed under their index letter and departments under their own header.
        // Deleting the department row leaves only the user.
        assertEquals(Arrays.asList("Z", "张三", "部门", "语文组"), texts(chosen).subList(2, 6));
        ContactViews.row(chosen, "语文组").findViewById(R.id.deleteBtn).performClick();
        assertEquals(Arrays.asList("Z", "张三"), texts(chosen).subList(2, 4));
        shadowOf(picker).receiveResult(detail.intent, Activity.RESULT_CANCELED, null);
        // The removal went into the shared selection, so after a cancelled result the picker's
        // count drops to one.
        assertTrue(texts(picker).contains("已选择：1"));

        // a parent from the class book; its OK ends the whole flow with the choice
        click(picker, "初一(1)班");
        ShadowActivity.IntentForResult clazz = shadowOf(picker).getNextStartedActivityForResult();
        PwrClazzBookActivity book = Robolectric.buildActivity(PwrClazzBookActivity.class, clazz.intent).setup().get();
        waitForText(book, "王五");
        click(book, "王五");
        click(book, "确定");
        // OK on the class book finishes it with RESULT_OK. Delivering that result makes the picker
        // finish too, carrying the choice.
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        shadowOf(picker).receiveResult(clazz.intent, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent choice = shadowOf(picker).getResultIntent();
        // The returned users are the two picked in this flow. The preselected u2 is left out, and
        // no department remains.
        assertEquals(Arrays.asList("u1", "u3"), choice.getStringArrayListExtra(PwrRequestInfo.SELECTED_USER_LIST));
        assertEquals(Collections.emptyList(), choice.getStringArrayListExtra(PwrRequestInfo.SELECTED_DEPT_LIST));
    }

    /**
     * Builds a contact with bookType 1 for the adapter's user rows.
     */
    private static PwrContact member(String userId, String name) {
        PwrContact contact = new PwrContact();
        contact.setUserId(userId);
        contact.setBookName(name);
        contact.setBookType(1);
        return contact;
    }

    @Test
    public void aRecycledMemberRowShowsTheNextMembersLockAndNoEarlierTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The selection lists are static and shared across screens and tests. They are cleared
        // before use and again at the end so other tests are not affected.
        PwrLaunchGroupChatActivity.selectedUserMap.clear();
        PwrLaunchGroupChatActivity.initMemberIdList.clear();
        PwrLaunchGroupChatActivity.initMemberIdList.add("u2");
        PwrAddressListAdapter adapter = new PwrAddressListAdapter(activity, "un1",
                Arrays.asList(member("u1", "张三"), member("u2", "李四")), true, user, false);
        PwrAddressListAdapter.UserViewHolder row = (PwrAddressListAdapter.UserViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(activity), PwrAddressListAdapter.TYPE_USER);
        // A full bind is followed by a partial bind whose payload bundle only sets a tag. The tag
        // shows and the checkbox stays unchecked.
        adapter.onBindViewHolder(row, 0, new ArrayList<>());
        Bundle tag = new Bundle();
        tag.putString("KEY_USERTAG", "班主任");
        adapter.onBindViewHolder(row, 0, new ArrayList<>(Collections.singletonList(tag)));
        assertEquals(View.VISIBLE, row.getTagTv().getVisibility());
        assertFalse(row.getSelectCb().isChecked());

        // the same row, bound to the member already in the chat
        adapter.onBindViewHolder(row, 1, new ArrayList<>());
        assertEquals(View.GONE, row.getTagTv().getVisibility());
        assertTrue(row.getSelectCb().isChecked());
        assertFalse(row.getSelectCb().isEnabled());
        PwrLaunchGroupChatActivity.initMemberIdList.clear();
    }
}
