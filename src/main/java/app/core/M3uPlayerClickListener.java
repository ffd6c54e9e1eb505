/*
 * Opens a track-selection dialog on the mobile M3U player when a view is clicked; mode 0 chooses
 * audio tracks and any other mode chooses subtitles.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;

public final class M3uPlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final M3uExoMoviesMobilePlayer player;

    public M3uPlayerClickListener(M3uExoMoviesMobilePlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                // Exceptions from either dialog are printed and dropped, so the click handler
                // itself does not throw.
                try {
                    this.player.showAudioTrackDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            default -> {
                try {
                    this.player.showSubtitleDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
