/*
 * Mirrors focus on a view into the movie player. Gaining focus sets the activity's isSeriesMode
 * and the progress bar's S0 to true, losing it sets both to false, and then the bar is redrawn.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class SeekBarFocusListener implements View.OnFocusChangeListener {
    public final int mode;

    public final ExoMoviesPlayerActivity activity;

    public SeekBarFocusListener(ExoMoviesPlayerActivity exoMoviesPlayerActivity, int i) {
        this.mode = i;
        this.activity = exoMoviesPlayerActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Starts true and is cleared only on focus loss, so it always equals hasFocus.
        boolean focused = true;
        // Mode 0 and every other mode run the same steps.
        switch (this.mode) {
            default:
                if (hasFocus) {
                    this.activity.isSeriesMode = true;
                } else {
                    this.activity.isSeriesMode = false;
                    focused = false;
                }
                IndicatorSeekBar bar = this.activity.progressBar;
                bar.S0 = focused;
                // Invalidate makes the bar redraw with the new S0 value.
                bar.invalidate();
                return;
            case 0:
                if (hasFocus) {
                    this.activity.isSeriesMode = true;
                } else {
                    this.activity.isSeriesMode = false;
                    focused = false;
                }
                IndicatorSeekBar bar2 = this.activity.progressBar;
                bar2.S0 = focused;
                bar2.invalidate();
                return;

        }
    }

}
