/*
 * Connects FindPswActivity to its layout: it finds etPhone, ivPhone and errorMsg by id under a
 * root view, stores them in the activity's fields, and sends ivPhone clicks to onClick through a
 * debouncing listener. unbind undoes this by clearing the fields and the listener. A second unbind
 * throws because target is already null.
 */
package com.wellarix.qiaocai.module.login.findpsw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class FindPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect repeated calls.
   */
  private FindPswActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewIvPhone;

  @UiThread
  public FindPswActivity_ViewBinding(FindPswActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // Throws if the id is missing from the layout; the description names both the field and the
    // click method for the error message.
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    // Debouncing drops clicks that come in quick succession before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPswActivity target = this.target;
    // Nulling target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivPhone = null;
    target.errorMsg = null;

    // Removing the listener stops its closure from keeping the activity reachable.
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
  }
}
