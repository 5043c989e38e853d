/*
 * Binds the views of the item_form_dialog_company layout to typed fields. inflate builds the
 * layout and hands its root to bind, which finds six required children by id. It returns a binding
 * only when every child is present, and otherwise throws a NullPointerException naming the first
 * id not found.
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
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

/**
 * Holds the root LinearLayout and six child views, all final and set only through bind.
 */
public final class ItemFormDialogCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, unlike the LinearLayout field of the same name in the dialog binding. The two
   * layouts use the same id for different element types.
   */
  @NonNull
  public final TextView bottomView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView imageChoose;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final RelativeLayout rlCompany;

  @NonNull
  public final TextView tvName;

  private ItemFormDialogCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomView, @NonNull ImageView headImage, @NonNull ImageView imageChoose,
      @NonNull ImageView ivArrowRight, @NonNull RelativeLayout rlCompany, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.headImage = headImage;
    this.imageChoose = imageChoose;
    this.ivArrowRight = ivArrowRight;
    this.rlCompany = rlCompany;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormDialogCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormDialogCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only. addView attaches the root afterwards when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_form_dialog_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormDialogCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A break jumps past the constructor with id still set to the first missing child. For
    // example, if ivArrowRight is absent, three lookups succeed and id equals R.id.ivArrowRight.
    missingId: {
      id = R.id.bottomView;
      TextView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imageChoose;
      ImageView imageChoose = rootView.findViewById(id);
      if (imageChoose == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.rlCompany;
      RelativeLayout rlCompany = rootView.findViewById(id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new ItemFormDialogCompanyBinding((LinearLayout) rootView, bottomView, headImage,
          imageChoose, ivArrowRight, rlCompany, tvName);
    }
    // Reached only through a break. The missing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
