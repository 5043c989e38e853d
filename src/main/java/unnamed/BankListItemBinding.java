/*
 * Binds the views of the item_banklist_layout layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * which inflate and then hand the root to bind, or pass an existing root straight to bind. bind
 * looks up eight child views by id in a fixed order. It builds the instance only when every one is
 * found and otherwise throws. The instance holds no state beyond these view references.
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

public final class BankListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankBg;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView tvDefault;

  private BankListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bankBg,
      @NonNull ImageView bankLogo, @NonNull TextView bankName, @NonNull TextView bottomView,
      @NonNull RelativeLayout contentView, @NonNull TextView endText, @NonNull TextView headText,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.bankBg = bankBg;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.endText = endText;
    this.headText = headText;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved, and attaching is done by hand
    // below. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_banklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.bankBg;
      ImageView bankBg = rootView.findViewById(id);
      if (bankBg == null) {
        break missingId;
      }

      id = R.id.bankLogo;
      ImageView bankLogo = rootView.findViewById(id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bottomView;
      TextView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.headText;
      TextView headText = rootView.findViewById(id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BankListItemBinding((LinearLayout) rootView, bankBg, bankLogo, bankName,
          bottomView, contentView, endText, headText, tvDefault);
    }
    // Reports the first id that failed in check order. If bankBg is found but bankLogo is not, id
    // still holds R.id.bankLogo, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
