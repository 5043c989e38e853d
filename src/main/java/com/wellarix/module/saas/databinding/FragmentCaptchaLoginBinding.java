/*
 * View binding for the captcha login layout: inflate builds the view tree and bind looks up each
 * view by ID, failing fast if one is absent. The fields are final and non-null, so once an
 * instance exists every view is present. getRoot returns the ConstraintLayout that bind casts the
 * root to.
 */
package com.wellarix.module.saas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

/**
 * Binds the 7 required views of fragment_captcha_login. Fields are the layout IDs in camelCase, so
 * R.id.btn_Login becomes btnLogin.
 */
public final class FragmentCaptchaLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView ivAgreementCheck;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementHint;

  private FragmentCaptchaLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull EditText etMobile, @NonNull ImageView ivAgreementCheck,
      @NonNull ImageView ivClear, @NonNull LinearLayout llAgreement, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etMobile = etMobile;
    this.ivAgreementCheck = ivAgreementCheck;
    this.ivClear = ivClear;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvAgreementHint = tvAgreementHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptchaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root tag are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done with addView, so the view
    // returned is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_captcha_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaLoginBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception below; the block never
    // falls through, because its last step returns.
    missingId: {
      id = R.id.btn_Login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ivAgreementCheck;
      ImageView ivAgreementCheck = rootView.findViewById(id);
      if (ivAgreementCheck == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementHint;
      TextView tvAgreementHint = rootView.findViewById(id);
      if (tvAgreementHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCaptchaLoginBinding((ConstraintLayout) rootView, btnLogin, etMobile,
          ivAgreementCheck, ivClear, llAgreement, tvAgreement, tvAgreementHint);
    }
    // getResourceName gives the full package-qualified name, for example the id/etMobile entry
    // with its package prefix, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
