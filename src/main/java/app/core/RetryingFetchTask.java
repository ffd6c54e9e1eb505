/*
 * Handles the result of a playlist fetch for an M3U playlist fragment. A successful response text
 * is passed to a PlaylistFetchTask with code 1. If that task cannot be started, or the fetch
 * reports an error, a DelayedAction is posted 1.5 seconds later, with code 21 or 22 respectively.
 * Both posts need a Looper on the calling thread.
 */
package app.core;

import android.os.Handler;

public final class RetryingFetchTask implements ResponseCallback, ErrorListener2 {
    public final M3uPlaylistFragment owner;
    public final boolean retryEnabled;

    public RetryingFetchTask(M3uPlaylistFragment fragment, boolean retry) {
        this.owner = fragment;
        this.retryEnabled = retry;
    }

    @Override
    public final void onResponse(String responseText) {
        try {
            // The raw response is passed as the task's only argument, and the task runs
            // asynchronously.
            new PlaylistFetchTask(this.owner, 1).execute(new String[]{responseText});
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(new DelayedAction(21, this), 1500L);
        }
    }

    @Override
    public final void onFetchError(LoadException2 error) {
        error.printStackTrace();
        // The error is printed and then a retry action is scheduled. Nothing here limits how many
        // times this can repeat.
        new Handler().postDelayed(new DelayedAction(22, this), 1500L);
    }
}
