/*
 * Handles clicks in the guide's two lists. A day click reloads that day's programmes through
 * TvGuideRunnable.loadDay. A click on an archived programme builds a catch-up link on a background
 * thread from the static PortalSession device code, host and token, then posts the launch back to
 * the UI thread.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.TvGuideActivity;

/**
 * Mode 0 (programme list): an archived programme gets its catch-up link from the portal and opens
 * in the catch-up player (UiActionRunnable2 10). Mode 1 (day list): the clicked day loads at once.
 */
public final class TvGuideItemClickListener implements AdapterView.OnItemClickListener {

    public final TvGuideActivity activity;
    public final int mode;

    public TvGuideItemClickListener(TvGuideActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        final TvGuideActivity activity = this.activity;
        try {
            if (mode == 1) {
                TvGuideRunnable.loadDay(activity, i);
                return;
            }
            // Position i indexes the current page's items; an out-of-range row throws and is
            // caught below.
            final EpgEntry entry = (EpgEntry) activity.itemPages.items.get(i);
            // Only entries whose markArchive is 1 can be replayed; any other programme ignores the
            // click.
            if (entry.markArchive != 1) {
                return;
            }
            activity.retryCount = entry.duration;
            // The link request runs off the UI thread, so the surrounding try does not cover
            // exceptions raised inside it.
            new Thread(() -> {
                String url = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, "/media/" + entry.mediaId + ".mpg", "");
                // A null link opens nothing, and a missing current channel gives an empty logo.
                if (url != null) {
                    String logo = activity.currentChannel != null ? activity.currentChannel.logoUrl : "";
                    activity.runOnUiThread(new UiActionRunnable2(10, new CatchupLaunchInfo(activity, url, entry.name, entry.descr, logo)));
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
