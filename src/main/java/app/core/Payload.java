/*
 * Parcelable payload whose three optional hooks default to doing nothing or returning null.
 */
package app.core;

import android.os.Parcelable;

public interface Payload extends Parcelable {
    default void applyTo(PayloadSink parser) {
    }

    default ServerConfig getMetadata() {
        return null;
    }

    default byte[] getPayloadBytes() {
        return null;
    }
}
