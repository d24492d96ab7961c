package com.selmelia.android.powersdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.contact.ContactViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
        System.out.println("== " + config.getAppName() + " " + config.getAppVer() + ", UC " + config.getUcUrl()
                + ", gateway " + config.getPowerAppGateway());
        TestServer.get();
        PwrLoginedUser user = TestServer.login("zhangsan");
        System.out.println("== logged in: " + user.getRealName() + " (" + user.getUserId() + ")");
        TestRoutes.attach();
        Fragment contactHome = (Fragment) ContactViews.run("/contact/initialFragment", ContactViews.param("canSearch", true)).getObject();
        Activity host = ContactViews.host(contactHome);
        ContactViews.waitForText(host, "初一(1)班");
        print("contact home (/contact/initialFragment)", host);

        ARouter.getInstance().build("/login/login").navigation();
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class);
        print("/login/login (login mode " + config.getLoginConfig().getLoginMode() + ")", Robolectric.buildActivity(screen, login).setup().get());
    }

    /** Prints the texts a screen shows, in layout order. */
    static void print(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
