/*
 * Renders a list of ChartBean amounts as a single-set bar chart inside relayoutChat, or an
 * empty-state message when the list is empty. showChart drives everything. It builds a fresh
 * BarChart on each call and scales amounts to units of ten thousand when they are large. It then
 * applies setupChart's axis and gesture settings and maps each item to a bar at x = index + 1,
 * attaching BarMarkerView and the inner BarHighlightRenderer. The type argument from newInstance
 * only selects the empty-state wording, and showChart needs the views bound in onCreateView first.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.milania.libs.base.BaseFragment;
import com.milania.libs.utils.ListUtils;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.module.work.form.custom.BarMarkerView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarFragment extends BaseFragment {

    /**
     * Null until the first non-empty showChart; each such call replaces it with a new instance.
     */
    private BarChart chart;
    public static BarFragment newInstance(int type){
        BarFragment fragment = new BarFragment();
        Bundle bundle = new Bundle();
        // Read back in onCreate into chartType.
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R2.id.relayoutChat)
    public RelativeLayout relayoutChat;
    @BindView(R2.id.viewLineLeft)
    public View viewLineLeft;
    @BindView(R2.id.viewLineRight)
    public View viewLineRight;
    @BindView(R2.id.lineIndicator)
    public LinearLayout lineIndicator;

    @BindView(R2.id.tvMoneyUnit)
    public TextView tvMoneyUnit;
    @BindView(R2.id.empty_Layout)
    public LinearLayout empty_Layout;
    @BindView(R2.id.tvEmpty)
    public TextView tvEmpty;


    private Typeface moneyTypeface;
    private int chartType = 0 ;//标记部门还是员工
    //创建图表
    private void setupChart(){
        // Works on the chart field, so it may only run after showChart has created the chart;
        // showChart calls it after setting the axis maximum and before adding data.
        chart.setFitBars(false);
        chart.setScaleEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setNoDataText("图形初始化...");
        // Extra padding around the plot area, given as left, top, right, bottom.
        chart.setExtraOffsets(12,0, 16,10);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setCenterAxisLabels(false);//属性为TRUE时X轴label将展示在区间中间
        // Granularity 1 keeps x labels on whole numbers, matching the integer x values the bars
        // use.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(0.8f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(),R.color.horLine));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray66));
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        //Y轴

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        // Bars start from zero; showChart sets the maximum.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawGridLines(true);
        yAxis.setTextSize(11f);

        yAxis.setAxisLineWidth(0.8f);
        yAxis.setAxisLineColor(ContextCompat.getColor(getActivity(),R.color.horLine));
        yAxis.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray66));
        yAxis.enableGridDashedLine(10, 5, 0);
        yAxis.setGridLineWidth(0.8f);
        yAxis.setGridColor(ContextCompat.getColor(getActivity(),R.color.textColor_e5));
        // The animation runs each time setupChart runs, that is on every showChart call with data.
        chart.animateY(500);
        //拖动时切换左右指示线
        chart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // A positive dX shows the left line and hides the right one; zero or negative dX
                // does the opposite.
                if (dX > 0){
                    viewLineRight.setVisibility(View.INVISIBLE);
                    viewLineLeft.setVisibility(View.VISIBLE);
                }else {
                    viewLineRight.setVisibility(View.VISIBLE);
                    viewLineLeft.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The passed list is kept by the x-label formatter and the marker, which read it later when
     * labels are drawn and bars are tapped.
     */
    public void showChart(List<ChartBean> items){
        //需要先清理之前保留的view
        relayoutChat.removeAllViews();
        /**
         * 列表数据为空
         */
        if (items == null || items.size() == 0){
            // chartType 21, passed through newInstance, picks the department-specific empty text;
            // any other value gets the generic one.
            if (chartType == 21){
                tvEmpty.setText("所选部门暂无员工");
            }else{
                tvEmpty.setText("暂无数据");
            }
            empty_Layout.setVisibility(View.VISIBLE);
            relayoutChat.setVisibility(View.GONE);
            // Returns before a chart is created, so the chart field still points at any previous
            // instance, which was already removed from the layout.
            return;
        }
        relayoutChat.setVisibility(View.VISIBLE);
        empty_Layout.setVisibility(View.GONE);


        // Because each call builds a new chart, zoom, data and renderer from a previous list are
        // not carried over.
        chart = new BarChart(getActivity());
        chart.setNoDataText("图形初始化...");
        chart.setNoDataText("图形初始化...");
        chart.setNoDataTextColor(ContextCompat.getColor(getActivity(),R.color.gray66));
        relayoutChat.addView(chart);
        // addView gave the chart RelativeLayout params, which are widened here to fill the
        // container.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chart.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        chart.setLayoutParams(params);

        //排序数据最大金额
        List<ChartBean> copy = ListUtils.deepCopy(items);    //深拷贝list
        Collections.sort(copy);//按金额排序
        // The copy is sorted with ChartBean's own ordering and its first element is taken as the
        // largest amount; sorting the copy leaves the caller's order, and so the bar order,
        // untouched.
        double maxMoney = copy.get(0).getAmount();
        // At 10000 or more, the axis and items switch to units of ten thousand: maxMoney 25000
        // gives an axis maximum of 2.5, and an item of 8000 becomes 0.8.
        if (maxMoney >= 10000){
            //金额过大，以万为单位
            chart.getAxisLeft().setAxisMaximum((float)(maxMoney/10000));
            // This writes into the caller's ChartBean objects, so the marker and anything else
            // reading the list afterwards see the scaled amounts.
            for (ChartBean item :items){
                item.setAmount(item.getAmount()/10000);
            }
            tvMoneyUnit.setText("金额(万元)");
        }else{
            //小于10予以留白
            if (maxMoney < 10){
                // Example: maxMoney 6 still gets an axis up to 10, while 350 gets an axis up to
                // 350.
                chart.getAxisLeft().setAxisMaximum(10);
            }else{
                chart.getAxisLeft().setAxisMaximum((float)maxMoney);
            }
            tvMoneyUnit.setText("金额(元)");
        }
        setupChart();
        List<BarEntry> values = new ArrayList<>();
        // x runs from 1 to size, so 4 items give bars at x = 1, 2, 3 and 4, and x = 0 stays empty
        // at the left edge.
        for (int i = 1; i < items.size()+1; i++) {
            values.add(new BarEntry(i, (float) items.get(i-1).getAmount()));
        }

        //自定义X轴的item点的label
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index = (int) value;
                // Positions outside 1..size, such as 0 or size+1 at the axis ends, get no label.
                if (index <= 0 || index >= items.size()+1){
                    return "";
                }
                String itemStr = items.get(index-1).getClausesName();
                // Names longer than 4 characters keep the first 4 plus an ellipsis; for example, a
                // 6-character name shows 4 characters followed by '...'.
                if (itemStr.length() > 4){
                    itemStr = itemStr.substring(0,4) + "...";
                }
                return itemStr;
            }
        };
        //超过6个时一屏显示6个，lineindicator显示，zoom按x轴个数放大
        if (items.size() > 6){
            lineIndicator.setVisibility(View.VISIBLE);
            // With force set to false, 6 is only a target; the axis may settle on a nearby label
            // count.
            chart.getXAxis().setLabelCount(6,false);
            // The zoom factor is items/6, so 9 items give 1.5 and about 6 bars fit the visible
            // width; zooming about pixel (0,0) keeps the view starting at the first bar.
            float s = items.size()/(float)6;
            chart.zoom(s, 1, 0, 0);//放大X轴个数
        }else{
            lineIndicator.setVisibility(View.GONE);
            chart.getXAxis().setLabelCount(items.size(),false);
        }
        chart.getXAxis().setValueFormatter(formatter);
        //选中柱子时显示的标记
        MarkerView mv = new BarMarkerView(getActivity(),items);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        BarDataSet set1 = new BarDataSet(values, "DataSet 1");
        set1.setColors(new int[]{ContextCompat.getColor(getActivity(),R.color.appMainColor_19AF7D)});
        // A highlight alpha of 10 out of 255 makes the highlighted column a faint overlay.
        set1.setHighLightAlpha(10);
        set1.setDrawValues(false);
        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData data = new BarData(barDataSets);
        //设置的宽度太细或者太粗都不适合
        if (items.size() < 5){
            // Bar width is in x units: 3 items give 0.3 and 4 give 0.4, and from 5 items on the
            // width is fixed at 0.5.
            data.setBarWidth(items.size()*0.1f);
        }else{
            data.setBarWidth(0.5f);
        }
        data.setHighlightEnabled(true);  //false时 点击柱子，柱子这层的高亮效果会消失
        chart.setData(data);

        //自定义Bar渲染器，修改高亮效果
        chart.setRenderer(new BarHighlightRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.setHighlightFullBarEnabled(true);

        // Recomputes the axis ranges from the new data, so getYChartMax on the next line reflects
        // both the data and the maximum set earlier.
        chart.notifyDataSetChanged();
        //设置最大值为图表的最大值
        chart.getAxisLeft().setAxisMaximum(chart.getYChartMax());
        chart.invalidate();
    }

    //向上取整为首位进一的整数值，小于10时取10
    private double roundUpNice(double value) {
        if (value < 10)return 10.0;
        int exponent = 0;
        while (value >= 10) {
            value /= 10.0;
            exponent++;
        }
        double ceil = Math.ceil(value);
        return ceil * Math.pow(10, exponent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            // Missing arguments leave chartType at 0, which gives the generic empty text.
            chartType = arguments.getInt("type",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_barchart,container,false);
        // Binds the @BindView fields; showChart relies on them being non-null.
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // chart is still null if showChart never received data.
        if(chart != null){
            chart.clear();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        moneyTypeface = Typeface.createFromAsset(getActivity().getAssets(), "money.ttf");
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Changes how a tapped bar is highlighted: a column that reaches the chart's top and is wider
     * than the bar, while the marker stays anchored to the bar itself.
     */
    public class BarHighlightRenderer extends BarChartRenderer{

        /**
         * Captured in prepareBarHighlight; while it is null, setHighlightDrawPos falls back to the
         * base behavior.
         */
        private Transformer transformer;


        public BarHighlightRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }


        @Override
        public void prepareBarHighlight(float x, float y1, float y2, float barWidth, Transformer trans) {
            this.transformer = trans;
            // y1 is replaced by the chart's Y maximum so the highlight spans from y2 up to the
            // top. The half-width passed in by the base renderer grows by 0.2 x units, so 0.25
            // becomes 0.45 for a 0.5-wide bar.
            super.prepareBarHighlight(x, mChart.getYChartMax(), y2, barWidth+0.2f, trans);
        }

        @Override
        public void setHighlightDrawPos(Highlight high, RectF bar) {
            if (this.transformer != null) {
                // Rebuilds the rect from the entry's x, half the data bar width, and its y down to
                // zero, converted to pixels with the current Y animation phase. The draw position
                // given to the base class therefore comes from the bar itself rather than from the
                // widened full-height column.
                float width = mChart.getBarData().getBarWidth() / 2f;
                float x = high.getX();
                float top = high.getY();
                float bottom = 0f;

                RectF rectF = new RectF();
                rectF.set(x - width, top, x + width, bottom);

                transformer.rectToPixelPhase(rectF, mAnimator.getPhaseY());

                super.setHighlightDrawPos(high, rectF);
            } else {
                super.setHighlightDrawPos(high, bar);
            }
        }

    }

}
