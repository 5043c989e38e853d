/*
 * Holds typed references to the views of the item_form_company_choose layout, whose root is a
 * LinearLayout. inflate creates the view tree without attaching it and optionally adds it to the
 * parent. bind then looks up four children by ID. A missing child makes bind throw with its
 * resource name, so every field is set on any binding that exists.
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

public final class ItemFormCompanyChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imageChoose;

  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final TextView nameText;

  private ItemFormCompanyChooseBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView imageChoose, @NonNull RelativeLayout relayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imageChoose = imageChoose;
    this.relayout = relayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormCompanyChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormCompanyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters; attaching
    // happens below when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_form_company_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormCompanyChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break out of this block it holds the ID of the
    // view that was not found.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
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
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the layout's root element; a different root
      // would throw ClassCastException.
      return new ItemFormCompanyChooseBinding((LinearLayout) rootView, bottomLine, imageChoose,
          relayout, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
