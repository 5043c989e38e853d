/*
 * Holds typed references to five child views of the item_form_company_choose_single layout and to
 * its LinearLayout root. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks each child up by ID and either returns the binding or throws a
 * NullPointerException naming the first absent ID.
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

public final class ItemFormCompanyChooseSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageChoose;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView tvName;

  private ItemFormCompanyChooseSingleBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView iconImage, @NonNull ImageView imageChoose,
      @NonNull RelativeLayout relayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.iconImage = iconImage;
    this.imageChoose = imageChoose;
    this.relayout = relayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormCompanyChooseSingleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if iconImage is present but imageChoose is not, the break
    // leaves id at imageChoose and the message names it.
    missingId: {
      id = R.id.bottomLine;
      // Assigned to plain View, so any view class under this ID is accepted.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageChoose;
      ImageView imageChoose = rootView.findViewById(id);
      if (imageChoose == null) {
        break missingId;
      }

      id = R.id.relayout;
      RelativeLayout relayout = rootView.findViewById(id);
      if (relayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class makes this cast throw even after all
      // children were found.
      return new ItemFormCompanyChooseSingleBinding((LinearLayout) rootView, bottomLine, iconImage,
          imageChoose, relayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFormCompanyChooseSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormCompanyChooseSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the layout root rather than the
    // parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_form_company_choose_single, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
