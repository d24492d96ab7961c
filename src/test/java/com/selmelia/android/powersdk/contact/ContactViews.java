/*
 * Lets the contact tests act like a user. They can run a route service and wait for its callback,
 * rebuild the last started activity from its intent, host a fragment, and read or tap what is
 * visible. Reading lays the decor view out at a fixed 1080 by 3000 so that lists create their
 * rows, then walks the visible tree depth first. Finding and clicking run that same layout pass
 * before they search.
 */
package com.selmelia.android.powersdk.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Test help for the contact screens: lays a screen out, reads the texts it shows and taps what shows a text.
 */
public final class ContactViews {

    /** Runs a route service and waits for its answer. */
    public static PwrResults run(String path, JSONObject param) {
        // A one-element array lets the anonymous callback store the result. Success and failure
        // are stored alike, so callers tell them apart from the results themselves.
        PwrResults[] result = new PwrResults[1];
        ((PwrRouteService) ARouter.getInstance().build(path).navigation()).run(RuntimeEnvironment.getApplication(), null, param,
                new PwrCommonCallBack() {
                    @Override
                    public void onSuccess(PwrResults results) {
                        result[0] = results;
                    }

                    @Override
                    public void onFailed(PwrResults results) {
                        result[0] = results;
                    }
                });
        // Polls until either callback has stored something.
        TestServer.waitFor(() -> result[0] != null);
        return result[0];
    }

    /**
     * Arguments alternate key, then value. An odd count throws ArrayIndexOutOfBoundsException, and
     * a key that is not a String throws ClassCastException.
     */
    public static JSONObject param(Object... keysAndValues) {
        JSONObject param = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            param.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return param;
    }

    /** The screen of the activity started last, built from its intent. */
    public static <T extends Activity> T started(Class<T> screen) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue. The screen is checked first, then
        // rebuilt with that same intent so its extras reach onCreate.
        Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A host activity showing the fragment. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The texts the screen shows, in layout order (after laying it out, so lists have their rows). */
    public static List<String> texts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 3000);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        return texts;
    }

    public static void waitForText(Activity activity, String text) {
        // Lays the screen out again on every poll, so rows bound after the data arrives are seen.
        TestServer.waitFor(() -> texts(activity).contains(text));
    }

    /** Taps the nearest tappable view around the shown text. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs from the text view to the nearest ancestor that has a click listener, so the text
        // must sit inside a clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the main looper so that work posted by the click runs before the caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row (list item) that shows the text. */
    public static View row(Activity activity, String text) {
        View view = find(activity, text);
        // Stops at the direct child of a RecyclerView, which is the row. The text must therefore
        // sit inside a list.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(Activity activity, String text) {
        // Lays the screen out first so the search sees the current rows. On failure the message
        // lists every visible text.
        texts(activity);
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(activity));
        }
        return view;
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, text is compared after trimming, and the first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, but trimming happens only after that check, so a
        // whitespace-only text is collected as an empty string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Children scrolled out of sight in a horizontally scrolling group are skipped. A
                // group of zero width has not been laid out, so all of its children are kept.
                if (group.getWidth() == 0 || (child.getRight() > group.getScrollX()
                        && child.getLeft() < group.getScrollX() + group.getWidth())) {
                    collect(child, texts);
                }
            }
        }
    }
}
