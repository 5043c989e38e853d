/*
 * Connects UserAgreementActivity to its layout. The constructor finds each required view by id
 * under the source view, which is the window's decor view by default. It casts each view to its
 * field type, stores it in the activity, and wires the back and close views to the activity's
 * onClick through debouncing listeners. unbind reverses all of this, and it may run only once.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    private View webleftTitleView;

    private View closeWebViewView;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted field and method names in its message if the layout
        // lacks this id, so a layout change shows up as a binding error at startup.
        view = Utils.findRequiredView(source, R.id.webleftTitle, "field 'webleftTitle' and method 'onClick'");
        target.webleftTitle = Utils.castView(view, R.id.webleftTitle, "field 'webleftTitle'", ImageView.class);
        webleftTitleView = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // reset, so a quick repeat tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tvWebTitle, "field 'tvWebTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.closeWebView, "field 'closeWebView' and method 'onClick'");
        target.closeWebView = Utils.castView(view, R.id.closeWebView, "field 'closeWebView'", RelativeLayout.class);
        closeWebViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity target = this.target;
        // Because target is set to null just below, a second unbind finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webleftTitle = null;
        target.tvWebTitle = null;
        target.closeWebView = null;
        target.mWebFrameLayout = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        webleftTitleView.setOnClickListener(null);
        webleftTitleView = null;
        closeWebViewView.setOnClickListener(null);
        closeWebViewView = null;
    }

}
