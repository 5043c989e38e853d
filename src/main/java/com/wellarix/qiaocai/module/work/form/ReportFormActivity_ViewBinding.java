/*
 * Wires ReportFormActivity's view fields and click handlers to a view tree, and later tears that
 * wiring down. The constructor looks up each required id under the source view and casts it to the
 * field's declared type. It stores the result on the target, and for clickable ids it attaches a
 * debouncing listener that forwards to onClickTitle, onClick or onClickFilterDimen. Views that
 * carry listeners are also kept in private fields so unbind can detach them. unbind may run once
 * per binding; after that the cleared target reference makes any further call throw.
 */
package com.wellarix.qiaocai.module.work.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.CustomViewPager;
import com.wellarix.qiaocai.view.MoneyTextView;
import com.wellarix.qiaocai.view.PullRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ReportFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that null doubles as the
   * already-unbound marker.
   */
  private ReportFormActivity target;

  /**
   * Kept only so unbind can remove the click listener from the title row; the other private View
   * fields below follow the same pattern for their own ids.
   */
  private View lineTitleView;

  private View webleftTitleView;

  private View rlLeftView;

  private View rlRightView;

  private View lineSortView;

  private View tvOperatorView;

  private View tvUnderwriterView;

  /**
   * closeWebView has no activity field, so this reference is the only handle through which its
   * listener can be removed.
   */
  private View closeWebViewView;

  @UiThread
  public ReportFormActivity_ViewBinding(ReportFormActivity target) {
    // Binds against the activity's decor view, so every id is searched for across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFormActivity_ViewBinding(final ReportFormActivity target, View source) {
    this.target = target;

    // Holds the raw lookup for ids that need both a typed field and a listener; ids that only need
    // a field use findRequiredViewAsType in one step.
    View view;
    view = Utils.findRequiredView(source, R.id.lineTitle, "field 'lineTitle' and method 'onClickTitle'");
    target.lineTitle = Utils.castView(view, R.id.lineTitle, "field 'lineTitle'", LinearLayout.class);
    lineTitleView = view;
    // Clicks arrive through doClick rather than onClick, and the target's handlers are
    // invoked from there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle(v);
      }
    });
    target.LineCostTitle = Utils.findRequiredViewAsType(source, R.id.LineCostTitle, "field 'LineCostTitle'", LinearLayout.class);
    // webleftTitle, rlLeft, rlRight, lineSort and closeWebView all go to target.onClick, so the
    // passed view v is the only thing that identifies which one was tapped.
    view = Utils.findRequiredView(source, R.id.webleftTitle, "field 'webleftTitle' and method 'onClick'");
    target.webleftTitle = Utils.castView(view, R.id.webleftTitle, "field 'webleftTitle'", ImageView.class);
    webleftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.ivTitleArrow, "field 'ivTitleArrow'", ImageView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tvWebTitle, "field 'tvWebTitle'", AppCompatTextView.class);
    target.lineDepart = Utils.findRequiredViewAsType(source, R.id.lineDepart, "field 'lineDepart'", LinearLayout.class);
    target.departmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.departmentRecyclerView, "field 'departmentRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The field name and the resource id differ here (mRlBottom and rlBottom), as for most fields
    // below; renaming either side means updating both the id and the description string.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvBottomType = Utils.findRequiredViewAsType(source, R.id.tvBottomType, "field 'mTvBottomType'", TextView.class);
    target.mTvBottomTypeNum = Utils.findRequiredViewAsType(source, R.id.tvBottomTypeNum, "field 'mTvBottomTypeNum'", TextView.class);
    // Cast to the custom MoneyTextView, so the layout must declare that class for tvMoneySum or
    // the cast throws.
    target.mTvMoneySum = Utils.findRequiredViewAsType(source, R.id.tvMoneySum, "field 'mTvMoneySum'", MoneyTextView.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'mRlLeft' and method 'onClick'");
    target.mRlLeft = Utils.castView(view, R.id.rlLeft, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'mTvEndDate'", TextView.class);
    target.mTvStartYear = Utils.findRequiredViewAsType(source, R.id.tvStartYear, "field 'mTvStartYear'", TextView.class);
    target.mTvEndYear = Utils.findRequiredViewAsType(source, R.id.tvEndYear, "field 'mTvEndYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRight, "field 'mRlRight' and method 'onClick'");
    target.mRlRight = Utils.castView(view, R.id.rlRight, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStaffSum = Utils.findRequiredViewAsType(source, R.id.tvStaffSum, "field 'mTvStaffSum'", TextView.class);
    target.mTvChildDepart = Utils.findRequiredViewAsType(source, R.id.tvChildDepart, "field 'mTvChildDepart'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'mTvSum'", TextView.class);
    target.mTvStaff = Utils.findRequiredViewAsType(source, R.id.tvStaff, "field 'mTvStaff'", TextView.class);
    target.mTitleIndicator = Utils.findRequiredViewAsType(source, R.id.titleIndicator, "field 'mTitleIndicator'", MagicIndicator.class);
    // The pager must be a CustomViewPager in the layout for this cast to succeed.
    target.mChartViewPager = Utils.findRequiredViewAsType(source, R.id.mChartViewPager, "field 'mChartViewPager'", CustomViewPager.class);
    target.mRlListTitle = Utils.findRequiredViewAsType(source, R.id.rlListTitle, "field 'mRlListTitle'", RelativeLayout.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'mTvJob'", TextView.class);
    target.mTvJobNum = Utils.findRequiredViewAsType(source, R.id.tvJobNum, "field 'mTvJobNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lineSort, "field 'mLineSort' and method 'onClick'");
    target.mLineSort = Utils.castView(view, R.id.lineSort, "field 'mLineSort'", LinearLayout.class);
    lineSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSettlement = Utils.findRequiredViewAsType(source, R.id.tvSettlement, "field 'mTvSettlement'", TextView.class);
    target.mTvBillNum = Utils.findRequiredViewAsType(source, R.id.tvBillNum, "field 'mTvBillNum'", TextView.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'mIvSort'", ImageView.class);
    // Bound as the custom PullRecyclerView type, not a plain RecyclerView, unlike
    // departmentRecyclerView above.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRecyclerView.class);
    // empty_Layout is bound as a TextView here, so the layout element must be a TextView or a
    // subclass of one.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", TextView.class);
    target.llEmployeeFilterDimension = Utils.findRequiredViewAsType(source, R.id.llEmployeeFilterDimension, "field 'llEmployeeFilterDimension'", LinearLayout.class);
    // tvOperator and tvUnderwriter both route to onClickFilterDimen, which likewise receives the
    // clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tvOperator, "field 'tvOperator' and method 'onClickFilterDimen'");
    target.tvOperator = Utils.castView(view, R.id.tvOperator, "field 'tvOperator'", TextView.class);
    tvOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilterDimen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnderwriter, "field 'tvUnderwriter' and method 'onClickFilterDimen'");
    target.tvUnderwriter = Utils.castView(view, R.id.tvUnderwriter, "field 'tvUnderwriter'", TextView.class);
    tvUnderwriterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilterDimen(v);
      }
    });
    // Listener only: the description names just the method, and the view is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.closeWebView, "method 'onClick'");
    closeWebViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper means any overriding unbind must call this one so the fields and listeners are
    // still cleared.
    ReportFormActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes the check above trip on any later call.
    this.target = null;

    // After this the activity holds no references into the view tree; activity code that touches
    // these fields afterwards sees null.
    target.lineTitle = null;
    target.LineCostTitle = null;
    target.webleftTitle = null;
    target.ivTitleArrow = null;
    target.tvWebTitle = null;
    target.lineDepart = null;
    target.departmentRecyclerView = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mRlBottom = null;
    target.mTvBottomType = null;
    target.mTvBottomTypeNum = null;
    target.mTvMoneySum = null;
    target.mRlLeft = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvStartYear = null;
    target.mTvEndYear = null;
    target.mRlRight = null;
    target.mTvStaffSum = null;
    target.mTvChildDepart = null;
    target.mTvSum = null;
    target.mTvStaff = null;
    target.mTitleIndicator = null;
    target.mChartViewPager = null;
    target.mRlListTitle = null;
    target.mTvJob = null;
    target.mTvJobNum = null;
    target.mLineSort = null;
    target.mTvSettlement = null;
    target.mTvBillNum = null;
    target.mIvSort = null;
    target.mRecyclerView = null;
    target.emptyLayout = null;
    target.llEmployeeFilterDimension = null;
    target.tvOperator = null;
    target.tvUnderwriter = null;

    // The stored views drop their listeners because each debouncing listener captures target and
    // would otherwise keep the activity reachable from the views.
    lineTitleView.setOnClickListener(null);
    lineTitleView = null;
    webleftTitleView.setOnClickListener(null);
    webleftTitleView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    lineSortView.setOnClickListener(null);
    lineSortView = null;
    tvOperatorView.setOnClickListener(null);
    tvOperatorView = null;
    tvUnderwriterView.setOnClickListener(null);
    tvUnderwriterView = null;
    closeWebViewView.setOnClickListener(null);
    closeWebViewView = null;
  }
}
