/*
 * Turns a list of month and listening-data pairs into bar chart input, following the same steps as
 * the daily set. The constructor picks hours, or minutes when the largest hours value is under
 * one, sets the maximum in that unit, and then emits one (index, value) point per entry. Axis
 * labels come from the month names found at the same indices, and entries with null data still
 * take a slot and are drawn as zero.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions;

import com.peltara.dwell.managers.voice_artists_listening_time.VALTMonthlyData;
import com.peltara.dwell.managers.voice_artists_listening_time.YMDRequest;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class MonthLyChartData implements LTChartDataSet {
    /**
     * The point indices and the month labels both follow this list's order.
     */
    private final List<Pair<YMDRequest, VALTMonthlyData>> data;
    /**
     * Overwritten by the constructor, so this starting value never reaches a caller.
     */
    private LTChartMode mode = LTChartMode.HOURS;
    private float maximum = 0;
    private List<Pair<Integer, Float>> values = CollectionsKt.emptyList();

    /**
     * Looks the truncated x value up by index. A missing entry, a null month part or a null month
     * name gives an empty label.
     */
    private ValueFormatter xAxisFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            Pair<YMDRequest, VALTMonthlyData> pair = CollectionsKt.getOrNull(MonthLyChartData.this.getData(), (int) value);
            YMDRequest ymd = pair != null ? pair.getFirst() : null;
            String monthName = ymd != null ? ymd.getMonthName() : null;
            return monthName != null ? monthName : "";
        }
    };

    private int xLabelsCount = 4;

    private float barWidthInPercent = 0.8f;

    public MonthLyChartData(List<Pair<YMDRequest, VALTMonthlyData>> data) {
        this.data = data;

        // Runs first because generateValues chooses hours or minutes from the mode it sets.
        findMaxAndConfigureMode();

        generateValues();
    }

    private void findMaxAndConfigureMode() {
        List<VALTMonthlyData> monthlyData = new ArrayList<>();
        // Null data parts are left out here, so they cannot affect the maximum.
        for (Pair<YMDRequest, VALTMonthlyData> pair : data) {
            VALTMonthlyData second = pair.getSecond();
            if (second != null) {
                monthlyData.add(second);
            }
        }

        // With no non-null data, maxByOrNull returns null, the maximum is 0, and the check below
        // falls to minutes with a maximum of 0.
        VALTMonthlyData maxByHours = CollectionsKt.maxByOrNull(monthlyData, item -> item.getHours());
        setMaximum(maxByHours != null ? maxByHours.getHours() : 0f);

        // Less than one hour at most: show the chart in minutes
        if (getMaximum() < 1f) {
            setMode(LTChartMode.MINUTES);
            // The minutes maximum is taken by its own comparison rather than derived from the
            // hours winner. For example, a largest hours value of 0.4 leads here, and the maximum
            // becomes the largest getMinutes value.
            VALTMonthlyData maxByMinutes = CollectionsKt.maxByOrNull(monthlyData, item -> item.getMinutes());
            setMaximum(maxByMinutes != null ? maxByMinutes.getMinutes() : 0f);
        } else {
            setMode(LTChartMode.HOURS);
        }
    }

    private void generateValues() {
        boolean isHours = getMode() == LTChartMode.HOURS;
        List<Pair<Integer, Float>> range = new ArrayList<>();

        int index = 0;
        for (Pair<YMDRequest, VALTMonthlyData> pair : data) {
            VALTMonthlyData second = pair.getSecond();
            // Writing 0 rather than dropping a null entry keeps each point's index equal to its
            // position in getData.
            float value = second == null ? 0f : isHours ? second.getHours() : second.getMinutes();
            range.add(new Pair<>(index, value));
            index++;
        }

        setValues(range);
    }

    @Override
    public float getBarWidthInPercent() {
        return barWidthInPercent;
    }

    public final List<Pair<YMDRequest, VALTMonthlyData>> getData() {
        return data;
    }

    @Override
    public float getMaximum() {
        return maximum;
    }

    @Override
    public LTChartMode getMode() {
        return mode;
    }

    @Override
    public List<Pair<Integer, Float>> getValues() {
        return values;
    }

    @Override
    public ValueFormatter getXAxisFormatter() {
        return xAxisFormatter;
    }

    @Override
    public int getXLabelsCount() {
        return xLabelsCount;
    }

    @Override
    public void setBarWidthInPercent(float barWidthInPercent) {
        this.barWidthInPercent = barWidthInPercent;
    }

    @Override
    public void setMaximum(float maximum) {
        this.maximum = maximum;
    }

    @Override
    public void setMode(LTChartMode mode) {
        this.mode = mode;
    }

    @Override
    public void setValues(List<Pair<Integer, Float>> values) {
        this.values = values;
    }

    @Override
    public void setXAxisFormatter(ValueFormatter xAxisFormatter) {
        this.xAxisFormatter = xAxisFormatter;
    }

    /**
     * This setter has no counterpart in LTChartDataSet, so callers need the concrete type to
     * change it.
     */
    public void setXLabelsCount(int xLabelsCount) {
        this.xLabelsCount = xLabelsCount;
    }
}
