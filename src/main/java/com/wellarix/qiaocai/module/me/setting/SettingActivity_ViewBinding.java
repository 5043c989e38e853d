/*
 * Wires the views of SettingActivity's layout into the activity's public fields and click
 * handlers, then undoes that wiring in unbind. The constructor needs the layout already inflated,
 * because each lookup requires its id to be present under source. Seven views get a click
 * listener, while tvCache only fills a field. The binding holds the target and the listener views
 * until unbind, which may succeed only once.
 */
package com.wellarix.qiaocai.module.me.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * Binds SettingActivity's views and routes each row click through a DebouncingOnClickListener to its
 * handler. The clickable views are kept in fields so unbind can detach their listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This field is set to null by unbind and serves as the marker that the bindings were already
   * cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners without looking the ids up
   * again.
   */
  private View pushSettingView;
  private View permissionSettingView;
  private View cleanCacheView;
  private View modifyPwdView;
  private View environmentView;
  private View logoutView;
  private View deleteAccountView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is used as the search root, so any id inside the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_PushSetting, "field 'rlPushSetting' and method 'onPushSettingClick'");
    // castView checks that the found view really is a RelativeLayout before it is stored in the
    // activity's field.
    target.rlPushSetting = Utils.castView(view, R.id.rl_PushSetting, "field 'rlPushSetting'", RelativeLayout.class);
    pushSettingView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // This sits on top of the activity's own isNotFastClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_PermissionSetting, "field 'rlPermissionSetting' and method 'onPermissionSettingClick'");
    target.rlPermissionSetting = Utils.castView(view, R.id.rl_PermissionSetting, "field 'rlPermissionSetting'", RelativeLayout.class);
    permissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingClick();
      }
    });
    // tvCache is display-only, so it gets a typed lookup and no listener or stored view.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_CleanCache, "field 'rlCleanCache' and method 'onCleanCacheClick'");
    target.rlCleanCache = Utils.castView(view, R.id.rl_CleanCache, "field 'rlCleanCache'", RelativeLayout.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ModifyPwd, "field 'rlModifyPwd' and method 'onModifyPwdClick'");
    target.rlModifyPwd = Utils.castView(view, R.id.rl_ModifyPwd, "field 'rlModifyPwd'", RelativeLayout.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_environment, "field 'rlEnvironment' and method 'onEnvironmentClick'");
    target.rlEnvironment = Utils.castView(view, R.id.rl_environment, "field 'rlEnvironment'", RelativeLayout.class);
    environmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnvironmentClick();
      }
    });
    // The logout button maps to the activity's method named onClick, not to a method named after
    // the button.
    view = Utils.findRequiredView(source, R.id.btn_Logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_Logout, "field 'btnLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deleteAccount, "field 'rlDeleteAccount' and method 'onDeleteAccountClick'");
    target.rlDeleteAccount = Utils.castView(view, R.id.rl_deleteAccount, "field 'rlDeleteAccount'", RelativeLayout.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer holds onto the views after
    // unbinding.
    target.rlPushSetting = null;
    target.rlPermissionSetting = null;
    target.tvCache = null;
    target.rlCleanCache = null;
    target.rlModifyPwd = null;
    target.rlEnvironment = null;
    target.btnLogout = null;
    target.rlDeleteAccount = null;

    // Each listener captures target, so it is detached before its view reference is dropped.
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    permissionSettingView.setOnClickListener(null);
    permissionSettingView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    environmentView.setOnClickListener(null);
    environmentView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
