/*
 * Holds typed references to the views of the view_feedback layout: the RelativeLayout root, an
 * image and a LinearLayout. inflate builds the layout and hands the root to bind. bind takes the
 * root itself as bgFeedBack and finds the other two children by id, throwing with the name of the
 * first one that is missing.
 */
package com.milania.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milania.libs.R;

public final class ViewFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind sets it from the root by casting, not by lookup.
   */
  @NonNull
  public final RelativeLayout bgFeedBack;

  @NonNull
  public final ImageView imageFeedBack;

  @NonNull
  public final LinearLayout lineFeedback;

  /**
   * Private, so instances come only from bind once both lookups succeed.
   */
  private ViewFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgFeedBack,
      @NonNull ImageView imageFeedBack, @NonNull LinearLayout lineFeedback) {
    this.rootView = rootView;
    this.bgFeedBack = bgFeedBack;
    this.imageFeedBack = imageFeedBack;
    this.lineFeedback = lineFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; when attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Because this is a cast and not a lookup, it cannot lead to the missing-id throw; a root
      // that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout bgFeedBack = (RelativeLayout) rootView;

      id = R.id.imageFeedBack;
      ImageView imageFeedBack = rootView.findViewById(id);
      if (imageFeedBack == null) {
        break missingId;
      }

      id = R.id.lineFeedback;
      LinearLayout lineFeedback = rootView.findViewById(id);
      if (lineFeedback == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as bgFeedBack.
      return new ViewFeedbackBinding((RelativeLayout) rootView, bgFeedBack, imageFeedBack,
          lineFeedback);
    }
    // Reached only through a break, so id is the lookup that returned null, turned into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
