/*
 * Binds the switch-company dialog layout, whose root is a LinearLayout, to five required child
 * views held in public final fields. The inflate overloads create the view and pass it to bind,
 * which looks up each id in turn and either constructs the binding or throws with the name of the
 * first id not found.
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

/**
 * Binding for the dialog_switchcompany_layout layout.
 */
public final class DialogSwitchCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTag1;

  /**
   * Filled from the mRecyclerView id, so the field name and layout id differ.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the rlTitle id, not from an id named after the field.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Only bind calls this, after every lookup succeeds, so no field is ever null.
   */
  private DialogSwitchCompanyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTag1, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTag1 = ivTag1;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach, so the returned view
    // is the layout root that bind expects; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_switchcompany_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if ivClose and ivTag1 are found but mRecyclerView is not, id is left at
    // R.id.mRecyclerView and the exception reports that id.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTag1;
      ImageView ivTag1 = rootView.findViewById(id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException after all lookups pass.
      return new DialogSwitchCompanyBinding((LinearLayout) rootView, ivClose, ivTag1, recyclerView,
          titleLayout, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the full resource name is raised instead of returning a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
