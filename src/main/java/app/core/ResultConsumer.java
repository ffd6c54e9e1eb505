/*
 * Consumer that, in mode 0, turns a request's format and reason into a CacheEntry2 tagged with a
 * session id and stores it on a PlaybackMetricsReporter; every other mode only casts the argument
 * to Target.
 */
package app.core;

public final class ResultConsumer implements Consumer {
    public ResultConsumer(ActionTarget owner, 
                                         Callback4 request, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
    }

    public final int mode;
    public final ActionTarget owner;
    public final Callback4 request;

    @Override // app.core.Consumer
    public void accept(Object actionTarget) {
        switch (mode) {
            case 0:
                PlaybackMetricsReporter playbackMetricsReporter = (PlaybackMetricsReporter) actionTarget;
                playbackMetricsReporter.getClass();
                ActionTarget owner = this.owner;
                ValueHolder valueHolder = owner.mediaPeriodId;
                // Without a media period id no session can be looked up, so the result is dropped.
                if (valueHolder == null) {
                    return;
                }
                Callback4 request = this.request;
                Format2 format = request.format;
                format.getClass();
                int i = request.reason;
                CacheSupplier cacheSupplier = playbackMetricsReporter.sessionManager;
                valueHolder.getClass();
                Timeline timeline = owner.timeline;
                String sessionId;
                // Both the period lookup, which is passed cacheSupplier.period, and the session
                // lookup run while holding the cacheSupplier lock.
                synchronized (cacheSupplier) {
                    sessionId = cacheSupplier.getSession(timeline.getPeriodByUid(valueHolder.target, cacheSupplier.period).windowIndex, valueHolder).sessionId;
                }
                CacheEntry2 resultElement = new CacheEntry2(format, i, sessionId);
                // The request type routes the entry: 0 or 2 set currentFormat, 1 sets videoFormat,
                // 3 sets audioFormat, and any other type drops it; for example, type 2 falls
                // through to the currentFormat assignment.
                int i2 = request.type;
                if (i2 != 0) {
                    if (i2 == 1) {
                        playbackMetricsReporter.videoFormat = resultElement;
                        return;
                    } else if (i2 != 2) {
                        if (i2 == 3) {
                            playbackMetricsReporter.audioFormat = resultElement;
                            return;
                        }
                        return;
                    }
                }
                playbackMetricsReporter.currentFormat = resultElement;
                return;
            default:
                ((Target) actionTarget).getClass();
                return;
        }
    }
}
