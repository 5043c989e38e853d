/*
 * Robolectric helpers for the report dialog tests. host() builds a themed activity and runs it
 * through setup. show() attaches a DialogFragment to that activity and drains the main looper so
 * the dialog's view exists. layout() and tap() force measurement and touches, and the readers
 * return text from views and from the newest toast. Callers must call layout() on a RecyclerView
 * before asking it for view holders.
 */
package com.wellarix.qiaocai.module.work.form;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.wellarix.module.saas.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Small helpers of the report tests: a host activity, showing a dialog, tapping a point, the last toast. */
public final class ReportDialogs {
    private ReportDialogs() {}

    static AppCompatActivity host() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied to the unstarted activity before setup() drives onCreate, so views
        // inflated from then on use it.
        c.get().setTheme(R.style.AppTheme);
        return c.setup().get();
    }

    static View show(AppCompatActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show() commits its fragment transaction asynchronously; idling the main looper runs it,
        // so getView() returns the inflated view rather than null.
        ShadowLooper.idleMainLooper();
        return dialog.getView();
    }

    static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size, for example 700 by 2000, so a RecyclerView binds
        // every row that fits in that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 10 ms after the down at the same point, so the pair reads as a short
        // tap; idling afterwards runs any posted click handling.
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    /** ToastUtils2 reuses one Toast and puts each message in its custom view. */
    static String lastToast() {
        // Returns null when no toast has been shown or the latest one has no custom view;
        // otherwise it reads the title TextView inside that view.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first descendant of the given class. */
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and pre-order: the root itself is checked first, then its
        // children from left to right, so the first match in that order wins, and null comes back
        // when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Adds n companies (RX0, RX1, ...) after the seed's three, so the company pickers' 1000-row pages run to a second page. */
    public static void addCompanies(stubserver.State state, int n) {
        // Each company is appended to the state's "reportCompanies" array; with n = 1000 the list
        // grows from 3 to 1003 entries.
        for (int i = 0; i < n; i++) {
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("id", "RX" + i);
            c.addProperty("name", "公司" + i);
            state.arr("reportCompanies").add(c);
        }
    }
}
