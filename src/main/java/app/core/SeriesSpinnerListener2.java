/*
 * Reacts to spinner selections in a series section, with one of two modes fixed at construction.
 * Mode 0 records the chosen position and drives the close icon and dismiss timer through the
 * section's fields; any other mode selects a season by position. Exceptions in either mode are
 * printed and swallowed.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;

public final class SeriesSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final ModernStalkerExpandSeriesSection seriesExp;

    public SeriesSpinnerListener2(ModernStalkerExpandSeriesSection section, int mode) {
        this.mode = mode;

        this.seriesExp = section;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                try {
                    Log.d("ModernStalkerExpandSer", "onItemSelected: " + this.seriesExp.isFirstLoad);
                    // The block runs only when isFirstLoad is already true; every call sets it
                    // true afterwards, so once one call has passed, each later call runs the
                    // block.
                    if (this.seriesExp.isFirstLoad) {
                        this.seriesExp.clickedPosition = position;
                        // With the close icon already shown, only the uptime stamp in seekPosition
                        // is refreshed; otherwise autoplay is turned off, dismissRunnable is
                        // posted to the current thread's looper after 100 ms, and the icon is
                        // shown.
                        if (this.seriesExp.closeIcon.getVisibility() == View.VISIBLE) {
                            this.seriesExp.seekPosition = SystemClock.uptimeMillis();
                        } else {
                            this.seriesExp.autoPlayEnabled = false;
                            new Handler().postDelayed(this.seriesExp.dismissRunnable, 100);
                            this.seriesExp.seekPosition = SystemClock.uptimeMillis();
                            this.seriesExp.closeIcon.setVisibility(View.VISIBLE);
                        }
                    }

                    this.seriesExp.isFirstLoad = true;
                } catch (Exception e) {
                    Exception error = e;
                    error.printStackTrace();
                }
                break;
            default:
                try {
                    ModernStalkerExpandSeriesSection.selectSeason(this.seriesExp, position);
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
