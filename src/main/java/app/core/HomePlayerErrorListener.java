/*
 * Logs both MediaPlayer error codes under the HomeActivity tag.
 */
package app.core;

import android.media.MediaPlayer;
import android.util.Log;

public final class HomePlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Log.e("HomeActivity", "onError -->: " + i + " " + i2);
        // Returning true marks the error as handled, so no completion callback follows.
        return true;
    }
}
