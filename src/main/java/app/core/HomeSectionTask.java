/*
 * Runnable that acts on a PlayerStateHandler's activity, cast to HomeModernMoviesSection. Its mode
 * selects one of two jobs. Mode 0 turns the label and icon of the focused side-menu item white
 * while the menu panel is visible. Any other mode starts playback of the activity's currentStream
 * according to the static streamType, or shows an offline toast. Both branches catch and print
 * every exception, so a wrong activity type or a missing view leaves the screen unchanged instead
 * of propagating out of run().
 */
package app.core;

import android.graphics.Color;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;

public final class HomeSectionTask implements Runnable {
    public final int mode;
    public final PlayerStateHandler holder;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    // The cast throws ClassCastException if the holder's activity is some other
                    // type; the catch below absorbs it.
                    final HomeModernMoviesSection activity = (HomeModernMoviesSection) this.holder.activity;
                    // 0 is View.VISIBLE. When the panel is invisible or gone, nothing is
                    // recolored.
                    if (activity.menuPanel.getVisibility() == 0) {
                        // Items are tested first to fifth. The first focused one is recolored and
                        // run returns, so at most one item changes per run. "#FFFFFF" parses to
                        // opaque white.
                        if (activity.firstMenuItem.hasFocus()) {
                            activity.firstMenuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.firstMenuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        if (activity.secondMenuItem.hasFocus()) {
                            activity.secondMenuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.secondMenuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            // Only the second item also has a subtitle, which is recolored along
                            // with its label and icon.
                            activity.secondMenuSubtitle.setTextColor(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        if (activity.thirdMenuItem.hasFocus()) {
                            activity.thirdMenuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.thirdMenuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        if (activity.fourthMenuItem.hasFocus()) {
                            activity.fourthMenuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.fourthMenuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        if (activity.fifthMenuItem.hasFocus()) {
                            activity.fifthMenuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.fifthMenuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            return;
                        }
                        activity.sixthMenuItem.hasFocus();
                    }
                }
                catch (final Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            default:
                try {
                    // streamType is static, so every instance shares it. If it is null, equals
                    // throws NullPointerException, which is printed, and no toast appears.
                    if (HomeModernMoviesSection.streamType.equals("mpegvideo")) {
                        ((HomeModernMoviesSection) this.holder.activity).playMpegStream(((HomeModernMoviesSection) this.holder.activity).currentStream);
                    }
                    else if (HomeModernMoviesSection.streamType.equals("hlsvideo")) {
                        ((HomeModernMoviesSection) this.holder.activity).playHlsStream(((HomeModernMoviesSection) this.holder.activity).currentStream);
                    }
                    else {
                        // Any other streamType value, including an empty one, shows the offline
                        // message. A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this.holder.activity, this.holder.activity.getResources().getString(R.string.this_stream_is_currently_offline), 0).show();
                    }
                }
                catch (final Exception ignored2) {
                    ignored2.printStackTrace();
                }
                break;
        }
    }

    /**
     * The mode is fixed here and chooses the branch in run.
     */
    public HomeSectionTask(final PlayerStateHandler holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }
}
