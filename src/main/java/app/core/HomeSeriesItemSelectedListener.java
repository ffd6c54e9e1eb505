/*
 * Reacts to selection changes in a series list in one of two modes fixed at construction. Mode 0
 * debounces: it ignores the first callback, then either posts a delayed runnable and shows a
 * loading view, or, while that view is visible, only records the newest time and position. Any
 * other mode hands the position to the section's static handleItemSelected. Exceptions are printed
 * and swallowed in both paths.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;

public final class HomeSeriesItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 picks the debounced path; any other value delegates to handleItemSelected.
     */
    public final int mode;
    public final HomeModernSeriesM3uSection section;

    public HomeSeriesItemSelectedListener(HomeModernSeriesM3uSection bannerM3u, int i) {
        this.mode = i;
        this.section = bannerM3u;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int currentMode = this.mode;
        HomeModernSeriesM3uSection bannerM3u = this.section;
        switch (currentMode) {
            case 0:
                try {
                    Log.d("HomeModernSeriesM3uS", "onItemSelected: " + bannerM3u.selectionReady);
                    // The first selection only arms the listener; later ones show the view and schedule the runnable
                    if (bannerM3u.selectionReady) {
                        // The position is stored on every armed callback, even when no runnable is
                        // posted, so selectedPosition holds the latest one.
                        bannerM3u.selectedPosition = position;
                        // While the loading view is still visible, no new runnable is posted and
                        // only lastSelectionTime moves forward; for example, three quick
                        // selections 30 ms apart post one runnable and leave the time of the
                        // third.
                        if (bannerM3u.loadingView.getVisibility() == View.VISIBLE) {
                            bannerM3u.lastSelectionTime = SystemClock.uptimeMillis();
                        } else {
                            bannerM3u.selectionHandled = false;
                            // The Handler binds to the calling thread's Looper; selectionHandled
                            // is cleared before selectionRunnable is posted to run 100 ms later.
                            new Handler().postDelayed(bannerM3u.selectionRunnable, 100L);
                            bannerM3u.lastSelectionTime = SystemClock.uptimeMillis();
                            bannerM3u.loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                    bannerM3u.selectionReady = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // The static method receives the section explicitly along with the chosen
                    // position.
                    HomeModernSeriesM3uSection.handleItemSelected(bannerM3u, position);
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
