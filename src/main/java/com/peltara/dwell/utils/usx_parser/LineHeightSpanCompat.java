/*
 * Builds a LineHeightSpan that forces each line to a given pixel height, using the platform
 * LineHeightSpan.Standard on API 29 and up and a hand-written span on older versions.
 */
package com.peltara.dwell.utils.usx_parser;

import android.graphics.Paint;
import android.os.Build;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

public final class LineHeightSpanCompat {

    public static final int $stable = 0;

    public static final LineHeightSpanCompat INSTANCE = new LineHeightSpanCompat();

    private LineHeightSpanCompat() {
    }

    public final LineHeightSpan standard(int lineHeight) {
        // LineHeightSpan.Standard exists only from API 29, so older devices get an anonymous span
        // that delegates to standard$lambda$0.
        if (Build.VERSION.SDK_INT < 29) {
            return new LineHeightSpan() {
                @Override // android.text.style.LineHeightSpan
                public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
                    LineHeightSpanCompat.standard$lambda$0(lineHeight, text, start, end, spanstartv, v, fm);
                }
            };
        }
        return new LineHeightSpan.Standard(lineHeight);
    }

    // Scales the descent proportionally so the line reaches the requested height
    public static final void standard$lambda$0(int $lineHeight, CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int originHeight = fm.descent - fm.ascent;
        // A zero or negative height would divide by zero or flip signs, so the metrics are left as
        // they are.
        if (originHeight <= 0) {
            return;
        }
        // Example: ascent -20, descent 5, lineHeight 50 gives originHeight 25, descent round(5 *
        // 2) = 10 and ascent 10 - 50 = -40, so the line spans exactly 50.
        fm.descent = MathKt.roundToInt(fm.descent * (($lineHeight * 1.0f) / originHeight));
        fm.ascent = fm.descent - $lineHeight;
    }
}
