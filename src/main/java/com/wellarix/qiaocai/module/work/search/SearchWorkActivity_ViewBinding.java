/*
 * Connects the activity's annotated fields and click methods to views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity; for the cancel, clear and delete views it also installs debounced click listeners that
 * call onCancelClick, onClearClick and onDeleteClick. unbind reverses this by clearing the fields
 * and removing the listeners.
 */
package com.wellarix.qiaocai.module.work.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.zhy.view.flowlayout.FlowLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class SearchWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SearchWorkActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View cancelView;

  private View clearView;

  private View deleteView;

  @UiThread
  public SearchWorkActivity_ViewBinding(SearchWorkActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWorkActivity_ViewBinding(final SearchWorkActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    View view;
    // A required view that is missing fails here with a message naming the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClearClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'flSearchHistory'", FlowLayout.class);
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_SearchLayout, "field 'llSearchLayout'", LinearLayout.class);
    target.llSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_SearchResultLayout, "field 'llSearchResultLayout'", LinearLayout.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.mSearchRv, "field 'mSearchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'iconDelete' and method 'onDeleteClick'");
    target.iconDelete = Utils.castView(view, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_EmptyLayout, "field 'llEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWorkActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.cancel = null;
    target.ivClear = null;
    target.flSearchHistory = null;
    target.llSearchLayout = null;
    target.llSearchResultLayout = null;
    target.mSearchRv = null;
    target.iconDelete = null;
    target.llEmptyLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
