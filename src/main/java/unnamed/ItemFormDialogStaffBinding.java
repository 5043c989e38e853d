/*
 * Holds the views of the item_form_dialog_staff layout: a LinearLayout root with two ImageViews
 * and three TextViews. Both inflate overloads end in bind, which finds each view by id and throws
 * NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

public final class ItemFormDialogStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to id bottomView but typed as TextView, so a view of another type there fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView headImage;

  /**
   * Bound to id imageChoose; the other fields match ids headImage, tvName and tvStaffNum.
   */
  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView staffNumText;

  private ItemFormDialogStaffBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText,
      @NonNull ImageView headImage, @NonNull ImageView chooseImage, @NonNull TextView nameText,
      @NonNull TextView staffNumText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.headImage = headImage;
    this.chooseImage = chooseImage;
    this.nameText = nameText;
    this.staffNumText = staffNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormDialogStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormDialogStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and false keeps the inflater from attaching;
    // attaching is done below when asked.
    View root = inflater.inflate(R.layout.item_form_dialog_staff, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormDialogStaffBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomView;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imageChoose;
      ImageView chooseImage = rootView.findViewById(id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStaffNum;
      TextView staffNumText = rootView.findViewById(id);
      if (staffNumText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemFormDialogStaffBinding((LinearLayout) rootView, bottomText, headImage,
          chooseImage, nameText, staffNumText);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
