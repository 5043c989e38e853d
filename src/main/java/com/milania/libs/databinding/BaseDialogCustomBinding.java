/*
 * Holds typed references to the views of the base_dialog_custom layout: a content text, left and
 * right texts, and two divider views. inflate builds the layout and passes its root to bind. bind
 * checks that each required child id exists and either returns a full binding or throws with the
 * resource name of the first missing id.
 */
package com.milania.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milania.libs.R;

public final class BaseDialogCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout mConstraintLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewHorizontalDivider;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private BaseDialogCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mConstraintLayout, @NonNull TextView tvContent,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull View vDivider,
      @NonNull View viewHorizontalDivider) {
    this.rootView = rootView;
    this.mConstraintLayout = mConstraintLayout;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.vDivider = vDivider;
    this.viewHorizontalDivider = viewHorizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added manually, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.base_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A break from any lookup below jumps past the return to the throw, carrying the id that was
    // just tried.
    missingId: {
      // Taken from the root by casting, not by lookup, so it can never cause the missing-id path;
      // a root of another type fails here with ClassCastException.
      ConstraintLayout mConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The field vDivider is bound to the id v_divider, so renaming the id in the layout needs a
      // matching change here.
      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.viewHorizontalDivider;
      View viewHorizontalDivider = rootView.findViewById(id);
      if (viewHorizontalDivider == null) {
        break missingId;
      }

      return new BaseDialogCustomBinding((ConstraintLayout) rootView, mConstraintLayout, tvContent,
          tvLeft, tvRight, vDivider, viewHorizontalDivider);
    }
    // Runs only after a break, so id holds the failed lookup and getResourceName reports its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
