/*
 * Holds typed references to the views of the fragment_dialog_staff_choose_single layout, whose
 * root must be a RelativeLayout. inflate inflates that layout without attaching it, adds the root
 * to the parent on request, and then calls bind. bind looks up the six required views by ID in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;

public final class DialogStaffChooseSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final PullRecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewOriginal;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewLine;

  private DialogStaffChooseSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView imgEmpty,
      @NonNull PullRecyclerView mRecyclerView, @NonNull RecyclerView recyclerViewOriginal,
      @NonNull TextView tvEmpty, @NonNull View viewLine) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.imgEmpty = imgEmpty;
    this.mRecyclerView = mRecyclerView;
    this.recyclerViewOriginal = recyclerViewOriginal;
    this.tvEmpty = tvEmpty;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStaffChooseSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   * Inflating with attach set to false and adding the view afterwards means root is always the
   * inflated layout itself, never the parent.
   */
  @NonNull
  public static DialogStaffChooseSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_staff_choose_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStaffChooseSingleBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // id is updated before each lookup, so after a break it still holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      PullRecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOriginal;
      RecyclerView recyclerViewOriginal = rootView.findViewById(id);
      if (recyclerViewOriginal == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new DialogStaffChooseSingleBinding((RelativeLayout) rootView, emptyLayout, imgEmpty,
          mRecyclerView, recyclerViewOriginal, tvEmpty, viewLine);
    }
    // getResourceName returns the full "package:type/name" form, so the message identifies the
    // exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
