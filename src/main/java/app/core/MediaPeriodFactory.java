/*
 * Creates a Progress period for a stream source at a given position; prepare is an optional hook
 * that does nothing by default.
 */
package app.core;

import java.io.IOException;

public interface MediaPeriodFactory {
    default void prepare() {}

    Progress createPeriod(StreamSource2 source, long pos) throws IOException;
}
