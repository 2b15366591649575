// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.formatter;

/** Turns a chart value (an axis position or a bar's value) into its label. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
