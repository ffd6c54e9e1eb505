/*
 * Runs one of three UI steps for a weekly EPG screen, chosen by mode: select a day, redraw the
 * current day, or rebuild the day list once it has loaded. Selecting a day looks up the day's
 * mysqlName key in the shared epgCache and either redraws from the cache or queues a fetch. It
 * touches views, so it has to run on the UI thread.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.EPGOfWeekMobileActivity;

import java.util.Vector;

public final class EpgRefreshRunnable implements Runnable {

    public final EPGOfWeekMobileActivity activity;
    public final int mode;

    public EpgRefreshRunnable(EPGOfWeekMobileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 selects the day at pendingSelection, mode 1 only redraws, and any other value
        // rebuilds the day list and selects its first day.
        switch (mode) {
            case 0:
                try {
                    FileRecord day = (FileRecord) activity.dayEntries.get(activity.pendingSelection);
                    activity.dateKey = day.mysqlName;
                    ItemPageList cached;
                    // The cache lock is held only for the lookup. A miss queues a request for
                    // dateKey, and a hit redraws at once.
                    synchronized (activity.epgCache) {
                        cached = activity.epgCache.get(activity.dateKey);
                    }
                    if (cached == null) {
                        activity.enqueueRequest(activity.dateKey, null);
                    } else {
                        activity.updateEpgOfDay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                activity.updateEpgOfDay();
                break;
            default:
                activity.connectingIndicator.setVisibility(View.GONE);
                activity.dayAdapter.clear();
                for (FileRecord day : (Vector<FileRecord>) activity.dayEntries) {
                    activity.dayAdapter.add(day.humanName);
                }
                activity.dayAdapter.notifyDataSetChanged();
                activity.dayList.invalidate();
                try {
                    // If dayEntries is empty, get(0) throws. The catch logs it, and the busy flag
                    // below is still cleared because it sits outside the try.
                    activity.dateKey = ((FileRecord) activity.dayEntries.get(0)).mysqlName;
                    ItemPageList cached;
                    synchronized (activity.epgCache) {
                        cached = activity.epgCache.get(activity.dateKey);
                    }
                    if (cached == null) {
                        activity.enqueueRequest(activity.dateKey, null);
                    } else {
                        activity.updateEpgOfDay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing isBusy before startNextRequest lets the request queue move on once the
                // day list is shown.
                activity.isBusy = false;
                activity.startNextRequest();
                break;
        }
    }
}
