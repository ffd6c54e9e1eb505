package app.core;

import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.TvGuideActivity;

/**
 * Mode 0 steps forward through catch-up pages and any other mode steps back. Both wrap at the
 * ends.
 */
public final class TvGuideClickListener implements View.OnClickListener {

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
                    int pageNum = activity.currentPage;
                    int channelId = activity.selectedChannel;
                    String nextPageKey = activity.nextPageKey;
                    // selectedChannel acts as the last page, so stepping forward from it wraps to
                    // page 1.
                    if (pageNum == channelId) {
                        activity.currentPage = 1;
                        // Clears the list before the async load so stale rows are not shown
                        // meanwhile.
                        activity.catchupProgramList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.currentPage), nextPageKey);
                    } else {
                        activity.currentPage = pageNum + 1;
                        activity.catchupProgramList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.currentPage), nextPageKey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    Log.d("TvGuideActivity", "onKey: " + activity.currentPage + " " + activity.selectedChannel + " " + activity.catchupProgramList.getCount() + " " + activity.catchupProgramList.getSelectedItemPosition());
                    int pageNum = activity.currentPage;
                    String previousPageKey = activity.previousPageKey;
                    // Stepping back from page 1 wraps to selectedChannel, mirroring mode 0.
                    if (pageNum != 1) {
                        activity.currentPage = pageNum - 1;
                        activity.catchupProgramList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.currentPage), previousPageKey);
                    } else {
                        activity.currentPage = activity.selectedChannel;
                        activity.catchupProgramList.setAdapter(null);
                        new AppAsyncTask(activity).execute(String.valueOf(activity.currentPage), previousPageKey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
