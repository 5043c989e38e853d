/*
 * ButterKnife binding for SwitchCompanyActivity. The constructor looks up the RecyclerView under
 * the given view and assigns it to the activity's field, and unbind clears that field again.
 */
package com.wellarix.qiaocai.module.me.switchcompany;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


/**
 * Binds mRecyclerView; findRequiredViewAsType is used, so a layout without that id fails at bind time.
 */
public class SwitchCompanyActivity_ViewBinding implements Unbinder {
    private SwitchCompanyActivity target;

    @UiThread
    public SwitchCompanyActivity_ViewBinding(SwitchCompanyActivity target) {
        // Defaults the search root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchCompanyActivity_ViewBinding(SwitchCompanyActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchCompanyActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
