/*
 * Reacts to selections in TvGuideActivity lists by updating the activity's fields and posting its
 * runnables; mode 0 handles one list and any other mode another. All state lives on the activity,
 * so this class only records the selection and its timing.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.TvGuideActivity;

public final class TvGuideSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final TvGuideActivity activity;

    public TvGuideSelectionListener(TvGuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (mode) {
            case 0:
                try {
                    // The first call only sets programsLoaded below, so nothing is shown until a
                    // second selection arrives.
                    if (activity.programsLoaded) {
                        // selectedDay takes the raw position. When sampleImage is already visible
                        // only startTime is reset, so repeated selections post no further
                        // progressRunnable; otherwise isPlaying is cleared, progressRunnable runs
                        // after 100 ms and sampleImage is shown.
                        activity.selectedDay = i;
                        if (activity.sampleImage.getVisibility() == View.VISIBLE) {
                            activity.startTime = SystemClock.uptimeMillis();
                        } else {
                            activity.isPlaying = false;
                            new Handler().postDelayed(activity.progressRunnable, 100L);
                            activity.startTime = SystemClock.uptimeMillis();
                            activity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    activity.programsLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Selections before itemPages is set are ignored. With firstLoad true,
                    // refreshRunnable runs after 300 ms on the activity's handler, offsetTime
                    // records the time, and infoText points at the prog_desc view inside the
                    // selected row.
                    if (activity.itemPages != null) {
                        Log.d("TvGuideActivity", "onItemSelected: called " + activity.firstLoad);
                        if (activity.firstLoad) {
                            activity.handler.postDelayed(activity.refreshRunnable, 300L);
                            activity.offsetTime = SystemClock.uptimeMillis();
                            activity.infoText = (TextView) view.findViewById(R.id.prog_desc);
                            EpgEntry epgDataModel = (EpgEntry) activity.itemPages.items.get(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
