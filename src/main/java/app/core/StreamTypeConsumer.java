/*
 * Consumer that copies the callback's dataType into the streamType of each PlaybackMetricsReporter
 * it accepts. The constructor keeps only the callback and ignores its other arguments.
 */
package app.core;

import java.io.IOException;

public final class StreamTypeConsumer implements Consumer {

    public final Callback4 callback;

    public StreamTypeConsumer(ActionTarget actionTarget, IdGenerator idGenerator, Callback4 callback, IOException ioException, boolean playWhenReady) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        ((PlaybackMetricsReporter) object).streamType = this.callback.dataType;
    }
}
