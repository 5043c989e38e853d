/*
 * Gives typed access to the views in item_msgnotice_layout, a RelativeLayout holding two images
 * and two texts. Both inflate overloads end in bind. bind finds the four children by ID in a fixed
 * order and throws on the first missing one, naming it, so a returned binding never has a null
 * field.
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

public final class ItemMsgNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView openNoticeText;

  @NonNull
  public final TextView tagText;

  private ItemMsgNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView tagIcon, @NonNull TextView openNoticeText,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tagIcon = tagIcon;
    this.openNoticeText = openNoticeText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the view is added to parent explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.item_msgnotice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgNoticeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID it is about to look up; breaking out leaves that ID for the error
    // message below.
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.openNotice;
      TextView openNoticeText = rootView.findViewById(id);
      if (openNoticeText == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemMsgNoticeLayoutBinding((RelativeLayout) rootView, closeButton, tagIcon,
          openNoticeText, tagText);
    }
    // getResourceName converts the integer ID into its package, type and entry name, so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
