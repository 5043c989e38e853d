/*
 * Inflates or wraps the user-information screen and resolves 26 child views by resource id into
 * public final fields, so callers reach each view directly without repeated lookups. Both inflate
 * overloads end in bind, which looks up each id in a fixed order. It then builds the binding only
 * when every view is found; otherwise it throws an exception naming the first id that is absent.
 * The root must be a FrameLayout because bind casts it, and getRoot hands that same root back for
 * use as a content view or dialog body.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

/**
 * Binding for the activity_user_information layout.
 */
public final class ActivityUserInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the FrameLayout that bind casts the
   * root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView ivCopyEmail;

  @NonNull
  public final ImageView ivEmailTip;

  /**
   * Declared as a plain View, so any view class placed under the padView id satisfies the lookup.
   */
  @NonNull
  public final View padView;

  /**
   * Filled from the scroll_view id, not an id matching the field name, so renaming that id in the
   * layout means changing the lookup in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyTag;

  @NonNull
  public final TextView tvCostCenter;

  @NonNull
  public final TextView tvCostCenterTag;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDepartmentTag;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberTag;

  @NonNull
  public final TextView tvOpenEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTag;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvPostTag;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTag;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTag;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final RelativeLayout userHeadImg;

  private ActivityUserInformationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowRight, @NonNull ImageView ivCopyEmail,
      @NonNull ImageView ivEmailTip, @NonNull View padView, @NonNull ScrollView scrollView,
      @NonNull TextView tvCompany, @NonNull TextView tvCompanyTag, @NonNull TextView tvCostCenter,
      @NonNull TextView tvCostCenterTag, @NonNull TextView tvDepartment,
      @NonNull TextView tvDepartmentTag, @NonNull TextView tvEmail, @NonNull TextView tvEmailTag,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberTag, @NonNull TextView tvOpenEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTag, @NonNull TextView tvPost,
      @NonNull TextView tvPostTag, @NonNull TextView tvSex, @NonNull TextView tvSexTag,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameTag, @NonNull ImageView userAvatar,
      @NonNull RelativeLayout userHeadImg) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.ivCopyEmail = ivCopyEmail;
    this.ivEmailTip = ivEmailTip;
    this.padView = padView;
    this.scrollView = scrollView;
    this.tvCompany = tvCompany;
    this.tvCompanyTag = tvCompanyTag;
    this.tvCostCenter = tvCostCenter;
    this.tvCostCenterTag = tvCostCenterTag;
    this.tvDepartment = tvDepartment;
    this.tvDepartmentTag = tvDepartmentTag;
    this.tvEmail = tvEmail;
    this.tvEmailTag = tvEmailTag;
    this.tvNumber = tvNumber;
    this.tvNumberTag = tvNumberTag;
    this.tvOpenEmail = tvOpenEmail;
    this.tvPhone = tvPhone;
    this.tvPhoneTag = tvPhoneTag;
    this.tvPost = tvPost;
    this.tvPostTag = tvPostTag;
    this.tvSex = tvSex;
    this.tvSexTag = tvSexTag;
    this.tvUserName = tvUserName;
    this.tvUserNameTag = tvUserNameTag;
    this.userAvatar = userAvatar;
    this.userHeadImg = userHeadImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached, so the caller must add the returned
    // root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false so the inflater can build layout params of
    // the parent's type for the root. Attaching here instead would make inflate return the parent
    // rather than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the failed lookup.
    // For example, if the layout lacks tvEmail, the eleven lookups before it succeed, id is set to
    // R.id.tvEmail, the block exits, and the exception names that id.
    missingId: {
      id = R.id.arrowRight;
      // findViewById searches the whole subtree under rootView, including rootView itself, and
      // returns the first match, so a duplicated id binds whichever view comes first in that
      // search.
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.ivCopyEmail;
      ImageView ivCopyEmail = rootView.findViewById(id);
      if (ivCopyEmail == null) {
        break missingId;
      }

      id = R.id.ivEmailTip;
      ImageView ivEmailTip = rootView.findViewById(id);
      if (ivEmailTip == null) {
        break missingId;
      }

      id = R.id.padView;
      View padView = rootView.findViewById(id);
      if (padView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCompanyTag;
      TextView tvCompanyTag = rootView.findViewById(id);
      if (tvCompanyTag == null) {
        break missingId;
      }

      id = R.id.tvCostCenter;
      TextView tvCostCenter = rootView.findViewById(id);
      if (tvCostCenter == null) {
        break missingId;
      }

      id = R.id.tvCostCenterTag;
      TextView tvCostCenterTag = rootView.findViewById(id);
      if (tvCostCenterTag == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvDepartmentTag;
      TextView tvDepartmentTag = rootView.findViewById(id);
      if (tvDepartmentTag == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTag;
      TextView tvEmailTag = rootView.findViewById(id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberTag;
      TextView tvNumberTag = rootView.findViewById(id);
      if (tvNumberTag == null) {
        break missingId;
      }

      id = R.id.tvOpenEmail;
      TextView tvOpenEmail = rootView.findViewById(id);
      if (tvOpenEmail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTag;
      TextView tvPhoneTag = rootView.findViewById(id);
      if (tvPhoneTag == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tvPostTag;
      TextView tvPostTag = rootView.findViewById(id);
      if (tvPostTag == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexTag;
      TextView tvSexTag = rootView.findViewById(id);
      if (tvSexTag == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameTag;
      TextView tvUserNameTag = rootView.findViewById(id);
      if (tvUserNameTag == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      RelativeLayout userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed; a layout whose root is
      // another type fails here with ClassCastException, not with the missing-view message.
      return new ActivityUserInformationBinding((FrameLayout) rootView, arrowRight, ivCopyEmail,
          ivEmailTip, padView, scrollView, tvCompany, tvCompanyTag, tvCostCenter, tvCostCenterTag,
          tvDepartment, tvDepartmentTag, tvEmail, tvEmailTag, tvNumber, tvNumberTag, tvOpenEmail,
          tvPhone, tvPhoneTag, tvPost, tvPostTag, tvSex, tvSexTag, tvUserName, tvUserNameTag,
          userAvatar, userHeadImg);
    }
    // Reached only by breaking out of the block, so id is always one of the looked-up ids;
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
