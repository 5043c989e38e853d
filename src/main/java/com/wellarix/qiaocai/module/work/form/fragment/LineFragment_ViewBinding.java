/*
 * Connects LineFragment's five @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor throws, naming the field, if any id is missing from
 * the layout. unbind may be called only once; a second call throws IllegalStateException.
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


public class LineFragment_ViewBinding implements Unbinder {
  private LineFragment target;

  @UiThread
  public LineFragment_ViewBinding(LineFragment target, View source) {
    this.target = target;

    target.relayoutChat = Utils.findRequiredViewAsType(source, R.id.relayoutChat, "field 'relayoutChat'", RelativeLayout.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tvMoneyUnit, "field 'tvMoneyUnit'", TextView.class);
    target.lineIndicator = Utils.findRequiredViewAsType(source, R.id.lineIndicator, "field 'lineIndicator'", LinearLayout.class);
    // viewLineLeft and viewLineRight are plain Views, so they need no type conversion.
    target.viewLineLeft = Utils.findRequiredView(source, R.id.viewLineLeft, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.viewLineRight, "field 'viewLineRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind call fail the null check.
    this.target = null;

    target.relayoutChat = null;
    target.tvMoneyUnit = null;
    target.lineIndicator = null;
    target.viewLineLeft = null;
    target.viewLineRight = null;
  }
}
