/*
 * Handles selection changes in two lists of EpgListingsActivity, with the list chosen by mode.
 * Mode 0 records the index. From the second callback on, it either refreshes a timestamp or shows
 * the sample image and posts firstRunnable 100 ms later. Any other mode takes the selected row's
 * description view and posts refreshRunnable after 200 ms. All state lives in the activity's
 * fields. Exceptions are printed and swallowed.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.EpgListingsActivity;
import com.jalvorio.modernz.R;

public final class EpgItemSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 selects the index-tracking branch, and every other value takes the description branch.
     */
    public final int mode;
    public final EpgListingsActivity activity;

    public EpgItemSelectListener(EpgListingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                try {
                    EpgListingsActivity epgListingsActivity = this.activity;
                    epgListingsActivity.selectedIndex = i;
                    // While isLoadingFlag is false, the call only stores the index and then arms
                    // the flag below, so the visibility step starts with the second selection.
                    if (epgListingsActivity.isLoadingFlag) {
                        // When the image is already showing, nothing new is posted and only
                        // selectedTime moves, so repeated selections post no extra firstRunnable.
                        if (epgListingsActivity.sampleSelectionImage.getVisibility() == View.VISIBLE) {
                            epgListingsActivity.selectedTime = SystemClock.uptimeMillis();
                        } else {
                            epgListingsActivity.isRefreshing = false;
                            new Handler().postDelayed(epgListingsActivity.firstRunnable, 100L);
                            epgListingsActivity.selectedTime = SystemClock.uptimeMillis();
                            epgListingsActivity.sampleSelectionImage.setVisibility(View.VISIBLE);
                        }
                    }
                    epgListingsActivity.isLoadingFlag = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    EpgListingsActivity epgListingsActivity = this.activity;
                    // The description view comes from the selected row itself, so infoText follows
                    // whichever row was selected last; each call posts another refreshRunnable on
                    // the activity's handler.
                    epgListingsActivity.infoText = (TextView) view.findViewById(R.id.prog_desc);
                    epgListingsActivity.handler.postDelayed(epgListingsActivity.refreshRunnable, 200L);
                    epgListingsActivity.lastUpdateTime = SystemClock.uptimeMillis();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
