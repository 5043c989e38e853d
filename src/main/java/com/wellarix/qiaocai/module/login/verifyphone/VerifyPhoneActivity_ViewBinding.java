/*
 * Connects VerifyPhoneActivity's view fields to layout views by id and sends taps on the send-code
 * view to its onClick. The one-argument constructor searches the window's decor view. The
 * two-argument constructor does the lookups and fails when a required view is missing or of the
 * wrong type. unbind clears the fields and listener and may run only once.
 */
package com.wellarix.qiaocai.module.login.verifyphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.VerifyCodeView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * 验证手机号
 */

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    private VerifyPhoneActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewSendCode;

    @UiThread
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
        target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
        viewSendCode = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps sends at most one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.mVerifyCodeView, "field 'mVerifyCodeView'", VerifyCodeView.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.pageTitle2 = Utils.findRequiredViewAsType(source, R.id.pageTitle2, "field 'pageTitle2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPhoneActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.sendCode = null;
        target.mVerifyCodeView = null;
        target.pageTitle = null;
        target.pageTitle2 = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;

    }
}
