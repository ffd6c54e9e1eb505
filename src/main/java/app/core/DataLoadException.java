/*
 * Checked IOException subtype that declares no fields or constructors of its own.
 */
package app.core;

import java.io.IOException;

public final class DataLoadException extends IOException {

}
