/*
 * Handler that runs on the given Looper and applies results of background tasks to one
 * DownloadRequest. Each message carries a Pair of task identity and result, either an Exception or
 * a byte array. Message code 0 finishes a setup request and then resumes the sessions that were
 * waiting on it. Message code 1 feeds a response into the request's transformer, may store a
 * returned key-set id, and dispatches a MultiModeFactory event. A result is ignored unless its
 * identity still matches the request's current pending request.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.Iterator;

import app.core.MediaUtil;

public final class LoaderHandler extends Handler {
    public LoaderHandler(DownloadRequest mgr, Looper looper) {
        super(looper);
        mDownloadRequest = mgr;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The obj cast runs before the switch, so every message must carry a Pair, including those
        // with an unhandled code.
        Pair<Object, Object> taskResult = (Pair<Object, Object>) msg.obj;
        Object taskIdentifier = taskResult.first;
        Object result = taskResult.second;

        switch (msg.what) {
            case 0:
                // Response to the setup request
                if (taskIdentifier == mDownloadRequest.setupRequest && (mDownloadRequest.state == 2 || mDownloadRequest.isActive())) {
                    mDownloadRequest.setupRequest = null;
                    BitDecoder manager = mDownloadRequest.manager;
                    if (result instanceof Exception) {
                        // The boolean argument separates an error returned by the task (false)
                        // from one thrown while applying its bytes (true).
                        manager.onSetupError((Exception) result, false);
                        break;
                    }
                    try {
                        mDownloadRequest.transformer.provideSetupResponse((byte[]) result);
                    } catch (Exception exception) {
                        manager.onSetupError(exception, true);
                        break;
                    }
                    manager.pendingSession = null;
                    // Waiting sessions are copied and the shared list is cleared before any
                    // session is resumed. Only sessions still waiting for setup are resumed.
                    ImmutableCopy downloads = ImmutableCopy.copyOf(manager.waitingSessions);
                    manager.waitingSessions.clear();
                    Iterator iterator = downloads.listIterator(0);
                    while (iterator.hasNext()) {
                        DownloadRequest download = (DownloadRequest) iterator.next();
                        if (download.isWaitingForSetup()) {
                            download.resume(true);
                        }
                    }
                }
                break;
            case 1:
                // Response to the active request
                if (taskIdentifier == mDownloadRequest.activeRequest && mDownloadRequest.isActive()) {
                    mDownloadRequest.activeRequest = null;
                    if (result instanceof Exception) {
                        mDownloadRequest.onRequestError((Exception) result, false);
                    } else {
                        try {
                            Transformer2 transformer = mDownloadRequest.transformer;
                            int taskType = mDownloadRequest.taskType;
                            byte[] rawData = (byte[]) result;

                            MultiModeFactory sde;
                            // Task type 3 passes the stored offline key-set id with the response
                            // and dispatches event 0. It ignores the return value and leaves state
                            // unchanged.
                            if (taskType == 3) {
                                byte[] offlineLicenseKeySetId = mDownloadRequest.offlineLicenseKeySetId;
                                int texto = MediaUtil.SDK_INT;
                                transformer.provideResponse(offlineLicenseKeySetId, rawData);
                                sde = new MultiModeFactory(0);
                            } else {
                                byte[] keySetId = mDownloadRequest.keySetId;
                                keySetId = transformer.provideResponse(keySetId, rawData);
                                // A returned id is stored only for type 2, or for type 0 when an
                                // offline id already exists. Null or empty ids never overwrite the
                                // stored one.
                                if (taskType == 2
                                        || (taskType == 0
                                        && mDownloadRequest.offlineLicenseKeySetId != null)) {
                                    if (keySetId != null && keySetId.length != 0) {
                                        mDownloadRequest.offlineLicenseKeySetId = keySetId;
                                    }
                                }
                                // All types other than 3 move the request to state 4 and dispatch
                                // event 1.
                                mDownloadRequest.state = 4;
                                sde = new MultiModeFactory(1);
                            }
                            mDownloadRequest.dispatch(sde);
                        } catch (Exception exception) {
                            // Failures inside provideResponse or dispatch are reported with true,
                            // unlike task errors, which use false.
                            mDownloadRequest.onRequestError(exception, true);
                        }
                    }
                }
                break;
            default:
                // Do nothing.
                break;
        }
    }

    public final DownloadRequest mDownloadRequest;
}
