/*
 * Binds the views of the fragment_user layout to typed fields. inflate creates the layout and
 * passes its root to bind. bind looks up each of 28 required children by id, in field order, and
 * builds the binding only when all are present. The first missing child stops the lookups and
 * raises a NullPointerException naming that resource, so a returned binding never has a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellarix.module.saas.R;

/**
 * Holds the root LinearLayout and 28 child views. All fields are final and set by the private
 * constructor, which only bind calls.
 */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTag;

  /**
   * Looked up by R.id.ivEmail, whose id does not match the field name, so renaming either one
   * means editing the lookup in bind.
   */
  @NonNull
  public final ImageView emailIcon;

  /**
   * Looked up by R.id.ivEmailCancel rather than an id matching the field name.
   */
  @NonNull
  public final ImageView emailCancelIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  /**
   * This field and llInvoice, rlAbout, rlAgent, rlAutograph, rlCompany, rlRight, rlUser and
   * tvPhone come from ids with an underscore, such as R.id.ll_BankList. rlCompany and rlRight also
   * use lower case after it: R.id.rl_company and R.id.rl_right.
   */
  @NonNull
  public final LinearLayout llBankList;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final ImageView newVersionTag;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAgent;

  @NonNull
  public final RelativeLayout rlAutograph;

  @NonNull
  public final RelativeLayout rlCompany;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Typed as ConstraintLayout although the other rl-prefixed fields are RelativeLayout. The layout
   * element behind R.id.rl_User must be a ConstraintLayout to match.
   */
  @NonNull
  public final ConstraintLayout rlUser;

  @NonNull
  public final RelativeLayout topTitle;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvAutograph;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEmailOpen;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userAvatar;

  /**
   * The parameter order must match the argument order of the call at the end of bind. Many
   * neighbouring parameters share a type, so swapping two of them still compiles but binds the
   * wrong views.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView currentTag,
      @NonNull ImageView emailIcon, @NonNull ImageView emailCancelIcon,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSwitch, @NonNull ImageView ivTag,
      @NonNull ImageView ivTag1, @NonNull ImageView ivTag2, @NonNull LinearLayout llBankList,
      @NonNull LinearLayout llInvoice, @NonNull ImageView newVersionTag,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAgent,
      @NonNull RelativeLayout rlAutograph, @NonNull RelativeLayout rlCompany,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlRight,
      @NonNull ConstraintLayout rlUser, @NonNull RelativeLayout topTitle,
      @NonNull TextView tvAbout, @NonNull TextView tvAgent, @NonNull TextView tvAutograph,
      @NonNull TextView tvCompanyName, @NonNull TextView tvEmailOpen, @NonNull TextView tvPhone,
      @NonNull TextView tvSwitch, @NonNull TextView tvUserName, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.currentTag = currentTag;
    this.emailIcon = emailIcon;
    this.emailCancelIcon = emailCancelIcon;
    this.ivSetting = ivSetting;
    this.ivSwitch = ivSwitch;
    this.ivTag = ivTag;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.llBankList = llBankList;
    this.llInvoice = llInvoice;
    this.newVersionTag = newVersionTag;
    this.rlAbout = rlAbout;
    this.rlAgent = rlAgent;
    this.rlAutograph = rlAutograph;
    this.rlCompany = rlCompany;
    this.rlEmail = rlEmail;
    this.rlRight = rlRight;
    this.rlUser = rlUser;
    this.topTitle = topTitle;
    this.tvAbout = tvAbout;
    this.tvAgent = tvAgent;
    this.tvAutograph = tvAutograph;
    this.tvCompanyName = tvCompanyName;
    this.tvEmailOpen = tvEmailOpen;
    this.tvPhone = tvPhone;
    this.tvSwitch = tvSwitch;
    this.tvUserName = tvUserName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView below when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing id. For
    // example, if only rl_Agent is missing, twelve lookups succeed and the thirteenth breaks with
    // id equal to R.id.rl_Agent. Later ids are never checked.
    missingId: {
      id = R.id.currentTag;
      // findViewById returns the view as the declared local type. A view that exists but has
      // another type fails with ClassCastException instead of the missing-view message.
      TextView currentTag = rootView.findViewById(id);
      if (currentTag == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView emailIcon = rootView.findViewById(id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.ivEmailCancel;
      ImageView emailCancelIcon = rootView.findViewById(id);
      if (emailCancelIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTag1;
      ImageView ivTag1 = rootView.findViewById(id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.ivTag2;
      ImageView ivTag2 = rootView.findViewById(id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.ll_BankList;
      LinearLayout llBankList = rootView.findViewById(id);
      if (llBankList == null) {
        break missingId;
      }

      id = R.id.ll_Invoice;
      LinearLayout llInvoice = rootView.findViewById(id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.newVersionTag;
      ImageView newVersionTag = rootView.findViewById(id);
      if (newVersionTag == null) {
        break missingId;
      }

      id = R.id.rl_About;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_Agent;
      RelativeLayout rlAgent = rootView.findViewById(id);
      if (rlAgent == null) {
        break missingId;
      }

      id = R.id.rl_Autograph;
      RelativeLayout rlAutograph = rootView.findViewById(id);
      if (rlAutograph == null) {
        break missingId;
      }

      id = R.id.rl_company;
      RelativeLayout rlCompany = rootView.findViewById(id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_User;
      ConstraintLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.topTitle;
      RelativeLayout topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAgent;
      TextView tvAgent = rootView.findViewById(id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tvAutograph;
      TextView tvAutograph = rootView.findViewById(id);
      if (tvAutograph == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvEmailOpen;
      TextView tvEmailOpen = rootView.findViewById(id);
      if (tvEmailOpen == null) {
        break missingId;
      }

      id = R.id.tv_Phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after all 28 children were found.
      return new FragmentUserBinding((LinearLayout) rootView, currentTag, emailIcon, emailCancelIcon,
          ivSetting, ivSwitch, ivTag, ivTag1, ivTag2, llBankList, llInvoice, newVersionTag,
          rlAbout, rlAgent, rlAutograph, rlCompany, rlEmail, rlRight, rlUser, topTitle, tvAbout,
          tvAgent, tvAutograph, tvCompanyName, tvEmailOpen, tvPhone, tvSwitch, tvUserName,
          userAvatar);
    }
    // Reached only by a break. The resource name, not the raw int, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
