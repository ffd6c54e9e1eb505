/*
 * Implements many small interfaces in one class, with an int kind chosen by the constructor that
 * picks the branch where a method switches on it. Its working parts create, configure and start
 * MediaCodec instances, query the platform codec list, copy or write GIF frame buffers, set
 * MediaMetadataRetriever sources, choose a model loader and sync a server clock offset once. The
 * remaining methods return constants or do nothing. The no-argument constructor gives kind 3, and
 * the Object, AdapterTag and LoaderTag constructors give 19, 23 and 29.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class MediaDecoderAdapter implements CodecListSource, BytesTranscoder, FileEncoder, LifecycleSource, LineParser, CodecPolicy, ValueProvider2, PositionRemapper, CodecFactory, Interceptor, RowCursor, DataResult, MediaLoader, ConfigConstants, ClockInitializer, Closeable2 {
    /**
     * Only 0, 3 and 4 are tested. Kind 0 matters in createModelLoader, and kinds 3 and 4 in
     * setDataSource. Every other value takes the default branches.
     */
    public int kind;

    public static MediaCodec createCodec(SessionBundle bundle) throws IOException {
        // getClass() works as a null check, so a bundle without codecInfo throws
        // NullPointerException before any codec is created.
        bundle.codecInfo.getClass();
        String name = bundle.codecInfo.name;

        // The trace section is labelled with the codec name, so each codec's creation time shows
        // separately.
        NetworkUtils.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        NetworkUtils.endSection();

        return codec;
    }

    public boolean isFormatSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    /**
     * Reads the GIF frame reader's buffer through a read-only view and returns its bytes as a
     * BytesResource.
     */
    public final Chunk copyBuffer(Chunk resource, LoadOptions options) {
        ByteBuffer buffer = ((GifFrameReader)((GifDrawable)resource.get()).state.frameLoader.frameReader).buffer.asReadOnlyBuffer();
        int mode = MappedFiles.MODE_NONE;
        EbmlBitReader reader;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            reader = new EbmlBitReader(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            reader = null;
        }

        byte[] bytes;
        if (reader != null && reader.bytePosition == 0 && reader.bitOffset == reader.buffer.length) {
            bytes = buffer.array();
        } else {
            // The copy runs from position 0 to limit into a fresh array. A 1024-byte limit gives a
            // 1024-byte array that does not share storage with the decoder's buffer.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer)copy).position(0);
            copy.get(bytes);
        }

        return new BytesResource(bytes);
    }

    public final ModelLoader2 createModelLoader(LoaderRegistry registry) {
        // Kind 0 wraps the loader in UrlUriLoader. Every other kind uses ModelLoaderAdapter.
        switch (this.kind) {
            case 0:
                return new UrlUriLoader(registry.build(ModelUrl.class, InputStream.class));
            default:
                return new ModelLoaderAdapter(registry.build(ModelUrl.class, InputStream.class), 1);
        }
    }

    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * Creates the codec, configures it with the bundle's format, surface and crypto, starts it and
     * wraps it. The configure flags are 0, so the codec is set up as a decoder.
     */
    public CodecInterface intercept(SessionBundle bundle) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(bundle);
            NetworkUtils.beginSection("configureCodec");
            codec.configure(bundle.bundle, bundle.surface, bundle.crypto, 0);
            NetworkUtils.endSection();
            NetworkUtils.beginSection("startCodec");
            codec.start();
            NetworkUtils.endSection();
            return new MediaCodecWrapper(codec);
        } catch (IOException | RuntimeException e) {
            // codec is null only when creation itself threw. Once it exists, any later IOException
            // or RuntimeException releases it before rethrowing, so no started or half-configured
            // codec is left behind.
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    public void onFrameReady(LifecycleListener listenable) {
    }

    public DataResult fetchResult() {
        return new ConfigResult(BaseConfig.EMPTY, (Object)null);
    }

    /**
     * Only the first line of the stream is parsed, and the rest is ignored. An empty stream passes
     * null from readLine to Util.parse.
     */
    public Object processFrame(Uri uri, LoadStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        return Util.parse(reader.readLine());
    }

    public Object provideValue() {
        return new ArrayList();
    }

    public boolean isCancelled() {
        return false;
    }

    public void onReset() {
    }

    public void reset() {
    }

    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    public void release() {
    }

    public long remap(long position) {
        return position;
    }

    public boolean isSecurePlaybackSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Returns true for the single pair of "secure-playback" with "video/avc". Every other
        // feature or MIME type returns false.
        if ("secure-playback".equals(feature) && "video/avc".equals(mimeType)) {
            return true;
        } else {
            return false;
        }
    }

    public int getFormatPriority(LoadOptions options) {
        return 1;
    }

    public void closeResource(LifecycleListener listenable) {
        listenable.onStop();
    }

    public boolean next() {
        return false;
    }

    public DataResult load(BaseConfig key, RequestConfig mode) {
        return new ConfigResult(key, mode);
    }

    /**
     * Writes a read-only view of the GIF data buffer to the file and returns whether the write
     * finished. On IOException it returns false and logs only when the GifEncoder tag is loggable
     * at level 5, the WARN level.
     */
    public boolean writeGifFile(Object resource, File file, LoadOptions options) {
        GifDrawable drawable = (GifDrawable)((Chunk) resource).get();
        ByteBuffer data = ((GifFrameReader)drawable.state.frameLoader.frameReader).buffer;
        ByteBuffer readOnly = data.asReadOnlyBuffer();
        boolean written = false;

        try {
            MappedFiles.writeBuffer(readOnly, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }

        return written;
    }

    /**
     * Kind 3 passes an AssetFileDescriptor's descriptor with its start offset and length, so only
     * that slice is read. Kind 4 wraps a ByteBuffer, and any other kind expects a
     * ParcelFileDescriptor. A source of the wrong type fails with ClassCastException.
     */
    public void setDataSource(MediaMetadataRetriever retriever, Object source) {
        switch (this.kind) {
            case 3: {
                AssetFileDescriptor afd = (AssetFileDescriptor) source;
                retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                break;
            }
            case 4:
                retriever.setDataSource(new ByteBufferDataSource((ByteBuffer) source));
                break;
            default:
                retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
        }
    }

    public void recycleBitmap(Bitmap toRecycle, BitmapPool pool) {
    }

    /**
     * Performs a one-time clock sync. The outer lock lets one caller at a time reach readOffset.
     * stateLock guards synced and offset, and both are published together. After a sync every call
     * returns early. If readOffset throws IOException, synced stays false and the next call tries
     * again.
     */
    public void close() throws IOException {
        synchronized(ServerClock.lock) {
            Object stateLock = ServerClock.stateLock;
            synchronized(stateLock) {
                if (ServerClock.synced) {
                    return;
                }
            }

            long offset = ServerClock.readOffset();
            synchronized(stateLock) {
                ServerClock.offset = offset;
                ServerClock.synced = true;
            }
        }
    }

    /**
     * getPosition and getLength have no value to give and always throw NoSuchElementException.
     */
    public long getPosition() {
        throw new NoSuchElementException();
    }

    public long getLength() {
        throw new NoSuchElementException();
    }

    public MediaDecoderAdapter() {
        this(3);
    }

    public MediaDecoderAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * The argument only selects the constructor and is not stored. Each of these three
     * constructors just sets a fixed kind.
     */
    public MediaDecoderAdapter(Object source) {
        this(19);
    }

    public MediaDecoderAdapter(AdapterTag tag) {
        this(23);
    }

    public MediaDecoderAdapter(LoaderTag tag) {
        this(29);
    }
}
