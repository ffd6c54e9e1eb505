/*
 * Acts as one of three image loaders chosen by kind. Kind 0 wraps another factory and pairs its
 * result with Resources in an ImageResource. Kind 1 accepts android.resource Uris and turns the
 * loaded drawable into a sized image resource using a bitmap pool. Any other kind decodes an
 * InputStream through a pooled StreamParser and a StreamDecoder.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceLoaderWrapper implements LoaderFactory {

    public final int kind;
    public final Object loader;
    /**
     * Its meaning depends on kind: Resources for 0, BitmapPool for 1, BufferPool for the stream
     * decoder.
     */
    public final Object src;

    public ResourceLoaderWrapper(int kind, Object loader, Object src) {
        this.kind = kind;
        this.loader = loader;
        this.src = src;
    }

    /**
     * Shortcut for kind 0, taking Resources as src and the wrapped factory as loader.
     */
    public ResourceLoaderWrapper(Resources res, LoaderFactory loader) {
        this.kind = 0;
        this.src = res;
        this.loader = loader;
    }

    @Override
    public final boolean canLoad(Object model, LoadOptions options) throws IOException {
        switch (kind) {
            case 0:
                return ((LoaderFactory) loader).canLoad(model, options);
            case 1:
                return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(
                        ((Uri) model).getScheme());
            default: {
                // The stream kind claims every model; the cast to InputStream happens only in
                // createLoader.
                return true;
            }
        }
    }

    @Override
    public final Chunk createLoader(Object model, int w, int h, LoadOptions options) throws IOException {
        switch (kind) {
            case 0: {
                Chunk wrapped = ((LoaderFactory) loader).createLoader(model, w, h, options);
                Resources res = (Resources) src;
                // A null from the wrapped factory passes through as null instead of being wrapped.
                return wrapped != null ? new ImageResource(res, wrapped) : null;
            }
            case 1: {
                Uri uri = (Uri) model;
                Chunk wrapped = ((UriResourceLoader) loader).load(uri);
                if (wrapped != null) {
                    Drawable d = ((DrawableResource) wrapped).get();
                    return NetworkUtils.drawableToImageResource((BitmapPool) src, d, w, h);
                }
                return null;
            }
            default: {
                InputStream src_stream = (InputStream) model;

                RecyclableStream stream;
                boolean ownStream;

                // A stream that is already a RecyclableStream is used as is and left for its owner
                // to release; any other stream is wrapped here and released in the finally block.
                if (src_stream instanceof RecyclableStream) {
                    stream = (RecyclableStream) src_stream;
                    ownStream = false;
                } else {
                    stream = new RecyclableStream(src_stream, (BufferPool) src);
                    ownStream = true;
                }

                // Reuse a pooled parser when one is available.
                StreamParser dummy;
                synchronized (StreamParser.pool) {
                    dummy = (StreamParser) StreamParser.pool.poll();
                }
                if (dummy == null) {
                    dummy = new StreamParser();
                }
                // The parser holds the stream only until the finally block clears data and
                // exception and offers it back, so the next user gets a parser without this call's
                // stream or error.
                dummy.data = stream;

                ParserAdapter adapter = new ParserAdapter(dummy);
                ControllerHolder controller = new ControllerHolder(stream, dummy, 12);

                try
                {
                    StreamDecoder decoder = ((StreamDecoder) loader);
                    BitDecoder dec = new BitDecoder(decoder.pool, adapter, decoder.decoders);
                    return decoder.decode(dec, w, h, options, controller);
                } finally {
                    dummy.exception = null;
                    dummy.data = null;
                    // The pool is locked for both poll and offer because other decode calls share
                    // it.
                    synchronized (StreamParser.pool) {
                        StreamParser.pool.offer(dummy);
                    }

                    if (ownStream) {
                        stream.release();
                    }
                }
            }
        }
    }
}
