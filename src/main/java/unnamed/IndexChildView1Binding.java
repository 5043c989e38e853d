/*
 * Holds typed references to fifteen child views of the item_index_childview1 layout, under a
 * LinearLayout root. Both inflate methods inflate the layout and pass the root to bind, and bind
 * can also be given a root inflated elsewhere. bind looks up every child by id and builds the
 * instance only if all fifteen are present; otherwise it throws, naming the first missing id. The
 * fields never change after construction, so one instance serves its view tree for as long as it
 * is kept.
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

public final class IndexChildView1Binding implements ViewBinding {
  /**
   * Only reachable through getRoot; each public field below was found from it by findViewById.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout lineChildTitle1;

  @NonNull
  public final LinearLayout lineChildTitle2;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvChildTitle1;

  @NonNull
  public final TextView tvChildTitle2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvMoneyUnit2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only way in is bind, which ensures every argument was found and is non-null.
   */
  private IndexChildView1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataLayout,
      @NonNull ImageView ivTag, @NonNull ImageView ivType, @NonNull LinearLayout lineChildTitle1,
      @NonNull LinearLayout lineChildTitle2, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvChildTitle1,
      @NonNull TextView tvChildTitle2, @NonNull TextView tvCount, @NonNull TextView tvMoney1,
      @NonNull TextView tvMoney2, @NonNull TextView tvMoneyUnit, @NonNull TextView tvMoneyUnit2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.ivTag = ivTag;
    this.ivType = ivType;
    this.lineChildTitle1 = lineChildTitle1;
    this.lineChildTitle2 = lineChildTitle2;
    this.rlMore = rlMore;
    this.topLayout = topLayout;
    this.tvChildTitle1 = tvChildTitle1;
    this.tvChildTitle2 = tvChildTitle2;
    this.tvCount = tvCount;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvMoneyUnit2 = tvMoneyUnit2;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexChildView1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexChildView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so bind always receives the inflated
    // layout root itself. parent must be non-null when attachToParent is true, because addView is
    // called on it below.
    View root = inflater.inflate(R.layout.item_index_childview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexChildView1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    // Lookups run in alphabetical order of id names, and that order decides which id is reported.
    // If tvCount and tvTitle are both absent, only tvCount is named.
    missingId: {
      id = R.id.dataLayout;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.lineChildTitle1;
      LinearLayout lineChildTitle1 = rootView.findViewById(id);
      if (lineChildTitle1 == null) {
        break missingId;
      }

      id = R.id.lineChildTitle2;
      LinearLayout lineChildTitle2 = rootView.findViewById(id);
      if (lineChildTitle2 == null) {
        break missingId;
      }

      // The field is rlMore but the layout id is rl_More, so renaming either side means keeping
      // this line in step.
      id = R.id.rl_More;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvChildTitle1;
      TextView tvChildTitle1 = rootView.findViewById(id);
      if (tvChildTitle1 == null) {
        break missingId;
      }

      id = R.id.tvChildTitle2;
      TextView tvChildTitle2 = rootView.findViewById(id);
      if (tvChildTitle2 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMoney1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tvMoney2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tvMoneyUnit;
      TextView tvMoneyUnit = rootView.findViewById(id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tvMoneyUnit2;
      TextView tvMoneyUnit2 = rootView.findViewById(id);
      if (tvMoneyUnit2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the return type of
      // getRoot.
      return new IndexChildView1Binding((LinearLayout) rootView, dataLayout, ivTag, ivType,
          lineChildTitle1, lineChildTitle2, rlMore, topLayout, tvChildTitle1, tvChildTitle2, tvCount,
          tvMoney1, tvMoney2, tvMoneyUnit, tvMoneyUnit2, tvTitle);
    }
    // getResourceName returns the full package:type/entry name for the id, so the message names
    // the missing view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
