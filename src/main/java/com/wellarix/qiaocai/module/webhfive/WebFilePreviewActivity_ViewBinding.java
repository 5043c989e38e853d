/*
 * Binds WebFilePreviewActivity's views from its layout. It looks up the previous and next text
 * views, the index label and the view pager, assigns them to the activity's fields, and routes
 * taps on previous and next to the activity's onClick. The constructor must run after the content
 * view is set, since a missing view throws. unbind clears every field and listener, and can run
 * only once.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.CustomViewPager;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class WebFilePreviewActivity_ViewBinding implements Unbinder {
  private WebFilePreviewActivity target;

  /**
   * Kept apart from the target's fields so unbind can detach the listener after those fields are
   * nulled.
   */
  private View viewTvPre;

  private View viewTvNext;

  @UiThread
  public WebFilePreviewActivity_ViewBinding(WebFilePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebFilePreviewActivity_ViewBinding(final WebFilePreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
    viewTvPre = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so one
    // press triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFilePreviewActivity target = this.target;
    // A second call throws, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPre = null;
    target.tvNext = null;
    target.tvIndex = null;
    target.mViewPager = null;

    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
