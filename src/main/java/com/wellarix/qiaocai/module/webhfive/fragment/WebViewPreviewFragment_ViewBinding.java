/*
 * Binds the title card and the frame that hosts the web view; the web view itself is created in
 * code, not bound here. unbind clears both fields.
 */
package com.wellarix.qiaocai.module.webhfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.Utils;


public class WebViewPreviewFragment_ViewBinding implements Unbinder {
  private WebViewPreviewFragment target;

  @UiThread
  public WebViewPreviewFragment_ViewBinding(WebViewPreviewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cvTitle, "field 'cvTitle'", CardView.class);
    target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewPreviewFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvTitle = null;
    target.mWebFrameLayout = null;
  }
}
