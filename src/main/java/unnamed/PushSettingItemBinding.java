/*
 * Gives typed access to the four required children of the push setting list item layout, whose
 * root is a RelativeLayout. inflate creates the layout and passes its root to bind. bind looks
 * each child up by ID and throws, naming the first one not found, or else returns a binding
 * holding all four.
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

public final class PushSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descr;

  @NonNull
  public final ImageView ivEnableFlag;

  /**
   * Declared as View, so any widget type under this ID satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all four children already checked for null.
   */
  private PushSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView descr,
      @NonNull ImageView ivEnableFlag, @NonNull View lineView, @NonNull TextView title) {
    this.rootView = rootView;
    this.descr = descr;
    this.ivEnableFlag = ivEnableFlag;
    this.lineView = lineView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_pushsetting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checks descr, ivEnableFlag, lineView and then title; the first one missing is the one
    // reported.
    missingId: {
      id = R.id.descr;
      TextView descr = rootView.findViewById(id);
      if (descr == null) {
        break missingId;
      }

      id = R.id.ivEnableFlag;
      ImageView ivEnableFlag = rootView.findViewById(id);
      if (ivEnableFlag == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a RelativeLayout.
      return new PushSettingItemBinding((RelativeLayout) rootView, descr, ivEnableFlag, lineView,
          title);
    }
    // The numeric ID is turned into its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
