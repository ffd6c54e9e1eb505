package app.core;

import java.io.File;
import java.io.IOException;

/** Opens a File image model for a SourceFetcher, and closes what it opened. */
public interface FileHandleOpener {
    Object open(File file) throws IOException;

    void close(Object data) throws IOException;

    Class getDataClass();
}
