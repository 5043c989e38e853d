/*
 * Holds typed references to the views of the base_dialog_loading layout: an image, a LoadingView
 * and a hint text under a LinearLayout root. inflate builds the layout and passes the root to
 * bind. bind finds each of the three children by id and throws, naming the first missing one, if
 * any lookup returns null.
 */
package com.milania.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milania.libs.R;
import com.milania.libs.dialog.LoadingView;

/**
 * getRoot returns a LinearLayout, so the layout's top element must be that type for bind's cast to
 * succeed.
 */
public final class BaseDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvLoadingHint;

  /**
   * Private, so instances are created only by bind once all three views are found.
   */
  private BaseDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LoadingView loadingView, @NonNull TextView tvLoadingHint) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.loadingView = loadingView;
    this.tvLoadingHint = tvLoadingHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added to
    // parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups run in order, so when several views are missing only the first one in this order is
    // reported.
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The lookup returns the custom LoadingView type, so the view with this id must be a
      // LoadingView or a subclass of it.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvLoadingHint;
      TextView tvLoadingHint = rootView.findViewById(id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new BaseDialogLoadingBinding((LinearLayout) rootView, ivLoading, loadingView,
          tvLoadingHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
