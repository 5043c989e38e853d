/*
 * Binds IndexFragment's eight view fields from the fragment's inflated root and sends clicks on
 * the company switcher to its onClick. The switcher view is also kept in its own field because
 * unbind must remove its click listener after the target's fields are nulled. unbind works once; a
 * second call throws.
 */
package com.wellarix.qiaocai.module.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.milania.libs.view.VpSwipeRefreshLayout;
import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View switchCompanyView;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    View view;
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.ivTag1, "field 'ivTag1'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    // The switcher is found as a plain View first so the same reference can be cast into
    // llSwitchCompany and kept in switchCompanyView.
    view = Utils.findRequiredView(source, R.id.ll_SwitchCompany, "field 'llSwitchCompany' and method 'onClick'");
    target.llSwitchCompany = Utils.castView(view, R.id.ll_SwitchCompany, "field 'llSwitchCompany'", LinearLayout.class);
    switchCompanyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which
    // applies its own isNotFastClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag1 = null;
    target.ivArrow = null;
    target.tvCompanyName = null;
    target.mRecyclerView = null;
    target.topLayout = null;
    target.llSwitchCompany = null;
    target.mSwipeRefreshLayout = null;
    target.emptyLayout = null;

    // Removing the listener stops the view from holding the fragment through the click handler
    // after unbind.
    switchCompanyView.setOnClickListener(null);
    switchCompanyView = null;
  }
}
