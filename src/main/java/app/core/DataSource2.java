/*
 * Declares a byte source that can skip bytes and read int and short values.
 */
package app.core;

import java.io.IOException;

public interface DataSource2
{
    long skipBytes(final long count) throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;
}
