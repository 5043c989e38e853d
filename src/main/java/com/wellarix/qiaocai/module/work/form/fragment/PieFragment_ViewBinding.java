/*
 * Looks up PieFragment's three @BindView views by id in the inflated layout and sets them back to
 * null on unbind. Each lookup throws if its id is absent. A second unbind call throws
 * IllegalStateException because the first call clears target.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


public class PieFragment_ViewBinding implements Unbinder {
  private PieFragment target;

  @UiThread
  public PieFragment_ViewBinding(PieFragment target, View source) {
    this.target = target;

    target.empty_Layout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'empty_Layout'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.relayoutChat = Utils.findRequiredViewAsType(source, R.id.relayoutChat, "field 'relayoutChat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind call fail the null check.
    this.target = null;

    target.empty_Layout = null;
    target.tvEmpty = null;
    target.relayoutChat = null;
  }
}
