/*
 * Serves image requests whose URI scheme is "file". It reads the EXIF orientation tag from the
 * file at the URI path, turns it into a rotation in degrees, and returns the opened input stream
 * marked as coming from disk together with that rotation.
 */
package app.core;

import android.content.Context;
import android.media.ExifInterface;

import java.io.IOException;

public final class FileImageRequestHandler extends RequestHandler {
    public FileImageRequestHandler(Context context) {
        super(context, 0);
    }

    @Override
    public final boolean canHandle(Request2 data) {
        return "file".equals(data.uri.getScheme());
    }

    @Override
    public final CipherState load(Request2 request2) throws IOException {
        ExifInterface exifInterface = new ExifInterface(request2.uri.getPath());
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int rotation = 0;
        // Only the three plain rotation tags map to degrees. Normal, missing, flipped or
        // transposed orientations all leave rotation at 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        return new CipherState(null, openInput(request2), DataSourceType.DISK, rotation);
    }
}
