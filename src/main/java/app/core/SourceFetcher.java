package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches a local image model. Kind 0: source is a base64 "data:image" URL, decoded to a stream.
 * Kind 1: source is a File that the FileHandleOpener in helper opens. finish closes what was
 * opened.
 */
public final class SourceFetcher implements FetchTask {
    public final int kind;
    public final Object source;
    public final Object helper;
    public Object data;

    public SourceFetcher(int kind, Object source, Object helper) {
        this.kind = kind;
        this.source = source;
        this.helper = helper;
    }

    @Override
    public final void execute(Priority priority, ResultCallback4 callback) {
        try {
            data = kind == 0 ? MultiDelegate.decodeDataUrl((String) source) : ((FileHandleOpener) helper).open((File) source);
        } catch (IOException | IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getTaskClass() {
        return kind == 0 ? InputStream.class : ((FileHandleOpener) helper).getDataClass();
    }

    @Override
    public final DataSource getResult() {
        return DataSource.LOCAL;
    }

    @Override
    public final void finish() {
        Object opened = data;
        if (opened == null) {
            return;
        }
        try {
            if (kind == 0) {
                ((InputStream) opened).close();
            } else {
                ((FileHandleOpener) helper).close(opened);
            }
        } catch (IOException e) {
            // Nothing is left to release.
        }
    }
}
