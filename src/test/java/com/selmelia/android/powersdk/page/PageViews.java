/*
 * Helpers for tests of the page screens. find searches a view tree depth first for a view of a
 * class, or for a TextView with given text. tap and click press views and run the main looper, and
 * nextStarted pops the last started intent. setLoginMode edits the environment config singleton in
 * place, so a test sees the new mode until the config is reloaded.
 */
package com.selmelia.android.powersdk.page;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Finding and tapping views of the page screens in tests, and what a tap opened. */
public final class PageViews {

    /** The first view of the class (or the TextView showing the text) in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> cls, String text) {
        // Views are checked before their children, and children in order, so the first match in a
        // depth-first walk wins. A text match needs a TextView, and contentEquals compares the
        // characters of the text, not its object.
        if (cls.isInstance(view) && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text a second after the last tap: the click goes to the nearest view around it that listens. */
    public static void tap(View root, String text) {
        // Advancing the clock by one second lets the debounce window of any earlier click pass
        // before this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = find(root, TextView.class, text);
        // The text must be on screen inside a view that has a click listener. The walk climbs
        // parents until it reaches one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks and lets the main looper run (ButterKnife's click debouncing re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Sets the login mode of the settings' login config (each test starts from the settings file). */
    public static void setLoginMode(String loginMode) {
        // Reaches the private config field by reflection. The change holds for the rest of the
        // test.
        JSONObject config = ReflectionHelpers.getField(PwrEnvConfigManager.getInstance(), "config");
        config.getJSONObject("loginConfig").put("loginMode", loginMode);
    }
}
