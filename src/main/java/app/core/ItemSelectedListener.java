package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;

/**
 * Selection in the M3U multiscreen's lists. Kind 0 is the category list: the category index and
 * the time are kept, and the channel list is rebuilt by hideMenuTask (ChannelSwitchTask 0) once
 * the selection has rested 500 ms; the sample image shows until then. Any other kind is the
 * channel list: the selected row and channel are kept.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final M3uNsMultiscreenActivity activity;
    public final int kind;

    public ItemSelectedListener(M3uNsMultiscreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        M3uNsMultiscreenActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    activity.layoutIndex = position;
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    if (activity.sampleImageHidden) {
                        activity.sampleImageHidden = false;
                        activity.sampleImage.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(activity.hideMenuTask, 100L);
                    }
                    return;
                default:
                    activity.channelListSelectedIndex = position;
                    activity.selectedChannel = (ChannelItem2) activity.channels.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
