// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** What the chart reads from a set of bars to draw it. */
public interface IBarDataSet {
    List<BarEntry> getEntries();
    int getColor(int index);
    boolean isDrawValuesEnabled();
    ValueFormatter getValueFormatter();
    int getValueTextColor(int index);
    float getValueTextSize();
    Typeface getValueTypeface();
}
