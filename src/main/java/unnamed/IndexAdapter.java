/*
 * Adapts a list of IndexParentBean rows into a home-screen RecyclerView with four row kinds: a top
 * row, module summary rows with two amount figures, a trend row that draws an MPAndroidChart line
 * chart, and a deploy row. Each bean's item type picks the holder, and onBindViewHolder routes
 * each holder to a bind method that fills its views and attaches click listeners. Module and trend
 * clicks pass through the shared isClickAllowed debounce. They then either open a cached H5
 * package page in WebH5Activity or ask the FileDownloadContract presenter to download the package
 * along with the page URL. The bound flag, set through the constructor or setBound, gates module
 * navigation, and the top row forwards clicks to an optional ItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.ListUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.indexdeploy.IndexDeployActivity;
import com.wellarix.qiaocai.module.index.mvp.IndexParentBean;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.work.form.custom.BarMarkerView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bumptech.glide.Glide;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row beans in display order, stored as the caller's list reference; getItemCount,
     * getItemViewType and onBindViewHolder read it directly.
     */
    private List<IndexParentBean> items;
    /**
     * Read at click time by openPage, openLeftPage and openRightPage; false makes them show a
     * toast instead of navigating. The trend row's report click does not check it.
     */
    private boolean bound;
    private Activity activity;

    /**
     * Receives package download requests together with the page URL to open once the package is
     * available.
     */
    private FileDownloadContract.Presenter navigator;
    /**
     * Elapsed-realtime millis of the last accepted click. It is shared by every debounced handler
     * in the adapter, so an accepted click on any row blocks debounced clicks on all rows for the
     * next second. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Loaded once per adapter and applied to the amount and unit views of every module row.
     */
    private Typeface typeface;

    /**
     * Builds the money.ttf typeface from the activity's assets before storing the arguments. The
     * asset must exist and the activity must be non-null for construction to succeed.
     */
    public IndexAdapter(List<IndexParentBean> items, boolean bound, Activity activity, FileDownloadContract.Presenter navigator) {
        typeface = Typeface.createFromAsset(activity.getAssets(), "money.ttf");
        typeface.isBold();
        this.items = items;
        this.bound = bound;
        this.activity = activity;
        this.navigator = navigator;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from IndexParentBean.getItemType through getItemViewType. Values 0 top, 1
        // module, 2 trend and 3 deploy are the only ones given an inflated holder.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_childviewtop, parent, false);
            return new TopViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_childview1, parent, false);
            return new ModuleViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_childview_trend, parent, false);
            return new TrendViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_childview5, parent, false);
            return new DeployViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on viewType. Top and deploy rows take no
        // bean, while module and trend rows bind the bean at this position.
        if (holder instanceof TopViewHolder) {
            bindTopViewHolder((TopViewHolder) holder);

        } else if (holder instanceof ModuleViewHolder) {
            bindModuleViewHolder((ModuleViewHolder) holder, items.get(position));

        } else if (holder instanceof TrendViewHolder) {
            bindTrendViewHolder((TrendViewHolder) holder, items.get(position));

        } else if (holder instanceof DeployViewHolder) {
            bindDeployViewHolder((DeployViewHolder) holder);
        }
    }

    /**
     * 绑定Trend
     */
    private void bindTrendViewHolder(TrendViewHolder trendViewHolder, IndexParentBean data) {
        // Falls back to the default trend title when the bean, its data or the title is missing.
        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getTitle())) {
            TrendViewHolder.getTitle(trendViewHolder).setText(data.getData().getTitle());
        } else {
            TrendViewHolder.getTitle(trendViewHolder).setText("消费趋势报表");
        }

        // At least one report shows the chart, detail, unit, period and tag and hides the empty
        // layout; no reports does the reverse, with the tag INVISIBLE so it keeps its space. Both
        // branches set every view's visibility because a recycled holder still carries the
        // previous row's state.
        if (data.getData() != null && data.getData().getReports() != null && data.getData().getReports().size() != 0) {
            TrendViewHolder.getPeriod(trendViewHolder).setVisibility(View.VISIBLE);
            TrendViewHolder.getDetail(trendViewHolder).setVisibility(View.VISIBLE);
            TrendViewHolder.getEmptyLayout(trendViewHolder).setVisibility(View.GONE);
            TrendViewHolder.getChartLayout(trendViewHolder).setVisibility(View.VISIBLE);
            TrendViewHolder.getMoneyUnit(trendViewHolder).setVisibility(View.VISIBLE);
            TrendViewHolder.getTag(trendViewHolder).setVisibility(View.VISIBLE);

            // 设置详情文案
            String statementType = data.getData().getParams().get(1);
            // Together with the line above, params index 1 holds the statement type passed to
            // getStatementLabel, and index 6 holds the subject appended after the label, so params
            // needs at least seven entries.
            String statementSubject = data.getData().getParams().get(6);
            // For example, a type of department_statement with subject Sales reads 部门名称: Sales.
            TrendViewHolder.getDetail(trendViewHolder).setText(getStatementLabel(statementType) + "" + statementSubject);
            // 绑定图表数据
            List<ChartBean> reports = ListUtils.deepCopy(data.getData().getReports());
            // bindChart may divide the amounts of the list it is handed, so it gets the list
            // returned by ListUtils.deepCopy rather than the bean's own reports list.
            RelativeLayout relayoutChart = TrendViewHolder.getChartLayout(trendViewHolder);
            TextView tvMoneyUnit = TrendViewHolder.getMoneyUnit(trendViewHolder);
            bindChart(reports, relayoutChart, tvMoneyUnit);

            // 点击
            TrendViewHolder.getTitleBg(trendViewHolder).setOnClickListener(view -> openReportPage(data, view));
        } else {
            TrendViewHolder.getEmptyLayout(trendViewHolder).setVisibility(View.VISIBLE);
            TrendViewHolder.getChartLayout(trendViewHolder).setVisibility(View.GONE);
            TrendViewHolder.getPeriod(trendViewHolder).setVisibility(View.GONE);
            TrendViewHolder.getDetail(trendViewHolder).setVisibility(View.GONE);
            TrendViewHolder.getMoneyUnit(trendViewHolder).setVisibility(View.GONE);
            TrendViewHolder.getTag(trendViewHolder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取对账单名称
     */
    public static String getStatementLabel(String content) {
        // Maps a statement type code to the label prefix shown before the subject. content must be
        // non-null because equals is called on it, and any code not listed falls back to the
        // company label.
        if (content.equals("staff_statement")) {
            return "员工姓名: ";
        } else if (content.equals("department_statement")) {
            return "部门名称: ";
        } else if (content.equals("project_statement")) {
            return "项目名称: ";
        } else if (content.equals("const_center_statement")) {
            return "成本中心名称: ";
        } else {
            return "公司名称: ";
        }
    }

    /**
     * 绑定1个图表界面
     */
    public void bindChart(List<ChartBean> list, RelativeLayout chartLayout, TextView tvMoneyUnit) {
        // Builds a fresh chart in chartLayout, then picks a unit from the first amount after
        // sorting a copy by ChartBean's natural order. At 10000 or more, every amount in list is
        // divided by 10000 and the unit reads 万元, so 25000 becomes 2.5. Below 10, the left axis
        // top is pinned at 10. list must hold at least one bean.
        LineChart mLineChart = createChart(chartLayout);
        List<ChartBean> sortedReports = ListUtils.deepCopy(list);
        Collections.sort(sortedReports);
        double mount = Double.valueOf(sortedReports.get(0).getAmount());
        if (mount >= 10000) {
            // Rescales the list passed in, not the sorted copy, because the entries, the x labels
            // and the marker all read from list.
            for (ChartBean chartBean : list) {
                chartBean.setAmount(chartBean.getAmount() / 10000);
            }
            tvMoneyUnit.setText("金额(万元)");//单位
        } else {
            if (mount < 10) {
                // For example, a first amount of 6 still gets a left axis running from 0 to 10.
                mLineChart.getAxisLeft().setAxisMaximum(10);
            }
            tvMoneyUnit.setText("金额(元)");//单位
        }
        List<Entry> values = new ArrayList<Entry>();
        // x positions start at 1, so the bean at list index k is plotted at x = k + 1, and the
        // x-axis formatter below undoes this offset. Three beans give entries at x 1, 2 and 3.
        for (int i = 1; i < list.size() + 1; i++) {
            ChartBean reportsBean = list.get(i - 1);
            values.add(new Entry(i, (float) reportsBean.getAmount()));
        }

        LineDataSet set1;
        // create a dataset and give it a type
        set1 = new LineDataSet(values, "DataSet 1");

        set1.setColor(ContextCompat.getColor(activity, R.color.appMainColor_19AF7D));//线条颜色
        set1.setCircleColor(ContextCompat.getColor(activity, R.color.appMainColor_19AF7D));//圆点颜色
        set1.setLineWidth(1f); //线条宽度
        set1.setCircleRadius(3f); //小圆点半径
        set1.setDrawValues(false);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(10f);
        set1.setDrawFilled(true);
        // The fill under the curve ends at the left axis minimum, which createChart sets to 0, so
        // the shaded area reaches the bottom of the axis.
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return mLineChart.getAxisLeft().getAxisMinimum();
            }
        });

        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        // Highlighting stays on so that tapping a point can show the marker. The highlight line
        // itself is transparent, so only the marker appears.
        set1.setHighlightEnabled(true);//点击高亮
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//线条类型

        // Drawable fills are used from API 18 upward; older devices get a solid fill in the app
        // colour instead.
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(ContextCompat.getDrawable(activity, R.drawable.chart_fade_appmain));                //线条下部阴影
        } else {
            set1.setFillColor(Color.parseColor("#19AF7D"));
        }

        // create a data object with the data sets
        LineData data = new LineData(set1);
        // set data
        mLineChart.setData(data);

        // X轴(横坐标)
        //设置轴标签值
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casts the axis value to a position: a value of 2.0 maps to
                // list.get(1).getClausesName(). Positions outside 1 to size, such as 0 or size +
                // 1, get an empty label.
                int i = (int) value;
                //判断list
                if (i >= 1 && i <= list.size()) {
                    ChartBean reportsBean = list.get(i - 1);
                    return reportsBean.getClausesName();
                } else {
                    return "";
                }
            }
        };
        mLineChart.getXAxis().setValueFormatter(xAxisFormatter);

        //设置marker
        MarkerView mv = new BarMarkerView(activity, list);
        // The marker is given the same list as the entries, so it sees the rescaled amounts.
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        //X轴标签数量为list的大小
        mLineChart.getXAxis().setLabelCount(list.size(), false);

        // notifyDataSetChanged recomputes the axis ranges from the new data so that getYChartMax
        // returns the computed top. That value is then fixed as the left axis maximum before the
        // redraw.
        mLineChart.notifyDataSetChanged();
        mLineChart.getAxisLeft().setAxisMaximum(mLineChart.getYChartMax());
        mLineChart.invalidate();
    }

    /**
     * 创建折线图
     */
    private LineChart createChart(RelativeLayout chartLayout) {
        // Clears any chart left from an earlier bind of this recycled container, so charts never
        // stack up.
        chartLayout.removeAllViews();
        LineChart mLineChart = new LineChart(activity);
        mLineChart.setNoDataText("图形初始化...");
        mLineChart.setNoDataText("图形初始化...");
        mLineChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.gray66));
        // The chart must be added first, because addView gives it RelativeLayout params; those
        // params are then widened to fill the container.
        chartLayout.addView(mLineChart);
        RelativeLayout.LayoutParams temLayoutParams = (RelativeLayout.LayoutParams) mLineChart.getLayoutParams();
        temLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        temLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mLineChart.setLayoutParams(temLayoutParams);
        // 没有设置背景表格
        mLineChart.setDrawGridBackground(false);
        // 不绘制边框
        mLineChart.setDrawBorders(false);
        // enable dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setTouchEnabled(true);
        // disable scaling
        mLineChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);
        // no description text
        mLineChart.getDescription().setEnabled(false);
        /*四周距离偏移量*/
        mLineChart.setExtraOffsets(8f, 0f, 22f, 20f);
        // Installs a disabled Description, so no description text is drawn.
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(ContextCompat.getColor(activity, R.color.gray66));
        // Granularity 1 keeps x labels on whole positions, matching the integer x values from
        // bindChart and the formatter's int cast.
        xAxis.setGranularity(1f);
        /*网格线*/
        xAxis.setGridLineWidth(0.8f);
        xAxis.enableGridDashedLine(10f, 5f, 0f);
        xAxis.setGridColor(ContextCompat.getColor(activity, R.color.textColor_e5));
        /*x轴线宽*/
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setAxisLineColor(ContextCompat.getColor(activity, R.color.horLine));
        // Swaps in ChartXAxisRenderer, built on the left-axis transformer, to draw the x axis.
        mLineChart.setXAxisRenderer(new ChartXAxisRenderer(activity, mLineChart.getViewPortHandler(), xAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT)));

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(ContextCompat.getColor(activity, R.color.gray66));
        leftAxis.setZeroLineWidth(1f);
        // A minimum of 0 is also the base that the fill formatter in bindChart returns.
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(0.8f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(activity, R.color.horLine));
        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left axis is shown; the right axis and the legend are both turned off.
        rightAxis.setEnabled(false);

        Legend l = mLineChart.getLegend();
        l.setEnabled(false);
        return mLineChart;
    }

    /**
     * Top-row clicks reach the listener only when one is set and the shared debounce accepts the
     * click.
     */
    private void onItemClicked(View view) {
        if (itemClickListener != null) {
            if (isClickAllowed()) {
                itemClickListener.onItemClick();
            }
        }
    }

    /**
     * 部署点击事件
     */
    private void onDeployClick(View view) {
        // Deploy clicks launch IndexDeployActivity directly and do not pass through
        // isClickAllowed.
        IndexDeployActivity.launch(activity);
    }

    /**
     * 绑定Deploy点击事件
     */
    private void bindDeployViewHolder(DeployViewHolder deployViewHolder) {
        DeployViewHolder.getContainer(deployViewHolder).setOnClickListener(view -> onDeployClick(view));
    }

    /**
     * 绑定模块
     */
    private void bindModuleViewHolder(final ModuleViewHolder holder, final IndexParentBean data) {
        // Starts from a bundled icon so a recycled row does not show the previous module's image
        // until Glide replaces it with the module icon below.
        ModuleViewHolder.getIcon(holder).setImageResource(R.mipmap.icon_reimbursement_index);

        if (data != null) {
            // 模块标题
            ModuleViewHolder.getTitle(holder).setText(data.getModuleName());

            // 子模块指标名称
            ModuleViewHolder.getChildTitle1(holder).setText(data.getLeftTabName());
            ModuleViewHolder.getChildTitle2(holder).setText(data.getRightTabName());

            // 总体张数/数量
            ModuleViewHolder.getDataLayout(holder).setVisibility(View.VISIBLE);
            ModuleViewHolder.getMoreLayout(holder).setVisibility(View.VISIBLE);
            // 字体定制
            ModuleViewHolder.getMoneyUnit(holder).setTypeface(typeface);
            // All four amount and unit views share the constructor's money.ttf typeface.
            ModuleViewHolder.getMoneyUnit2(holder).setTypeface(typeface);
            ModuleViewHolder.getMoney1(holder).setTypeface(typeface);
            ModuleViewHolder.getMoney2(holder).setTypeface(typeface);

            // 图标
            Glide.with(activity).load(data.getModuleIcon()).fitCenter().into(ModuleViewHolder.getIcon(holder));

            // 指标值
            if (!TextUtils.isEmpty(data.getData().getNotEndAmount())) {
                // Amount strings longer than 12 characters, such as the 16-character
                // 1,234,567,890.00, drop to 16 sp with a 3 dp bottom margin. Shorter ones use 22
                // sp and no margin. Both branches set size and margin because the holder may have
                // been sized for another row.
                ModuleViewHolder.getMoney1(holder).setText(data.getData().getNotEndAmount());
                LinearLayout.LayoutParams money1LayoutParams = (LinearLayout.LayoutParams) ModuleViewHolder.getMoney1(holder).getLayoutParams();
                if (data.getData().getNotEndAmount().length() > 12) {
                    ModuleViewHolder.getMoney1(holder).setTextSize(16);
                    money1LayoutParams.bottomMargin = AppConfig.dip2px(activity, 3.0);
                    ModuleViewHolder.getMoney1(holder).setLayoutParams(money1LayoutParams);
                } else {
                    ModuleViewHolder.getMoney1(holder).setTextSize(22);
                    money1LayoutParams.bottomMargin = 0;
                    ModuleViewHolder.getMoney1(holder).setLayoutParams(money1LayoutParams);
                }
            } else {
                // An empty amount clears the text so the previous row's value does not linger.
                ModuleViewHolder.getMoney1(holder).setText("");
            }

            if (!TextUtils.isEmpty(data.getData().getTotalAmount())) {
                // Applies the same 12-character size and margin rule as the first amount.
                ModuleViewHolder.getMoney2(holder).setText(data.getData().getTotalAmount());
                LinearLayout.LayoutParams money2LayoutParams = (LinearLayout.LayoutParams) ModuleViewHolder.getMoney2(holder).getLayoutParams();
                if (data.getData().getTotalAmount().length() > 12) {
                    ModuleViewHolder.getMoney2(holder).setTextSize(16);
                    money2LayoutParams.bottomMargin = AppConfig.dip2px(activity, 3.0);
                    ModuleViewHolder.getMoney2(holder).setLayoutParams(money2LayoutParams);
                } else {
                    ModuleViewHolder.getMoney2(holder).setTextSize(22);
                    money2LayoutParams.bottomMargin = 0;
                    ModuleViewHolder.getMoney2(holder).setLayoutParams(money2LayoutParams);
                }
            } else {
                ModuleViewHolder.getMoney2(holder).setText("");
            }

            // 数量or金额
            if (data.getModuleCode().equals("index_approve")) {// 待审批(笔)
                // index_approve rows count items with 笔 and app_handCapital rows with 个, and both
                // hide the money unit; every other module shows the money unit instead.
                // getModuleCode must be non-null for these equals calls.
                ModuleViewHolder.getCount(holder).setVisibility(View.VISIBLE);
                ModuleViewHolder.getCount(holder).setText("笔");
                ModuleViewHolder.getMoneyUnit(holder).setVisibility(View.GONE);
            } else if (data.getModuleCode().equals("app_handCapital")) {//手工凭证(个)
                ModuleViewHolder.getCount(holder).setVisibility(View.VISIBLE);
                ModuleViewHolder.getCount(holder).setText("个");
                ModuleViewHolder.getMoneyUnit(holder).setVisibility(View.GONE);
            } else {//金额(元)
                ModuleViewHolder.getCount(holder).setVisibility(View.GONE);
                ModuleViewHolder.getMoneyUnit(holder).setVisibility(View.VISIBLE);
            }

        }
        // 加点击事件，跳转对应模块目录
        ModuleViewHolder.getTopLayout(holder).setOnClickListener(view -> openPage(data, view));
        // Listeners are replaced on each bind, so a recycled row navigates for its current bean.
        // The header opens the page URL, and the left and right blocks open their own URLs.
        ModuleViewHolder.getChildLayout1(holder).setOnClickListener(view -> openLeftPage(data, view));
        ModuleViewHolder.getChildLayout2(holder).setOnClickListener(view -> openRightPage(data, view));
    }

    /**
     * 点击跳转对应模块目录
     */
    private void openPage(IndexParentBean data, View view) {
        // After the debounce, an unbound account gets a toast. Otherwise, a package that
        // H5PackageStore holds at the latest version opens the URL in WebH5Activity. Anything else
        // requests a download, carrying the URL, provided the pack URL and package code are
        // non-empty; if either is empty, the click does nothing.
        if (isClickAllowed()) {
            if (bound) {
                // The store must be non-empty and hold this package code at the latest version.
                // Failing any check, including holding an older cached version, falls through to
                // the download request.
                if (!H5PackageStore.getPackages().isEmpty() && H5PackageStore.contains(data.getPackageCode()) && H5PackageStore.isLatestVersion(data.getPackageCode(), data.getPackVersion())) {
                    WebH5Activity.startWithUrl(activity, data.getPageUrl());
                } else {
                    // 本地没有可用包时请求下载包
                    if (!TextUtils.isEmpty(data.getPackUrl()) && !TextUtils.isEmpty(data.getPackageCode())) {
                        // The page URL travels with the download request; the last argument is
                        // passed as an empty string.
                        navigator.submitRequest(data.getPackUrl(), data.getPackageCode(), data.getPackVersion(), data.getPageUrl(), "");
                    }
                }
            } else {
                ToastUtils2.getInstance().showToast("您的账号暂未绑定员工ID，请联系企业管理员设置~");
            }
        }
    }


    /**
     * 点击左模块跳转
     */
    private void openLeftPage(IndexParentBean data, View view) {
        // Follows the same debounce, bound and package flow as openPage, but targets the left-tab
        // URL.
        if (isClickAllowed()) {
            if (bound) {
                if (!H5PackageStore.getPackages().isEmpty() && H5PackageStore.contains(data.getPackageCode()) && H5PackageStore.isLatestVersion(data.getPackageCode(), data.getPackVersion())) {
                    WebH5Activity.startWithUrl(activity, data.getLeftPageUrl());
                } else {
                    // 本地没有可用包时请求下载包
                    if (!TextUtils.isEmpty(data.getPackUrl()) && !TextUtils.isEmpty(data.getPackageCode())) {
                        navigator.submitRequest(data.getPackUrl(), data.getPackageCode(), data.getPackVersion(), data.getLeftPageUrl(), "");
                    }
                }
            } else {
                ToastUtils2.getInstance().showToast("您的账号暂未绑定员工ID，请联系企业管理员设置~");
            }
        }
    }

    /**
     * 点击右模块跳转
     */
    private void openRightPage(IndexParentBean data, View view) {
        // Follows the same flow as openPage, but targets the right-tab URL.
        if (isClickAllowed()) {
            if (bound) {
                if (!H5PackageStore.getPackages().isEmpty() && H5PackageStore.contains(data.getPackageCode()) && H5PackageStore.isLatestVersion(data.getPackageCode(), data.getPackVersion())) {
                    WebH5Activity.startWithUrl(activity, data.getRightPageUrl());
                } else {
                    // 本地没有可用包时请求下载包
                    if (!TextUtils.isEmpty(data.getPackUrl()) && !TextUtils.isEmpty(data.getPackageCode())) {
                        navigator.submitRequest(data.getPackUrl(), data.getPackageCode(), data.getPackVersion(), data.getRightPageUrl(), "");
                    }
                }
            } else {
                ToastUtils2.getInstance().showToast("您的账号暂未绑定员工ID，请联系企业管理员设置~");
            }
        }
    }

    /**
     * 绑定Top事件
     */
    private void bindTopViewHolder(TopViewHolder topViewHolder) {
        // The whole top row is clickable and forwards to onItemClicked.
        topViewHolder.itemView.setOnClickListener(view -> onItemClicked(view));
    }

    /**
     * 点击趋势图进入报表
     */
    private void openReportPage(IndexParentBean data, View view) {
        if (isClickAllowed()) {
            // Runs the same package check as openPage on the nested trend data, with no bound
            // check, so unbound accounts still reach the report.
            if (!H5PackageStore.getPackages().isEmpty() && H5PackageStore.contains(data.getData().getPackageCode()) && H5PackageStore.isLatestVersion(data.getData().getPackageCode(), data.getData().getPackVersion())) {
                WebH5Activity.startWithUrl(activity, data.getData().getPageUrl());
            } else {
                // 本地没有可用包时请求下载包
                if (!TextUtils.isEmpty(data.getData().getPackUrl()) && !TextUtils.isEmpty(data.getData().getPackageCode())) {
                    navigator.submitRequest(data.getData().getPackUrl(), data.getData().getPackageCode(), data.getData().getPackVersion(), data.getData().getPageUrl(), "");
                }
            }
        }
    }

    /**
     * 去除重复点击造成的多次Activity跳转
     * 设定时间内连续点击触发一次有效点击事件
     * 1秒钟内两次点击则不响应第二次
     */
    public boolean isClickAllowed() {
        // For example, with the last accepted click at 5000 ms, a click at 5600 ms is refused and
        // leaves lastClickTime at 5000, so a click at 6001 ms passes. A difference of zero or less
        // also passes.
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime > 0 && time - lastClickTime <= 1000) {
            return false;
        }
        // Only accepted clicks move the start of the one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public int getItemCount() {
        // Counts rows straight from items, so the list must be non-null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's own item type; only a null or empty list falls back to the default
        // type.
        if (null != items && items.size() > 0) {
            return items.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    /**
     * Replaces the bound flag and rebinds every row.
     */
    public void setBound(boolean bound) {
        this.bound = bound;
        notifyDataSetChanged();
    }

    /**
     * Optional receiver of top-row clicks; while it is null, those clicks are ignored.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for a debounced click on the top row.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    /**
     * Holds the top row view inflated from item_index_childviewtop.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        private TextView note;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            note = itemView.findViewById(R.id.tv_make_note);
        }
    }

    /**
     * Caches the module row views from item_index_childview1. bindModuleViewHolder reaches them
     * only through the static getters below, each taking the holder as its argument.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView count;
        private RelativeLayout topLayout;
        private LinearLayout childLayout1;//点击效果
        private LinearLayout childLayout2;
        private TextView childTitle1;
        private TextView childTitle2;
        private LinearLayout dataLayout;
        private RelativeLayout moreLayout;
        private TextView moneyUnit;//单位(元)
        private TextView moneyUnit2;
        private TextView money1;
        private TextView money2;

        public ModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivType);
            count = itemView.findViewById(R.id.tvCount);
            moneyUnit = itemView.findViewById(R.id.tvMoneyUnit);
            moneyUnit2 = itemView.findViewById(R.id.tvMoneyUnit2);
            title = itemView.findViewById(R.id.tvTitle);
            childLayout1 = itemView.findViewById(R.id.lineChildTitle1);
            childTitle1 = itemView.findViewById(R.id.tvChildTitle1);
            childLayout2 = itemView.findViewById(R.id.lineChildTitle2);
            childTitle2 = itemView.findViewById(R.id.tvChildTitle2);
            money1 = itemView.findViewById(R.id.tvMoney1);
            money2 = itemView.findViewById(R.id.tvMoney2);
            dataLayout = itemView.findViewById(R.id.dataLayout);
            topLayout = itemView.findViewById(R.id.topLayout);
            moreLayout = itemView.findViewById(R.id.rl_More);
        }

        public static ImageView getIcon(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.icon;
        }

        public static TextView getTitle(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.title;
        }

        public static TextView getCount(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.count;
        }

        public static RelativeLayout getTopLayout(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.topLayout;
        }

        public static LinearLayout getChildLayout1(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.childLayout1;
        }

        public static LinearLayout getChildLayout2(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.childLayout2;
        }

        public static TextView getChildTitle1(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.childTitle1;
        }

        public static TextView getChildTitle2(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.childTitle2;
        }

        public static LinearLayout getDataLayout(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.dataLayout;
        }

        public static RelativeLayout getMoreLayout(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.moreLayout;
        }

        public static TextView getMoneyUnit(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.moneyUnit;
        }

        public static TextView getMoneyUnit2(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.moneyUnit2;
        }

        public static TextView getMoney1(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.money1;
        }

        public static TextView getMoney2(ModuleViewHolder moduleViewHolder) {
            return moduleViewHolder.money2;
        }

    }

    /**
     * Caches the trend row views from item_index_childview_trend. chartLayout is the container
     * that createChart empties and refills on each bind, and titleBg carries the report click.
     */
    public class TrendViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView detail;
        private LinearLayout emptyLayout;
        private RelativeLayout titleBg;
        private RelativeLayout chartLayout;
        private TextView moneyUnit;//元
        private TextView period;
        private ImageView tag;

        public TrendViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            period = itemView.findViewById(R.id.tvPeriod);
            detail = itemView.findViewById(R.id.tvDetail);
            moneyUnit = itemView.findViewById(R.id.tvMoneyUnit);
            tag = itemView.findViewById(R.id.ivTag);
            emptyLayout = itemView.findViewById(R.id.emptyLayout);
            titleBg = itemView.findViewById(R.id.llTitleBg);
            chartLayout = itemView.findViewById(R.id.relayoutChart);
        }

        public static TextView getTitle(TrendViewHolder trendViewHolder) {
            return trendViewHolder.title;
        }

        public static LinearLayout getEmptyLayout(TrendViewHolder trendViewHolder) {
            return trendViewHolder.emptyLayout;
        }

        public static RelativeLayout getChartLayout(TrendViewHolder trendViewHolder) {
            return trendViewHolder.chartLayout;
        }

        public static TextView getPeriod(TrendViewHolder trendViewHolder) {
            return trendViewHolder.period;
        }

        public static TextView getDetail(TrendViewHolder trendViewHolder) {
            return trendViewHolder.detail;
        }

        public static TextView getMoneyUnit(TrendViewHolder trendViewHolder) {
            return trendViewHolder.moneyUnit;
        }

        public static ImageView getTag(TrendViewHolder trendViewHolder) {
            return trendViewHolder.tag;
        }

        public static RelativeLayout getTitleBg(TrendViewHolder trendViewHolder) {
            return trendViewHolder.titleBg;
        }
    }

    /**
     * Holds the deploy row, whose container is the clickable area wired in bindDeployViewHolder.
     */
    public class DeployViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;

        public DeployViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_Deploy);
        }

        public static LinearLayout getContainer(DeployViewHolder deployViewHolder) {
            return deployViewHolder.container;
        }
    }
}
