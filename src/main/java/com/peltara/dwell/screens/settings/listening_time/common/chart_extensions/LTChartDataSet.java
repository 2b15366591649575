/*
 * Is the contract a listening-time bar chart reads from: its points, the hours or minutes unit,
 * the maximum, the axis label formatter, the label count and the bar width. The label count has a
 * getter here but no setter.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import kotlin.Pair;

public interface LTChartDataSet {
    float getMaximum();

    LTChartMode getMode();

    List<Pair<Integer, Float>> getValues();

    ValueFormatter getXAxisFormatter();

    int getXLabelsCount();

    float getBarWidthInPercent();

    void setBarWidthInPercent(float barWidthInPercent);

    void setMaximum(float maximum);

    void setMode(LTChartMode mode);

    void setValues(List<Pair<Integer, Float>> values);

    void setXAxisFormatter(ValueFormatter xAxisFormatter);
}
