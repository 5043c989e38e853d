/*
 * Shows the name and formatted amount of the bar under a chart highlight, in a marker laid out
 * from view_form_custom_barmarker and drawn centered above the touched point.
 */
package com.wellarix.qiaocai.module.work.form.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;

import java.util.List;

/**
 * 柱状图选中时显示的标记View
 */
@SuppressLint("ViewConstructor")
public class BarMarkerView extends MarkerView {

    private final TextView nameView;//名称
    private final TextView amountView;//金额
    private Typeface typeface;
    /**
     * The same list the bars were built from; bar x values start at 1, so an entry at x maps to
     * index x-1.
     */
    private List<ChartBean> chartBeans;

    public BarMarkerView(Context context, List<ChartBean> items) {
        super(context, R.layout.view_form_custom_barmarker);
        this.chartBeans = items;
        nameView = findViewById(R.id.tvName);
        amountView = findViewById(R.id.tvAmount);
        // The amount text uses the money.ttf asset and is drawn with fake bold.
        typeface = Typeface.createFromAsset(context.getAssets(), "money.ttf");
        amountView.setTypeface(typeface);
        amountView.getPaint().setFakeBoldText(true);
    }

    /**
     * 标记跟准星的距离
     */
    @Override
    public MPPointF getOffset() {
        // Example: a 120x60 px marker gets offset (-60, -60), which puts its bottom-center on the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entry x is 1-based, so x=1 reads chartBeans[0]; the float x is truncated to int.
        nameView.setText(chartBeans.get((int) e.getX()-1).getClausesName());
        amountView.setText(chartBeans.get((int)e.getX()-1).getAmountStrFormat());
        // super runs after the texts are set, so the marker measures and lays out with the new
        // content.
        super.refreshContent(e, highlight);
    }

}
