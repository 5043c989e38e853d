/*
 * Binds MyInvoiceActivity's views and click handlers. The constructor looks up each required view
 * in the source, casts it into the activity's field, and routes clicks on the four clickable views
 * to the activity's onClick through debouncing listeners. unbind reverses this, nulling the fields
 * and detaching the listeners, and may run only once.
 */
package com.wellarix.qiaocai.module.me.myinvoice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class MyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private MyInvoiceActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener after the activity fields
     * are cleared.
     */
    private View titleLeftView;

    private View searchView;

    private View cleanView;

    private View cancelView;
    @UiThread
    public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field when the id is absent, rather than
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.tvTitleLeft, "field 'tvTitleLeft' and method 'onClick'");
        target.tvTitleLeft = Utils.castView(view, R.id.tvTitleLeft, "field 'tvTitleLeft'", AppCompatTextView.class);
        titleLeftView = view;
        // The debouncing listener drops rapid repeated taps, then passes the tapped view to
        // onClick, which dispatches by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one call.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivClean, "field 'ivClean' and method 'onClick'");
        target.ivClean = Utils.castView(view, R.id.ivClean, "field 'ivClean'", ImageView.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvoiceActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleLeft = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.mRecyclerView = null;
        target.emptyLayout = null;
        target.ivClean = null;
        target.cancel = null;

        // Listeners are cleared so the views no longer hold references back to the activity.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
