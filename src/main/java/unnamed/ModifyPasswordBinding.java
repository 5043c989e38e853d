/*
 * Creates typed references for the password change layout. inflate builds the view tree and passes
 * its root to bind, which finds seventeen required children by ID in declaration order. bind
 * either returns a binding holding all of them or throws, naming the first ID not found. Once bind
 * has returned, none of the public final fields can be null. The root is cast to ConstraintLayout,
 * so the layout's top element must be one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final ImageView ivConfirmPwdClean;

  @NonNull
  public final ImageView ivConfirmPwdSwitch;

  @NonNull
  public final ImageView ivNewPwdClean;

  @NonNull
  public final ImageView ivNewPwdSwitch;

  @NonNull
  public final ImageView ivTag;

  /**
   * Typed as plain View, so bind accepts any widget class under this ID.
   */
  @NonNull
  public final View linePwd;

  @NonNull
  public final View linePwd2;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView pageTitleHint;

  /**
   * Both password rows are typed as RelativeLayout; any other view type under these IDs fails with
   * ClassCastException when findViewById's result is assigned.
   */
  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPassword2;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag2;

  /**
   * Private, so instances are created only by bind after every lookup has succeeded.
   */
  private ModifyPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFinish,
      @NonNull TextView errorMsg, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull ImageView ivConfirmPwdClean, @NonNull ImageView ivConfirmPwdSwitch,
      @NonNull ImageView ivNewPwdClean, @NonNull ImageView ivNewPwdSwitch,
      @NonNull ImageView ivTag, @NonNull View linePwd, @NonNull View linePwd2,
      @NonNull TextView pageTitle, @NonNull TextView pageTitleHint,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlPassword2,
      @NonNull TextView tvTag, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.errorMsg = errorMsg;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.ivConfirmPwdClean = ivConfirmPwdClean;
    this.ivConfirmPwdSwitch = ivConfirmPwdSwitch;
    this.ivNewPwdClean = ivNewPwdClean;
    this.ivNewPwdSwitch = ivNewPwdSwitch;
    this.ivTag = ivTag;
    this.linePwd = linePwd;
    this.linePwd2 = linePwd2;
    this.pageTitle = pageTitle;
    this.pageTitleHint = pageTitleHint;
    this.rlPassword = rlPassword;
    this.rlPassword2 = rlPassword2;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root keeps no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind sees the layout's own root; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_modify_psw, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, so the constructor
    // is skipped and the error path runs.
    missingId: {
      // Some resource IDs keep underscores (btn_Finish, rl_password, rl_password2) while their
      // fields drop them, so a rename in the layout must be matched here rather than in the field
      // names.
      id = R.id.btn_Finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.etConfirmPwd;
      EditText etConfirmPwd = rootView.findViewById(id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = rootView.findViewById(id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.ivConfirmPwdClean;
      ImageView ivConfirmPwdClean = rootView.findViewById(id);
      if (ivConfirmPwdClean == null) {
        break missingId;
      }

      id = R.id.ivConfirmPwdSwitch;
      ImageView ivConfirmPwdSwitch = rootView.findViewById(id);
      if (ivConfirmPwdSwitch == null) {
        break missingId;
      }

      id = R.id.ivNewPwdClean;
      ImageView ivNewPwdClean = rootView.findViewById(id);
      if (ivNewPwdClean == null) {
        break missingId;
      }

      id = R.id.ivNewPwdSwitch;
      ImageView ivNewPwdSwitch = rootView.findViewById(id);
      if (ivNewPwdSwitch == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.linePwd;
      // Only presence is checked here; no particular widget type is required.
      View linePwd = rootView.findViewById(id);
      if (linePwd == null) {
        break missingId;
      }

      id = R.id.linePwd2;
      View linePwd2 = rootView.findViewById(id);
      if (linePwd2 == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pageTitleHint;
      TextView pageTitleHint = rootView.findViewById(id);
      if (pageTitleHint == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = rootView.findViewById(id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_password2;
      RelativeLayout rlPassword2 = rootView.findViewById(id);
      if (rlPassword2 == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModifyPasswordBinding((ConstraintLayout) rootView, btnFinish, errorMsg,
          etConfirmPwd, etNewPwd, ivConfirmPwdClean, ivConfirmPwdSwitch, ivNewPwdClean,
          ivNewPwdSwitch, ivTag, linePwd, linePwd2, pageTitle, pageTitleHint, rlPassword,
          rlPassword2, tvTag, tvTag2);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
