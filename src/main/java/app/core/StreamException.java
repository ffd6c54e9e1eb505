/*
 * Checked IOException subtype with only the implicit no-argument constructor.
 */
package app.core;

import java.io.IOException;

public final class StreamException extends IOException {
}
