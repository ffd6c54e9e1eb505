/*
 * Declares how a caller checks whether an object can be loaded, and how it obtains a Chunk for
 * that object.
 */
package app.core;

import java.io.IOException;

public interface LoaderFactory {
    Chunk createLoader(Object obj, int i, int i2, LoadOptions loadOptions) throws IOException;

    boolean canLoad(Object obj, LoadOptions loadOptions) throws IOException;
}
