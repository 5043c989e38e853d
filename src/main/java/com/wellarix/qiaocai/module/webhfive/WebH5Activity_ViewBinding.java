/*
 * Binds WebH5Activity's layout to its fields. The web view container and frame, title bar, agent
 * name and logout text, title text and loading view are looked up by id and assigned. Taps on the
 * back icon, agent logout and close button all go to the activity's single onClick. Binding needs
 * the layout already inflated, because every lookup is required and throws if an id is absent.
 * unbind reverses this once, nulling the fields and detaching the three listeners.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class WebH5Activity_ViewBinding implements Unbinder {
  private WebH5Activity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners even after the
   * activity's fields are cleared.
   */
  private View viewWebleftTitle;

  private View viewTvAgentLogout;

  private View viewCloseWebView;

  @UiThread
  public WebH5Activity_ViewBinding(WebH5Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's inflated
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebH5Activity_ViewBinding(final WebH5Activity target, View source) {
    this.target = target;

    View view;
    target.mLineWebview = Utils.findRequiredViewAsType(source, R.id.lineWebview, "field 'mLineWebview'", LinearLayout.class);
    target.titleBody = Utils.findRequiredViewAsType(source, R.id.titleBody, "field 'titleBody'", ConstraintLayout.class);
    target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
    // Clickable views are first found as a plain View so the listener can be attached, then cast
    // to their field type; a wrong type in the layout throws.
    view = Utils.findRequiredView(source, R.id.webleftTitle, "field 'webleftTitle' and method 'onClick'");
    target.webleftTitle = Utils.castView(view, R.id.webleftTitle, "field 'webleftTitle'", ImageView.class);
    viewWebleftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvAgentLogout, "field 'tvAgentLogout' and method 'onClick'");
    target.tvAgentLogout = Utils.castView(view, R.id.tvAgentLogout, "field 'tvAgentLogout'", AppCompatTextView.class);
    viewTvAgentLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tvWebTitle, "field 'tvWebTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.closeWebView, "field 'closeWebView' and method 'onClick'");
    target.closeWebView = Utils.castView(view, R.id.closeWebView, "field 'closeWebView'", RelativeLayout.class);
    viewCloseWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching released views.
    this.target = null;

    target.mLineWebview = null;
    target.titleBody = null;
    target.mWebFrameLayout = null;
    target.webleftTitle = null;
    target.tvAgentName = null;
    target.tvAgentLogout = null;
    target.tvWebTitle = null;
    target.closeWebView = null;
    target.loadingView = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    viewWebleftTitle.setOnClickListener(null);
    viewWebleftTitle = null;
    viewTvAgentLogout.setOnClickListener(null);
    viewTvAgentLogout = null;
    viewCloseWebView.setOnClickListener(null);
    viewCloseWebView = null;
  }
}
