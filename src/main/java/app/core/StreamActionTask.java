/*
 * Runs one of two deferred actions on the movie detail activity held by a PlayerStateHandler. Mode
 * 0 turns the focused action button white, and any other mode starts playback of the current movie
 * according to the static stream type. Both actions cast the held activity to
 * ModernM3uExpandMoviesSection, and both print and swallow any exception, including a failed cast.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;

/**
 * The mode fixed at construction picks which action runs each time run is called.
 */
public final class StreamActionTask implements java.lang.Runnable {
    public final int mode;
    public final PlayerStateHandler holder;

    public StreamActionTask(PlayerStateHandler activityHolder3, int i) {
        this.mode = i;
        this.holder = activityHolder3;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PlayerStateHandler holder = this.holder;
        switch (i) {
            case 0:
                try {
                    // Nothing happens while the actions panel is hidden or gone, because only
                    // VISIBLE passes the check.
                    Activity obj = holder.activity;
                    // Highlights the label and icon of the focused action button
                    if (((ModernM3uExpandMoviesSection) obj).actionsPanel.getVisibility() == View.VISIBLE) {
                        // The buttons are checked in order and the first focused one wins. Only
                        // that button's views are recolored, and this task sets white without ever
                        // restoring another color.
                        if (((ModernM3uExpandMoviesSection) obj).firstActionButton.hasFocus()) {
                            ((ModernM3uExpandMoviesSection) obj).firstActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernM3uExpandMoviesSection) obj).firstActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        // The second button also has a sub label, which turns white along with the
                        // rest.
                        if (((ModernM3uExpandMoviesSection) obj).secondActionButton.hasFocus()) {
                            ((ModernM3uExpandMoviesSection) obj).secondActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernM3uExpandMoviesSection) obj).secondActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            ((ModernM3uExpandMoviesSection) obj).secondActionSubLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        if (((ModernM3uExpandMoviesSection) obj).thirdActionButton.hasFocus()) {
                            ((ModernM3uExpandMoviesSection) obj).thirdActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernM3uExpandMoviesSection) obj).thirdActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        if (((ModernM3uExpandMoviesSection) obj).fourthActionButton.hasFocus()) {
                            ((ModernM3uExpandMoviesSection) obj).fourthActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernM3uExpandMoviesSection) obj).fourthActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        } else if (((ModernM3uExpandMoviesSection) obj).fifthActionButton.hasFocus()) {
                            ((ModernM3uExpandMoviesSection) obj).fifthActionLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            ((ModernM3uExpandMoviesSection) obj).fifthActionIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        } else {
                            // The sixth button, and the case where no button has focus, change no
                            // colors.
                            if (((ModernM3uExpandMoviesSection) obj).sixthActionButton.hasFocus()) {
                                return;
                            }
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // A holder whose activity is another class throws ClassCastException here, and
                    // the catch prints it.
                    ModernM3uExpandMoviesSection movieHolderActivity = (ModernM3uExpandMoviesSection) holder.activity;
                    // A null streamType throws here and lands in the catch, so neither playback
                    // nor the toast happens.
                    if (ModernM3uExpandMoviesSection.streamType.equals("mpegvideo")) {
                        ((ModernM3uExpandMoviesSection) holder.activity).playMpegVideo(((ModernM3uExpandMoviesSection) holder.activity).currentMovie);
                    } else if (ModernM3uExpandMoviesSection.streamType.equals("hlsvideo")) {
                        ((ModernM3uExpandMoviesSection) holder.activity).playHlsVideo(((ModernM3uExpandMoviesSection) holder.activity).currentMovie);
                    } else {
                        // Any type other than the two video kinds is treated as offline, and only
                        // a short toast is shown.
                        Toast.makeText((ModernM3uExpandMoviesSection) holder.activity, movieHolderActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
