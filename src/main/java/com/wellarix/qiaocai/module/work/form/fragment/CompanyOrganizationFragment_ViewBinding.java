/*
 * Binds five views of the staff-choose layout into fields of a CompanyOrganizationFragment and
 * clears them again. The constructor looks up each id under the source view and fails if any is
 * missing; unbind nulls all five fields and may run only once.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.Utils;


public class CompanyOrganizationFragment_ViewBinding implements Unbinder {
  private CompanyOrganizationFragment target;

  @UiThread
  public CompanyOrganizationFragment_ViewBinding(CompanyOrganizationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // is not of the requested class.
    target.mRecyclerViewOriginal = Utils.findRequiredViewAsType(source, R.id.recyclerViewOriginal, "field 'mRecyclerViewOriginal'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
    target.tvChoosed = Utils.findRequiredViewAsType(source, R.id.tvChoosed, "field 'tvChoosed'", TextView.class);
    target.tvChoosedNum = Utils.findRequiredViewAsType(source, R.id.tvChoosedNum, "field 'tvChoosedNum'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyOrganizationFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOriginal = null;
    target.mRecyclerView = null;
    target.tvChoosed = null;
    target.tvChoosedNum = null;
    target.emptyLayout = null;
  }
}
