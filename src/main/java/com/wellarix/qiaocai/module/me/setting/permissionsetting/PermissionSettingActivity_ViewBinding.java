/*
 * Finds each of PermissionSettingActivity's bound views under a root view, assigns it to the
 * activity's field, and wires the back image to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root. unbind reverses the binding by clearing
 * every field and removing the click listener, and it may be called only once.
 */
package com.wellarix.qiaocai.module.me.setting.permissionsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * Kept so unbind can detach the click listener from the back image.
   */
  private View clickView;

  @UiThread
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain view first because the same view is both cast into imgBack and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    clickView = view;
    // Debouncing drops rapid repeat taps, so onBackPressed is not fired several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.abLayout = Utils.findRequiredViewAsType(source, R.id.ab_layout, "field 'abLayout'", AppBarLayout.class);
    // Optional lookup: bottomView is left null when the layout has no view with this id, where the
    // required lookups above would throw.
    target.bottomView = Utils.findOptionalViewAsType(source, R.id.bottomView, "field 'bottomView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // Clearing target here makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.imgBack = null;
    target.tvTitleName = null;
    target.toolbarLayout = null;
    target.abLayout = null;
    target.bottomView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
