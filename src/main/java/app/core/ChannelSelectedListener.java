package app.core;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Selection listener of the multiscreen's lists (mode 0: categories, 1: channels). A channel
 * selection notes the time and lets the screen's adScheduler (ChannelTask 26) request the short
 * EPG once the selection has settled.
 */
public final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ActionTask owner;
    public final int mode;

    public ChannelSelectedListener(ActionTask owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (this.mode != 1) {
            return;
        }
        try {
            m3u_multiscreen screen = (m3u_multiscreen) this.owner.target;
            screen.lastSwitchTime = SystemClock.uptimeMillis();
            screen.hasLoaded = false;
            screen.handler.removeCallbacks(screen.adScheduler);
            screen.handler.postDelayed(screen.adScheduler, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
