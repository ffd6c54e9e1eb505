package app.core;

import java.io.File;

/**
 * Decides whether a file is accepted, given associated data and load options.
 */
public interface FileValidator {
    boolean accept(Object data, File file, LoadOptions options);
}
