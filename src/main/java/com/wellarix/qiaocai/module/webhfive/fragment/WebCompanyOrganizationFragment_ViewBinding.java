/*
 * Binds the fragment's three view fields: the constructor finds each view by id in the inflated
 * layout and assigns it, and unbind sets the fields back to null.
 */
package com.wellarix.qiaocai.module.webhfive.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.Utils;


public class WebCompanyOrganizationFragment_ViewBinding implements Unbinder {
  private WebCompanyOrganizationFragment target;

  @UiThread
  public WebCompanyOrganizationFragment_ViewBinding(WebCompanyOrganizationFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws at once instead of leaving the field null.
    target.mRecyclerViewOriginal = Utils.findRequiredViewAsType(source, R.id.recyclerViewOriginal, "field 'mRecyclerViewOriginal'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCompanyOrganizationFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOriginal = null;
    target.mRecyclerView = null;
    target.emptyLayout = null;
  }
}
