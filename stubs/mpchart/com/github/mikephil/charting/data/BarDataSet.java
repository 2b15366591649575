// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of bars with their colours (cycled) and value-label style. */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> valueTextColors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private ValueFormatter valueFormatter;
    private float valueTextSize = ComponentBase.dp(17f);
    private Typeface valueTypeface;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        valueTextColors.add(Color.BLACK);
    }

    public String getLabel() { return label; }
    @Override public List<BarEntry> getEntries() { return entries; }
    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    /**
     * The flag is stored but nothing in this stub reads it, whereas MPAndroidChart draws each
     * entry's icon while it is on.
     */
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public ValueFormatter getValueFormatter() {
        // With no formatter set, this stub labels values through String.valueOf, so 3 shows as
        // "3.0", while MPAndroidChart falls back to its own default formatter with a fixed number
        // of decimals.
        if (valueFormatter == null) valueFormatter = new ValueFormatter() { };
        return valueFormatter;
    }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setValueTextColors(List<Integer> colors) { valueTextColors = colors; }
    @Override public int getValueTextColor(int index) { return valueTextColors.get(index % valueTextColors.size()); }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = ComponentBase.dp(size); }
    @Override public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
}
