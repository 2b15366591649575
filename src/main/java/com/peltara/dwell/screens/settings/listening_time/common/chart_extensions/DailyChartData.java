/*
 * Turns a list of day and listening-data pairs into bar chart input. The constructor first scans
 * the data to pick hours or minutes as the unit and the matching maximum, then builds one (index,
 * value) point per entry in that unit. The x-axis formatter maps a bar's x position back into the
 * same list to label it with the day name, so the values and the labels share list order. Pairs
 * whose data part is null still take a slot and are charted as zero.
 */
package com.peltara.dwell.screens.settings.listening_time.common.chart_extensions;

import com.peltara.dwell.managers.voice_artists_listening_time.VALTDaylyData;
import com.peltara.dwell.managers.voice_artists_listening_time.YMDRequest;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class DailyChartData implements LTChartDataSet {
    /**
     * Bar positions and axis labels are both indices into this list, so its order is the order
     * shown on the chart.
     */
    private final List<Pair<YMDRequest, VALTDaylyData>> data;

    /**
     * This is only a starting value, because the constructor always replaces it through
     * findMaxAndConfigureMode.
     */
    private LTChartMode mode = LTChartMode.MINUTES;

    /**
     * Holds the largest value in the chosen unit, or 0 when no entry has data.
     */
    private float maximum = 0;

    private List<Pair<Integer, Float>> values = CollectionsKt.emptyList();

    private int xLabelsCount = 7;

    /**
     * Casts the axis value to an int index. An index past the end of the data, a null day part or
     * a null day name each give an empty label.
     */
    private ValueFormatter xAxisFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            Pair<YMDRequest, VALTDaylyData> pair = CollectionsKt.getOrNull(DailyChartData.this.getData(), (int) value);
            YMDRequest ymd = pair != null ? pair.getFirst() : null;
            String dayName = ymd != null ? ymd.getDayName() : null;
            return dayName != null ? dayName : "";
        }
    };

    private float barWidthInPercent = 0.6f;

    public DailyChartData(List<Pair<YMDRequest, VALTDaylyData>> data) {
        this.data = data;

        // This must run before generateValues, which reads the mode set here.
        findMaxAndConfigureMode();

        generateValues();
    }

    private void findMaxAndConfigureMode() {
        List<VALTDaylyData> dailyData = new ArrayList<>();
        for (Pair<YMDRequest, VALTDaylyData> pair : data) {
            VALTDaylyData second = pair.getSecond();
            if (second != null) {
                dailyData.add(second);
            }
        }

        // maxByOrNull gives null for an empty list, for example when every pair has null data. The
        // maximum then falls to 0 and the branch below picks minutes.
        VALTDaylyData maxByHours = CollectionsKt.maxByOrNull(dailyData, item -> item.getHours());

        setMaximum(maxByHours != null ? maxByHours.getHours() : 0f);

        // Less than one hour at most: show the chart in minutes
        if (getMaximum() < 1f) {
            setMode(LTChartMode.MINUTES);

            // Example: if the largest hours value is 0.75, the mode becomes minutes and the
            // maximum becomes the largest minutes value among the entries, not 0.75 × 60.
            VALTDaylyData maxByMinutes = CollectionsKt.maxByOrNull(dailyData, item -> item.getMinutes());

            setMaximum(maxByMinutes != null ? maxByMinutes.getMinutes() : 0f);

        } else {
            setMode(LTChartMode.HOURS);
        }
    }

    private void generateValues() {
        boolean isHours = getMode() == LTChartMode.HOURS;

        List<Pair<Integer, Float>> range = new ArrayList<>();

        int index = 0;
        for (Pair<YMDRequest, VALTDaylyData> pair : data) {
            VALTDaylyData second = pair.getSecond();

            // Null data becomes 0 instead of being skipped, so indices stay aligned with getData
            // and with the axis formatter.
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

    public final List<Pair<YMDRequest, VALTDaylyData>> getData() {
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
     * This setter is not part of LTChartDataSet, so it can only be reached through the concrete
     * type.
     */
    public void setXLabelsCount(int xLabelsCount) {
        this.xLabelsCount = xLabelsCount;
    }
}
