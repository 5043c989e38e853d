/*
 * Binds the item_msg_layout layout. inflate creates the view tree and always passes its root
 * through bind, which fetches a logo image and five text views by id into final fields. A binding
 * is returned only when every lookup succeeds; otherwise bind throws with the missing resource
 * name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

/**
 * View binding for the item_msg_layout layout.
 */
public final class ItemMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView msgType;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final TextView tvOfficial;

  /**
   * Private: only bind creates instances, once every child view is known to be non-null.
   */
  private ItemMsgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView msgContent, @NonNull TextView msgTime, @NonNull TextView msgType,
      @NonNull TextView redDot, @NonNull TextView tvOfficial) {
    this.rootView = rootView;
    this.logo = logo;
    this.msgContent = msgContent;
    this.msgTime = msgTime;
    this.msgType = msgType;
    this.redDot = redDot;
    this.tvOfficial = tvOfficial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToParent false so that it returns the layout root
    // itself; attaching, when requested, is done on the next lines.
    View root = inflater.inflate(R.layout.item_msg_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgLayoutBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break leaves the block with id set to the lookup that just failed. For example, a missing
    // redDot view leaves id at R.id.redDot.
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msgTime;
      TextView msgTime = rootView.findViewById(id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.msgType;
      TextView msgType = rootView.findViewById(id);
      if (msgType == null) {
        break missingId;
      }

      id = R.id.redDot;
      TextView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      // The resource id is tv_Official, while the field is named tvOfficial.
      id = R.id.tv_Official;
      TextView tvOfficial = rootView.findViewById(id);
      if (tvOfficial == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemMsgLayoutBinding((RelativeLayout) rootView, logo, msgContent, msgTime, msgType,
          redDot, tvOfficial);
    }
    // Converts the failing numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
