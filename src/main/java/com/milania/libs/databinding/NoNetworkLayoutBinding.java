/*
 * Holds typed references to the views of the no_network_layout layout: an inner LinearLayout
 * holding an image, a message text and a refresh text. inflate builds the layout and passes the
 * root to bind. bind finds the four children by id in order and returns a binding, or throws
 * naming the first id it could not find.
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

public final class NoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id rather than taken from the root, unlike the root-backed fields in some
   * other bindings.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private, so only bind creates instances, after all four lookups succeed.
   */
  private NoNetworkLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView imgEmpty, @NonNull TextView tvEmpty, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.imgEmpty = imgEmpty;
    this.tvEmpty = tvEmpty;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added afterwards, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.no_network_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each lookup sets id before searching, so a break here carries the id that failed to the
    // throw.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new NoNetworkLayoutBinding((LinearLayout) rootView, emptyLayout, imgEmpty, tvEmpty,
          tvRefresh);
    }
    // getResourceName gives the id's full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
