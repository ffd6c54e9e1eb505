/*
 * Serves as a callback whose behaviour depends on mode and on what payload holds. payload can be a
 * SettingActivity or XModernM3uTvActivity for handling responses, a main-looper Handler for
 * posting work, a SparseBooleanArray for collecting keys, or SharedDefaults.sharedInstance. The
 * locked flag means something different in each use: it selects the save task in runTask, acts as
 * a one-way latch in await, marks a busy state in post, and seals the key set for appendKey and
 * build. Each method casts payload without checking its type, so a handler must only be used with
 * the methods that match its mode.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;

import org.json.JSONObject;

public final class TaskHandler implements ResponseCallback {

    public int mode;
    public Object payload;
    public boolean locked;

    public TaskHandler(BaseFragment2 fragment) {
        mode = 0;
        payload = fragment;
        locked = true;
    }

    public TaskHandler() {
        this(7, null, false);
    }

    public TaskHandler(int mode, Object r, boolean post) {
        this.mode = mode;
        this.payload = r;
        this.locked = post;
    }

    /**
     * Mode 4 leaves payload null, mode 5 takes the shared defaults, and mode 6 gets an empty
     * SparseBooleanArray for appendKey and build. Any other mode gets a main-looper Handler whose
     * MessageCallback receives the messages that post sends.
     */
    public TaskHandler(int mode) {
        this.mode = mode;
        if (mode == 4) {
            // no payload for this mode
        } else if (mode == 5) {
            payload = SharedDefaults.sharedInstance;

        } else {
            if (mode != 6){
                payload = new Handler(Looper.getMainLooper(), new MessageCallback());

            }else {
                payload = new SparseBooleanArray();
            }
        }
    }

    @Override
    public final void onResponse(String response) {
        // Both branches call runTask, so the behaviour is actually chosen by mode inside runTask.
        switch (mode) {
            case 1:
                runTask(response);
                break;
            default:
                runTask(response);
                break;
        }
    }

    /**
     * Produces the same state as TaskHandler(5): mode 5 with the shared defaults as payload.
     */
    public TaskHandler(Object factory) {
        mode = 5;
        payload = SharedDefaults.sharedInstance;
    }

    public final void runTask(String response) {
        switch (mode) {
            case 1:
                try {
                    // The activity xor-decodes the response before JSON parsing. locked is handed
                    // on to ServerSyncTask, which runs on the thread pool executor, so several
                    // syncs can run at the same time.
                    String xorResult = ((SettingActivity) payload).xorDecode(response);
                    JSONObject jsonObject = new JSONObject(xorResult);
                    ServerSyncTask serverSyncTask = new ServerSyncTask(((SettingActivity) payload), jsonObject, locked);
                    serverSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // If decoding throws, the raw response is kept and processing carries on.
                    if (((XModernM3uTvActivity) payload).useUtf8Format) {
                        response = ApiClient.decode(response);
                    }
                } catch (Exception e) {

                }
                try {
                    ((XModernM3uTvActivity) payload).updateLoadingProgress("", ((XModernM3uTvActivity) payload).getResources().getString(R.string.saving_live_cats), "");

                    // Here locked chooses the task: true saves through PlaylistSyncTask, and false
                    // saves through VodSaveTask.
                    if (locked) {
                        new PlaylistSyncTask((XModernM3uTvActivity) payload, 1).execute(new String[]{response});

                    } else {
                        new VodSaveTask((XModernM3uTvActivity) payload, 0).execute(response);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Acts as a one-shot latch: only the first call on an unlocked handler returns true and wakes
     * the threads waiting on this object, and every later call returns false.
     */
    public final synchronized boolean await() {
        if (locked) {
            return false;
        }
        locked = true;
        notifyAll();
        return true;
    }

    public final synchronized void post(Chunk vh, boolean dropIfLocked) {
        // When the handler is busy, or when the second argument is true, the chunk is queued to
        // the Handler as message 1. Otherwise it runs on the calling thread with locked set, so a
        // nested post made during process is queued instead of run.
        if (locked || dropIfLocked) {
            ((Handler) payload).
                    obtainMessage(1, vh).
                    sendToTarget();
        } else {
            locked = true;
            vh.process();
            locked = false;
        }
    }

    public final void appendKey(int flag) {
        // Keys can only be added before build. Each key is stored with the value true, and
        // SparseBooleanArray.append is fastest when keys arrive in ascending order.
        Assertions.checkArgument(!locked);
        ((SparseBooleanArray) payload).append(flag, true);
    }

    public final CheckedItemSet build() {
        Assertions.checkArgument(!locked);
        // build seals the handler, so any later appendKey or build call fails the argument check.
        locked = true;
        return new CheckedItemSet((SparseBooleanArray) payload);
    }
}
