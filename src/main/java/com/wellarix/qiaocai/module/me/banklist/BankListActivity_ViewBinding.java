/*
 * Connects BankListActivity's two annotated view fields to the views in a given root, and clears
 * them again on unbind. Both lookups are required, so a layout missing either id fails at bind
 * time instead of leaving a null field.
 */
package com.wellarix.qiaocai.module.me.banklist;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.Utils;


public class BankListActivity_ViewBinding implements Unbinder {
        private BankListActivity target;

        @UiThread
        public BankListActivity_ViewBinding(BankListActivity target) {
                // With no root given, the activity window's decor view is searched, so
                // setContentLayout must already have run.
                this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public BankListActivity_ViewBinding(BankListActivity target, View source) {
                this.target = target;

                target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
                target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
        }

        @CallSuper
        @Override
        public void unbind() {
                BankListActivity target = this.target;
                // A second unbind throws, because target was nulled by the first.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                // The target reference is dropped before the fields are cleared, so this binding
                // no longer holds the activity.
                this.target = null;

                target.mRecyclerView = null;
                target.emptyLayout = null;
        }
}
