/*
 * Binds MsgFragment's views from a root view. Each required view is looked up by id, cast, and
 * stored into the fragment's fields. Clicks on the clear row and the settings icon go through
 * debouncing listeners to the fragment's single onClick, which tells them apart by the view passed
 * in. The two clickable views are also kept here so that unbind can detach their listeners. unbind
 * nulls every field and may be called only once.
 */
package com.wellarix.qiaocai.module.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * Kept apart from target.llClear so unbind can still reach the view after the fragment's field
   * has been nulled.
   */
  private View llClearView;

  private View toSettingView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    // The description string is used in the exception thrown when the id is missing from source,
    // so it names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_Clear, "field 'llClear' and method 'onClick'");
    target.llClear = Utils.castView(view, R.id.ll_Clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFv) {
        // Passes the clicked view on, so onClick can switch on its id to tell this row from
        // toSetting.
        target.onClick(clickFv);
      }
    });
    view = Utils.findRequiredView(source, R.id.toSetting, "field 'toSetting' and method 'onClick'");
    target.toSetting = Utils.castView(view, R.id.toSetting, "field 'toSetting'", ImageView.class);
    toSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickFv) {
        target.onClick(clickFv);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgCount = null;
    target.llClear = null;
    target.toSetting = null;
    target.mRecyclerView = null;
    target.topLayout = null;
    target.emptyLayout = null;

    // Listeners are removed through the stored views because the fragment's fields were nulled
    // just above.
    llClearView.setOnClickListener(null);
    llClearView = null;
    toSettingView.setOnClickListener(null);
    toSettingView = null;
  }
}
