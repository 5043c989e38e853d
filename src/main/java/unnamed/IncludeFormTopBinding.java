/*
 * Holds the views of the include_form_top layout: a LinearLayout root with one ImageView, one
 * LinearLayout, two RelativeLayouts and eleven TextViews. Either inflate overload ends in bind,
 * which finds the fifteen views by id in declaration order. If any view is missing, bind throws
 * NullPointerException naming the first missing id, so a binding exists only when every view was
 * found.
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

public final class IncludeFormTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Bound to id llEmployeeFilterDimension; leftLayout and rightLayout come from ids rlLeft and
   * rlRight.
   */
  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * Each TextView field is bound to the id made of tv plus its name capitalised without Text; e.g.
   * childDepartText comes from tvChildDepart and underwriterText from tvUnderwriter.
   */
  @NonNull
  public final TextView childDepartText;

  @NonNull
  public final TextView dateLineText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView endYearText;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final TextView staffText;

  @NonNull
  public final TextView staffSumText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startYearText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView underwriterText;

  /**
   * Only bind calls this, after checking that every view is non-null; the constructor stores the
   * references without further checks.
   */
  private IncludeFormTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout filterLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull TextView childDepartText,
      @NonNull TextView dateLineText, @NonNull TextView endDateText, @NonNull TextView endYearText,
      @NonNull TextView operatorText, @NonNull TextView staffText, @NonNull TextView staffSumText,
      @NonNull TextView startDateText, @NonNull TextView startYearText, @NonNull TextView sumText,
      @NonNull TextView underwriterText) {
    this.rootView = rootView;
    this.image = image;
    this.filterLayout = filterLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.childDepartText = childDepartText;
    this.dateLineText = dateLineText;
    this.endDateText = endDateText;
    this.endYearText = endYearText;
    this.operatorText = operatorText;
    this.staffText = staffText;
    this.staffSumText = staffSumText;
    this.startDateText = startDateText;
    this.startYearText = startYearText;
    this.sumText = sumText;
    this.underwriterText = underwriterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFormTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build params
    // from and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFormTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params, while false keeps it from
    // attaching; attaching happens below only on request.
    View root = inflater.inflate(R.layout.include_form_top, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFormTopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the error names the
      // earliest one, starting with image.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llEmployeeFilterDimension;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tvChildDepart;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth of the layout.
      TextView childDepartText = rootView.findViewById(id);
      if (childDepartText == null) {
        break missingId;
      }

      id = R.id.tvDateLine;
      TextView dateLineText = rootView.findViewById(id);
      if (dateLineText == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView endDateText = rootView.findViewById(id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.tvEndYear;
      TextView endYearText = rootView.findViewById(id);
      if (endYearText == null) {
        break missingId;
      }

      id = R.id.tvOperator;
      TextView operatorText = rootView.findViewById(id);
      if (operatorText == null) {
        break missingId;
      }

      id = R.id.tvStaff;
      TextView staffText = rootView.findViewById(id);
      if (staffText == null) {
        break missingId;
      }

      id = R.id.tvStaffSum;
      TextView staffSumText = rootView.findViewById(id);
      if (staffSumText == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView startDateText = rootView.findViewById(id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.tvStartYear;
      TextView startYearText = rootView.findViewById(id);
      if (startYearText == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView sumText = rootView.findViewById(id);
      if (sumText == null) {
        break missingId;
      }

      // tvUnderwriter is checked last, and passing it means every lookup succeeded.
      id = R.id.tvUnderwriter;
      TextView underwriterText = rootView.findViewById(id);
      if (underwriterText == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout; another type fails with
      // ClassCastException.
      return new IncludeFormTopBinding((LinearLayout) rootView, image, filterLayout, leftLayout,
          rightLayout, childDepartText, dateLineText, endDateText, endYearText, operatorText,
          staffText, staffSumText, startDateText, startYearText, sumText, underwriterText);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
