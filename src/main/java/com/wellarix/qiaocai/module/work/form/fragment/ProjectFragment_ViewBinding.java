/*
 * Connects a ProjectFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the matching public field, with Utils.findRequiredView* failing on a missing or
 * wrongly typed view, and routes tvChoosed clicks to target.onClick. unbind clears those fields
 * and the click listener, and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  /**
   * Kept so that unbind can detach the listener after the target's fields are cleared.
   */
  private View tvChoosedView;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    target.mRecyclerViewOriginal = Utils.findRequiredViewAsType(source, R.id.recyclerViewOriginal, "field 'mRecyclerViewOriginal'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
    View view;
    // One lookup serves both the tvChoosed field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvChoosed, "field 'tvChoosed' and method 'onClick'");
    target.tvChoosed = Utils.castView(view, R.id.tvChoosed, "field 'tvChoosed'", TextView.class);
    tvChoosedView = view;
    // Clicks pass through DebouncingOnClickListener before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChoosedNum = Utils.findRequiredViewAsType(source, R.id.tvChoosedNum, "field 'tvChoosedNum'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOriginal = null;
    target.mRecyclerView = null;
    target.tvChoosed = null;
    target.tvChoosedNum = null;
    target.tvEmpty = null;
    target.emptyLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    tvChoosedView.setOnClickListener(null);
    tvChoosedView = null;
  }
}
