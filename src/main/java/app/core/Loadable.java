/*
 * Contract for a resource that can be reset, or closed with a possible IOException.
 */
package app.core;

import java.io.IOException;

public interface Loadable {
    void close() throws IOException;

    void reset();
}
