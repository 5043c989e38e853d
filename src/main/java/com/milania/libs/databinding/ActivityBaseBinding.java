/*
 * Holds typed references to the views of the activity_base layout: a title card with centre, left
 * and right title texts, plus a content frame. inflate builds the layout and hands the root to
 * bind. bind looks up each required id in turn and either returns a binding with all five views or
 * throws, naming the first id it could not find.
 */
package com.milania.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milania.libs.R;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView baseTitleLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatTextView tvBaseTitle;

  @NonNull
  public final AppCompatTextView tvBaseTitleLeft;

  @NonNull
  public final AppCompatTextView tvBaseTitleRight;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityBaseBinding(@NonNull ConstraintLayout rootView, @NonNull CardView baseTitleLayout,
      @NonNull FrameLayout flContent, @NonNull AppCompatTextView tvBaseTitle,
      @NonNull AppCompatTextView tvBaseTitleLeft, @NonNull AppCompatTextView tvBaseTitleRight) {
    this.rootView = rootView;
    this.baseTitleLayout = baseTitleLayout;
    this.flContent = flContent;
    this.tvBaseTitle = tvBaseTitle;
    this.tvBaseTitleLeft = tvBaseTitleLeft;
    this.tvBaseTitleRight = tvBaseTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout params; when
    // attachToParent is true the view is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set to the view that was missing.
    missingId: {
      id = R.id.baseTitleLayout;
      CardView baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tvBaseTitle;
      AppCompatTextView tvBaseTitle = rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tvBaseTitleLeft;
      AppCompatTextView tvBaseTitleLeft = rootView.findViewById(id);
      if (tvBaseTitleLeft == null) {
        break missingId;
      }

      id = R.id.tvBaseTitleRight;
      AppCompatTextView tvBaseTitleRight = rootView.findViewById(id);
      if (tvBaseTitleRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root given to bind is not a
      // ConstraintLayout.
      return new ActivityBaseBinding((ConstraintLayout) rootView, baseTitleLayout, flContent,
          tvBaseTitle, tvBaseTitleLeft, tvBaseTitleRight);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
