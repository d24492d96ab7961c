/*
 * Checks the address book's `/contact/requestContact` and `/contact/getDeptAndClazz` routes by
 * calling them through `ContactViews.run` and reading the `PwrResults` object each one returns.
 * Every test starts by attaching the routes and logging in zhangsan, whose per-user cache is named
 * "u1". The first test depends on its order of calls: it fetches once while the token works, then
 * breaks the token and expects answers from the stored copy, and finally ages that copy so that a
 * request is forced.
 */
package com.selmelia.android.powersdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.bean.PwrContact;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.util.sharepreference.PwrUserCache;
import com.selmelia.android.powersdk.contact.bean.PwrClazz;
import com.selmelia.android.powersdk.contact.bean.PwrDept;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The address book's route services, as other modules call them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PwrContactServiceTest {
    /**
     * Kept so a test can spoil its cookies and push the changed user back through
     * `LoginedUserUtils.refreshLoginedUser`.
     */
    private PwrLoginedUser user;

    @Before
    public void setUp() {
        TestRoutes.attach();
        user = TestServer.login("zhangsan");
    }

    /**
     * Casts the result's object to a list of contacts and collects their book names, keeping
     * duplicates. The names are sorted so the assertions do not depend on the server's order, and
     * an empty result gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List<String> unitNames(PwrResults result) {
        List<String> names = new ArrayList<>();
        for (PwrContact unit : (List<PwrContact>) result.getObject()) {
            names.add(unit.getBookName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestContactGivesUnitsFromServerThenStoredCopy() {
        // A null param behaves as the current unit with classes included, so the map holds both
        // `deptList` and `clazzList`.
        Map<String, Object> current = (Map<String, Object>) ContactViews.run("/contact/requestContact", null).getObject();
        List<PwrDept> depts = (List<PwrDept>) current.get("deptList");
        assertEquals(Arrays.asList("教务处", "语文组"), Arrays.asList(depts.get(0).getDeptName(), depts.get(1).getDeptName()));
        assertEquals("第一中学", depts.get(0).getUnitName());
        assertEquals("初一(1)班", ((List<PwrClazz>) current.get("clazzList")).get(0).getClassName());
        // With `includeClazz` false, the `clazzList` key is left out entirely rather than mapped
        // to an empty list.
        Map<String, Object> withoutClazz = (Map<String, Object>) ContactViews.run("/contact/requestContact",
                ContactViews.param("isCurUnit", true, "includeClazz", false)).getObject();
        assertEquals(2, ((List<?>) withoutClazz.get("deptList")).size());
        assertFalse(withoutClazz.containsKey("clazzList"));

        PwrResults others = ContactViews.run("/contact/requestContact", ContactViews.param("isCurUnit", false));
        assertTrue(others.isSuccess());
        // Written already sorted to match `unitNames`; "市教育局" appears twice because duplicates are
        // kept.
        List<String> units = Arrays.asList("市教育局", "市教育局", "第一中学", "第二中学");
        assertEquals(units, unitNames(others));

        // within two hours the stored copy is served without a request (the token no longer works)
        user.setMobileCookie("expired");
        // With no refresh cookie the spoiled token cannot be renewed, so only a stored copy can
        // still answer.
        user.setRefreshCookie(null);
        LoginedUserUtils.refreshLoginedUser(user);
        assertEquals(units, unitNames(ContactViews.run("/contact/requestContact", ContactViews.param("isCurUnit", false))));
        // after that the request fails, and the failure carries the stored copy
        new PwrUserCache(RuntimeEnvironment.getApplication(), "u1").setLongValue("unitListTime", 0);
        PwrResults failed = ContactViews.run("/contact/requestContact", ContactViews.param("isCurUnit", false));
        assertFalse(failed.isSuccess());
        assertEquals(units, unitNames(failed));
    }

    @Test
    public void otherUnitsOfAUserWithoutUnitsAnswerAnEmptyList() {
        // Logging in as wangwu replaces zhangsan; a user with no other units gets a successful
        // result with an empty list, not a failure.
        TestServer.login("wangwu");
        PwrResults none = ContactViews.run("/contact/requestContact", ContactViews.param("isCurUnit", false));
        assertTrue(none.isSuccess());
        assertEquals(Collections.emptyList(), unitNames(none));
    }

    @Test
    public void getDeptAndClazzGivesTheStoredLists() {
        // Fetching first stores the lists, and `getDeptAndClazz` reads them back for user "u1".
        // The elements come back as `PwrDept` and `PwrClazz` objects in the order seen in the
        // first test.
        ContactViews.run("/contact/requestContact", null);
        JSONObject stored = (JSONObject) ContactViews.run("/contact/getDeptAndClazz", ContactViews.param("userId", "u1")).getObject();
        JSONArray depts = stored.getJSONArray("deptList");
        assertEquals("语文组", ((PwrDept) depts.get(1)).getDeptName());
        assertEquals("初一(1)班", ((PwrClazz) stored.getJSONArray("clazzList").get(0)).getClassName());
    }
}
