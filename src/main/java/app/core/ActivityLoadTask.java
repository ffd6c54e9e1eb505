/*
 * Fetches a channel's detail page on a worker thread by calling DeviceInfo.loadChannelInfo with
 * the device code, host and token held in PortalSession, plus the activity's loadArgument and
 * loadOption. The page is kept in result. When it is non-null it is also stored on the Channel
 * holder, and a DelayedAction2 carrying this task is posted to the UI thread. Mode 0 acts only on
 * success, while any other mode also hides the detail views when nothing comes back or the load
 * throws.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.XModernTvActivity;

public final class ActivityLoadTask implements Runnable {
    public final XModernTvActivity activity;
    public final String url;
    public final Channel holder;
    /**
     * Written by run on the worker thread; stays null when the load returns nothing or throws.
     */
    public ItemPageList result;
    /**
     * Selects the branch in run and the DelayedAction2 mode posted on success: 5 when this is 0, 4
     * otherwise.
     */
    public final int mode;

    public ActivityLoadTask(XModernTvActivity activity, String url, Channel holder, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Channel holder = this.holder;
        final XModernTvActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    ItemPageList page = DeviceInfo.loadChannelInfo(PortalSession.deviceCode, PortalSession.getHost(),
                            PortalSession.authToken, url, activity.loadArgument, activity.loadOption);
                    this.result = page;
                    // This branch has no try/catch and makes no view changes on null, so an
                    // exception from the load propagates out of run.
                    if (page != null) {
                        holder.details = page;
                        activity.runOnUiThread(new DelayedAction2(5, this));
                    }
                    return;
                }
            default:
                try {
                    ItemPageList page = DeviceInfo.loadChannelInfo(PortalSession.deviceCode, PortalSession.getHost(),
                            PortalSession.authToken, url, activity.loadArgument, activity.loadOption);
                    this.result = page;
                    // Nothing loaded, so the layout, info and loading views are all hidden
                    // together on the UI thread.
                    if (page == null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.detailsLayout.setVisibility(View.GONE);
                                activity.detailsInfoView.setVisibility(View.GONE);
                                activity.detailsLoadingView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        holder.details = page;
                        activity.runOnUiThread(new DelayedAction2(4, this));
                    }
                } catch (Exception ex) {
                    // On failure only the loading indicator is hidden; the layout and info views
                    // keep their visibility.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.detailsLoadingView.setVisibility(View.GONE);
                        }
                    });
                    ex.printStackTrace();
                }
                return;
        }
    }
}
