/*
 * Links WorkFragment's annotated fields to views in its inflated layout and sends clicks on the
 * three search views to its onClick; unbind undoes both. Every view is required, so binding throws
 * if an id is missing from the layout. The three clickable views are kept so their listeners can
 * be removed. unbind may run only once, because a second call throws.
 */
package com.wellarix.qiaocai.module.work;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * Binds WorkFragment's views. The three search views all route to onClick through a
 * DebouncingOnClickListener.
 */
public class WorkFragment_ViewBinding implements Unbinder {

    private WorkFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View tvSearchView;
    private View btnSearchView;
    private View rlSearchView;

    /**
     * Runs on the UI thread after the layout is inflated, as triggered by ButterKnife.bind in
     * WorkFragment.onCreateView.
     */
    @UiThread
    public WorkFragment_ViewBinding(final WorkFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when the id is not found.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Search, "field 'rlSearch' and method 'onClick'");
        target.rlSearch = Utils.castView(view, R.id.rl_Search, "field 'rlSearch'", RelativeLayout.class);
        rlSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onClick(view0);
            }
        });
        // These two have no listeners, so no view reference is stored for them.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        WorkFragment target = this.target;

        // A second unbind is rejected because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's fields lets the old views be garbage collected while the
        // fragment itself stays alive.
        target.tvSearch = null;
        target.btnSearch = null;
        target.rlSearch = null;
        target.mRecyclerView = null;
        target.emptyLayout = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
    }
}
