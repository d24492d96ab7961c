/*
 * Starts the stub backend and logs a user in, then opens several SDK screens through their routes.
 * Each screen's visible texts are printed. Every step waits on the main looper for text that only
 * request results produce, so a screen is printed only after its data has arrived. The order
 * matters: the server comes first, then the login, then attach, and only then navigation.
 */
package com.selmelia.android.powersdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.database.greendao.PwrContactDb;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;
import com.selmelia.android.powersdk.contact.ContactViews;
import com.selmelia.android.powersdk.contact.search.PwrSearchActivity;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailActivity;
import com.selmelia.android.powersdk.page.template.PwrFragmentTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=Demo): the backend stand-in and the SDK under
 * Robolectric. It does the host app's part, logs a user in, opens the SDK's screens through their
 * routes and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Demo {

    @Test
    public void tour() throws Exception {
        PwrEnvConfigManager config = PwrEnvConfigManager.getInstance();
        // Prints the environment settings the SDK reads, such as the UC and gateway addresses, so
        // the output shows which backend is being used.
        System.out.println("== " + config.getAppName() + " " + config.getAppVer() + ", UC " + config.getUcUrl()
                + ", gateway " + config.getPowerAppGateway());
        // The stub server must be running before login, which makes a real request to it.
        TestServer.get();
        // Stores the returned user as the SDK's logged-in user; the contact and page screens below
        // depend on that.
        PwrLoginedUser user = TestServer.login("zhangsan");
        System.out.println("== logged in: " + user.getRealName() + " (" + user.getUserId() + ")");
        TestRoutes.attach();
        // Opens the contact home through its route, with canSearch set to true, and takes the
        // Fragment the navigation returns.
        Fragment contactHome = (Fragment) ContactViews.run("/contact/initialFragment", ContactViews.param("canSearch", true)).getObject();
        Activity contactHost = ContactViews.host(contactHome);
        // Blocks until the class name appears, which proves the contact data has loaded and been
        // rendered.
        ContactViews.waitForText(contactHost, "初一(1)班");
        print("contact home (/contact/initialFragment)", contactHost);
        // the members the address book stored, searched
        TestServer.waitFor(() -> !PwrContactDb.getInstance().searchContactByKeyWord(user.getUserId(), 1, "张", true).isEmpty());
        PwrRouteUtil.jumpContactSearch(null, 0, true, false, false, false, false, PwrRouteUtil.NONE_MODE);
        PwrSearchActivity search = ContactViews.started(PwrSearchActivity.class);
        // Typing into the search box starts the search; the following wait checks for the matching
        // member.
        search.searchEdText.setText("张");
        ContactViews.waitForText(search, "张三");
        print("contact search (/contact/search), typed 张", search);
        // Navigates straight to a member's detail page through ARouter, with userId "u2".
        ARouter.getInstance().build("/contact/userDetail").withString("userId", "u2").navigation();
        PwrUserDetailActivity detail = ContactViews.started(PwrUserDetailActivity.class);
        ContactViews.waitForText(detail, "教务处");
        print("user detail (/contact/userDetail)", detail);

        // Prints the login mode from the config in the title, beside the login screen's texts.
        print("/login/login (login mode " + config.getLoginConfig().getLoginMode() + ")", open("/login/login"));

        // page：模板首页（主页面的一个tab）和两个账号页面
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so containerLl exists when it is looked
        // up on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PwrFragmentTemplate.newInstance("home")).commitNow();
        ViewGroup modules = host.findViewById(com.selmelia.android.powersdk.page.R.id.containerLl);
        // Template modules are added only after their request returns, so the test waits until at
        // least one child exists.
        TestServer.waitFor(() -> modules.getChildCount() > 0);
        print("template page (PwrFragmentTemplate)", host);
        print("/page/unsubscribe", open("/page/unsubscribe"));
        print("/page/authentication", open("/page/authentication"));
    }

    /** Opens a screen through its route. */
    @SuppressWarnings("unchecked")
    static Activity open(String path) throws ClassNotFoundException {
        // Re-points ARouter at this test's Application before navigating.
        TestRoutes.attach();
        ARouter.getInstance().build(path).navigation();
        // Under Robolectric the navigation only records the Intent. The activity is then built and
        // set up from that Intent's component class, so the route's real screen is what gets
        // printed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /** Prints the texts a screen shows, in layout order. */
    static void print(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // Both GONE and INVISIBLE views are skipped, together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed, and a non-empty text is printed only once even when the
        // TextView is a container.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // A depth-first walk, so texts come out in child order; the indent stays the same at
            // every depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
