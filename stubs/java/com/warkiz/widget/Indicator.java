// Stand-in for Indicator (com.warkiz.widget, IndicatorSeekBar's bubble): l is the bubble's text
// view; the seek bar shows the bubble above its thumb while l is visible.
package com.warkiz.widget;

import android.content.Context;
import android.widget.TextView;

public class Indicator {
    public final TextView l;

    public Indicator(Context context) {
        l = new TextView(context);
    }
}
