/*
 * Reads bytes from a local file named by a DataSpec's URI path, starting at the spec's position.
 * open must come first: it opens a read-only RandomAccessFile, seeks, works out how many bytes may
 * be read and reports the transfer as started. read then serves bytes until that count reaches
 * zero. close releases the file and reports the end of the transfer once per successful open. Each
 * failure is wrapped in a FileDataSourceException carrying a numeric code.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

public final class FileDataSource extends BasePlayback {
    public RandomAccessFile file;
    public Uri uri;
    /**
     * Bytes still allowed to be read; set by open and lowered by each positive read.
     */
    public long bytesRemaining;
    /**
     * True between a successful open and the next close, so transferEnded fires only for opens
     * that reached transferStarted.
     */
    public boolean opened;

    public FileDataSource() {
        super(false);
    }

    @Override
    public final void close() throws FileDataSourceException {
        // The finally block resets file and opened even when closing throws, so a failed close
        // leaves no stale handle or open transfer.
        uri = null;
        try {
            RandomAccessFile file = this.file;
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(2000, e);
        } finally {
            this.file = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws FileDataSourceException {
        Uri uri = dataSpec.uri;
        long position = dataSpec.position;
        this.uri = uri;
        transferInitializing();
        RandomAccessFile file;
        try {
            file = new RandomAccessFile(Objects.requireNonNull(uri.getPath()), "r");
        } catch (FileNotFoundException e) {
            // With no query and no fragment the error is a plain missing file, reported as 2005,
            // or as 2006 when the cause is a permission error. Otherwise the error is 1004, with a
            // message pointing at a '?' or '#' that ended up in the path.
            if (TextUtils.isEmpty(uri.getQuery()) && TextUtils.isEmpty(uri.getFragment())) {
                // A permission error can only be told apart from API 21 on
                throw new FileDataSourceException(
                        Util.sdkInt < 21 || !FileErrorHelper.isPermissionError(e.getCause()) ? 2005 : 2006, e);
            }
            throw new FileDataSourceException(1004,
                    String.format("uri has query and/or fragment, which are not supported. Did you call Uri.parse() on a string containing '?' or '#'? Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                            uri.getPath(), uri.getQuery(), uri.getFragment()), e);
        } catch (SecurityException e) {
            throw new FileDataSourceException(2006, e);
        } catch (RuntimeException e) {
            throw new FileDataSourceException(2000, e);
        }
        this.file = file;
        long length;
        try {
            file.seek(position);
            length = dataSpec.length;
            // A length of -1 means read to the end: a 1000-byte file opened at position 200 leaves
            // 800 bytes.
            if (length == -1L) {
                length = this.file.length() - position;
            }
            bytesRemaining = length;
        } catch (IOException e) {
            throw new FileDataSourceException(2000, e);
        }
        // A negative length, such as a position past the end of the file, is rejected with 2008
        // after the file handle was already stored, so close is still needed to release it.
        if (length < 0L) {
            throw new FileDataSourceException(2008, null, null);
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws FileDataSourceException {
        // A zero-length request returns 0 without touching the file; an exhausted source returns
        // -1 as end of input.
        if (length == 0) {
            return 0;
        }
        long bytesRemaining = this.bytesRemaining;
        if (bytesRemaining == 0L) {
            return -1;
        }
        int read;
        try {
            RandomAccessFile file = this.file;
            // The request is capped at bytesRemaining so a read never passes the length set in
            // open: with 10 bytes left, a 4096-byte request reads at most 10.
            read = file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
        } catch (IOException e) {
            throw new FileDataSourceException(2000, e);
        }
        // Only positive counts are subtracted and reported; a -1 from the file is passed back
        // unchanged.
        if (read > 0) {
            this.bytesRemaining -= (long) read;
            bytesTransferred(read);
        }
        return read;
    }
}
