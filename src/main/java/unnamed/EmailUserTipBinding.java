/*
 * Holds typed references to the three required children of the email user tip dialog layout.
 * inflate creates the layout and passes its root to bind, which resolves each child by ID and
 * either builds the binding or throws, naming the first one it could not find. The root must be a
 * RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class EmailUserTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final ImageView userAvatar;

  private EmailUserTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTip,
      @NonNull TextView tvKnow, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvKnow = tvKnow;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to resolve layout parameters; the next lines attach the view if
    // asked, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_email_user_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailUserTipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so if both tvKnow and userAvatar are absent, the message names
    // tvKnow.
    missingId: {
      id = R.id.ivTip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException for any other root type.
      return new EmailUserTipBinding((RelativeLayout) rootView, ivTip, tvKnow, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
