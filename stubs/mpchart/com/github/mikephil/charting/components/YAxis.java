// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A vertical axis; the chart draws the left one, with labels outside or inside the chart area. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private int mZeroLineColor = Color.GRAY;

    public YAxisLabelPosition getPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition position) { mPosition = position; }
    public int getZeroLineColor() { return mZeroLineColor; }
    public void setZeroLineColor(int color) { mZeroLineColor = color; }
}
