/*
 * Handles the result of a server request for a servers fragment. A response string is handed to a
 * background parse task. An error, or a failure to start that task, posts a UiTaskRunnable after
 * 1.5 seconds, with code 14 for the parse failure and 15 for the error.
 */
package app.core;

import android.os.Handler;

public final class ServerResponseListener
implements ResponseCallback,
ErrorListener2 {
    public final ServersFragment service;
    public final boolean retryEnabled;

    public ServerResponseListener(ServersFragment servers, boolean retry) {
        this.service = servers;
        this.retryEnabled = retry;
    }

    @Override
    public final void onResponse(String string) {
        try {
            ServerParseTask parseTask = new ServerParseTask(this.service, 1);
            parseTask.execute(new String[]{string});
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // new Handler() binds to the calling thread's looper, so these callbacks must arrive
            // on a thread that has one.
            new Handler().postDelayed(new UiTaskRunnable(14, this), 1500L);
            return;
        }
    }

    @Override
    public final void onError(LoadException2 volleyError) {
        volleyError.printStackTrace();
        new Handler().postDelayed(new UiTaskRunnable(15, this), 1500L);
    }
}
