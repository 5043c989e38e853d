/*
 * Fills GuideActivity's three view fields by looking each id up under a root view and casting it,
 * and clears them again on unbind. The single-argument constructor uses the activity's decor view
 * as that root, so it only finds the views once the content view has been set.
 */
package com.wellarix.qiaocai.module.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is absent
    // or the view has a different type.
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
    target.btnToIn = Utils.findRequiredViewAsType(source, R.id.btnToIn, "field 'btnToIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentBanner = null;
    target.jump = null;
    target.btnToIn = null;
  }
}
