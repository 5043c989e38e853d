/*
 * Holds typed references to seventeen child views of the fragment_pwd_login layout and to its
 * ConstraintLayout root. inflate builds the layout and hands its root to bind. bind finds each
 * child by ID in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first ID that was absent. The fields are final and set only by the private
 * constructor, so each holds the view that bind found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class FragmentPwdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivPwdEye;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final RelativeLayout agreementLayout;

  @NonNull
  public final LinearLayout agreementTip;

  /**
   * Declared as plain View, so this ID may point at any view class without the assignment in bind
   * failing.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView numberType;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPhoneLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * arguments are positional and several share a type, so their order must match the call in bind.
   */
  private FragmentPwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView errorMsg, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivClearMobile, @NonNull ImageView ivPwdEye,
      @NonNull ImageView ivClearPwd, @NonNull RelativeLayout agreementLayout,
      @NonNull LinearLayout agreementTip, @NonNull View lineView, @NonNull TextView numberType,
      @NonNull RelativeLayout relayout, @NonNull RelativeLayout rlPassword,
      @NonNull RelativeLayout rlPhoneLayout, @NonNull TextView tvAgreement,
      @NonNull TextView tvForgetPwd) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.errorMsg = errorMsg;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivAgreement = ivAgreement;
    this.ivClearMobile = ivClearMobile;
    this.ivPwdEye = ivPwdEye;
    this.ivClearPwd = ivClearPwd;
    this.agreementLayout = agreementLayout;
    this.agreementTip = agreementTip;
    this.lineView = lineView;
    this.numberType = numberType;
    this.relayout = relayout;
    this.rlPassword = rlPassword;
    this.rlPhoneLayout = rlPhoneLayout;
    this.tvAgreement = tvAgreement;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the ID that was not
    // found. Lookups run in this order, so if etMobile and tvForgetPwd are both absent, etMobile
    // is reported.
    missingId: {
      id = R.id.btn_Login;
      // The result of findViewById is cast to TextView on assignment, so a view of another class
      // under this ID throws ClassCastException here rather than the missing-view error.
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      ImageView ivAgreement = rootView.findViewById(id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.ivClearMobile;
      ImageView ivClearMobile = rootView.findViewById(id);
      if (ivClearMobile == null) {
        break missingId;
      }

      id = R.id.ivPwdEye;
      ImageView ivPwdEye = rootView.findViewById(id);
      if (ivPwdEye == null) {
        break missingId;
      }

      id = R.id.ivClearPwd;
      ImageView ivClearPwd = rootView.findViewById(id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      RelativeLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreementTip;
      LinearLayout agreementTip = rootView.findViewById(id);
      if (agreementTip == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.numberType;
      TextView numberType = rootView.findViewById(id);
      if (numberType == null) {
        break missingId;
      }

      id = R.id.relayout;
      RelativeLayout relayout = rootView.findViewById(id);
      if (relayout == null) {
        break missingId;
      }

      // The R.id constant follows the layout's ID, which mixes underscores and case as in
      // rl_password, while the field is rlPassword; the two names are matched only by this line.
      id = R.id.rl_password;
      RelativeLayout rlPassword = rootView.findViewById(id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_PhoneLayout;
      RelativeLayout rlPhoneLayout = rootView.findViewById(id);
      if (rlPhoneLayout == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new FragmentPwdLoginBinding((ConstraintLayout) rootView, btnLogin, errorMsg, etMobile,
          etPassword, ivAgreement, ivClearMobile, ivPwdEye, ivClearPwd, agreementLayout, agreementTip, lineView,
          numberType, relayout, rlPassword, rlPhoneLayout, tvAgreement, tvForgetPwd);
    }
    // getResourceName gives the full package:id/entry form, so a missing etPassword yields a
    // message ending in id/etPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root bind expects, not the parent;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
