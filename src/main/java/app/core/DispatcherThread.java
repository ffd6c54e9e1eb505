/*
 * An Android HandlerThread with a fixed name, run at priority 10, the platform's background level.
 */
package app.core;

import android.os.HandlerThread;

public final class DispatcherThread extends HandlerThread {
    public DispatcherThread() {
        super("Picasso-Dispatcher", 10);
    }
}
