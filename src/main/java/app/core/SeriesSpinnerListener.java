/*
 * Spinner selection listener for ModernM3uExpandSeriesSection, with an action code that chooses
 * between two behaviors. Action 0 debounces: a call made while selectionArmed is false records
 * nothing. Otherwise it stores the position and, unless the loading view is already showing, posts
 * the section's selectionRunnable 100 ms later and shows the loading view. Any other action passes
 * the position straight to selectPosition.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;

public final class SeriesSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final ModernM3uExpandSeriesSection section;

    public SeriesSpinnerListener(ModernM3uExpandSeriesSection moviesM3uSeriesListingsActivity, int i) {
        this.action = i;
        this.section = moviesM3uSeriesListingsActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        int i2 = this.action;
        ModernM3uExpandSeriesSection moviesM3uSeriesListingsActivity = this.section;
        boolean z = false;
        switch (i2) {
            case 0:
                try {
                    StringBuilder v = new StringBuilder("onItemSelected: ");
                    v.append(moviesM3uSeriesListingsActivity.selectionArmed);
                    Log.d("ModernM3uExpandSerie", v.toString());
                    // the first selection only arms the listener
                    if (moviesM3uSeriesListingsActivity.selectionArmed) {
                        moviesM3uSeriesListingsActivity.selectedPosition = i;
                        // While loadingView is visible, a new selection only updates
                        // selectedPosition and lastSelectionTime, so repeated selections post no
                        // extra selectionRunnable.
                        if (moviesM3uSeriesListingsActivity.loadingView.getVisibility() == View.VISIBLE) {
                            z = true;
                        }
                        if (z) {
                            moviesM3uSeriesListingsActivity.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            moviesM3uSeriesListingsActivity.selectionApplied = false;
                            // new Handler() binds to the calling thread's looper, here the UI
                            // thread that delivers spinner callbacks; selectionApplied is cleared
                            // before the post.
                            new Handler().postDelayed(moviesM3uSeriesListingsActivity.selectionRunnable, 100);
                            moviesM3uSeriesListingsActivity.lastSelectionTime = SystemClock.uptimeMillis();
                            moviesM3uSeriesListingsActivity.loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Set after the check, so the call that finds it false still arms every later
                    // one.
                    moviesM3uSeriesListingsActivity.selectionArmed = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Any exception from selectPosition is printed and swallowed.
                    ModernM3uExpandSeriesSection.selectPosition(moviesM3uSeriesListingsActivity, i);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
