/*
 * Runs two kinds of DRM request, message codes 0 and 1, on the looper's thread through the
 * session's keyProvider. It then posts a Pair of the request payload and the response or error to
 * the session's handler under the same code. A LoadException is retried with a growing delay, up
 * to the retry count from timeFormatter. Any other exception is logged and sent back as the
 * response. The released flag is read under this object's lock and stops both retries and delivery
 * once set.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class MediaKeyRequestHandler extends Handler {
    /**
     * Checked only inside synchronized(this), so setting it under the same lock prevents a retry
     * or result from being posted after release.
     */
    public boolean released;
    public final DownloadRequest session;

    public MediaKeyRequestHandler(DownloadRequest downloadRequest, Looper looper) {
        super(looper);
        this.session = downloadRequest;
    }

    @Override
    public final void handleMessage(Message message) {
        TimedValue timedValue = (TimedValue) message.obj;
        Object response;
        try {
            int i = message.what;
            if (i == 0) {
                response = this.session.keyProvider.executeRequest((NamedBytes) timedValue.payload);
            } else if (i != 1) {
                // An unknown code throws here. The generic catch below then reports it as the
                // response instead of retrying.
                throw new RuntimeException();
            } else {
                DownloadRequest downloadRequest = this.session;
                response = downloadRequest.keyProvider.executeSessionRequest(downloadRequest.sessionId, (ProvisionRequest) timedValue.payload);
            }
        }
        catch (LoadException e2) {
            TimedValue timedValue2 = (TimedValue) message.obj;
            boolean retrying = false;
            // Only fresh requests are retried. hits is incremented before the comparison, so with
            // a limit of 3 the first three failures are retried and the fourth is delivered as an
            // error.
            if (timedValue2.fresh && (++timedValue2.hits) <= this.session.timeFormatter.getMinRetryCount(3)) {

                Object obj = IdGenerator.ID;

                SystemClock.elapsedRealtime();

                SystemClock.elapsedRealtime();

                Throwable th;
                // An IOException cause is used as is; any other cause is wrapped. The
                // classification below then walks that cause chain.
                if (e2.getCause() instanceof IOException) {
                    th = e2.getCause();
                } else {
                    th = new TrackBindException(e2.getCause());
                }

                TimeFormatter timeFormatter = this.session.timeFormatter;

                int i3 = timedValue2.hits;

                timeFormatter.getClass();
                long retryMillis;
                // These four exception types count as permanent, so they get the no-retry marker.
                if (!(th instanceof ApiException) && !(th instanceof FileNotFoundException) && !(th instanceof ParserException2) && !(th instanceof UnrecognizedException)) {
                    int defaultCode = HttpDataSourceException.DEFAULT_CODE;
                    boolean outOfRange = false;
                    while (th != null) {
                        // Walks the whole cause chain. An HttpDataSourceException with error code
                        // 2008 at any depth also disables the retry.
                        if ((th instanceof HttpDataSourceException) && ((HttpDataSourceException) th).errorCode == 2008) {
                            outOfRange = true;
                            break;
                        }
                        th = th.getCause();
                    }

                    if (!outOfRange) {
                        // The delay grows by one second per attempt, capped at 5000 ms. hits 1
                        // gives 0 ms, hits 3 gives 2000 ms, and hits 7 or more gives 5000 ms.
                        retryMillis = Math.min((i3 - 1) * 1000, 5000);
                    } else {
                        // This value equals Long.MIN_VALUE + 1 and is tested below as the marker
                        // for "do not retry".
                        retryMillis = -9223372036854775807L;
                    }

                } else {
                    retryMillis = -9223372036854775807L;
                }
                if (retryMillis != -9223372036854775807L) {
                    synchronized (this) {
                        if (!this.released) {
                            // Message.obtain(message) makes a copy, because the original message
                            // is recycled once handleMessage returns.
                            sendMessageDelayed(Message.obtain(message), retryMillis);
                            retrying = true;
                        }
                    }

                }
            }
            // A scheduled retry returns here, so this attempt delivers no result and the caller
            // sees only the final outcome.
            if (retrying) {
                return;
            }
            response = e2;
        }
        catch (Exception e3) {
            response = e3;
            AppLog.logWarnException("DefaultDrmSession", "Key/provisioning request produced an unexpected exception. Not retrying.", e3);

        }
        TimeFormatter b = this.session.timeFormatter;
        long timeMillis = timedValue.timeMillis;
        b.getClass();

        synchronized (this) {
            if (!this.released) {

                // The original what code is reused so the receiving handler can tell the two
                // request kinds apart.
                this.session.handler.obtainMessage(message.what, Pair.create(timedValue.payload, response)).sendToTarget();

            }
        }
    }
}
