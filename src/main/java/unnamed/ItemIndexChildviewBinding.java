/*
 * Binds a child layout of the index screen whose only referenced view is its LinearLayout root.
 * bind does no child lookups; it only checks the root and casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

/**
 * A view binding for the layout file "item_index_childview4.xml".
 */
public final class ItemIndexChildviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemIndexChildviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexChildviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexChildviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attach happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_index_childview4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexChildviewBinding bind(@NonNull View rootView) {
    // An explicit null check, because no findViewById call would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemIndexChildviewBinding((LinearLayout) rootView);
  }
}
