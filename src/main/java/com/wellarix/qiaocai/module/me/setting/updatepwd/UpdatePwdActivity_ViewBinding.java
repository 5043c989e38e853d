/*
 * Attaches UpdatePwdActivity's three password fields, save button and error label to the views
 * with matching ids, and sends save-button clicks to onFinishClick. ButterKnife.bind(activity)
 * finds this class by its name, and the one-argument constructor searches the window's decor view.
 * Each lookup fails with an error naming the field if its id is absent or the view has the wrong
 * type. unbind undoes all of this and can succeed only once.
 */
package com.wellarix.qiaocai.module.me.setting.updatepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the activity.
   */
  private View viewBtnSave;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_Save, "field 'btnSave' and method 'onFinishClick'");
    target.btnSave = Utils.castView(view, R.id.btn_Save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    // Clicks reach onFinishClick through DebouncingOnClickListener.doClick. The listener captures
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnSave = null;
    target.errorMsg = null;

    // Removing the listener drops its reference to the activity, and then the field itself is
    // cleared.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
