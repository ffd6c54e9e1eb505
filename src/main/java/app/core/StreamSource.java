package app.core;

import java.io.Closeable;

import app.core.xz2;

/**
 * Closeable source that reads into a Buffer2 and exposes a timeout.
 */
public interface StreamSource extends Closeable
{
    xz2 timeout();
    
    long read(final Buffer2 buffer2, final long n);
}
