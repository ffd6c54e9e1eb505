/*
 * Closeable source that reads into a Buffer2 and exposes its own Timeout.
 */
package app.core;

import java.io.Closeable;



public interface StreamSource extends Closeable
{
    Timeout timeout();
    
    long read(final Buffer2 buffer2, final long n);
}
