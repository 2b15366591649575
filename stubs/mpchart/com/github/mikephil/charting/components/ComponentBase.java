// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

/** A part of the chart that can be switched off, with its text style and offsets (sizes set in dp). */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mYOffset = dp(5f);
    protected float mTextSize = dp(10f);
    protected int mTextColor = Color.BLACK;
    protected Typeface mTypeface = null;

    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float offset) { mYOffset = dp(offset); }
    public float getTextSize() { return mTextSize; }
    /**
     * Any size is taken here, while the library first clamps it to 6–24 dp.
     */
    public void setTextSize(float size) { mTextSize = dp(size); }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public Typeface getTypeface() { return mTypeface; }
    public void setTypeface(Typeface typeface) { mTypeface = typeface; }
}
