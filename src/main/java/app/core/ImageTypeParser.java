/*
 * Declares header parsing that reports an image's type from a stream or a byte buffer, and its
 * orientation read from a stream using a buffer pool.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {

    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(InputStream is, BufferPool byteArrayPool) throws IOException;
}
