/*
 * Binds seven views of an inflated layout into fields of a BarFragment and later clears them. The
 * constructor looks up each id under the source view, so the layout must contain all seven; unbind
 * nulls every field so the fragment no longer holds the view tree.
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


public class BarFragment_ViewBinding implements Unbinder {
  private BarFragment target;

  @UiThread
  public BarFragment_ViewBinding(BarFragment target, View source) {
    this.target = target;

    // Each typed lookup throws an IllegalStateException naming the field if the id is missing or
    // the view is not of the requested class.
    target.relayoutChat = Utils.findRequiredViewAsType(source, R.id.relayoutChat, "field 'relayoutChat'", RelativeLayout.class);
    target.lineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'lineIndicator'", LinearLayout.class);
    // The two line views are bound as plain View, so only their presence is checked, not their
    // class.
    target.viewLineLeft = Utils.findRequiredView(source, R.id.viewLineLeft, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.viewLineRight, "field 'viewLineRight'");
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tvMoneyUnit, "field 'tvMoneyUnit'", TextView.class);
    target.empty_Layout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'empty_Layout'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarFragment target = this.target;
    // The first unbind clears target, so any later call reaches this throw instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relayoutChat = null;
    target.lineIndicator = null;
    target.viewLineLeft = null;
    target.viewLineRight = null;
    target.tvMoneyUnit = null;
    target.empty_Layout = null;
    target.tvEmpty = null;
  }
}
