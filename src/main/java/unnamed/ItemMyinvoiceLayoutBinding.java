/*
 * Holds typed references to twenty-eight child views of the item_myinvoice_layout layout and to
 * its LinearLayout root. inflate builds the layout, optionally adds it to a parent, and gives the
 * root to bind. bind looks up each child by ID in the order the fields are declared. It stops at
 * the first absent one and throws a NullPointerException that names it. Only when every lookup
 * succeeds does it pass all views to the private constructor. The fields are final, so a binding
 * keeps the same views for its lifetime.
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

public final class ItemMyinvoiceLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout; bind receives it as a View and casts it to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final ImageView invoiceQrCode;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivCopyBank;

  @NonNull
  public final ImageView ivCopyCompanyName;

  @NonNull
  public final ImageView ivCopyCreateBank;

  @NonNull
  public final ImageView ivCopyIdentifier;

  @NonNull
  public final ImageView ivCopyPhone;

  /**
   * Each field's declared type is what bind requires under its ID, so llQrCode must be a
   * LinearLayout while rlSwitchStatus below must be a RelativeLayout.
   */
  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final RelativeLayout rlAddressTag;

  @NonNull
  public final RelativeLayout rlCompanyName;

  /**
   * Declared as LinearLayout, so the view under rl_detail must be a LinearLayout or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlDetail;

  @NonNull
  public final RelativeLayout rlSwitchStatus;

  @NonNull
  public final ImageView switchStatus;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankTag;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyNameTag;

  @NonNull
  public final TextView tvCreateBank;

  @NonNull
  public final TextView tvCreateBankTag;

  @NonNull
  public final TextView tvIdentifier;

  @NonNull
  public final TextView tvIdentifierTag;

  @NonNull
  public final TextView tvInvoiceName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTag;

  @NonNull
  public final TextView tvSaveQrCode;

  /**
   * Twenty-eight positional arguments, fifteen of them TextViews; swapping two of the same type
   * still compiles but binds the wrong views, so the order must match the call in bind.
   */
  private ItemMyinvoiceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomView,
      @NonNull ImageView invoiceQrCode, @NonNull ImageView ivCopyAddress,
      @NonNull ImageView ivCopyBank, @NonNull ImageView ivCopyCompanyName,
      @NonNull ImageView ivCopyCreateBank, @NonNull ImageView ivCopyIdentifier,
      @NonNull ImageView ivCopyPhone, @NonNull LinearLayout llQrCode,
      @NonNull RelativeLayout rlAddressTag, @NonNull RelativeLayout rlCompanyName,
      @NonNull LinearLayout rlDetail, @NonNull RelativeLayout rlSwitchStatus,
      @NonNull ImageView switchStatus, @NonNull TextView tvAddress, @NonNull TextView tvAddressTag,
      @NonNull TextView tvBank, @NonNull TextView tvBankTag, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyNameTag, @NonNull TextView tvCreateBank,
      @NonNull TextView tvCreateBankTag, @NonNull TextView tvIdentifier,
      @NonNull TextView tvIdentifierTag, @NonNull TextView tvInvoiceName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTag, @NonNull TextView tvSaveQrCode) {
    // Each argument is stored as given and not checked again, since bind already rejected nulls.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.invoiceQrCode = invoiceQrCode;
    this.ivCopyAddress = ivCopyAddress;
    this.ivCopyBank = ivCopyBank;
    this.ivCopyCompanyName = ivCopyCompanyName;
    this.ivCopyCreateBank = ivCopyCreateBank;
    this.ivCopyIdentifier = ivCopyIdentifier;
    this.ivCopyPhone = ivCopyPhone;
    this.llQrCode = llQrCode;
    this.rlAddressTag = rlAddressTag;
    this.rlCompanyName = rlCompanyName;
    this.rlDetail = rlDetail;
    this.rlSwitchStatus = rlSwitchStatus;
    this.switchStatus = switchStatus;
    this.tvAddress = tvAddress;
    this.tvAddressTag = tvAddressTag;
    this.tvBank = tvBank;
    this.tvBankTag = tvBankTag;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyNameTag = tvCompanyNameTag;
    this.tvCreateBank = tvCreateBank;
    this.tvCreateBankTag = tvCreateBankTag;
    this.tvIdentifier = tvIdentifier;
    this.tvIdentifierTag = tvIdentifierTag;
    this.tvInvoiceName = tvInvoiceName;
    this.tvPhone = tvPhone;
    this.tvPhoneTag = tvPhoneTag;
    this.tvSaveQrCode = tvSaveQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any View whose subtree holds all twenty-eight IDs; findViewById also checks the view
   * itself, so the root can match one of the IDs.
   */
  @NonNull
  public static ItemMyinvoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched, so the code after the block reports
    // the view that stopped the chain. For example, if every view before tvBank exists but tvBank
    // does not, the break happens at the seventeenth lookup. tvBankTag and later views are never
    // searched, and the message names tvBank.
    missingId: {
      id = R.id.bottomView;
      // The assignment casts the found view to TextView, so a view of another class here throws
      // ClassCastException instead of the missing-view error.
      TextView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.invoiceQrCode;
      ImageView invoiceQrCode = rootView.findViewById(id);
      if (invoiceQrCode == null) {
        break missingId;
      }

      id = R.id.ivCopyAddress;
      ImageView ivCopyAddress = rootView.findViewById(id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.ivCopyBank;
      ImageView ivCopyBank = rootView.findViewById(id);
      if (ivCopyBank == null) {
        break missingId;
      }

      id = R.id.ivCopyCompanyName;
      ImageView ivCopyCompanyName = rootView.findViewById(id);
      if (ivCopyCompanyName == null) {
        break missingId;
      }

      id = R.id.ivCopyCreateBank;
      ImageView ivCopyCreateBank = rootView.findViewById(id);
      if (ivCopyCreateBank == null) {
        break missingId;
      }

      id = R.id.ivCopyIdentifier;
      ImageView ivCopyIdentifier = rootView.findViewById(id);
      if (ivCopyIdentifier == null) {
        break missingId;
      }

      id = R.id.ivCopyPhone;
      ImageView ivCopyPhone = rootView.findViewById(id);
      if (ivCopyPhone == null) {
        break missingId;
      }

      // Several R.id constants use underscores, such as ll_QrCode, rl_AddressTag, rl_companyName
      // and rl_detail, while the fields are camel case; each constant must match the ID in the
      // layout.
      id = R.id.ll_QrCode;
      LinearLayout llQrCode = rootView.findViewById(id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.rl_AddressTag;
      RelativeLayout rlAddressTag = rootView.findViewById(id);
      if (rlAddressTag == null) {
        break missingId;
      }

      id = R.id.rl_companyName;
      RelativeLayout rlCompanyName = rootView.findViewById(id);
      if (rlCompanyName == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      LinearLayout rlDetail = rootView.findViewById(id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rlSwitchStatus;
      RelativeLayout rlSwitchStatus = rootView.findViewById(id);
      if (rlSwitchStatus == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      // switchStatus is looked up as an ImageView; a different widget class under this ID fails at
      // this assignment.
      ImageView switchStatus = rootView.findViewById(id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTag;
      TextView tvAddressTag = rootView.findViewById(id);
      if (tvAddressTag == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvBankTag;
      TextView tvBankTag = rootView.findViewById(id);
      if (tvBankTag == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameTag;
      TextView tvCompanyNameTag = rootView.findViewById(id);
      if (tvCompanyNameTag == null) {
        break missingId;
      }

      id = R.id.tvCreateBank;
      TextView tvCreateBank = rootView.findViewById(id);
      if (tvCreateBank == null) {
        break missingId;
      }

      id = R.id.tvCreateBankTag;
      TextView tvCreateBankTag = rootView.findViewById(id);
      if (tvCreateBankTag == null) {
        break missingId;
      }

      id = R.id.tvIdentifier;
      TextView tvIdentifier = rootView.findViewById(id);
      if (tvIdentifier == null) {
        break missingId;
      }

      id = R.id.tvIdentifierTag;
      TextView tvIdentifierTag = rootView.findViewById(id);
      if (tvIdentifierTag == null) {
        break missingId;
      }

      id = R.id.tvInvoiceName;
      TextView tvInvoiceName = rootView.findViewById(id);
      if (tvInvoiceName == null) {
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

      id = R.id.tvSaveQrCode;
      // Last lookup; getting past it means every required view was found.
      TextView tvSaveQrCode = rootView.findViewById(id);
      if (tvSaveQrCode == null) {
        break missingId;
      }

      // All lookups passed; the root itself is cast to LinearLayout, which throws if the layout's
      // top view is of another class.
      return new ItemMyinvoiceLayoutBinding((LinearLayout) rootView, bottomView, invoiceQrCode,
          ivCopyAddress, ivCopyBank, ivCopyCompanyName, ivCopyCreateBank, ivCopyIdentifier,
          ivCopyPhone, llQrCode, rlAddressTag, rlCompanyName, rlDetail, rlSwitchStatus, switchStatus,
          tvAddress, tvAddressTag, tvBank, tvBankTag, tvCompanyName, tvCompanyNameTag, tvCreateBank,
          tvCreateBankTag, tvIdentifier, tvIdentifierTag, tvInvoiceName, tvPhone, tvPhoneTag,
          tvSaveQrCode);
    }
    // getResourceName returns the package:id/entry form, so the message ends in the ID of the
    // first missing view, such as id/tvBank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyinvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root are not applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyinvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind needs, while
    // parent still supplies layout params; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.item_myinvoice_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
