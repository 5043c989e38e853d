/*
 * Binds UserFragment's views from the layout root it is given. Each required view is looked up by
 * resource id and assigned to the fragment's public field. Ten clickable views get a
 * DebouncingOnClickListener that forwards to the matching click method. Those ten views are also
 * kept in private fields, so unbind can detach their listeners. unbind nulls every field, may run
 * only once, and throws on a second call.
 */
package com.wellarix.qiaocai.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserFragment target;

  /**
   * Kept only so that unbind can remove this view's listener. The nine fields below serve the same
   * purpose for their views.
   */
  private View settingView;

  private View userInfoView;

  private View emailView;

  private View emailCloseView;

  private View companyView;

  private View bankListView;

  private View invoiceView;

  private View aboutView;

  private View signView;

  private View agentView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The view is required, and the description names both the field and the method for the error
    // raised when it is missing.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onSettingClick'");
    // castView checks the type in addition to the lookup. The fragment field and the listener then
    // share the same view.
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    // Clicks go through DebouncingOnClickListener before the fragment's own isNotFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick();
      }
    });
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // The field name differs from the layout id tv_Phone. Renaming either one means updating this
    // lookup as well.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_User, "field 'rlUser' and method 'onUserInformationClick'");
    target.rlUser = Utils.castView(view, R.id.rl_User, "field 'rlUser'", ConstraintLayout.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInformationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEmail, "field 'rlEmail' and method 'onUserEmailClick'");
    target.rlEmail = Utils.castView(view, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserEmailClick();
      }
    });
    target.tvEmailOpen = Utils.findRequiredViewAsType(source, R.id.tvEmailOpen, "field 'tvEmailOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEmailCancel, "field 'ivEmailCancel' and method 'onUserEmailCloseClick'");
    target.ivEmailCancel = Utils.castView(view, R.id.ivEmailCancel, "field 'ivEmailCancel'", ImageView.class);
    emailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserEmailCloseClick();
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onCompanyClick'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_BankList, "field 'llBankList' and method 'onBankListClick'");
    target.llBankList = Utils.castView(view, R.id.ll_BankList, "field 'llBankList'", LinearLayout.class);
    bankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBankListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Invoice, "field 'llInvoice' and method 'onInvoiceClick'");
    target.llInvoice = Utils.castView(view, R.id.ll_Invoice, "field 'llInvoice'", LinearLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInvoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_About, "field 'rlAbout' and method 'onAboutClick'");
    target.rlAbout = Utils.castView(view, R.id.rl_About, "field 'rlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", RelativeLayout.class);
    target.newVersionTag = Utils.findRequiredViewAsType(source, R.id.newVersionTag, "field 'newVersionTag'", ImageView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    // The sign and agent rows have no field in the fragment. Only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.rl_Autograph, "method 'onSignClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Agent, "method 'onAgentClick'");
    agentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its view is destroyed.
    target.ivSetting = null;
    target.userAvatar = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.rlUser = null;
    target.rlEmail = null;
    target.tvEmailOpen = null;
    target.ivEmailCancel = null;
    target.tvCompanyName = null;
    target.rlCompany = null;
    target.llBankList = null;
    target.llInvoice = null;
    target.rlAbout = null;
    target.topTitle = null;
    target.newVersionTag = null;
    target.tvSwitch = null;
    target.ivSwitch = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // fragment.
    settingView.setOnClickListener(null);
    settingView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    emailCloseView.setOnClickListener(null);
    emailCloseView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    bankListView.setOnClickListener(null);
    bankListView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    signView.setOnClickListener(null);
    signView = null;
    agentView.setOnClickListener(null);
    agentView = null;
  }
}
