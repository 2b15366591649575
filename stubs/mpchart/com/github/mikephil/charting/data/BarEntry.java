// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.data;

/** One bar: its x position and its value. */
public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
}
