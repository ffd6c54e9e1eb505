/*
 * Daemon thread at background priority that waits on a ReferenceQueue. It forwards each dequeued
 * RefHolder's value to the handler as a message with what set to 3. It polls with a one-second
 * timeout and recycles the unused message when the wait times out. An interrupt ends the loop
 * quietly; any other exception is posted to the handler as a WorkerTask, and then the thread
 * stops.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.ReferenceQueue;

public final class RefQueueWatcher extends Thread {

    public final ReferenceQueue referenceQueue;
    public final Handler handler;

    public RefQueueWatcher(@NonNull ReferenceQueue queue, @NonNull MainThreadHandler handler) {
        this.referenceQueue = queue;
        this.handler = handler;

        setDaemon(true);
        setName("Picasso-refQueue");
    }

    @Override
    public final void run() {
        final Handler handler = this.handler;
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                // Every reference on this queue must be a RefHolder; any other type fails the cast
                // and ends the thread through the second catch.
                final RefHolder holder = (RefHolder) referenceQueue.remove(1000L);
                final Message message = handler.obtainMessage();
                if (holder != null) {
                    message.what = 3;
                    message.obj = holder.value;
                    handler.sendMessage(message);
                } else {
                    message.recycle();
                }
            } catch (InterruptedException e) {
                break;
            } catch (final Exception e) {
                handler.post(new WorkerTask(26, this, e));
                break;
            }
        }
    }
}
