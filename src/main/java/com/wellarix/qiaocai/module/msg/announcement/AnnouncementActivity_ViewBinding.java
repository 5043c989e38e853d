/*
 * Binds AnnouncementActivity's recycler and empty-state views by id. The one-argument constructor
 * uses the activity window's decor view as the lookup root. unbind nulls both fields and can run
 * only once.
 */
package com.wellarix.qiaocai.module.msg.announcement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;
import butterknife.internal.Utils;


public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // The decor view holds the whole content layout, so both ids can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyLayout = null;
  }
}
