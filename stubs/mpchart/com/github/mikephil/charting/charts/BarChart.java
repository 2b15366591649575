// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain View that draws the bars it is given: the left axis with its labels and grid, the x axis
 * with its labels, value labels above the bars. When fewer x units are visible than the data
 * spans, dragging sideways scrolls. The legend, description and right axis are not drawn.
 */
public class BarChart extends View {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxisRenderer mXAxisRenderer = new XAxisRenderer();
    private BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private float mExtraBottomOffset = 0f;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mPinchZoom = false;
    private float mVisibleXMin = 0f;
    private float mVisibleXMax = 0f;
    private float mLowestVisibleX = Float.NaN;
    private float mLastTouchX;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getData() { return mData; }

    /** Takes the data and fits the x axis around its bars (half a bar width each side). */
    public void setData(BarData data) {
        mData = data;
        mLowestVisibleX = Float.NaN;
        if (data != null && data.getEntryCount() > 0) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE, yMax = 0f;
            for (IBarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    min = Math.min(min, e.getX());
                    max = Math.max(max, e.getX());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            // The x range always gets half a bar width of room on each side here, while
            // MPAndroidChart's BarChart does this only after setFitBars(true) and otherwise spans
            // just the lowest to the highest x.
            mXAxis.calculate(min - data.getBarWidth() / 2f, max + data.getBarWidth() / 2f);
            // The y range runs from 0 to the highest y here (0 when every y is negative), with no
            // headroom, while MPAndroidChart's YAxis starts from the data's lowest y and adds
            // spare room below and above it, 10% of the range by default.
            mAxisLeft.calculate(0f, yMax);
        }
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public BarChartRenderer getRenderer() { return mRenderer; }
    public void setRenderer(BarChartRenderer renderer) { mRenderer = renderer; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public int getNoDataTextColor() { return mNoDataTextColor; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = ComponentBase.dp(offset); }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    /**
     * The flag is stored but never read, so pinching does nothing here, while in MPAndroidChart it
     * makes a pinch zoom both axes together.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setVisibleXRangeMinimum(float range) { mVisibleXMin = range; }
    public void setVisibleXRangeMaximum(float range) { mVisibleXMax = range; }

    /** Scrolls so that x is the left edge, as far as the data allows. */
    public void moveViewToX(float x) {
        mLowestVisibleX = x;
        invalidate();
    }

    private float visibleRange() {
        float total = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float range = total;
        if (mVisibleXMax > 0f) range = Math.min(range, mVisibleXMax);
        if (mVisibleXMin > 0f) range = Math.max(range, Math.min(mVisibleXMin, total));
        return range;
    }

    private float lowestVisibleX() {
        float max = mXAxis.mAxisMaximum - visibleRange();
        float x = Float.isNaN(mLowestVisibleX) ? mXAxis.mAxisMinimum : mLowestVisibleX;
        return Math.max(mXAxis.mAxisMinimum, Math.min(max, x));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a drag is handled here, and only while the data is wider than the visible range;
        // unlike MPAndroidChart, a released drag does not fling on, a tap highlights no bar and a
        // double tap does not zoom.
        if (mData == null || visibleRange() >= mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float width = mViewPortHandler.getContentRect().width();
            if (width > 0f) {
                mLowestVisibleX = lowestVisibleX() - (event.getX() - mLastTouchX) * visibleRange() / width;
                mLastTouchX = event.getX();
                invalidate();
            }
        }
        return true;
    }

    private String yLabel(float value) {
        return mAxisLeft.getValueFormatter().getFormattedValue(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(ComponentBase.dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float yMin = mAxisLeft.mAxisMinimum, yMax = mAxisLeft.mAxisMaximum;
        if (yMax <= yMin) yMax = yMin + 1f;
        int count = mAxisLeft.getLabelCount();
        float[] yLabels = new float[count];
        for (int i = 0; i < count; i++) {
            // The labels split the range into equal steps with both ends included, so 0 to 50 with
            // six labels gives 0, 10, 20, 30, 40, 50; MPAndroidChart instead rounds the step to a
            // round number and treats the label count as a hint unless labels are forced.
            float v = yMin + i * (yMax - yMin) / (count - 1);
            if (!mAxisLeft.isForceLabelsEnabled() && mAxisLeft.isGranularityEnabled()) {
                float g = mAxisLeft.getGranularity();
                v = Math.round(v / g) * g;
            }
            yLabels[i] = v;
        }

        // Offsets: room for the left labels, the x labels below and the extra bottom offset.
        mPaint.setTextSize(mAxisLeft.getTextSize());
        mPaint.setTypeface(mAxisLeft.getTypeface());
        float left = getPaddingLeft() + ComponentBase.dp(4f);
        boolean leftOutside = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                && mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        if (leftOutside) {
            float widest = 0f;
            for (float v : yLabels) widest = Math.max(widest, mPaint.measureText(yLabel(v)));
            left += widest + ComponentBase.dp(6f);
        }
        Paint xPaint = mXAxisRenderer.getPaintAxisLabels();
        xPaint.setTextSize(mXAxis.getTextSize());
        xPaint.setTypeface(mXAxis.getTypeface());
        xPaint.setColor(mXAxis.getTextColor());
        float xLabelHeight = mXAxis.isEnabled() ? xPaint.getFontSpacing() + mXAxis.getYOffset() : 0f;
        float top = getPaddingTop() + mAxisLeft.getTextSize() / 2f + ComponentBase.dp(4f);
        float right = getWidth() - getPaddingRight() - ComponentBase.dp(8f);
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset - xLabelHeight;
        if (right <= left || bottom <= top) return;
        mViewPortHandler.setContent(left, top, right, bottom);

        float xStart = lowestVisibleX();
        float range = visibleRange();
        float pxPerX = (right - left) / range;
        float pxPerY = (bottom - top) / (yMax - yMin);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // Left axis: grid lines and labels.
        mPaint.setColor(mAxisLeft.getTextColor());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v : yLabels) {
            float y = bottom - (v - yMin) * pxPerY;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                mPaint.setStrokeWidth(mAxisLeft.getGridLineWidth());
                canvas.drawLine(left, y, right, y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                float x = leftOutside ? left - ComponentBase.dp(6f) : left + mPaint.measureText(yLabel(v)) + ComponentBase.dp(2f);
                canvas.drawText(yLabel(v), x, y + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }

        // Bars and their values, clipped to the content area.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            int i = 0;
            for (BarEntry e : set.getEntries()) {
                float x0 = left + (e.getX() - half - xStart) * pxPerX;
                float x1 = left + (e.getX() + half - xStart) * pxPerX;
                float yTop = bottom - (e.getY() * mAnimator.getPhaseY() - yMin) * pxPerY;
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x0, top, x1, bottom, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                mBar.set(x0, Math.min(yTop, bottom), x1, bottom);
                mRenderer.drawBar(canvas, mBar, mPaint);
                if (mData.isDrawValuesEnabled() && set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor(i));
                    mPaint.setTextSize(set.getValueTextSize());
                    mPaint.setTypeface(set.getValueTypeface());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    float gap = ComponentBase.dp(4.5f);
                    float y = mDrawValueAboveBar ? mBar.top - gap : mBar.top + mPaint.getTextSize() + gap;
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), (x0 + x1) / 2f, y, mPaint);
                }
                i++;
            }
        }
        canvas.restore();

        // X axis: line and labels (the label's formatter runs just before the label is drawn).
        if (mXAxis.isEnabled()) {
            boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = atBottom ? bottom : top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
                canvas.drawLine(left, lineY, right, lineY, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float step = range / Math.max(1, mXAxis.getLabelCount());
                if (mXAxis.isGranularityEnabled()) step = Math.max(mXAxis.getGranularity(), (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity());
                float labelY = atBottom ? bottom + mXAxis.getYOffset() + xPaint.getTextSize() : top - mXAxis.getYOffset();
                for (float x = (float) Math.ceil(xStart / step) * step; x <= xStart + range; x += step) {
                    String label = mXAxis.getValueFormatter().getFormattedValue(x);
                    canvas.drawText(label, left + (x - xStart) * pxPerX, labelY, xPaint);
                }
            }
        }
    }
}
