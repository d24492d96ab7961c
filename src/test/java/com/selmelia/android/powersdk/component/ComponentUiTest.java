/*
 * Exercises the UI helpers under Robolectric: the custom toast layout and how a toast moves to the
 * main thread, the confirm, alert and max-height dialogs, the error view's states and retry
 * callback, and the offsets of the grid spacing decoration. Dialogs and views are built on a
 * freshly set-up activity. The main looper is idled wherever a click or a post has to run before
 * the asserts.
 */
package com.selmelia.android.powersdk.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.android.powersdk.component.toast.PWRToastUtil;
import com.selmelia.android.powersdk.component.ui.GridSpaceItemDecoration;
import com.selmelia.android.powersdk.component.ui.dialog.PwrConfirmUtil;
import com.selmelia.android.powersdk.component.ui.error.ErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentUiTest {

    @Test
    public void toastShowsTheTextInItsOwnLayoutAndBlankTextShowsNothing() {
        // A null context is accepted here. The toast still shows, with the text in toastView
        // inside its own layout and with the short duration.
        PWRToastUtil.showToastShort(null, "已保存");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.toastView)).getText().toString());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());

        // Whitespace-only text shows nothing, so the shown count stays at the one toast from the
        // line above.
        PWRToastUtil.showToastLong(RuntimeEnvironment.getApplication(), " ");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void toastFromAWorkerThreadIsShownOnTheMainThread() throws Exception {
        // The call is made from a worker thread. The toast appears only once the main looper is
        // idled, which shows it was posted to the main thread.
        Thread worker = new Thread(() -> PWRToastUtil.showToastShort(null, "已发送"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已发送", ((TextView) toast.getView().findViewById(R.id.toastView)).getText().toString());
    }

    @Test
    public void confirmRunsTheListenerBeforeClosingAndAlertHasNoCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> showingWhenClicked = new ArrayList<>();
        Dialog[] holder = new Dialog[1];
        // The dialog is kept in an array so the listener, created before showConfirm returns, can
        // read it. The listener records whether the dialog was still showing when the OK click
        // ran.
        holder[0] = PwrConfirmUtil.showConfirm(activity, "删除", "确认删除？", v -> showingWhenClicked.add(holder[0].isShowing()));
        Dialog dialog = holder[0];
        assertTrue(dialog.isShowing());
        assertEquals("确定", ((Button) dialog.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, showingWhenClicked.size());
        // Showing during the click and closed afterwards proves the order: the listener runs
        // first, then the dialog is dismissed.
        assertTrue(showingWhenClicked.get(0));
        assertFalse(dialog.isShowing());

        // An empty title hides the title view, and an alert has no cancel button.
        Dialog alert = PwrConfirmUtil.showAlert(activity, "", "内容", "知道了", null);
        assertEquals(View.GONE, alert.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, alert.findViewById(R.id.title).getVisibility());
        assertEquals("知道了", ((Button) alert.findViewById(R.id.btn_ok)).getText().toString());
    }

    @Test
    public void maxHeightDialogCapsItsContentAndCanStayOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two thousand identical characters make the text far taller than the 100 cap.
        String longText = new String(new char[2000]).replace('\0', '字');
        Dialog dialog = PwrConfirmUtil.showMaxHeightDialog(activity, "说明", longText, true, null, null, null, null, false, 100);
        View maxView = dialog.findViewById(R.id.maxview);
        // The view is measured with up to 5000 pixels of height available, yet it must stay within
        // 100 dp converted to pixels with half-pixel rounding.
        maxView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(maxView.getMeasuredHeight() <= (int) (100 * density + 0.5f));
        // With these arguments, tapping cancel leaves the dialog showing.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void errorViewShowsEachStateAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorView errorView = new ErrorView(activity);
        activity.setContentView(errorView);
        assertFalse(errorView.isShowing());
        int[] retries = {0};
        errorView.setListener(() -> retries[0]++);

        errorView.showCommonError();
        TextView title = errorView.findViewById(R.id.titleView);
        Button button = errorView.findViewById(R.id.operatorBtn);
        assertTrue(errorView.isShowing());
        assertEquals("哎呀！您访问的页面出错啦...", title.getText().toString());
        assertEquals("亲，请稍后再试哈~", ((TextView) errorView.findViewById(R.id.subtitleView)).getText().toString());
        // The looper is idled before the count is read, so the retry has run exactly once.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retries[0]);

        // The empty state hides both the subtitle and the button, so there is nothing to retry.
        errorView.showEmpty("暂无数据", 0);
        assertEquals("暂无数据", title.getText().toString());
        assertEquals(View.GONE, errorView.findViewById(R.id.subtitleView).getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        errorView.showNoNet();
        assertEquals("你的手机网络不流畅哦", title.getText().toString());
        assertEquals("重新加载", button.getText().toString());

        errorView.dismiss();
        assertFalse(errorView.isShowing());
    }

    @Test
    public void gridSpacingKeepsOuterEdgesAndInnerGapsEqual() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // A real measure and layout at 900 by 900 creates the four children, so getChildAt returns
        // the rows for positions 0 to 3.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 900, 900);

        GridSpaceItemDecoration withEdge = new GridSpaceItemDecoration(3, 30, true);
        // With 3 columns, spacing 30 and edges included, each item gives up (3+1)*30/3 = 40
        // horizontally. Column 0 gets 30 left and 10 right, and column 1 gets 20 on each side, so
        // every outer edge and inner gap is 30. Only the first row gets a top offset.
        assertEquals(new Rect(30, 30, 10, 30), offsets(withEdge, recyclerView, 0));
        assertEquals(new Rect(20, 30, 20, 30), offsets(withEdge, recyclerView, 1));
        assertEquals(new Rect(30, 0, 10, 30), offsets(withEdge, recyclerView, 3));

        // Without edges, with 30 across and 40 down, each item gives up 2*30/3 = 20 horizontally.
        // Column 2 gets only 20 on its left, and rows after the first get 40 on top.
        GridSpaceItemDecoration inner = new GridSpaceItemDecoration(3, 30, 40, false);
        assertEquals(new Rect(20, 0, 0, 0), offsets(inner, recyclerView, 2));
        assertEquals(new Rect(0, 40, 20, 0), offsets(inner, recyclerView, 3));
    }

    /**
     * Returns the offsets the decoration writes for the child at that index. The rect starts at
     * zero, so any side the decoration leaves alone reads as 0.
     */
    private static Rect offsets(GridSpaceItemDecoration decoration, RecyclerView parent, int position) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, parent.getChildAt(position), parent, new RecyclerView.State());
        return rect;
    }
}
