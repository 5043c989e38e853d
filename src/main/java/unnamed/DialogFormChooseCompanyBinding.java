/*
 * Binds the views of the dialog_form_choose_company_layout resource to typed fields. inflate
 * creates the layout and calls bind, which looks up each required child by id and builds the
 * binding only if every one is found. A missing view ends binding with a NullPointerException
 * naming that view's resource, so callers get either a complete set of non-null fields or no
 * binding at all.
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
import com.wellarix.qiaocai.view.PullRecyclerView;

/**
 * Holds the root LinearLayout and ten child views found by id. Every field is final and set once
 * by the private constructor, so instances come only from bind.
 */
public final class DialogFormChooseCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final PullRecyclerView mRecyclerViewCompany;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoosed;

  @NonNull
  public final TextView tvChoosedNum;

  @NonNull
  public final TextView tvSave;

  private DialogFormChooseCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull ImageView close, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearTop, @NonNull PullRecyclerView mRecyclerViewCompany,
      @NonNull RelativeLayout rlChoose, @NonNull TextView tvCancel, @NonNull TextView tvChoosed,
      @NonNull TextView tvChoosedNum, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.close = close;
    this.linear = linear;
    this.linearTop = linearTop;
    this.mRecyclerViewCompany = mRecyclerViewCompany;
    this.rlChoose = rlChoose;
    this.tvCancel = tvCancel;
    this.tvChoosed = tvChoosed;
    this.tvChoosedNum = tvChoosedNum;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get its layout params and never attaches here. Attaching is
    // left to addView below and happens only when asked. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_form_choose_company_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormChooseCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the id that was not found. For example, if tvCancel is absent, the first six lookups
    // succeed and id equals R.id.tvCancel when the break runs.
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewCompany;
      PullRecyclerView mRecyclerViewCompany = rootView.findViewById(id);
      if (mRecyclerViewCompany == null) {
        break missingId;
      }

      id = R.id.rlChoose;
      RelativeLayout rlChoose = rootView.findViewById(id);
      if (rlChoose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChoosed;
      TextView tvChoosed = rootView.findViewById(id);
      if (tvChoosed == null) {
        break missingId;
      }

      id = R.id.tvChoosedNum;
      TextView tvChoosedNum = rootView.findViewById(id);
      if (tvChoosedNum == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException,
      // and only after all ten children were found.
      return new DialogFormChooseCompanyBinding((LinearLayout) rootView, bottomView, close, linear,
          linearTop, mRecyclerViewCompany, rlChoose, tvCancel, tvChoosed, tvChoosedNum, tvSave);
    }
    // Reached only through a break. The id is turned into its resource name so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
