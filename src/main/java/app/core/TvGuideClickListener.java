/*
 * Handles the TV guide's two paging buttons. Mode 0 moves to the next page and any other mode to
 * the previous one, both wrapping between 1 and totalPages. Each click empties the program list by
 * removing its adapter, then starts an AppAsyncTask with the new page number as a string and the
 * activity's direction key. Any exception is printed and the click is dropped.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.TvGuideActivity;

public final class TvGuideClickListener implements View.OnClickListener {

    /**
     * 0 pages forward; every other value pages backward.
     */
    public final int mode;
    public final TvGuideActivity activity;

    public TvGuideClickListener(TvGuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                try {
                    int pageNum = activity.pageOffset;
                    // Despite its name, this local holds totalPages.
                    int channelId = activity.totalPages;
                    String nextPageKey = activity.directionDown;
                    // totalPages acts as the last page, so stepping forward from it wraps to
                    // page 1.
                    if (pageNum == channelId) {
                        activity.pageOffset = 1;
                        // Removing the adapter first empties the list while the new page loads.
                        activity.programList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.pageOffset), nextPageKey);
                    } else {
                        activity.pageOffset = pageNum + 1;
                        activity.programList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.pageOffset), nextPageKey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // Logs the paging state and the current selection before paging back.
                    Log.d("TvGuideActivity", "onKey: " + activity.pageOffset + " " + activity.totalPages + " " + activity.programList.getCount() + " " + activity.programList.getSelectedItemPosition());
                    int pageNum = activity.pageOffset;
                    String previousPageKey = activity.directionUp;
                    // Stepping back from page 1 wraps to totalPages, mirroring mode 0.
                    if (pageNum != 1) {
                        activity.pageOffset = pageNum - 1;
                        activity.programList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.pageOffset), previousPageKey);
                    } else {
                        // With 5 pages, stepping back from page 1 gives page 5, and mode 0
                        // stepping forward from page 5 gives page 1.
                        activity.pageOffset = activity.totalPages;
                        activity.programList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.pageOffset), previousPageKey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
