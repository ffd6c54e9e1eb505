/*
 * Wraps each InputStream it converts in a new MultiDelegate sharing this factory's BufferPool;
 * getType reports InputStream as the handled type.
 */
package app.core;

import java.io.InputStream;

public final class InputStreamFactory implements ValueConverter {

    public final BufferPool pool;

    public InputStreamFactory(BufferPool pool) {
        this.pool = pool;
    }

    @Override
    public final Task convert(Object obj) {
        InputStream inputStream = (InputStream) obj;
        return new MultiDelegate(inputStream, this.pool);
    }

    @Override
    public final Class getType() {
        return InputStream.class;
    }
}
