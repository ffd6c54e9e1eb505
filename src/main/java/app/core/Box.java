package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvorio.modernz.HomeActivity;

/**
 * Holder whose one field is read by its users: kind 1 is the home screen's connectivity receiver
 * (registered for the Wi-Fi and connectivity broadcasts), other kinds hold a Timer for
 * FlaggedRunnable.
 */
public final class Box extends BroadcastReceiver {
    public final int kind;
    /** The Timer (FlaggedRunnable), or the HomeActivity for kind 1. */
    public final Object timer;

    public Box(int kind, Object timer) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.kind != 1) {
            return;
        }
        try {
            HomeActivity activity = (HomeActivity) this.timer;
            // Once the network is back, the "searching for network" notice goes away.
            if (activity.isNetworkConnected(context) && activity.networkSearchLayout != null) {
                activity.networkSearchLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
