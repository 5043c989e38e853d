/*
 * Holds typed references to an icon and a name text in a company organisation row layout with a
 * LinearLayout root. The inflate methods create the layout and call bind. bind checks both ids and
 * throws, naming the missing one, before it builds the object.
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

/**
 * A view binding for the layout file "item_dialog_company_organi_top.xml".
 */
public final class ItemCompanyOrganiTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  private ItemCompanyOrganiTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyOrganiTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyOrganiTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params resolve against it; the attach happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_company_organi_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyOrganiTopBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception names the view that was not found.
    int id;
    // A null lookup jumps past the constructor to the exception; the constructor runs only when
    // both views exist.
    missingId: {
      id = R.id.iv_right;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCompanyOrganiTopBinding((LinearLayout) rootView, icon, nameText);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
