// Stand-in for the seek change listener of IndicatorSeekBar (com.warkiz.widget): told the new
// progress and whether the user moved the bar.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(int progress, boolean fromUser);
}
