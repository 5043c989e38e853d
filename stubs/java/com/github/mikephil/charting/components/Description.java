// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.components;

/** The chart's description text; this app only switches it off, and an empty text draws nothing. */
public class Description extends ComponentBase {
}
