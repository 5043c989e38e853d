/*
 * Shows one expense statement at a time (staff, department, project, cost center or company), with
 * chart tabs in a pager above a paged list. The launch intent gives comma-separated statement
 * codes, either directly or inside a parameter list. loadLaunchParams passes them to
 * setupTitleMenu, which calls reloadReport. reloadReport builds a fresh costParams query, the
 * chart fragments and the tabs, then fires the first presenter requests. Presenter callbacks fill
 * the charts by fragment index and grow the list page by page through pageNo. Tab changes,
 * sorting, the date dialog and the selection dialogs all change the shared costParams, reset
 * paging with resetQuery, and re-request through StatementUtil.dispatchStatement.
 */
package com.wellarix.qiaocai.module.work.form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseFragment;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.ListUtils;
import com.noober.background.BackgroundLibrary;
import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.work.form.fragment.BarFragment;
import com.wellarix.qiaocai.module.work.form.fragment.LineFragment;
import com.wellarix.qiaocai.module.work.form.fragment.PieFragment;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationStaffBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.DepartmentBean;
import com.wellarix.qiaocai.view.CustomViewPager;
import com.wellarix.qiaocai.view.MoneyTextView;
import com.wellarix.qiaocai.view.PullRecyclerView;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CalendarRangeUtils;
import unnamed.ChooseCostCenterDialog;
import unnamed.CompanyChooseDialog2;
import unnamed.CompanyReportAdapter;
import unnamed.CostAdapter;
import unnamed.CostContract;
import unnamed.CostPresenter;
import unnamed.DateFormatter;
import unnamed.DateRangeDialog;
import unnamed.DepartChooseDialog;
import unnamed.DepartmentAdapter;
import unnamed.NodeUtils;
import unnamed.ProjectSelectDialog;
import unnamed.ReportFilterContract;
import unnamed.ReportFilterPresenter;
import unnamed.StaffChooseContract;
import unnamed.StaffChooseDialog;
import unnamed.StaffChoosePresenterImpl;
import unnamed.StatementUtil;
import unnamed.TabFragmentAdapter;
import unnamed.TabNavigatorAdapter;
import unnamed.ToastUtils2;

/**
 * Acts as the view for three presenters: filter counts, cost reports and organization staff. All
 * three are created and bound in bindPresenter and must exist before initView, because the first
 * reloadReport calls them.
 */
public class ReportFormActivity extends AppActivity implements ReportFilterContract.View, CostContract.View2, StaffChooseContract.StaffChooseView {

    @BindView(2753)
    public AppBarLayout mAppBarLayout;

    @BindView(2755)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(3232)
    public AppCompatTextView tvWebTitle;
    @BindView(2713)
    public LinearLayout lineTitle;
    @BindView(2666)
    public ImageView ivTitleArrow;
    @BindView(2494)
    public RecyclerView departmentRecyclerView;
    @BindView(2698)
    public LinearLayout lineDepart;

    @BindView(2727)
    public LinearLayout llEmployeeFilterDimension;
    @BindView(3192)
    public TextView tvOperator;
    @BindView(3227)
    public TextView tvUnderwriter;

    @BindView(3216)
    public TextView mTvStartDate;
    @BindView(3217)
    public TextView mTvStartYear;
    @BindView(3158)
    public TextView mTvEndDate;
    @BindView(3159)
    public TextView mTvEndYear;

    @BindView(2919)
    public RelativeLayout mRlLeft;
    @BindView(3213)
    public TextView mTvStaff;
    @BindView(3218)
    public TextView mTvSum;
    @BindView(2922)
    public RelativeLayout mRlRight;
    @BindView(2920)
    public RelativeLayout mRlListTitle;
    @BindView(2317)
    public LinearLayout LineCostTitle;
    @BindView(3126)
    public TextView mTvChildDepart;
    @BindView(3173)
    public TextView mTvJob;
    @BindView(3174)
    public TextView mTvJobNum;
    @BindView(2660)
    public ImageView mIvSort;
    @BindView(2711)
    public LinearLayout mLineSort;
    @BindView(3210)
    public TextView mTvSettlement;
    @BindView(2759)
    public PullRecyclerView mRecyclerView;
    @BindView(2913)
    public RelativeLayout mRlBottom;
    @BindView(3117)
    public TextView mTvBillNum;
    @BindView(3119)
    public TextView mTvBottomType;
    @BindView(3120)
    public TextView mTvBottomTypeNum;
    @BindView(3182)
    public MoneyTextView mTvMoneySum;

    @BindView(3215)
    public TextView mTvStaffSum;
    @BindView(3082)
    public MagicIndicator mTitleIndicator;
    @BindView(2754)
    public CustomViewPager mChartViewPager;

    @BindView(2523)
    public TextView emptyLayout;

    @BindView(3316)
    public ImageView webleftTitle;

    /**
     * Each dialog field is replaced by a new instance on every open; only projectDialog is read
     * again, in onDestroy.
     */
    private DateRangeDialog dateDialog;
    private DepartChooseDialog departDialog;
    private StaffChooseDialog employeeDialog;
    private CompanyChooseDialog2 companyDialog;
    /**
     * Chart pages for the current statement, in tab order. Callbacks cast entries by index, so the
     * order built in reloadReport must match the show*Chart methods.
     */
    private List<BaseFragment> chartFragments;
    /**
     * Current date range; replaced with the default range on each reload. The date dialog copies
     * its first and last day in, and costParams start and end times are formatted from it.
     */
    private CalendarSelectDay<CalendarDay> calendarSelection;
    private ChooseCostCenterDialog costCenterDialog;
    private ProjectSelectDialog projectDialog;
    private TabNavigatorAdapter navigatorAdapter;
    private TabFragmentAdapter chartPagerAdapter;
    /**
     * Records which charts have delivered data, under keys such as "BarChart" and "TrendChart". It
     * is cleared on reload and on every filter confirmation, and handed to
     * StatementUtil.openChart.
     */
    private Map<String, Boolean> loadedCharts;

    /**
     * Whether the statement menu panel (lineDepart) is open; onClickTitle and a menu item click
     * keep it in step with the arrow icon.
     */
    private boolean titleExpanded = false;
    private Animation slideInAnim = null;
    private Animation slideOutAnim = null;

    /**
     * Entries from startWithParams. Index 0 holds the comma-separated codes and 1 the statement to
     * open. A non-empty 4 enables a preset, 5 is the single preset id, 6 is the text for mTvStaff
     * and 7 is the selected count.
     */
    private ArrayList<String> launchParams=null;
    /**
     * True only for a parameter launch, until the user picks a statement from the menu; while
     * true, presets from launchParams are applied.
     */
    private boolean fromParams;
    private boolean paramsInitialized;
    /**
     * Statement code from the launch parameters. Presets apply only while launchCode still equals
     * it, so switching statements drops them.
     */
    private String initialLaunchCode=null;
    /**
     * Code that selects every branch in reloadReport, the tab listener, the dialogs and the
     * callbacks; anything other than the four named codes is treated as the company statement.
     */
    private String launchCode;//启动的报表编号：department_statement
    /**
     * True after each reload; set false once a selection dialog is confirmed or a launch preset
     * narrows the query. It is passed to every selection dialog.
     */
    private boolean fullScope=true;

    private CostAdapter costAdapter;
    private CompanyReportAdapter companyAdapter;
    private DepartmentAdapter departmentAdapter;


    /**
     * Next page to request; reset to 1 by reloads, filter changes and sorting, and advanced by the
     * result callbacks while pages remain.
     */
    private int pageNo=1;
    private final int pageSize=20;
    private List<CostBean> costList = new ArrayList<>();
    private List<CompanyReportBean> companyReportList = new ArrayList<>();
    private CostContract.Presenter reportPresenter;
    /**
     * The single mutable query object. It is replaced in reloadReport and mutated in place by
     * every filter, sort and paging action.
     */
    private CostParamsBean costParams;
    private CompanyCostCenterParamsBean companyParams;
    /**
     * Sort state for the amount column: null is unsorted, 1 pairs with the down icon and 2 with
     * the up icon.
     */
    private Integer sortRule = 0;
    private ReportFilterContract.Presenter listPresenter;
    private StaffChooseContract.StaffChoosePresenter statementPresenter;
    /**
     * Forces the next list result to build a new adapter instead of notifying the existing one;
     * set by reloadReport and resetQuery, cleared once an adapter is set.
     */
    private boolean needReload = false;
    /**
     * Index of the selected chart tab, passed to StatementUtil.dispatchStatement to choose the
     * request; launch presets set it to the trend tab index.
     */
    private int chartType=0;
    private final String zeroCode = "0";
    private final String oneCode = "1";
    /**
     * Flat organization entries from showOrganizationStaff, handed to the department dialog.
     */
    private List<CompanyOrganizationBean> organizationList = new ArrayList<>();
    /**
     * Tree built from the organization response; after a staff confirmation it holds the confirmed
     * nodes, which seed the next staff dialog.
     */
    private List<Node> treeNodes = new ArrayList<>();
    /**
     * Total count reported by the count callbacks (1 for departments). Dialogs receive it, and
     * confirmations compare the picked count with it to show "全部".
     */
    private int selectedCount;
    private int employeeCount;//选中的员工数量

    /**
     * module is one or more statement codes joined by commas; more than one enables the statement
     * menu under the title.
     */
    public static void startWithMenuCode(Context context, String module){
        Intent starter=new Intent(context,ReportFormActivity.class);
        starter.putExtra("menuCode", module);
        context.startActivity(starter);
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws; its
     * entries follow the layout described at launchParams.
     */
    public static void startWithParams(Context context, List<String> params){
        Intent starter=new Intent(context,ReportFormActivity.class);
        starter.putStringArrayListExtra("params",(ArrayList<String>)params);
        context.startActivity(starter);
    }

    /**
     * Builds the department tree source: it keeps enabled entries, adds a synthetic root "列表" with
     * id "-1", and points every entry whose parent is absent from the kept list at that root.
     * Example: A (no parent), B (parent A) and C (parent X, not kept) give [root, A, B, C], with A
     * and C under "-1" and B still under A.
     */
    @NonNull
    private List<CompanyOrganizationBean> buildOrganizationList(CompanyOrganizationStaffBean orgs) {
        List<CompanyOrganizationBean> list = new ArrayList<>();
        for (CompanyOrganizationBean org : orgs.getParallel()) {
            if (!org.isDisabled()) {
                list.add(org);
            }
        }

        CompanyOrganizationBean defaultOrg = new CompanyOrganizationBean();
        defaultOrg.setName("列表");
        defaultOrg.setId("-1");
        defaultOrg.setEmployeeCount("0");

        // 找不到上级的节点挂到默认根节点下
        for (CompanyOrganizationBean entity : list) {
            // An entry with an empty parent id skips the scan and is treated as parentless; the
            // scan is quadratic in the list size.
            boolean parent = false;
            if (!TextUtils.isEmpty(entity.getParentId())) {
                for (CompanyOrganizationBean child : list) {
                    if (TextUtils.equals(child.getId(), entity.getParentId())) {
                        parent = true;
                        break;
                    }
                }
            }
            if (!parent) {
                entity.setParentId(defaultOrg.getId());
                entity.setParentName(defaultOrg.getName());
            }
        }

        // The root is inserted at slot 0, ahead of the enabled entries.
        list.add(0, defaultOrg);
        return list;
    }

    @Override
    public void bindPresenter() {
        // Presenters are created once and re-bound, so a later bindPresenter after unbindPresenter
        // reuses the same instances.
        if (listPresenter==null){
            listPresenter = new ReportFilterPresenter();
        }
        listPresenter.bindView(this);
        if (reportPresenter==null){
            reportPresenter=new CostPresenter();
        }
        reportPresenter.bindView(this);
        if (statementPresenter==null){
            statementPresenter=new StaffChoosePresenterImpl();
        }
        statementPresenter.bindView(this);
    }

    /**
     * 读取启动参数，初始化日期和报表菜单
     */
    private void loadLaunchParams(){
        loadedCharts = new HashMap<>();
        chartFragments = new ArrayList<>();

        // Either "menuCode" or "params" must be present. Without menuCode the params list is read
        // directly, and entries 0 and 1 must exist.
        String moduleCodes=getIntent().getStringExtra("menuCode");
        List<String> codes;
        if (TextUtils.isEmpty(moduleCodes)){
            fromParams=true;
            paramsInitialized=true;
            launchParams=getIntent().getStringArrayListExtra("params");
            codes=Arrays.asList(launchParams.get(0).split(","));
            launchCode=launchParams.get(1);
            initialLaunchCode=launchParams.get(1);
        }else{
            codes= Arrays.asList(moduleCodes.split(","));
        }

        // The date labels are filled here before any statement is chosen; reloadReport resets the
        // range again for each statement.
        resetDateRange();
        setupTitleMenu(codes);
    }

    /**
     * With several codes, builds the three-column statement menu once and loads the first or
     * launch statement; with one code, fixes the title and loads that statement directly.
     */
    private void setupTitleMenu(List<String> codes) {
        if (codes.size()>1){
            // The organization tree feeds only the staff and department dialogs, so it is
            // requested only when one of those statements is offered.
            if (codes.contains("staff_statement") || codes.contains("department_statement")){
                statementPresenter.requestOrganizationStaff();
            }
            // The menu adapter is built on the first call only; later calls just refresh it, and
            // the load happens inside the item click handler.
            if (departmentAdapter==null) {
                List<DepartmentBean> list;
                if (fromParams){
                    // The launch statement code is passed so the list is built around it, and the
                    // title comes from launchCode instead of the first entry.
                    list= StatementUtil.createDepartmentList(codes,launchParams.get(1));
                    tvWebTitle.setText(StatementUtil.getStatementName(launchCode));
                }else {
                    list = StatementUtil.createDepartmentList(codes, null);
                    // Without launch parameters, the first menu entry becomes the current
                    // statement.
                    launchCode = list.get(0).getCode();
                    tvWebTitle.setText(list.get(0).getDepartName());
                }

                departmentAdapter = new DepartmentAdapter(this,false, list, 80);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                departmentRecyclerView.setLayoutManager(gridLayoutManager);
                departmentRecyclerView.setAdapter(departmentAdapter);
                departmentAdapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Picking a statement leaves the launch preset behind before reloadReport
                        // runs, so none of its "fromParams" branches fire.
                        fromParams=false;
                        launchCode=list.get(i).getCode();
                        costParams.setMenuCode(launchCode);
                        tvWebTitle.setText(list.get(i).getDepartName());
                        reloadReport();
                        titleExpanded=false;
                        ivTitleArrow.setImageResource(R.mipmap.index_arrowdown_black);
                        lineDepart.startAnimation(slideOutAnim);
                        lineDepart.setVisibility(View.GONE);
                    }
                });
                reloadReport();
            }else {
                departmentAdapter.notifyDataSetChanged();
            }
            lineTitle.setEnabled(true);
        }else {
            // Single statement: the title shows its name, the arrow is hidden and the title row
            // ignores clicks.
            tvWebTitle.setText(StatementUtil.getStatementName(codes.get(0)));
            tvWebTitle.setEnabled(false);
            launchCode=codes.get(0);
            ivTitleArrow.setVisibility(View.GONE);
            lineTitle.setEnabled(false);
            reloadReport();
        }
    }

    /**
     * Returns the screen to the unfiltered state for launchCode. It clears charts, lists, paging,
     * sort and selection counts, resets the date range and builds a new costParams. It then
     * creates the tab titles and fragments for the statement, rebuilds the indicator and pager,
     * and sends the first count, list and chart requests.
     */
    private void reloadReport(){
        showLoading();
        chartFragments.clear();
        loadedCharts.clear();
        mRlBottom.setVisibility(View.GONE);
        LineCostTitle.setVisibility(View.VISIBLE);
        mTvChildDepart.setVisibility(View.GONE);
        mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
        mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
        mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        mTvStaff.setText("全部");
        mTvSum.setText("");
        mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
        selectedCount=0;
        chartType=0;
        fullScope=true;
        // The range is reset before the new costParams reads its first and last day below.
        resetDateRange();
        costList.clear();
        if (costAdapter != null){
            costAdapter.notifyDataSetChanged();
        }
        companyReportList.clear();
        if (companyAdapter != null){
            companyAdapter.notifyDataSetChanged();
        }
        pageNo=1;
        // Null leaves the list unsorted until the sort header is tapped.
        sortRule=null;
        //创建新参数
        costParams=new CostParamsBean();
        costParams.setPageNo(pageNo);
        costParams.setPageSize(pageSize);
        costParams.setSortRule(sortRule);
        costParams.setIncludeSubDepart(true);
        costParams.setStartTime(DateFormatter.format(calendarSelection.getFirstSelectDay().toDate(),"yyyy-MM-dd"));
        costParams.setEndTime(DateFormatter.format(calendarSelection.getLastSelectDay().toDate(),"yyyy-MM-dd"));
        llEmployeeFilterDimension.setVisibility(View.GONE);
        costParams.setEmployeeDimension(null);

        //初始化构造参数
        String[] titleArray;
        // Staff statement: the operator filter is preselected (dimension 1) and four tabs are
        // built, with the trend line chart at index 3.
        if (launchCode.equals("staff_statement")) {
            llEmployeeFilterDimension.setVisibility(View.VISIBLE);
            setSelectedPair(tvOperator,tvUnderwriter);
            costParams.setEmployeeDimension(1);
            titleArray = new String[]{"员工","费用类型","单据模板","消费趋势"};
            chartFragments.add(BarFragment.newInstance(10));
            chartFragments.add(PieFragment.newInstance(11));
            chartFragments.add(PieFragment.newInstance(12));
            chartFragments.add(LineFragment.newInstance(13));
            mTvJob.setText("员工");mTvJobNum.setText("/工号");
            // A launch preset with a non-empty entry 4 limits the query to the single id in entry
            // 5 and opens the trend tab. For staff that is chartType 3, the last of four tabs; for
            // departments it is 4, the last of five.
            if (fromParams && launchCode.equals(initialLaunchCode)
                    && !TextUtils.isEmpty(launchParams.get(4))){
                fullScope=false;
                chartType=3;
                costParams.setEmployeeIds(Arrays.asList(new String[]{launchParams.get(5)}));
            }
        }else if (launchCode.equals("department_statement")) {
            titleArray = new String[]{"部门","员工","费用类型","单据模板","消费趋势"};
            chartFragments.add(BarFragment.newInstance(20));
            chartFragments.add(BarFragment.newInstance(21));
            chartFragments.add(PieFragment.newInstance(21));
            chartFragments.add(PieFragment.newInstance(22));
            chartFragments.add(LineFragment.newInstance(23));
            mTvJob.setText("部门");mTvJobNum.setText("");
            if (fromParams && launchCode.equals(initialLaunchCode)
                    && !TextUtils.isEmpty(launchParams.get(4))){
                fullScope=false;
                chartType=4;
                costParams.setDepartIds(Arrays.asList(new String[]{launchParams.get(5)}));
            }
        }else if (launchCode.equals("project_statement")) {
            titleArray = new String[]{"项目","费用类型","单据模板","消费趋势"};
            chartFragments.add(BarFragment.newInstance(30));
            chartFragments.add(PieFragment.newInstance(31));
            chartFragments.add(PieFragment.newInstance(32));
            chartFragments.add(LineFragment.newInstance(33));
            mTvJob.setText("项目");mTvJobNum.setText("");
            if (fromParams && launchCode.equals(initialLaunchCode)
                    && !TextUtils.isEmpty(launchParams.get(4))){
                fullScope=false;
                chartType=3;
                costParams.setCompanyIds(Arrays.asList(new String[]{launchParams.get(5)}));
            }
            costParams.setType("3");
        }else if (launchCode.equals("const_center_statement")) {
            titleArray = new String[]{"成本中心","费用类型","单据模板","消费趋势"};
            chartFragments.add(BarFragment.newInstance(40));
            chartFragments.add(PieFragment.newInstance(41));
            chartFragments.add(PieFragment.newInstance(42));
            chartFragments.add(LineFragment.newInstance(43));
            mTvJob.setText("成本中心");mTvJobNum.setText("");
            if (fromParams && launchCode.equals(initialLaunchCode)
                    && !TextUtils.isEmpty(launchParams.get(4))){
                fullScope=false;
                chartType=3;
                costParams.setCostCenterIds(Arrays.asList(new String[]{launchParams.get(5)}));
            }
            costParams.setType("4");
        } else {
            titleArray = new String[]{"按单据模板","按费用类型"};
            chartFragments.add(BarFragment.newInstance(0));
            chartFragments.add(PieFragment.newInstance(1));
            LineCostTitle.setVisibility(View.GONE);
            mChartViewPager.setVisibility(View.GONE);
            mTvJob.setText("公司");mTvJobNum.setText("");
        }

        // A new pager adapter is made for each reload, while the navigator adapter is kept and
        // given the new titles.
        mTitleIndicator.removeAllViews();
        chartPagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
                chartFragments);
        if (navigatorAdapter == null) {
            navigatorAdapter = new TabNavigatorAdapter(
                    mActivity, Arrays.asList(titleArray), mChartViewPager);
        } else {
            navigatorAdapter.updateData(
                    Arrays.asList(titleArray), mChartViewPager);
        }
        CommonNavigator commonNavigator =
                new CommonNavigator(mActivity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(navigatorAdapter);
        mTitleIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTitleIndicator,
                mChartViewPager);

        mChartViewPager.setAdapter(chartPagerAdapter);
        mChartViewPager.setScanScroll(false);

        // The first result after a reload must build a fresh adapter, because the adapter
        // constructor receives the new max and min.
        needReload = true;
        if (!launchCode.equals("company_statement")){
            mChartViewPager.setVisibility(View.VISIBLE);

            if (launchCode.equals("staff_statement")){
                costParams.setMenuCode("staff_statement");
                listPresenter.requestStaffCount();

                // A launch preset jumps straight to the trend tab and requests trend list and
                // chart. Otherwise the first tab's list and chart are loaded.
                if (fromParams && launchCode.equals(initialLaunchCode)){
                    mChartViewPager.setCurrentItem(3);
                    reportPresenter.requestTrendList(costParams, 3,"staff_statement");
                    reportPresenter.requestTrendChart(costParams,"staff_statement");
                }else {
                    reportPresenter.requestCostList(costParams, 0,"staff_statement");
                    StatementUtil.openChart(this.loadedCharts,"BarChart",costParams, reportPresenter,"staff_statement");
                }

            }else if (launchCode.equals("department_statement")){
                costParams.setMenuCode("department_statement");
                // Departments start with one selected, without waiting for a count callback as the
                // other statements do.
                selectedCount=1;
                if (fromParams && launchCode.equals(initialLaunchCode)){
                    mTvBottomTypeNum.setText(launchParams.get(7));
                    mTvStaffSum.setText("选择部门("+launchParams.get(7)+")");
                    mTvSum.setText("");
                    mTvStaff.setText(launchParams.get(6));
                }else {
                    mTvStaffSum.setText("选择部门(1)");
                    mTvBottomTypeNum.setText("1");
                }

                // A department preset excludes sub-departments, while the default view includes
                // them and shows the sub-department label.
                if (fromParams && launchCode.equals(initialLaunchCode)){
                    costParams.setIncludeSubDepart(false);
                    mChartViewPager.setCurrentItem(4);
                    reportPresenter.requestTrendList(costParams, 3,"department_statement");
                    reportPresenter.requestTrendChart(costParams,"department_statement");
                }else {
                    mTvChildDepart.setVisibility(View.VISIBLE);
                    reportPresenter.requestDepartList(costParams, 3);
                    StatementUtil.openChart(this.loadedCharts, "DepartChart", this.costParams, this.reportPresenter,"department_statement");
                }
            }else if (launchCode.equals("project_statement")){
                costParams.setMenuCode("project_statement");
                companyParams = new CompanyCostCenterParamsBean();
                companyParams.setMenuCode("project_statement");
                companyParams.setPageNo(0);
                companyParams.setPageSize(-1);
                companyParams.setSubsystem("REIM");
                listPresenter.requestProjectCount(companyParams);
                if (fromParams && launchCode.equals(initialLaunchCode)){
                    mChartViewPager.setCurrentItem(3);
                    reportPresenter.requestTrendList(costParams, 3,"project_statement");
                    reportPresenter.requestTrendChart(costParams,"project_statement");
                }else {
                    reportPresenter.requestCostList(costParams, 3,"project_statement");
                    StatementUtil.openChart(this.loadedCharts,"BarChart",costParams, reportPresenter,"project_statement");
                }

            }else{// const_center_statement
                costParams.setMenuCode("const_center_statement");
                companyParams = new CompanyCostCenterParamsBean();
                companyParams.setPageSize(1);
                companyParams.setPageNo(1);
                companyParams.setMenuCode("const_center_statement");
                listPresenter.requestCostCenterCount(companyParams);
                if (fromParams && launchCode.equals(initialLaunchCode)){
                    mChartViewPager.setCurrentItem(3);
                    reportPresenter.requestTrendList(costParams, 3,"const_center_statement");
                    reportPresenter.requestTrendChart(costParams,"const_center_statement");
                }else {
                    reportPresenter.requestCostList(costParams, 3,"const_center_statement");
                    StatementUtil.openChart(this.loadedCharts,"BarChart",costParams, reportPresenter,"const_center_statement");
                }
            }
        }else {
            mTvStaffSum.setText("选择公司");
            costParams.setMenuCode("company_statement");
            companyParams = new CompanyCostCenterParamsBean();
            companyParams.setPageSize(1);
            companyParams.setPageNo(1);
            companyParams.setMenuCode("company_statement");
            listPresenter.requestCompanyCount(companyParams);
            costParams.setGroupType("0");
            reportPresenter.requestCompanyReport(costParams);
        }
    }

    /**
     * Loads the menu animations before loadLaunchParams, because the menu item click uses
     * slideOutAnim. It then sets up the app bar drag, the list and load-more, and the first
     * statement.
     */
    private void initView() {
        mTvMoneySum.getPaint().setFakeBoldText(true);

        slideInAnim=AnimationUtils.loadAnimation(this,R.anim.slide_in_top);
        slideOutAnim=AnimationUtils.loadAnimation(this,R.anim.slide_out_top);

        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        // The cast requires the layout to give the app bar an AppBarLayout.Behavior; getBehavior
        // returning anything else throws here.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {

            //允许拖动
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Always allowing drag lets the collapsing header be dragged even when the gesture
                // starts on the app bar itself.
                return true;
            }
        });

        // 禁止越界滚动
        mRecyclerView.getRecyclerView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // 禁止下拉刷新
        mRecyclerView.setSwipeRefreshEnable(false);

        // 给 RecyclerView 设置布局管理器
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // 给 RecyclerView 设置上拉加载监听器
        mRecyclerView.setPullUpLoadMoreListener(new PullRecyclerView.PullUpLoadMoreListener() {

            //处理上拉加载的回调
            @Override
            public void onLoadMore() {
                // pageNo was already advanced by the previous result callback, so this requests
                // the next page. It passes true, as the sort click does, while filter and tab
                // changes pass false.
                if (reportPresenter!=null){
                    costParams.setPageNo(pageNo);
                    LogUtils.d("pppppp", GsonManage.toJson(costParams));
                    StatementUtil.dispatchStatement(chartType,launchCode,costParams, reportPresenter, true);
                }
            }
        });

        loadLaunchParams();
        // Attached after the first reloadReport, so the setCurrentItem calls made there for launch
        // presets do not reach onPageSelected and its resetQuery.
        bindPageChangeListener();
    }

    /**
     * Clears both lists, paging and sort but keeps date, selection and dimension filters in
     * costParams, so the next request refetches the same filters from page 1.
     */
    private void resetQuery() {
        costList.clear();
        if (costAdapter != null){
            costAdapter.notifyDataSetChanged();
        }
        companyReportList.clear();
        if (companyAdapter != null){
            companyAdapter.notifyDataSetChanged();
        }
        //重置信息
        pageNo=1;
        sortRule=null;
        costParams.setSortField(null);
        costParams.setSortRule(sortRule);
        costParams.setPageNo(pageNo);
        needReload = true;
    }

    /**
     * Replaces the selection with the default range and shows each end as "MM/dd" plus "yyyy".
     */
    private void resetDateRange() {
        calendarSelection = CalendarRangeUtils.getDefaultSelectDay();
        showDateRange(DateFormatter.format(calendarSelection.getFirstSelectDay().toDate(), "MM/dd"),
                DateFormatter.format(calendarSelection.getFirstSelectDay().toDate(), "yyyy"),
                DateFormatter.format(calendarSelection.getLastSelectDay().toDate(), "MM/dd"),
                DateFormatter.format(calendarSelection.getLastSelectDay().toDate(), "yyyy"));
    }

    private void bindPageChangeListener(){
        //图表页切换监听
        mChartViewPager.addOnPageChangeListener(new ViewPager
                .OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {

            }

            // Resetting the header icon and colors, then resetQuery, comes before the tab's
            // labels. The trend tabs set sortField "trendTime" after resetQuery has cleared it, so
            // reversing that order would lose the trend sort.
            @Override
            public void onPageSelected(int position) {
                mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                resetQuery();
                // The tab position is the chart type given to dispatchStatement; departments have
                // five positions and the other statements four.
                chartType=position;
                showLoading();
                if (launchCode.equals("staff_statement")) {//按员工
                    if (position==0){
                        mTvJob.setText("员工");mTvJobNum.setText("/工号");
                    }else if (position==1){
                        mTvJob.setText("费用类型");mTvJobNum.setText("/占比");
                    }else if (position==2){
                        mTvJob.setText("单据模板");mTvJobNum.setText("/占比");
                    }else{
                        costParams.setSortField("trendTime");
                        mTvJob.setText("月份");mTvJobNum.setText("");
                    }
                }else if (launchCode.equals("department_statement")) {//按部门
                    if (position==0){
                        mTvJob.setText("部门");mTvJobNum.setText("");
                    }else if (position==1){
                        mTvJob.setText("员工");mTvJobNum.setText("/工号");
                    }else if (position==2){
                        mTvJob.setText("费用类型");mTvJobNum.setText("/占比");
                    }else if (position==3){
                        mTvJob.setText("单据模板");mTvJobNum.setText("/占比");
                    }else{
                        costParams.setSortField("trendTime");
                        mTvJob.setText("月份");mTvJobNum.setText("");
                    }
                }else if (launchCode.equals("project_statement")) {//按项目
                    if (position==0){
                        mTvJob.setText("项目");mTvJobNum.setText("");
                    }else if (position==1){
                        mTvJob.setText("费用类型");mTvJobNum.setText("/占比");
                    }else if (position==2){
                        mTvJob.setText("单据模板");mTvJobNum.setText("/占比");
                    }else{
                        costParams.setSortField("trendTime");
                        mTvJob.setText("月份");mTvJobNum.setText("");
                    }
                }else if (launchCode.equals("const_center_statement")) {//按成本中心
                    if (position==0){
                        mTvJob.setText("成本中心");mTvJobNum.setText("");
                    }else if (position==1){
                        mTvJob.setText("费用类型");mTvJobNum.setText("/占比");
                    }else if (position==2){
                        mTvJob.setText("单据模板");mTvJobNum.setText("/占比");
                    }else{
                        costParams.setSortField("trendTime");
                        mTvJob.setText("月份");mTvJobNum.setText("");
                    }
                }else{
                    mTvJob.setText("公司");mTvJobNum.setText("");
                }
                //重新刷新图表数据
                StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The end year is left blank when it equals the start year, so only a range crossing a year
     * boundary shows two years.
     */
    private void showDateRange(String startDate, String startYear, String endDate, String endYear){
        mTvStartDate.setText(startDate);
        mTvStartYear.setText(startYear);
        mTvEndDate.setText(endDate);
        if (endYear.equals(startYear)) {
            mTvEndYear.setText("");
        } else {
            mTvEndYear.setText(endYear);
        }
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The layout is set and bound before initView, which uses the bound views; the EventBus
        // registration is undone in onDestroy.
        BackgroundLibrary.inject(this);
        hideBaseTitleLayout();
        BarUtils.setStatusBarLightMode(this,true);
        setContentLayout(R.layout.activity_form_report);
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Handles one page of cost data. Page 1 replaces the list and re-enables load-more; a
     * non-empty page also shows the total row, labeled by statement. totalCount is compared with
     * pageNo as a page count. Example: totalCount 3 after page 1 moves pageNo to 2, and the page-3
     * result stops load-more.
     */
    @Override
    public void showCostResult(CostOutBean result, int max, int min, int totalCount) {
        if (pageNo==1){
            mRecyclerView.setPullUpLoadMoreEnable(true);
            costList.clear();
        }
        if (result != null && result.getList()!=null && result.getList().size() > 0) {
            costList.addAll(result.getList());
            mRlBottom.setVisibility(View.VISIBLE);
            if (launchCode.equals("staff_statement")) {
                mTvBottomType.setText("员工总计");
            }else if (launchCode.equals("department_statement")) {
                mTvBottomType.setText("部门总计");
            }else if (launchCode.equals("project_statement")) {
                mTvBottomType.setText("项目总计");
            }else {
                mTvBottomType.setText("成本中心总计");
            }

            // An empty total shows "0.00" instead of a blank amount.
            if (TextUtils.isEmpty(result.getTotalExpenseAmount())){
                mTvMoneySum.setText("0.00");
            }else {
                mTvMoneySum.setText(result.getTotalExpenseAmount());
            }
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
        // This runs before pageNo++, so showCostList still sees pageNo 1 for a first page and
        // builds a new adapter.
        showCostList(max,min);

        if (totalCount==0||totalCount==pageNo){
            mRecyclerView.setPullUpLoadMoreEnable(false);
        }else{
            pageNo++;
            mRecyclerView.setHasMore(true);
        }
    }

    /**
     * Ends the load-more spinner and shows the empty label only when no rows are held.
     */
    private void updateCostEmptyView() {
        mRecyclerView.finishLoadMore();
        if (costList == null || costList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new adapter is built for a first page, after a reset or when none exists; later pages only
     * notify it. The first tab of non-staff statements uses the constructor with an extra true
     * flag. Row clicks open the row's page URL in WebH5Activity.
     */
    private void showCostList(int max,int min) {
        if (pageNo == 1 || needReload || costAdapter == null) {
            if (chartType==0 && !launchCode.equals("staff_statement")) {
                costAdapter = new CostAdapter(costList, mActivity, max, min, true);
            } else {
                costAdapter = new CostAdapter(costList, mActivity, max, min);
            }
            costAdapter.setOnItemClickListener(new CostAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    WebH5Activity.startWithUrl(mActivity,costList.get(position).getPageUrl());
                }
            });
            mRecyclerView.setAdapter(costAdapter);
            needReload = false;
        } else {
            costAdapter.notifyDataSetChanged();
        }
        updateCostEmptyView();
    }

    /**
     * 展示费用类型图表数据
     */
    @Override
    public void showCostTypeChart(List<ChartBean> bars,String launchCode) {
        // Department places the cost-type pie at index 2 and the other statements at 1, matching
        // the fragment order built in reloadReport.
        loadedCharts.put("CostChart", true);
        if (launchCode.equals("department_statement")){
            ((PieFragment) chartFragments.get(2)).showData(bars);
        } else {
            ((PieFragment) chartFragments.get(1)).showData(bars);
        }
    }

    /**
     * 展示单据模板图表数据
     */
    @Override
    public void showTemplateChart(List<ChartBean> bars,String launchCode) {
        loadedCharts.put("TemplateChart", true);
        if (launchCode.equals("department_statement")){
            ((PieFragment) chartFragments.get(3)).showData(bars);
        } else {
            ((PieFragment) chartFragments.get(2)).showData(bars);
        }
    }

    @Override
    public void showDepartChart(List<ChartBean> bars,String launchCode) {
        loadedCharts.put("DepartChart", true);
        BarFragment fragment = (BarFragment) chartFragments.get(0);
        fragment.showChart(bars);
    }

    @Override
    public void showBarChart(List<ChartBean> bars,String launchCode) {
        loadedCharts.put("BarChart", true);
        if (launchCode.equals("department_statement")){
            ((BarFragment) chartFragments.get(1)).showChart(bars);
        } else {
            ((BarFragment) chartFragments.get(0)).showChart(bars);
        }
    }

    /**
     * 展示消费趋势图表数据
     */
    @Override
    public void showTrendChart(List<ChartBean> bars,String launchCode) {
        loadedCharts.put("TrendChart", true);
        if (launchCode.equals("department_statement")){
            ((LineFragment) chartFragments.get(4)).showData(bars);
        } else {
            ((LineFragment) chartFragments.get(3)).showData(bars);
        }
    }

    @Override
    public void onCompanyReportError(String msg) {
        // Showing the empty state also ends any load-more spinner.
        ToastUtils2.getInstance().show(msg);
        updateCompanyEmptyView();
    }

    @Override
    public void onCostReportError(String errorMsg) {
        ToastUtils2.getInstance().show(errorMsg);
        updateCostEmptyView();
    }

    /**
     * With a live launch preset, the count and label come from launch entries 7 and 6 and
     * employeeCount is left 0; otherwise the reported count fills both labels and employeeCount.
     */
    @Override
    public void showStaffCount(int selectedCompany) {
        selectedCount=selectedCompany;
        if (fromParams && launchCode.equals(initialLaunchCode)){
            mTvBottomTypeNum.setText(launchParams.get(7));
            mTvStaffSum.setText("选择员工("+launchParams.get(7)+")");
            mTvSum.setText("");
            mTvStaff.setText(launchParams.get(6));
            employeeCount=0;
        }else {
            mTvStaffSum.setText("选择员工("+selectedCompany+")");
            mTvBottomTypeNum.setText(""+selectedCompany);
            employeeCount=selectedCompany;
        }
    }

    @Override
    public void unbindPresenter() {
        if (listPresenter!=null){
            listPresenter.unbindView();
        }
        if (reportPresenter!=null){
            reportPresenter.unbindView();
        }
        if (statementPresenter!=null){
            statementPresenter.unbindView();
        }
    }

    @Override
    public void showProjectCount(int selectedCompany) {
        selectedCount=selectedCompany;
        // Unlike the staff and cost-center counts, the project preset also requires launch entry 4
        // to be non-empty.
        if (fromParams && launchCode.equals(initialLaunchCode)
                && !TextUtils.isEmpty(launchParams.get(4))){
            mTvBottomTypeNum.setText(launchParams.get(7));
            mTvStaffSum.setText("选择项目("+launchParams.get(7)+")");
            // Entry 7 must be numeric or parseInt throws. For example, "5" shows "等5个项目", while
            // "2" leaves the suffix blank.
            if (Integer.parseInt(launchParams.get(7))>2){
                mTvSum.setText("等"+launchParams.get(7)+"个项目");
            }else {
                mTvSum.setText("");
            }
            mTvStaff.setText(launchParams.get(6));
        }else {
            mTvStaffSum.setText("选择项目("+selectedCompany+")");
            mTvBottomTypeNum.setText(""+selectedCompany);
        }
    }

    @Override
    public void showCostCenterCount(int selectedCompany) {
        selectedCount=selectedCompany;
        if (fromParams && launchCode.equals(initialLaunchCode)){
            mTvBottomTypeNum.setText(launchParams.get(7));
            mTvStaffSum.setText("选择成本中心("+launchParams.get(7)+")");
            mTvSum.setText("");
            mTvStaff.setText(launchParams.get(6));
        }else {
            mTvStaffSum.setText("选择成本中心("+selectedCompany+")");
            mTvBottomTypeNum.setText(""+selectedCompany);
        }
    }

    @Override
    public void showCompanyCount(int selectedCompany) {
        selectedCount=selectedCompany;
        mTvStaffSum.setText("选择公司("+selectedCompany+")");
        mTvBottomTypeNum.setText(""+selectedCompany);
    }

    @Override
    public void showOrganizationList(List<CompanyOrganizationBean> list) {
    }

    /**
     * Entries are appended to organizationList on each call, while treeNodes is rebuilt from the
     * filtered tree.
     */
    @Override
    public void showOrganizationStaff(CompanyOrganizationStaffBean data) {
        organizationList.addAll(data.getParallel());
        treeNodes = NodeUtils.convertToNodes(buildOrganizationList(data));
    }

    /**
     * Mirrors showCostResult for company rows: page 1 replaces the list, and totalCount is read as
     * a page count for load-more.
     */
    @Override
    public void showCompanyReport(CompanyReportOutBean result, int max, int totalCount) {
        if (pageNo==1){
            mRecyclerView.setPullUpLoadMoreEnable(true);
            companyReportList.clear();
        }
        if (result != null && result.getList()!=null && result.getList().size() > 0) {
            companyReportList.addAll(result.getList());
            mRlBottom.setVisibility(View.VISIBLE);
            mTvBottomType.setText("公司总计");
            if (TextUtils.isEmpty(result.getTotalExpenseAmount())){
                mTvMoneySum.setText("0.00");
            }else {
                mTvMoneySum.setText(result.getTotalExpenseAmount());
            }
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
        showCompanyList(max);

        if (totalCount==0||totalCount==pageNo){
            mRecyclerView.setPullUpLoadMoreEnable(false);
        }else{
            pageNo++;
            mRecyclerView.setHasMore(true);
        }
    }

    private void updateCompanyEmptyView() {
        mRecyclerView.finishLoadMore();
        if (companyReportList == null || companyReportList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same adapter rule as showCostList; the expand and collapse callbacks are left empty.
     */
    private void showCompanyList(int max) {
        if (pageNo == 1 || needReload || companyAdapter == null) {
            companyAdapter = new CompanyReportAdapter(mActivity,
                    R.layout.item_form_company, companyReportList,max);
            companyAdapter.setOnItemClickListener(new CompanyReportAdapter.OnItemExpandListener() {
                @Override
                public void onItemExpand(int position) {

                }

                @Override
                public void onItemCollapse(int position) {

                }
            });
            mRecyclerView.setAdapter(companyAdapter);
            needReload = false;
        } else {
            companyAdapter.notifyDataSetChanged();
        }
        updateCompanyEmptyView();
    }

    /**
     * Marks the first view selected and the second not, tolerating null for either; it is used for
     * the operator and underwriter toggle.
     */
    private void setSelectedPair(View view1, View view2){
        if (view1!=null) {
            view1.setSelected(true);
        }
        if (view2!=null) {
            view2.setSelected(false);
        }
    }

    private void showDateDialog() {
        // The dialog opens on the current range; on confirm, its days are copied into the existing
        // selection object.
        dateDialog = new DateRangeDialog(mActivity,calendarSelection);
        dateDialog.setListener(new DateRangeDialog.DateRangeListener() {
            @Override
            public void onDateRangeSelected(String startDate, String startYear, String endDate, String endYear, CalendarSelectDay<CalendarDay> calendarSelection) {
                // Clearing the loaded-chart flags makes the next chart load fetch again for the
                // new range.
                loadedCharts.clear();
                ReportFormActivity.this.calendarSelection.setFirstSelectDay(calendarSelection.getFirstSelectDay());
                ReportFormActivity.this.calendarSelection.setLastSelectDay(calendarSelection.getLastSelectDay());
                showDateRange(startDate, startYear, endDate, endYear);
                if (reportPresenter!=null) {
                    costParams.setStartTime(DateFormatter.format(calendarSelection.getFirstSelectDay().toDate(),"yyyy-MM-dd HH:mm:ss"));
                    costParams.setEndTime(DateFormatter.format(calendarSelection.getLastSelectDay().toDate(),"yyyy-MM-dd HH:mm:ss"));
                    //重新请求数据
                    mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                    mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                    mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                    resetQuery();
                    StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
                }
            }
        });
        dateDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showDepartDialog() {
        // The dialog gets the reported total, the organization list and whether the query is still
        // unfiltered.
        departDialog = new DepartChooseDialog(mActivity,
                selectedCount, ListUtils.deepCopy(organizationList),fullScope);
        departDialog.setCallback(new DepartChooseDialog.SelectCallback() {
            @Override
            public void onSelected(int count, List<String> ids, boolean isWithSuboffice, String description) {
                // resetQuery runs before dispatch so the request starts at page 1 with no sort.
                // The dialog's sub-department choice then drives both the query and the label.
                fullScope = false;
                loadedCharts.clear();
                if (reportPresenter!=null) {

                    //重新请求数据
                    mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                    mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                    mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                    resetQuery();
                    costParams.setDepartIds(ListUtils.deepCopy(ids));
                    costParams.setIncludeSubDepart(isWithSuboffice);
                    LogUtils.d("depart....."+GsonManage.toJson(costParams));
                    StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
                }
                if (isWithSuboffice) mTvChildDepart.setVisibility(View.VISIBLE);
                else mTvChildDepart.setVisibility(View.GONE);
                mTvBottomTypeNum.setText(""+count);
                mTvStaffSum.setText("选择部门("+count+")");
                mTvStaff.setText(description);
                // More than two picks add a suffix; for example, count 5 shows "等5个部门", while 1 or
                // 2 rely on the description alone.
                if (count>2) {
                    mTvSum.setText("等"+count+"个部门");
                } else {
                    mTvSum.setText("");
                }
            }
        });
        departDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showEmployeeDialog() {
        employeeDialog = new StaffChooseDialog(mActivity,
                selectedCount,employeeCount, ListUtils.deepCopy(treeNodes), fullScope);
        employeeDialog.setOnStaffSelectListener(new StaffChooseDialog.OnStaffSelectListener() {
            @Override
            public void onStaffSelected(List<CompanyOrganizationBean> organizationBeans) {

            }

            @Override
            public void onStaffConfirmed(List<String> selectedVolumes, List<Node> selectedStaffs,int count,String description) {
                fullScope = false;
                loadedCharts.clear();
                // The confirmed nodes replace treeNodes, so the next dialog opens with this
                // selection.
                employeeCount=count;
                treeNodes.clear();
                treeNodes.addAll(selectedStaffs);
                if (reportPresenter!=null) {
                    mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                    mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                    mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                    resetQuery();
                    costParams.setEmployeeIds(ListUtils.deepCopy(selectedVolumes));
                    StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
                }
                mTvStaffSum.setText("选择员工("+count+")");
                mTvBottomTypeNum.setText(""+count);
                mTvStaff.setText(description);
                // Picking as many as the reported total shows "全部". For example, total 40 with 40
                // picked shows "全部", and 3 picked shows "等3人".
                if (selectedCount==count){
                    mTvStaff.setText("全部");
                    mTvSum.setText("");
                } else if (count>2) {
                    mTvSum.setText("等"+count+"人");
                } else {
                    mTvSum.setText("");
                }

            }
        });
        employeeDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showCompanyDialog() {
        companyDialog = new CompanyChooseDialog2(mActivity,
                selectedCount,fullScope);
        companyDialog.setOnConfirmListener(new CompanyChooseDialog2.OnConfirmListener() {
            @Override
            public void onConfirm(int size, List<String> companyIds, List<CompanyCostCenterBean> entityList) {
                loadedCharts.clear();
                fullScope = false;
                mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                resetQuery();
                mTvStaffSum.setText("选择公司("+size+")");
                costParams.setCompanyIds(ListUtils.deepCopy(companyIds));
                // The company statement calls requestCompanyReport directly instead of
                // dispatchStatement, as reloadReport does.
                reportPresenter.requestCompanyReport(costParams);
                mTvBottomTypeNum.setText(""+size);
                if (size==selectedCount){
                    mTvStaff.setText("全部");
                    mTvSum.setText("");
                }else {
                    StatementUtil.showCostCenterNames(size,entityList,mTvStaff,mTvSum,launchCode);
                }
            }
        });
        companyDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showProjectDialog() {
        projectDialog = new ProjectSelectDialog(mActivity, selectedCount, fullScope);
        projectDialog.setCallback(new ProjectSelectDialog.SelectCallback() {
            @Override
            public void onSelected(int count, List<String> companyIds, List<String> projectIds, String description) {
                fullScope = false;
                loadedCharts.clear();
                if (reportPresenter!=null) {
                    //重新请求数据
                    mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                    mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                    mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                    resetQuery();
                    costParams.setCompanyIds(ListUtils.deepCopy(companyIds));
                    costParams.setProjectIds(ListUtils.deepCopy(projectIds));
                    LogUtils.d("aaaaa",GsonManage.toJson(costParams));
                    StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
                }
                mTvBottomTypeNum.setText(""+count);
                mTvStaffSum.setText("选择项目(" + count + ")");
                mTvStaff.setText(description);
                // The suffix is skipped when the description is already "全部", even for large
                // counts.
                if (count>2 && !"全部".equals(description)) {
                    mTvSum.setText("等"+count+"个项目");
                } else {
                    mTvSum.setText("");
                }
            }
        });
        projectDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showCostCenterDialog() {
        costCenterDialog = new ChooseCostCenterDialog(mActivity,
                selectedCount,fullScope);
        costCenterDialog.setOnSelectedListener(new ChooseCostCenterDialog.OnSelectedListener() {

            @Override
            public void onSelectionConfirmed(int count, List<String> companyIds,
                                             List<String> costCenterIds, List<String> costCenterIdWithNames,List<CompanyCostCenterBean> selectedCompanies) {

                fullScope = false;
                loadedCharts.clear();

                //重新请求数据
                mIvSort.setImageResource(R.mipmap.icon_cost_default_sort);
                mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.gray66));
                mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                resetQuery();
                mTvStaffSum.setText("选择成本中心("+count+")");
                costParams.setCompanyIds(ListUtils.deepCopy(companyIds));
                costParams.setCostCenterIds(ListUtils.deepCopy(costCenterIds));
                // Names are sent along with the ids under a separate field of costParams.
                costParams.setCostCenterIdWitName(ListUtils.deepCopy(costCenterIdWithNames));
                LogUtils.d("aaaaa",GsonManage.toJson(costParams));
                StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
                mTvBottomTypeNum.setText(""+count);
                if (selectedCount==count){
                    mTvStaff.setText("全部");
                    mTvSum.setText("");
                }else {
                    StatementUtil.showCostCenterNames(count, selectedCompanies, mTvStaff, mTvSum,launchCode);
                }
            }
        });
        costCenterDialog.show(getSupportFragmentManager(), "dialog");
    }


    /**
     * Handles the back and close buttons, the date and selection cells, and the sort header. The
     * dialog openers are guarded by isNotFastClick so a double tap opens only one.
     */
    @OnClick({3316, 2462, 2919, 2922, 2711})
    public void onClick(View view) {
        int id=view.getId();
        if (id==R.id.webleftTitle){
            finish();
        }
        else if (id==R.id.closeWebView){
            // Posting "close_webview" also reaches this activity's own onEvent; other subscribers
            // react as well.
            EventBus.getDefault().post(new BaseEvent("close_webview"));
            finish();
        }else if (id==R.id.rlLeft) {
            if (isNotFastClick()) {
                showDateDialog();
            }
        } else if (id==R.id.rlRight) {
            if (isNotFastClick()) {
                // The selection dialog follows the statement, with the company dialog as the
                // fallback for any other code.
                if (launchCode.equals("staff_statement")){
                    showEmployeeDialog();
                }else if (launchCode.equals("department_statement")){
                    showDepartDialog();
                }else if (launchCode.equals("project_statement")){
                    showProjectDialog();
                }else if (launchCode.equals("const_center_statement")){
                    showCostCenterDialog();
                }else{
                    showCompanyDialog();
                }
            }
        } else if (id==R.id.lineSort) {
            // The sort cycles as follows: null or 2 becomes 1 with the down icon, and 1 becomes 2
            // with the up icon. For example, a fresh reload gives 1, a second tap 2, a third 1.
            if (sortRule==null||sortRule==2) {
                sortRule = 1;
                mIvSort.setImageResource(R.mipmap.icon_cost_down);
            } else {
                sortRule = 2;
                mIvSort.setImageResource(R.mipmap.icon_cost_up);
            }
            showLoading();
            mTvJobNum.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            mTvSettlement.setTextColor(ContextCompat.getColor(mActivity, R.color.appMainColor_19AF7D));
            // Resetting pageNo makes the next result take the page-1 branch, replacing the list
            // instead of appending to it.
            pageNo=1;
            costParams.setSortRule(sortRule);
            costParams.setSortField("expenseAmount");
            costParams.setPageNo(pageNo);
            StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, true);
        }
    }

    /**
     * Switches the staff employee dimension: the underwriter sets 2 and the operator sets 1. Each
     * restarts at page 1 and re-requests the current tab.
     */
    @OnClick({3227, 3192})
    public void onClickFilterDimen(View view) {
        final int id = view.getId();
        if (R.id.tvUnderwriter==id){
            setSelectedPair(view,tvOperator);
            if (costParams!=null) {
                costParams.setEmployeeDimension(2);
                // The assignment inside the call resets both the field and the query page in one
                // step.
                costParams.setPageNo(pageNo = 1);
            }
            StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
        }else if (R.id.tvOperator==id){
            setSelectedPair(view,tvUnderwriter);
            if (costParams!=null) {
                costParams.setEmployeeDimension(1);
                costParams.setPageNo(pageNo = 1);
            }
            StatementUtil.dispatchStatement(chartType, launchCode, costParams, reportPresenter, false);
        }
    }


    @OnClick(2713)
    public void onClickTitle(View view) {
        // Toggles the statement menu panel and its arrow; a menu item click closes it the same
        // way.
        if (titleExpanded){
            titleExpanded=false;
            ivTitleArrow.setImageResource(R.mipmap.index_arrowdown_black);
            lineDepart.startAnimation(slideOutAnim);
            lineDepart.setVisibility(View.GONE);
        }else{
            titleExpanded=true;
            ivTitleArrow.setImageResource(R.mipmap.index_arrowup_black);
            lineDepart.startAnimation(slideInAnim);
            lineDepart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the lists and maps; the static project selection is cleared only if a project
        // dialog was opened during this activity.
        calendarSelection=null;
        costList.clear();
        costList=null;
        companyReportList.clear();
        companyReportList=null;
        if (projectDialog!=null){
            ProjectSelectDialog.selectedProjects=null;
        }
        loadedCharts.clear();
        loadedCharts=null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Finishes on the key that the close button broadcasts, so closing one screen closes every
        // subscriber listening for it.
        if ("close_webview".equals(event.getEventKey())) {
            finish();
        }
    }

    /**
     * Chart and count failures are ignored here; only list and company report failures show a
     * toast.
     */
    @Override
    public void onTrendChartError(String msg) {
    }

    @Override
    public void onCostTypeChartError(String msg) {
    }

    @Override
    public void onBarChartError(String msg) {
    }

    @Override
    public void onTemplateChartError(String msg) {
    }

    @Override
    public void onDepartChartError(String msg) {
    }

    @Override
    public void onStaffCountError(String msg) {
    }

    @Override
    public void onProjectCountError(String msg) {
    }

    @Override
    public void onCostCenterCountError(String msg) {
    }

    @Override
    public void onCompanyCountError(String msg) {
    }

    @Override
    public void onOrganizationStaffError(String msg) {
    }

    @Override
    public void onOrganizationListError(String msg) {
    }
}
