/*
 * One step that takes a SessionBundle and returns a CodecInterface, and may fail with IOException.
 */
package app.core;

import java.io.IOException;

public interface Interceptor {
  CodecInterface intercept(SessionBundle chain) throws IOException;
}
