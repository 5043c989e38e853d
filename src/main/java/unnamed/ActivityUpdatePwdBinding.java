/*
 * Binds the views of the activity_update_pwd layout to typed fields. inflate loads the layout,
 * adds it to the parent only when asked, and hands the root to bind. bind looks up the five
 * required children by ID and builds the binding only if every lookup succeeds. If a lookup
 * returns null, it stops at the first missing view and throws a NullPointerException that names
 * that view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  private ActivityUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull TextView errorMsg, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.errorMsg = errorMsg;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not generated from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches. When attachToParent is true, the
    // parent must be non-null, or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error path below.
    missingId: {
      id = R.id.btn_Save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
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

      id = R.id.etOldPwd;
      EditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityUpdatePwdBinding((LinearLayout) rootView, btnSave, errorMsg, etConfirmPwd,
          etNewPwd, etOldPwd);
    }
    // getResourceName turns the numeric ID into its readable "package:type/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
