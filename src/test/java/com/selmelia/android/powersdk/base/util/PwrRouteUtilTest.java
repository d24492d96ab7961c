/*
 * Checks that the web-view routing helpers start whatever activity is registered at the web-page
 * route, with the expected extras, and that a blank address starts nothing. Each test registers a
 * plain Activity at that route first. It then reads the intent that Robolectric recorded as the
 * next started activity.
 */
package com.selmelia.android.powersdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.TestRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PwrRouteUtilTest {

    @Test
    public void jumpWebViewReachesTheHostsWebPageWithItsExtras() {
        TestRoutes.registerActivity("/page/web", Activity.class);
        // Each call starts exactly one activity, so getNextStartedActivity takes this call's
        // intent off the queue before the next call is checked.
        PwrRouteUtil.jumpWebView("http://127.0.0.1/a", true, 1, 0, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/a", intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra("hideNavigationBar", false));
        assertTrue(intent.getBooleanExtra("hasMore", false));
        assertEquals(1, intent.getIntExtra("refresh", 0));
        assertTrue(intent.getBooleanExtra("needGifLoading", false));

        // The privacy variant is expected to turn off hasMore and needGifLoading. The asserts pass
        // true as the default, so a missing extra would also fail them.
        PwrRouteUtil.jumpPrivacyWebView("http://127.0.0.1/p");
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(intent.getBooleanExtra("hasMore", true));
        assertFalse(intent.getBooleanExtra("needGifLoading", true));
    }

    @Test
    public void blankUrlGoesNowhere() {
        TestRoutes.registerActivity("/page/web", Activity.class);
        // A whitespace-only address counts as blank. No intent is recorded, so the queue returns
        // null.
        PwrRouteUtil.jumpWebView(" ");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
