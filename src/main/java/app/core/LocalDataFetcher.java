/*
 * Fetches local data for a loader in one of two modes chosen by kind: kind 0 turns a string input
 * into a stream through MultiDelegate. Any other kind opens a File as a stream or a descriptor,
 * depending on the kind of the source TimeFormatter. execute opens the resource, keeps it in the
 * stream field and reports either it or the failure to the callback. finish closes whatever
 * execute stored, and getTaskClass reports the matching type. cancel does nothing, so finish is
 * what releases the resource.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LocalDataFetcher implements Task3
{
    public final int kind;
    public final Object input;
    public final Object source;
    /**
     * Set by execute and read by finish; it stays null until an open succeeds.
     */
    public Closeable stream;
    
    @Override
    public final void cancel() {
    }
    
    @Override
    public final void execute(final Priority priority, final ResultCallback4 resultCallback4) {
        // source is cast to TimeFormatter in every non-zero branch and to MultiDelegate in
        // getTaskClass for kind 0, so a source that does not match the kind throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                Closeable opened;
                try {
                    // the opener's kind 23 reads the file through a ParcelFileDescriptor
                    switch (((TimeFormatter) this.source).kind) {
                        case 23:
                            // Both open calls throw FileNotFoundException for a missing or
                            // unreadable file, which is caught below.
                            opened = ParcelFileDescriptor.open((File) this.input, ParcelFileDescriptor.MODE_READ_ONLY);
                            break;
                        default:
                            opened = new FileInputStream((File) this.input);
                            break;
                    }
                    // Stored only after a successful open, so after a failed open finish on a
                    // fresh fetcher finds null and closes nothing.
                    this.stream = opened;
                }
                catch (FileNotFoundException ex) {
                    // Level 3 is Log.DEBUG, so the stack trace is written only when debug logging
                    // is enabled for this tag.
                    if (Log.isLoggable("FileLoader", 3)) {
                        Log.d("FileLoader", "Failed to open file", ex);
                    }
                    resultCallback4.onError(ex);
                    return;
                }
                // Success is reported outside the try, so an exception thrown by the callback is
                // not reported as an open failure.
                resultCallback4.onSuccess(opened);
                return;
            }
            case 0: {
                try {
                    // The stream is stored before onSuccess, so finish can close it even if the
                    // callback throws. Only IllegalArgumentException from decoding reaches
                    // onError.
                    this.stream = MultiDelegate.dataUrlToStream((String) this.input);
                    resultCallback4.onSuccess(this.stream);
                }
                catch (IllegalArgumentException ex2) {
                    resultCallback4.onError(ex2);
                }
                return;
            }
        }
    }
    
    @Override
    public final void finish() {
        switch (this.kind) {
            default: {
                final Closeable stream = this.stream;
                if (stream != null) {
                    try {
                        // The cast must match what execute opened, which is why the same
                        // TimeFormatter kind 23 test is repeated here.
                        switch (((TimeFormatter) this.source).kind) {
                            case 23:
                                ((ParcelFileDescriptor) stream).close();
                                break;
                            default:
                                ((InputStream) stream).close();
                                break;
                        }
                    }
                    catch (IOException ex) {}
                    break;
                }
                break;
            }
            case 0: {
                try {
                    if (this.stream != null) {
                        ((InputStream) this.stream).close();
                    }
                }
                catch (IOException ex2) {}
                break;
            }
        }
    }
    
    @Override
    public final Class getTaskClass() {
        switch (this.kind) {
            default: {
                // Must agree with execute: kind 23 delivers a ParcelFileDescriptor, and any other
                // kind delivers a FileInputStream.
                if (((TimeFormatter) this.source).kind == 23) {
                    return ParcelFileDescriptor.class;
                }
                return InputStream.class;
            }
            case 0: {
                if (((MultiDelegate) this.source).kind == 21) {
                    return ByteBuffer.class;
                }
                return InputStream.class;
            }
        }
    }
    
    @Override
    public final DataSource getResult() {
        return DataSource.LOCAL;
    }
    
    // kind 0 decodes a data URL string through a MultiDelegate, any other kind opens a File through a TimeFormatter
    public LocalDataFetcher(final int kind, final Object input, final Object source) {
        this.kind = kind;
        this.input = input;
        this.source = source;
    }
}
