package app.core;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The data a loader fetched, read as a stream.
 */
public final class LoadStream extends FilterInputStream {
    public LoadStream(InputStream in) {
        super(in);
    }
}
