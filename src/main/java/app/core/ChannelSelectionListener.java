/*
 * Reacts to list selection in the M3U player activity, and the mode given to the constructor picks
 * the behavior. Mode 0 only reads the channel at the selected position. Every other mode copies
 * the selected row's category name into the activity's title. Once reloadPending is true, those
 * modes also store the position in epgCounter and show or refresh the sampleImage panel. They do
 * this by writing the shared activity fields epgShownTime and epgShowing and by posting the
 * activity's hideDelayTask.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;

public final class ChannelSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final M3uPremiumTvPlayerActivity activity;

    public ChannelSelectionListener(M3uPremiumTvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                try {
                    // An out-of-range position throws here, and the exception is only logged.
                    ChannelItem2 item = activity.channelsList.get(position); //channel item at adapter position
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    TextView categoryTextView = (TextView) view.findViewById(R.id.cat_name);
                    // Rows without a cat_name view, or an activity without a title view, skip the
                    // title update. Appending "" leaves the text unchanged.
                    if (categoryTextView != null && activity.categoryTitle != null) {
                        activity.categoryTitle.setText(categoryTextView.getText().toString() + "");
                    }
                    // reloadPending is set true at the end of every pass through this branch. Once
                    // it is true, each later selection also records the position and shows or
                    // refreshes the panel.
                    if (activity.reloadPending) {
                        // store index
                        activity.epgCounter = position;

                        // show info panel or refresh its timer
                        if (activity.sampleImage.getVisibility() == View.VISIBLE) {
                            // already visible - update time
                            activity.epgShownTime = SystemClock.uptimeMillis();
                        } else {
                            // not visible - show and start hide timer
                            activity.epgShowing = false;
                            // The Handler is bound to the calling thread's looper, so
                            // hideDelayTask runs there 100 ms later. epgShowing is cleared and
                            // epgShownTime stamped before it runs.
                            new Handler().postDelayed(activity.hideDelayTask, 100);
                            activity.epgShownTime = SystemClock.uptimeMillis();
                            activity.sampleImage.setVisibility(View.VISIBLE);
                        }
                    }

                    // Set even when the panel step was skipped, so the first selection only
                    // updates the title.
                    activity.reloadPending = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
