package app.core;

import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Error side of the multiscreen's player API requests (kind 0: categories, 1: streams, 2: short EPG). The
 * failure is only printed; the screen keeps what it shows.
 */
public final class EpgFailureListener implements ErrorListener2 {
    public final m3u_multiscreen activity;
    public final int kind;

    public EpgFailureListener(m3u_multiscreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onError(LoadException2 error) {
        error.printStackTrace();
    }
}
