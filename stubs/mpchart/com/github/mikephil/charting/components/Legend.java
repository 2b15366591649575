// Small working replacement for MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: own code written from the app's calls, with only the members it uses.
package com.github.mikephil.charting.components;

/** The chart's legend; this app only switches it off, so it draws nothing. */
public class Legend extends ComponentBase {
}
