/*
 * When a menu dialog closes, returns the MenuController's host activity to channel browsing. It
 * stamps lastSelectTime with the current elapsed realtime, calls delayChannelFocus and shows
 * catChanLayout again. Mode 0 treats the host as XModernM3uTvActivity; any other mode treats it as
 * XModernTvActivity.
 */
package app.core;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final MenuController owner;
    public final int mode;

    public DismissHandler(MenuController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int mode = this.mode;
        MenuController owner = this.owner;
        switch (mode) {
            case 0:
                // The cast happens outside the try, so a host of the other activity type throws
                // ClassCastException here.
                XModernM3uTvActivity activity = (XModernM3uTvActivity) owner.hostActivity;
                if (activity != null) {
                    try {
                        // elapsedRealtime is monotonic, so the stamp is not affected by wall-clock
                        // changes.
                        activity.lastSelectTime = SystemClock.elapsedRealtime();
                        activity.delayChannelFocus();
                        activity.catChanLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ex) { }
                }
                return;
            default:
                XModernTvActivity activity2 = (XModernTvActivity) owner.hostActivity;
                if (activity2 != null) {
                    try {
                        activity2.lastSelectTime = SystemClock.elapsedRealtime();
                        activity2.delayChannelFocus();
                        activity2.catChanLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ex) { }
                }
                return;
        }
    }
}
