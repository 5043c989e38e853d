/*
 * Binds the item_form_company_child layout. inflate builds the view tree and hands its root to
 * bind, which looks up six child views by id and stores them in final fields, so callers reach
 * them without repeated findViewById calls. bind either returns a complete binding or throws, so a
 * binding never holds a null child.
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

/**
 * View binding for the item_form_company_child layout.
 */
public final class ItemFormCompanyChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView tvCostNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvName;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private ItemFormCompanyChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull RelativeLayout relayout,
      @NonNull TextView tvCostNum, @NonNull TextView tvMoney, @NonNull TextView tvMoneyUnit,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.relayout = relayout;
    this.tvCostNum = tvCostNum;
    this.tvMoney = tvMoney;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormCompanyChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormCompanyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to inflate, so the returned view is the layout root rather than the
    // parent; when attachToParent is true, the root is added by hand below.
    View root = inflater.inflate(R.layout.item_form_company_child, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormCompanyChildBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each break jumps past the constructor call to the error path, with id still holding the
    // lookup that failed. For example, if tvMoney is absent, the first three lookups succeed, id
    // equals R.id.tvMoney, and the message names that resource.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.relayout;
      RelativeLayout relayout = rootView.findViewById(id);
      if (relayout == null) {
        break missingId;
      }

      id = R.id.tvCostNum;
      TextView tvCostNum = rootView.findViewById(id);
      if (tvCostNum == null) {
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

      // The layout root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemFormCompanyChildBinding((RelativeLayout) rootView, ivArrowRight, relayout,
          tvCostNum, tvMoney, tvMoneyUnit, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
