/*
 * Adapts an InputStream source to a delegate decoder that works on ByteBuffers. canLoad accepts
 * the stream only when the animation-disabling option is false and the header parsers classify the
 * data as GIF. createLoader then reads the whole stream into memory and hands a wrapped buffer to
 * the delegate with the same size and options.
 */
package app.core;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder implements LoaderFactory {
    public final BufferPool byteArrayPool;
    public final LoaderFactory decoder;
    public final List parsers;

    public StreamGifDecoder(ArrayList arrayList, ImageDecoder drawableDecoder, BufferPool byteArrayPool) {
        this.parsers = arrayList;
        this.decoder = drawableDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Chunk createLoader(Object source, int width, int height, LoadOptions options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The whole stream is buffered in memory with reads of at most 16384 bytes. With full
        // reads, 40000 bytes arrive as 16384, 16384 and 7232 before read returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        ByteBuffer byteBuffer = null;
        byte[] byteArray;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // A read failure is logged only when warnings are loggable for this tag (priority 5 is
            // Log.WARN), and the result becomes null.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            byteArray = null;
        }
        if (byteArray != null) {
            byteBuffer = ByteBuffer.wrap(byteArray);
        }
        // A failed read returns null instead of throwing, so callers get no loader rather than an
        // IOException.
        if (byteBuffer == null) {
            return null;
        }
        return this.decoder.createLoader(byteBuffer, width, height, options);
    }

    @Override
    public final boolean canLoad(Object source, LoadOptions options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // options.get must return a non-null Boolean. A true value turns this decoder down
        // whatever the content.
        if (!((Boolean) options.get(GifDecodeOptions.DISABLE_ANIMATION)).booleanValue()) {
            List list = this.parsers;
            // The header check reads from the same stream, using the pool and parser list given at
            // construction.
            if (HeaderParsers.getImageType(this.byteArrayPool, inputStream, list) == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }
        return false;
    }
}
