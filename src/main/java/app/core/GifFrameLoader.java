/*
 * Drives frame-by-frame decoding of an animated GIF through Glide and passes each decoded frame to
 * the drawables registered in callbacks. loadNextFrame advances the reader's frame index and
 * builds a BitmapTarget holding the main-thread handler, the new index and a due time taken from
 * the current frame's delay. It then starts a Glide load into that target with a fresh random
 * signature. onFrameReady receives the finished target and, depending on the cleared and ready
 * flags, hands it to the handler, parks it in pendingFrame, or makes it the displayed frame and
 * notifies listeners. It then calls loadNextFrame again, so the flags loading, ready and cleared
 * decide whether the chain continues.
 */
package app.core;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class GifFrameLoader {
    /**
     * onFrameReady casts every entry to FrameListener and then to GifDrawable, so only GifDrawable
     * instances may be added.
     */
    public final ArrayList callbacks;
    /**
     * Bitmap supplied at construction or by setFrameTransformation; it goes back to bitmapPool
     * when the first decoded frame with a bitmap arrives.
     */
    public Bitmap firstFrame;
    public final FrameReader frameReader;
    public int height;
    public final Handler handler;
    /**
     * True from the moment loadNextFrame starts a request until onFrameReady runs, so at most one
     * frame request is in flight.
     */
    public boolean loading;
    public GlideImageRequest requestBuilder;
    public final com.bumptech.glide.RequestManager requestManager;
    /**
     * When false, loadNextFrame does nothing and finished frames are held in pendingFrame rather
     * than shown.
     */
    public boolean ready;
    public final BitmapPool bitmapPool;
    public int byteSize;
    public BitmapTarget pendingFrame;
    public BitmapTarget nextFrame;
    /**
     * When true, each finished frame is sent to the handler with code 2 and no further load is
     * started.
     */
    public boolean cleared;
    /**
     * Its what field is the frame index, which onFrameReady uses to count completed loops.
     */
    public BitmapTarget displayedFrame;
    public int width;

    public GifFrameLoader(Glide glide, GifFrameReader gifFrameReader, int i, int i2, Transformation frameTransform, Bitmap bitmap) {
        BitmapPool bitmapPool = glide.bitmapPool;
        ContextWrapper context = glide.glideContext;
        com.bumptech.glide.RequestManager requestManagerOf = Glide.with(context.getBaseContext());
        GlideImageRequest requestBuilder = Glide.with(context.getBaseContext()).asGifRequest();
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategies.AUTOMATIC;
        // Every frame request uses the AUTOMATIC disk cache strategy, skips the memory cache and
        // is sized to i by i2.
        GlideImageRequest sizedRequest = (GlideImageRequest) requestBuilder.apply(new RequestOptions().diskCacheStrategy(diskCacheStrategy).markTransformationRequired().skipMemoryCache().override(i, i2));
        this.callbacks = new ArrayList();
        this.requestManager = requestManagerOf;
        // Bound to the main looper, so messages sent by this loader are handled on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(0, this));
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = sizedRequest;
        this.frameReader = gifFrameReader;
        // Must come after requestBuilder is assigned, because setFrameTransformation applies the
        // transform on top of it.
        setFrameTransformation(frameTransform, bitmap);
    }

    public final void loadNextFrame() {
        if (!this.ready || this.loading) {
            return;
        }
        // A frame that finished while the loader was not ready is delivered now instead of
        // fetching a new one.
        BitmapTarget bitmapTarget = this.pendingFrame;
        if (bitmapTarget != null) {
            this.pendingFrame = null;
            onFrameReady(bitmapTarget);
            return;
        }
        this.loading = true;
        FrameReader frameReader = this.frameReader;
        GifFrameReader gifFrameReader = (GifFrameReader) frameReader;
        GifHeader gifHeader = gifFrameReader.header;
        int frameCount = gifHeader.frameCount;
        int frameIndex;
        int delay;
        // Delay of the current frame; -1 when the index is out of range
        if (frameCount > 0 && (frameIndex = gifFrameReader.frameIndex) >= 0) {
            delay = frameIndex >= 0 && frameIndex < frameCount ? ((GifFrameInfo) gifHeader.frames.get(frameIndex)).delay : -1;
        } else {
            delay = 0;
        }
        // Due time is now plus the delay of the frame at the current index, e.g. a 100 ms delay at
        // uptime 5000 gives 5100; the delay is 0 when there are no frames.
        long uptimeMillis = SystemClock.uptimeMillis() + delay;
        // Advances and wraps the shared index: with 5 frames, index 4 becomes 0.
        int nextIndex = gifFrameReader.frameIndex = (gifFrameReader.frameIndex + 1) % gifFrameReader.header.frameCount;
        this.nextFrame = new BitmapTarget(this.handler, nextIndex, uptimeMillis);
        GlideImageRequest requestBuilder = this.requestBuilder;
        // A new random signature gives every request a distinct cache key, so Glide does not reuse
        // an earlier frame's result even though the model is the same reader each time.
        RandomSignature randomSignature = new RandomSignature(Math.random());
        GlideImageRequest apply = (GlideImageRequest) requestBuilder.apply(new RequestOptions().signature(randomSignature));
        apply.model = frameReader;
        apply.modelSet = true;
        apply.into(this.nextFrame);
    }

    public final void onFrameReady(BitmapTarget bitmapTarget) {
        // Cleared first so that the loadNextFrame call at the end is not blocked by the in-flight
        // check.
        this.loading = false;
        boolean z = this.cleared;
        Handler handler = this.handler;
        if (z) {
            handler.obtainMessage(2, bitmapTarget).sendToTarget();
            return;
        }
        if (!this.ready) {
            this.pendingFrame = bitmapTarget;
            return;
        }
        // A target without a bitmap is not displayed, but the next load still starts below.
        if (bitmapTarget.bitmap != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }
            BitmapTarget bitmapTarget2 = this.displayedFrame;
            this.displayedFrame = bitmapTarget;
            ArrayList arrayList = this.callbacks;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                FrameListener frameListener = (FrameListener) arrayList.get(size);
                GifDrawable gifDrawable = (GifDrawable) frameListener;
                Drawable.Callback callback = gifDrawable.getCallback();
                // Climbs nested drawable callbacks to the outermost one; null means the drawable
                // is attached to nothing, so it stops animating.
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                if (callback == null) {
                    gifDrawable.stop();
                    gifDrawable.invalidateSelf();
                } else {
                    gifDrawable.invalidateSelf();
                    GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
                    BitmapTarget bitmapTarget3 = gifFrameLoader.displayedFrame;
                    // A displayed index equal to frameCount - 1 counts one finished loop, e.g.
                    // with 10 frames the loop count rises when frame 9 is shown.
                    int i = bitmapTarget3 != null ? bitmapTarget3.what : -1;
                    if (i == ((GifFrameReader) gifFrameLoader.frameReader).header.frameCount - 1) {
                        gifDrawable.finishedLoops++;
                    }
                    int i2 = gifDrawable.maxLoopCount;
                    // A maxLoopCount of -1 means no limit; otherwise a value of 3 stops the
                    // drawable once finishedLoops reaches 3.
                    if (i2 != -1 && gifDrawable.finishedLoops >= i2) {
                        gifDrawable.stop();
                    }
                }
            }
            // The previously shown frame is passed to the handler with code 2 only after the
            // listeners have switched to the new one.
            if (bitmapTarget2 != null) {
                handler.obtainMessage(2, bitmapTarget2).sendToTarget();
            }
        }
        // Continues the chain; loadNextFrame returns at once if the loader is not ready or is
        // already loading.
        loadNextFrame();
    }

    /**
     * Both arguments must be non-null. Adds the transform to the request builder and records the
     * bitmap's allocation size and dimensions.
     */
    public final void setFrameTransformation(Transformation transformation, Bitmap bitmap) {
        Preconditions.checkNotNull(transformation);
        Preconditions.checkNotNull(bitmap);
        this.firstFrame = bitmap;
        this.requestBuilder = (GlideImageRequest) this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        this.byteSize = bitmap.getAllocationByteCount();
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
