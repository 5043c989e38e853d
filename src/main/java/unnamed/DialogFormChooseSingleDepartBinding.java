/*
 * Holds the views of the dialog_form_choose_single_depart_layout layout: a LinearLayout root with
 * an ImageView, a FrameLayout, a nested LinearLayout and a RecyclerView. Both inflate overloads
 * end in bind, which looks each view up by id. If any view is missing, bind throws
 * NullPointerException naming the first missing id, so a binding exists only when all four views
 * were found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class DialogFormChooseSingleDepartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout linearTop;

  /**
   * Bound to id mRecyclerViewDepart; closeImage likewise comes from id close and emptyLayout from
   * empty_Layout.
   */
  @NonNull
  public final RecyclerView departRecyclerView;

  private DialogFormChooseSingleDepartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull FrameLayout emptyLayout,
      @NonNull LinearLayout linearTop, @NonNull RecyclerView departRecyclerView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.emptyLayout = emptyLayout;
    this.linearTop = linearTop;
    this.departRecyclerView = departRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormChooseSingleDepartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build params
    // from and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormChooseSingleDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params, while false keeps it from
    // attaching; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_form_choose_single_depart_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormChooseSingleDepartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.empty_Layout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewDepart;
      RecyclerView departRecyclerView = rootView.findViewById(id);
      if (departRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFormChooseSingleDepartBinding((LinearLayout) rootView, closeImage,
          emptyLayout, linearTop, departRecyclerView);
    }
    // Reached only through a break, with id naming the view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
