// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/** Holds the paint the x-axis labels are drawn with; a label's formatter may restyle it just before drawing. */
public class XAxisRenderer {
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer() {
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
}
