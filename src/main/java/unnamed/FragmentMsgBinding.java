/*
 * Holds typed references to the views of the fragment_msg layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes it to bind. bind looks up seven child views by ID and
 * fails with the missing view's resource name if any is absent, so a binding only exists with
 * every field set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.PullRecyclerView;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final PullRecyclerView recyclerView;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final ImageView toSettingIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tagText;

  private FragmentMsgBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout emptyLayout,
      @NonNull LinearLayout clearLayout, @NonNull PullRecyclerView recyclerView,
      @NonNull TextView msgCount, @NonNull ImageView toSettingIcon,
      @NonNull RelativeLayout topLayout, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.clearLayout = clearLayout;
    this.recyclerView = recyclerView;
    this.msgCount = msgCount;
    this.toSettingIcon = toSettingIcon;
    this.topLayout = topLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, cast to its RelativeLayout type.
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; attaching is
    // done separately below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so after a break, id names exactly the
    // view that was not found.
    missingId: {
      id = R.id.empty_Layout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_Clear;
      LinearLayout clearLayout = rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      PullRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.msgCount;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.toSetting;
      ImageView toSettingIcon = rootView.findViewById(id);
      if (toSettingIcon == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type would throw
      // ClassCastException here.
      return new FragmentMsgBinding((RelativeLayout) rootView, emptyLayout, clearLayout,
          recyclerView, msgCount, toSettingIcon, topLayout, tagText);
    }
    // Reaching this line means one lookup returned null; getResourceName turns the numeric ID into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
