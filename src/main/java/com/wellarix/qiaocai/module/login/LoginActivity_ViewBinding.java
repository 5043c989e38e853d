/*
 * Looks up the login screen's pager and tab indicator in the given root view and assigns them to
 * LoginActivity's fields. unbind clears them once, and a repeated call throws. Both lookups are
 * required, so a missing id or a wrong type fails at construction.
 */
package com.wellarix.qiaocai.module.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import butterknife.internal.Utils;


public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's decor view, so setContentLayout must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager2.class);
    target.mLoginIndicator = Utils.findRequiredViewAsType(source, R.id.mLoginIndicator, "field 'mLoginIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.mLoginIndicator = null;
  }
}
