/*
 * Binds DeleteAccountActivity's five view fields and routes taps on tvDelete to
 * onDeleteAccountClick. On unbind it nulls those fields and detaches the click listener.
 */
package com.wellarix.qiaocai.module.me.deleteaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class DeleteAccountActivity_ViewBinding implements Unbinder {
        private DeleteAccountActivity target;

        /**
         * The tvDelete view is kept here so unbind can remove its listener after the activity
         * field is cleared.
         */
        private View tvDeleteView;

        @UiThread
        public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
                this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
                this.target = target;

                target.lineDelete = Utils.findRequiredViewAsType(source, R.id.lineDelete, "field 'lineDelete'", LinearLayout.class);
                target.lineFinish = Utils.findRequiredViewAsType(source, R.id.lineFinish, "field 'lineFinish'", LinearLayout.class);
                target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);

                View view;
                // The message names both the field and the method, because this one view serves
                // both and a missing id breaks both.
                view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDeleteAccountClick'");
                target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
                tvDeleteView = view;
                // The debouncing listener drops a second click that arrives before the first has
                // been handled, on top of the activity's own disabling.
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View view) {
                                target.onDeleteAccountClick();
                        }
                });

                // Bound as a plain View, so no cast is needed.
                target.viewZheZhao = Utils.findRequiredView(source, R.id.viewZheZhao, "field 'viewZheZhao'");
        }

        @CallSuper
        @Override
        public void unbind() {
                DeleteAccountActivity target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

                target.lineDelete = null;
                target.lineFinish = null;
                target.tvMobile = null;
                target.tvDelete = null;
                target.viewZheZhao = null;

                // Removing the listener stops the view's anonymous listener, which captures
                // target, from keeping the activity reachable.
                tvDeleteView.setOnClickListener(null);
                tvDeleteView = null;
        }
}
