/*
 * A Runnable bound to one AspectRatioFrameLayout: each run sets pending back to false and reads
 * the layout class's static r, so pending stays true only until the next run.
 */
package app.core;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public final class AspectRatioRefresher implements Runnable {
    public boolean pending;
    public final AspectRatioFrameLayout layout;

    public AspectRatioRefresher(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.layout = aspectRatioFrameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.pending = false;
        int value = AspectRatioFrameLayout.r;
        this.layout.getClass();
    }
}
