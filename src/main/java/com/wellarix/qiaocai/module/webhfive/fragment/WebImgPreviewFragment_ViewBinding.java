/*
 * Binds the single PhotoView field to the view with id photo_view and clears it again in unbind.
 */
package com.wellarix.qiaocai.module.webhfive.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


public class WebImgPreviewFragment_ViewBinding implements Unbinder {
  private WebImgPreviewFragment target;

  @UiThread
  public WebImgPreviewFragment_ViewBinding(WebImgPreviewFragment target, View source) {
    this.target = target;

    // Throws if the layout has no photo_view or it is not a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebImgPreviewFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
