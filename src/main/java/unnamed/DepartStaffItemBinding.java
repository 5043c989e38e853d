/*
 * Holds typed references to the views of the department staff item layout, so callers avoid
 * repeated lookups. inflate builds the layout, optionally attaches it, and passes the root to
 * bind. bind finds each required child by ID and either returns a binding over all of them or
 * throws, naming the first missing ID. The root must be a LinearLayout, because bind casts it to
 * one.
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

public final class DepartStaffItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvCostNum;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStaffNum;

  /**
   * Private, so instances come only from bind, which has already checked every field for null.
   */
  private DepartStaffItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomView,
      @NonNull ImageView image, @NonNull ImageView ivArrowRight, @NonNull TextView tvCostNum,
      @NonNull TextView tvDepartment, @NonNull TextView tvMoney, @NonNull TextView tvMoneyUnit,
      @NonNull TextView tvName, @NonNull TextView tvStaffNum) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.image = image;
    this.ivArrowRight = ivArrowRight;
    this.tvCostNum = tvCostNum;
    this.tvDepartment = tvDepartment;
    this.tvMoney = tvMoney;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvName = tvName;
    this.tvStaffNum = tvStaffNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout parameters apply, but always passes false and adds the
    // view afterwards. That way the same root reaches bind whether or not it gets attached.
    View root = inflater.inflate(R.layout.item_form_depart_staff, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartStaffItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of the labelled block, skipping the constructor, and id still
    // holds the ID of the view that was not found.
    missingId: {
      id = R.id.bottomView;
      TextView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tvCostNum;
      TextView tvCostNum = rootView.findViewById(id);
      if (tvCostNum == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyUnit;
      TextView tvMoneyUnit = rootView.findViewById(id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStaffNum;
      TextView tvStaffNum = rootView.findViewById(id);
      if (tvStaffNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DepartStaffItemBinding((LinearLayout) rootView, bottomView, image, ivArrowRight,
          tvCostNum, tvDepartment, tvMoney, tvMoneyUnit, tvName, tvStaffNum);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
