/*
 * Reads bytes from a content or file URI through the ContentResolver, as a data source with open,
 * read and close. open gets an asset file descriptor, skips to the requested position and works
 * out how many bytes may be read. read serves bytes from the stream and counts that budget down,
 * and close releases the stream and the descriptor. The base-class transfer callbacks come in
 * order: initializing and started in open, bytes transferred in read, and ended in close only
 * after a successful open. I/O failures are rethrown as WrappedIoException with a numeric code.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends BasePlayback {
    public AssetFileDescriptor descriptor;
    public FileInputStream stream;
    /**
     * Bytes still allowed to be read: -1 means unknown and 0 means the end of the data.
     */
    public long bytesRemaining;
    /**
     * This is set only once open completes, so close reports the transfer end once for each
     * successful open.
     */
    public boolean opened;
    public Uri uri;
    public final ContentResolver resolver;

    public ContentUriDataSource(Context context) {
        super(false);
        this.resolver = context.getContentResolver();
    }

    @Override
    public final void close() throws WrappedIoException {
        // The nested finally blocks close the descriptor and reset the fields even when closing
        // the stream throws.
        this.uri = null;
        try {
            try {
                FileInputStream fileInputStream = this.stream;
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                throw new WrappedIoException(e, 2000);
            }
        } finally {
            this.stream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.descriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new WrappedIoException(e, 2000);
            } finally {
                this.descriptor = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws WrappedIoException {
        try {
            Uri uri = dataSpec.uri;
            this.uri = uri;
            transferInitializing();
            // For content URIs, the typed open with the original-media-format extra asks the
            // provider for the media as it is stored.
            boolean isContent = "content".equals(dataSpec.uri.getScheme());
            ContentResolver contentResolver = this.resolver;
            if (isContent) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                this.descriptor = contentResolver.openTypedAssetFileDescriptor(uri, "*/*", bundle);
            } else {
                this.descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            }
            AssetFileDescriptor assetFileDescriptor = this.descriptor;
            // The resolver can return null instead of throwing, so that case is turned into an
            // error here.
            if (assetFileDescriptor == null) {
                throw new WrappedIoException(new IOException("Could not open file descriptor for: " + String.valueOf(uri)), 2000);
            }
            long length = assetFileDescriptor.getLength();
            FileInputStream inputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
            this.stream = inputStream;
            long position = dataSpec.position;
            // A position beyond a known length falls through to the code 2008 error at the bottom.
            if (length == -1 || position <= length) {
                long startOffset = assetFileDescriptor.getStartOffset();
                // The descriptor can cover a slice of a larger file, so the skip adds the start
                // offset and then subtracts it. Example: start offset 100 and position 50 skip 150
                // bytes, which leaves 50 and matches the position.
                long skipped = inputStream.skip(startOffset + position) - startOffset;
                if (skipped != position) {
                    throw new WrappedIoException(null, 2008);
                }
                // When the descriptor length is unknown, the channel size is used instead; a size
                // of 0 leaves the budget unknown.
                if (length == -1) {
                    FileChannel channel = inputStream.getChannel();
                    long size = channel.size();
                    if (size == 0) {
                        this.bytesRemaining = -1L;
                    } else {
                        long remaining = size - channel.position();
                        this.bytesRemaining = remaining;
                        if (remaining < 0) {
                            throw new WrappedIoException(null, 2008);
                        }
                    }
                } else {
                    long remaining = length - skipped;
                    this.bytesRemaining = remaining;
                    if (remaining < 0) {
                        throw new WrappedIoException(null, 2008);
                    }
                }
                // A requested length caps the budget, or replaces it when the budget is unknown.
                // Example: 500 bytes remaining and a request of 200 leave 200.
                long requestedLength = dataSpec.length;
                if (requestedLength != -1) {
                    long current = this.bytesRemaining;
                    this.bytesRemaining = current == -1 ? requestedLength : Math.min(current, requestedLength);
                }
                this.opened = true;
                transferStarted(dataSpec);
                // The requested length wins when one is given; otherwise the result is the budget,
                // which may be -1.
                return requestedLength != -1 ? requestedLength : this.bytesRemaining;
            }
            throw new WrappedIoException(null, 2008);
        } catch (WrappedIoException e) {
            throw e;
        } catch (IOException e) {
            // A missing file is given code 2005; other I/O errors get 2000.
            throw new WrappedIoException(e, e instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws WrappedIoException {
        // A zero-length request returns 0 before the end-of-data check, even after the data is
        // used up.
        if (readLength == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        int bytesRead;
        try {
            if (remaining != -1) {
                // Reads are capped by the budget; the cast cannot overflow because the minimum is
                // at most readLength.
                readLength = (int) Math.min(remaining, readLength);
            }
            FileInputStream fileInputStream = this.stream;
            int sdkInt = Util.SDK_INT;
            bytesRead = fileInputStream.read(buffer, offset, readLength);
        } catch (IOException e) {
            throw new WrappedIoException(e, 2000);
        }
        // When the stream returns -1, the read ends without changing the budget or reporting any
        // transfer.
        if (bytesRead != -1) {
            long current = this.bytesRemaining;
            if (current != -1) {
                this.bytesRemaining = current - bytesRead;
            }
            bytesTransferred(bytesRead);
            return bytesRead;
        }
        return -1;
    }
}
