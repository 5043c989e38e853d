/*
 * Looks up the activity's two text views by resource id under a root view and assigns them to the
 * activity's public fields. unbind clears those fields and may run only once. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.wellarix.qiaocai.module.mainpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


public class TokenFailureActivity_ViewBinding implements Unbinder {
  private TokenFailureActivity target;

  @UiThread
  public TokenFailureActivity_ViewBinding(TokenFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenFailureActivity_ViewBinding(TokenFailureActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when the view is missing
    // or has the wrong type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.mTvSure, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenFailureActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.mTvSure = null;
  }
}
