/*
 * Finds the activity's list and empty-state frame by id and assigns them to its public fields,
 * failing at once if either view is missing or of the wrong type; unbind nulls both fields again.
 */
package com.wellarix.qiaocai.module.index.indexdeploy;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


public class IndexDeployActivity_ViewBinding implements Unbinder {
    private IndexDeployActivity target;

    @UiThread
    public IndexDeployActivity_ViewBinding(IndexDeployActivity target) {
        // Without an explicit root, views are searched from the activity's window decor view, so
        // the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexDeployActivity_ViewBinding(IndexDeployActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexDeployActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyLayout = null;
    }
}
