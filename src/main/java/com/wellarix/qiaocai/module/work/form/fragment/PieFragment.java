/*
 * Shows ChartBean ratios as a donut chart in relayoutChat, or, when the list is empty, an
 * empty-state message chosen by the two-digit chartType. chartType comes from the "type" argument
 * read in onCreate, and showData must run after onCreateView has bound the views. Each non-empty
 * showData call removes the previous chart and builds a new PieChart with one slice per bean. It
 * also installs a selection listener that switches the centre text between a default prompt and
 * the tapped bean's name and ratio, styled by makeCenterText.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.milania.libs.base.BaseFragment;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;

import java.util.ArrayList;
import java.util.List;

public class PieFragment extends BaseFragment {
    @BindView(R2.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R2.id.empty_Layout)
    public LinearLayout empty_Layout;
    @BindView(R2.id.relayoutChat)
    public RelativeLayout relayoutChat;

    // 十位：1 员工 2 部门 3 项目 4 成本中心；个位：1 费用 2 单据
    private int chartType = 0;

    public static PieFragment newInstance(int type) {
        PieFragment fragment = new PieFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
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
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing arguments or a missing key leave chartType at 0, which matches none of the
            // empty-state cases.
            chartType = bundle.getInt("type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_piechart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != pieChart) {
            pieChart.clear();
        }
    }

    /**
     * Created anew on each non-empty showData call and null until then, which onDestroy checks.
     */
    public PieChart pieChart;

    /**
     * Six colors applied to slices in order; a seventh slice reuses the first because the data set
     * picks colors by index modulo the list size.
     */
    public static final int[] sliceColors = {
            ColorTemplate.rgb("#22B07D"),
            ColorTemplate.rgb("#1B30A8"),
            ColorTemplate.rgb("#376AED"),
            ColorTemplate.rgb("#FE753E"),
            ColorTemplate.rgb("#FBD44A"),
            ColorTemplate.rgb("#B3BFBD")};


    // 末尾 startIndex 个字符放大加粗
    private SpannableString makeCenterText(String text, int titleLength, int startIndex) {
        // The last startIndex characters become 1.6 times larger and bold: for "Travel\n35.2%"
        // with startIndex 5, only "35.2%" is styled. A startIndex larger than the text length
        // would make the span start negative, which setSpan rejects with an exception.
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(1.6f), text.length() - startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), text.length() - startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Static bridge used by the selection listener; the styling depends only on text and
     * startIndex.
     */
    public static SpannableString buildCenterText(PieFragment fragment, String text, int titleLength, int startIndex) {
        return fragment.makeCenterText(text, titleLength, startIndex);
    }


    public void showData(List<ChartBean> chartBeans) {
        relayoutChat.removeAllViews();
        // Empty list: hide the chart container, show the empty layout with the message for
        // chartType, and return before any chart is built. Codes outside the eight cases leave
        // tvEmpty's text unchanged.
        if (chartBeans.size() == 0) {
            relayoutChat.setVisibility(View.GONE);
            empty_Layout.setVisibility(View.VISIBLE);
            switch (chartType) {
                case 11:
                    tvEmpty.setText("该时间段内所选员工未产生费用");
                    break;
                case 12:
                    tvEmpty.setText("该时间段内所选员工未产生单据");
                    break;
                case 21:
                    tvEmpty.setText("该时间段内所选部门未产生费用");
                    break;
                case 22:
                    tvEmpty.setText("该时间段内所选部门未产生单据");
                    break;
                case 31:
                    tvEmpty.setText("该时间段内所选项目未产生费用");
                    break;
                case 32:
                    tvEmpty.setText("该时间段内所选项目未产生单据");
                    break;
                case 41:
                    tvEmpty.setText("该时间段内所选成本中心未产生费用");
                    break;
                case 42:
                    tvEmpty.setText("该时间段内所选成本中心未产生单据");
                    break;
            }
            return;
        } else {
            // Restores visibility in case an earlier call showed the empty state.
            relayoutChat.setVisibility(View.VISIBLE);
            empty_Layout.setVisibility(View.GONE);
        }


        pieChart = new PieChart(getActivity());
        pieChart.setNoDataText("图形初始化...");
        pieChart.setNoDataText("图形初始化...");
        pieChart.setNoDataTextColor(ContextCompat.getColor(getActivity(), R.color.gray66));
        relayoutChat.addView(pieChart);
        // The layout params exist only after addView and are RelativeLayout.LayoutParams because
        // of the parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pieChart.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        pieChart.setLayoutParams(layoutParams);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < chartBeans.size(); i++) {
            // Each slice's value is the bean's ratio string parsed as a float, so a non-numeric
            // ratio throws NumberFormatException. The bean itself is stored as the entry's data.
            entries.add(new PieEntry(Float.parseFloat(chartBeans.get(i).getRatio()), chartBeans.get(i).getClausesName(), chartBeans.get(i)));
        }

        //饼状图数据集合 从数据集合Entries 到 饼状图数据集合PieDataSet
        PieDataSet pieDataSet = new PieDataSet(entries, "");

        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int color : sliceColors) {
            colors.add(color);
        }
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        pieChart.setDescription(description);
        //半透明圈
        pieChart.setTransparentCircleRadius(0f);

        pieChart.animateXY(600, 600);

        // 设置扇形之间的间距
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setHighlightEnabled(true);
        pieDataSet.setAutomaticallyDisableSliceSpacing(false);


        pieChart.setExtraOffsets(0, 10, 0, 0);

        pieChart.setRotationEnabled(false);

        // 点击高亮
        pieChart.setHighlightPerTapEnabled(true);

        // entry label styling
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterTextSize(10f);
        // The hole takes 60 percent of the radius, leaving the white centre for the centre text.
        pieChart.setHoleRadius(60);

        // Slice values are not drawn and entry labels are turned off, so bean names show only in
        // the legend and the centre text.
        pieData.setDrawValues(false);

        Legend l = pieChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(8);
        l.setFormToTextSpace(4);
        l.setDrawInside(false);
        // Long legends wrap onto further lines.
        l.setWordWrapEnabled(true);
        //yEntrySpace 几个属性是设置legend 图例手色块之间的距离
        l.setXEntrySpace(16f);
        l.setYEntrySpace(5f);
        l.setYOffset(5f);
        l.setTextSize(12);
        l.setTextColor(Color.parseColor("#ff333333"));

        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(12f);

        // Formats a slice label. A name longer than three characters keeps its first two
        // characters plus "... ", so a four-character name with value 12.5 becomes its first two
        // characters followed by "... 12.5%". Shorter names are kept whole, followed by a space
        // and the value with "%".
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                String labelName = pieEntry.getLabel();
                if (labelName.length() > 3) {
                    labelName = labelName.substring(0, 2) + "... " + pieEntry.getValue() + "%";
                } else {
                    labelName = pieEntry.getLabel() + " " + pieEntry.getValue() + "%";
                }
                return labelName;
            }
        });

        pieData.setValueTextSize(12);
        pieData.setValueTextColor(Color.BLACK);

        // Default centre prompt, shown until a slice is selected and again when the selection is
        // cleared.
        SpannableString centerText = new SpannableString("点击查看" + "\n" + "费用占比");
        // Enlarges the whole prompt 1.4 times; the next span greys it.
        centerText.setSpan(new RelativeSizeSpan(1.4f), 0, centerText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        centerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.gray_bbb)), 0, centerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        pieChart.setCenterText(centerText);


        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // For a pie chart the highlight x is the slice index, which equals the bean index
                // because entries were added in list order. The last ratio length + 1 characters,
                // the ratio plus its "%", are enlarged and bolded.
                pieChart.setCenterText(buildCenterText(PieFragment.this, chartBeans.get((int) highlight.getX()).getClausesName() + "\n" + chartBeans.get((int) highlight.getX()).getRatio() + "%", chartBeans.get((int) highlight.getX()).getClausesName().length(), chartBeans.get((int) highlight.getX()).getRatio().length() + 1));
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection puts the default prompt back.
                pieChart.setCenterText(centerText);
            }
        });


        // Data is set last, after styling and listener setup, and postInvalidate queues the
        // redraw.
        pieChart.setData(pieData);
        pieChart.notifyDataSetChanged();
        pieChart.postInvalidate();
    }
}
