/*
 * View binding for the index deploy item layout. It either inflates the layout or binds an
 * existing root, and exposes the switch icon, tag icon and title as fields. bind looks up each
 * required view once and throws with the missing view's resource name if any is absent.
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

public final class IndexDeployItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTitle;

  private IndexDeployItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.ivTag = ivTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexDeployItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexDeployItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent still supplies layout params, then attaches by hand.
    // parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_indexdeploy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexDeployItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id.
    // Only the return below leaves the block when all views are found.
    missingId: {
      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new IndexDeployItemBinding((RelativeLayout) rootView, ivSwitch, ivTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
