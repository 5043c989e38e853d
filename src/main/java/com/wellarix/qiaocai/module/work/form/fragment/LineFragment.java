/*
 * Draws a list of ChartBean amounts as a smoothed, filled line chart inside relayoutChat, and
 * builds a fresh LineChart on each showData call. showData first calls initChart to create the
 * chart and set up its axes. It then scales amounts to units of ten thousand when the largest
 * reaches 10000 and places the bean at index k at x = k + 1. The x-axis label formatter maps x
 * back to the bean at index x - 1, and the marker is given the same list. The views come from the
 * ButterKnife binding made in onCreateView, so showData must run after the view exists. With more
 * than six beans the chart zooms horizontally and the lineIndicator views follow the drag
 * direction.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import com.github.mikephil.charting.charts.LineChart;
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
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.milania.libs.base.BaseFragment;
import com.milania.libs.utils.ListUtils;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.module.work.form.custom.BarMarkerView;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChartXAxisRenderer;

/**
 * Keeps the latest chart in lineChart so that onDestroy and the fill formatter can reach it.
 */
public class LineFragment extends BaseFragment {
    /**
     * Container that initChart empties and refills with a new LineChart on every showData call.
     */
    @BindView(R2.id.relayoutChat)
    public RelativeLayout relayoutChat;
    @BindView(R2.id.tvMoneyUnit)
    public TextView tvMoneyUnit;
    /**
     * Made visible only when more than six points force a horizontal zoom; the drag listener
     * toggles the two views inside it.
     */
    @BindView(R2.id.lineIndicator)
    public LinearLayout lineIndicator;
    @BindView(R2.id.viewLineLeft)
    public View viewLineLeft;
    @BindView(R2.id.viewLineRight)
    public View viewLineRight;

    /**
     * Creates the fragment with type stored under the key "type" in its arguments bundle.
     */
    public static LineFragment newInstance(int type) {
        LineFragment fragment = new LineFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void buildViews() {
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void unbindPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_linechart, container, false);
        // Binds the @BindView fields; showData and the drag listener use them, so they must not
        // run before this.
        ButterKnife.bind(this, view);
        buildViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lineChart stays null until showData runs, so a fragment destroyed before it gets data
        // skips the clear.
        if (null != lineChart) {
            lineChart.clear();
        }
    }


    /**
     * Replaced by each initChart call, after the previous instance has been removed from
     * relayoutChat.
     */
    private LineChart lineChart;
    private Typeface tfRegular;

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Loads the money.ttf typeface from the activity's assets into tfRegular.
        tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "money.ttf");
    }

    private void initChart(List<ChartBean> chartBeans) {
        // Removing the old views first means repeated showData calls leave only one chart in the
        // container.
        relayoutChat.removeAllViews();
        lineChart = new LineChart(getActivity());
        lineChart.setNoDataText("图形初始化...");
        lineChart.setNoDataText("图形初始化...");
        lineChart.setNoDataTextColor(ContextCompat.getColor(getActivity(), R.color.gray66));
        relayoutChat.addView(lineChart);
        // The layout params exist only after addView, and they are RelativeLayout.LayoutParams
        // because of the parent, so the cast must come after the add.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineChart.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        lineChart.setLayoutParams(layoutParams);

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        // enable touch gestures
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);

        //禁止缩放
        lineChart.setScaleEnabled(false);

        // 双指缩放
        lineChart.setPinchZoom(false);

        lineChart.getDescription().setEnabled(false);
        // Adds 12 of padding on the left and 20 at the bottom around the plotting area.
        lineChart.setExtraOffsets(12f, 0, 0f, 20f);


        XAxis xAxis = lineChart.getXAxis();

        // 是否绘制X轴线
        xAxis.setDrawAxisLine(true);
        //绘制表格线
        xAxis.setDrawGridLines(true);
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //标签不居中
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(10f);
        //设置X轴标签的最小间隔
        xAxis.setGranularity(1f);
        xAxis.setGridLineWidth(0.8f);

        // Dashed grid with 10-unit dashes, 5-unit gaps and no phase offset.
        xAxis.enableGridDashedLine(10, 5, 0);
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.textColor_e5));

        //设置x轴线的宽度
        xAxis.setAxisLineWidth(0.8f);
        //设置x轴颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.horLine));


        // Replaces the default x-axis renderer with one built from the chart's viewport handler
        // and left-axis transformer, the same ones the plotted data uses.
        XAxisRenderer xAxisRenderer = new ChartXAxisRenderer(getActivity(), lineChart.getViewPortHandler(), xAxis, lineChart.getTransformer(YAxis.AxisDependency.LEFT));
        lineChart.setXAxisRenderer(xAxisRenderer);


        // The y axis starts at 0, which is also the level the fill formatter fills down to.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        //不绘制零线
        leftAxis.setDrawZeroLine(false);
        leftAxis.setZeroLineWidth(0.8f);
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray66));
        //设置y轴的起始数据为0
        leftAxis.setAxisMinimum(0f);


        //设置表格左边y轴线表格线取消显示
        leftAxis.setDrawGridLines(false);
        //设置y轴线的宽度
        leftAxis.setAxisLineWidth(0.8f);
        //设置y轴线的颜色
        leftAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.horLine));

        //右侧y轴禁用，这样就不会显示右侧Y轴上的刻度数据了
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);


        lineChart.animateXY(1500, 1500); //时间动画

        Legend l = lineChart.getLegend();
        l.setEnabled(false);


        // 拖动线图时根据方向切换左右指示线
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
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
                // A positive dX means the content is dragged right, toward earlier points, so the
                // left indicator is shown; a zero or negative dX shows the right one.
                if (dX > 0) {
                    viewLineRight.setVisibility(View.INVISIBLE);
                    viewLineLeft.setVisibility(View.VISIBLE);
                } else {
                    viewLineRight.setVisibility(View.VISIBLE);
                    viewLineLeft.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    /**
     * 设置线条的ui
     */
    private void styleDataSet(LineDataSet set1) {
        // one color at a time
        set1.setColor(ContextCompat.getColor(getActivity(), R.color.appMainColor_19AF7D));

        set1.setCircleColor(ContextCompat.getColor(getActivity(), R.color.appMainColor_19AF7D));


        set1.setLineWidth(1f);//设置线宽
        set1.setCircleRadius(3f);//设置焦点圆心的大小
        set1.setDrawValues(false);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(10f);//设置折线图上文字的大小
        // The area between the line and the level returned by the fill formatter below is filled.
        set1.setDrawFilled(true);
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // Reads the current lineChart, so the bottom of the fill follows the left-axis
                // minimum, which initChart sets to 0.
                return getLineChart(LineFragment.this).getAxisLeft().getAxisMinimum();
            }
        });

        set1.setFormLineWidth(0f);//设置legend最顶线的宽度，也就是legend上面两个点之间连线的宽度
        set1.setFormSize(15.f);
        set1.setHighlightEnabled(true); //高亮的线
        set1.setHighLightColor(0);//选中之后线是透明的
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线显示方式，也就是设置成圆滑的曲线


        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.chart_fade_appmain);
            set1.setFillDrawable(drawable);
        } else {
            // Solid fill used below API 18 in place of the gradient drawable.
            set1.setFillColor(Color.parseColor("#19AF7D"));
        }

    }

    /**
     * Static accessor for the current chart; it returns null before showData has run.
     */
    public static LineChart getLineChart(LineFragment fragment) {
        return fragment.lineChart;
    }

    /**
     * Must be called after onCreateView because initChart uses the bound container. Each call
     * replaces the chart and, when it scales, changes the amounts inside the caller's beans.
     */
    public void showData(List<ChartBean> chartBeans) {
        initChart(chartBeans);

        //获取最大值
        List<ChartBean> beansMax = ListUtils.deepCopy(chartBeans);
        // Element 0 of the sorted result is used as the maximum, so ChartBean's natural order must
        // put the largest amount first.
        Collections.sort(beansMax);
        double amountMax = Double.valueOf(beansMax.get(0).getAmount());
        if (amountMax >= 10000) {
            // Scales the caller's beans in place: an amount of 30000 becomes 3, so the axis and
            // the unit label both read in units of ten thousand.
            for (ChartBean bean : chartBeans) {
                bean.setAmount(bean.getAmount() / 10000);
            }
            tvMoneyUnit.setText("金额(万元)");
        } else {
            if (amountMax < 10) {
                // When every amount is below 10, the y axis still runs up to 10.
                lineChart.getAxisLeft().setAxisMaximum(10);
            }
            tvMoneyUnit.setText("金额(元)");
        }


        ArrayList<Entry> values = new ArrayList<>();

        // x positions start at 1: with three beans the entries sit at x = 1, 2 and 3.
        for (int i = 1; i < chartBeans.size() + 1; i++) {
            ChartBean chartBean = chartBeans.get(i - 1);
            values.add(new Entry(i, (float) chartBean.getAmount()));
        }

        // 创建数据集
        LineDataSet set1 = new LineDataSet(values, "");

        styleDataSet(set1);

        // 创建了一个描述数据的对象
        LineData data = new LineData(set1);

        lineChart.setData(data); // 为图表设置一些数据定义


        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the axis value to an int and maps it back to index x - 1. Positions
                // outside 1..size, such as those reached through the half-unit axis padding, get
                // an empty label.
                int xPosition = (int) value;
                if (xPosition >= 1 && xPosition <= chartBeans.size())
                    return chartBeans.get(xPosition - 1).getClausesName();
                else
                    return "";
            }
        };
        lineChart.getXAxis().setValueFormatter(valueFormatter);


        // The marker is given the same list that the x positions index into.
        MarkerView marker = new BarMarkerView(getActivity(), chartBeans);
        // Set the marker to the chart
        marker.setChartView(lineChart);
        lineChart.setMarker(marker);


        // With more than six beans there are at most six labels, half a unit of padding after the
        // last point, and a zoom of size / 6. For example, 12 beans give scaleX 2, so about six
        // points fit the width and the rest are reached by dragging.
        if (chartBeans.size() > 6) {
            lineChart.getXAxis().setLabelCount(6, false);
            lineChart.getXAxis().setAxisMaximum(data.getXMax() + 0.5f);

            float scaleX = chartBeans.size() / (float) 6;
            // Zooming with the pivot at x = 0 keeps the first points in view.
            lineChart.zoom(scaleX, 1f, 0f, 0);
            lineIndicator.setVisibility(View.VISIBLE);
        } else {
            lineIndicator.setVisibility(View.GONE);
        }


        // Both the data and the chart must be told about the change before getYChartMax reflects
        // the new values.
        data.notifyDataChanged();
        lineChart.notifyDataSetChanged();


        // Fixes the y maximum at the value the chart just computed from the data and the earlier
        // axis settings.
        lineChart.getAxisLeft().setAxisMaximum(lineChart.getYChartMax());

        // Redraws with the new data and axis limits.
        lineChart.invalidate();

    }


}
