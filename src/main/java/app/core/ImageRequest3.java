/*
 * A request collects its model, size, drawables, options and listeners through chained setters,
 * many of them aliases of one another, and into() runs it. into tries three paths in order: the
 * memory cache for String, Uri and File models; an immediate result for null, resource id,
 * Drawable or Bitmap models; and otherwise a fetch and decode on a shared four-thread pool whose
 * result is posted back to the main thread. CURRENT ties each ImageView to its latest target, and
 * MEMORY keys each decoded bitmap by model, size and crop.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An image load being set up and then run (Glide's RequestBuilder; the app reaches its methods
 * under several names). The model is a URL or path string, a Uri, a File, a drawable resource id,
 * a Drawable or a Bitmap. Running it into a view or target shows the placeholder, fetches and
 * decodes the image off the main thread (scaled down to the override size), then sets it, or shows
 * the error drawable (else the placeholder) when the load fails. Listeners hear each step. Decoded
 * images are kept in a small memory cache.
 */
public class ImageRequest3 extends GlideRequestBuilder2 {
    /**
     * Results of background loads reach their targets and listeners on the main thread through
     * this handler.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest load run into each view; an older load that finishes later is dropped. */
    static final Map<ImageView, DrawableTarget> CURRENT = new WeakHashMap<>();
    /**
     * At most four fetches run at once; any further loads wait in the pool's queue.
     */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * The 16 MiB budget is counted in bitmap bytes. A 1000x1500 ARGB_8888 bitmap takes 6,000,000
     * bytes, so two fit and a third evicts the least recently used one.
     */
    static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public final Context context;
    public Object model;
    public boolean modelSet;
    /** The model under the name some screens set directly; used when sourceSet is true. */
    public Object source;
    public boolean sourceSet;
    /** Transition options (kept; images are shown without animation). */
    public Object S, transition, transitionOptions;
    /**
     * Integer.MIN_VALUE means no override. decode scales only when both values are above 0.
     */
    public int width = Integer.MIN_VALUE, height = Integer.MIN_VALUE;
    /**
     * 0 means no drawable; drawable(0) returns null.
     */
    public int placeholderId, errorId;
    public Object cacheStrategy;
    /**
     * centerCrop is part of the cache key, so a cropped and an uncropped load of one URL are
     * cached apart.
     */
    public boolean centerCrop, animate = true;
    /**
     * Options keep their insertion order, and a repeated key replaces its value.
     */
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();
    public final ArrayList<ImageLoadListener> listeners = new ArrayList<>();

    public ImageRequest3(Context context) {
        this.context = context;
    }

    // ---- model ----
    public ImageRequest3 load(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public ImageRequest3 D(Object model) {
        return load(model);
    }

    public ImageRequest3 loadResource(Object model) {
        return load(model);
    }

    public ImageRequest3 loadUrl(Object model) {
        return load(model);
    }

    // ---- size ----
    public ImageRequest3 override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest3 resize(int width, int height) {
        return override(width, height);
    }

    public ImageRequest3 size(int width, int height) {
        return override(width, height);
    }

    public ImageRequest3 withSize(int width, int height) {
        return override(width, height);
    }

    public ImageRequest3 setSize(int width, int height) {
        return override(width, height);
    }

    // ---- placeholder and error ----
    public ImageRequest3 placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public ImageRequest3 setPlaceholder(int resId) {
        return placeholder(resId);
    }

    public ImageRequest3 withPlaceholder(int resId) {
        return placeholder(resId);
    }

    public ImageRequest3 error(int resId) {
        errorId = resId;
        return this;
    }

    public ImageRequest3 defaultImage(int resId) {
        return error(resId);
    }

    public ImageRequest3 withError(int resId) {
        return error(resId);
    }

    public ImageRequest3 errorPlaceholder(int resId) {
        return error(resId);
    }

    // ---- options ----
    public ImageRequest3 diskCacheStrategy(Object strategy) {
        cacheStrategy = strategy;
        return this;
    }

    public ImageRequest3 cacheStrategy(Object strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequest3 cacheWith(Object strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequest3 diskCache(Object strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequest3 withCachePolicy(Object strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequest3 setCacheStrategy(Object strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequest3 apply(Object strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequest3 set(Object key, Object value) {
        options.put(key, value);
        return this;
    }

    public ImageRequest3 centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequest3 dontAnimate() {
        animate = false;
        return this;
    }

    /** Loads a still image (the first frame of an animation). */
    public ImageRequest3 m() {
        return this;
    }

    public ImageRequest3 l() {
        return this;
    }

    public ImageRequest3 applyOptions() {
        return this;
    }

    public ImageRequest3 configure() {
        return this;
    }

    public ImageRequest3 withDefaults() {
        return this;
    }

    // ---- listeners ----
    public ImageRequest3 addListener(ImageLoadListener listener) {
        // A null listener is ignored.
        if (listener != null) listeners.add(listener);
        return this;
    }

    public ImageRequest3 addRequestListener(ImageLoadListener listener) {
        return addListener(listener);
    }

    public ImageRequest3 C(ImageLoadListener listener) {
        return addListener(listener);
    }

    public ImageRequest3 listener(ImageLoadListener listener) {
        // Unlike addListener, this drops any listeners added before, so listener(null) leaves
        // none.
        listeners.clear();
        return addListener(listener);
    }

    public ImageRequest3 setListener(ImageLoadListener listener) {
        return listener(listener);
    }

    public ImageRequest3 withListener(ImageLoadListener listener) {
        return listener(listener);
    }

    /** Called before a run; subclasses fold in settings made through their own fields. */
    void beforeRun() {
        // When a screen set source directly, source replaces whatever load() stored.
        if (sourceSet) model = source;
    }

    // ---- run ----
    public DrawableTarget into(ImageView view) {
        ViewTarget target = new ViewTarget(view);
        // Recorded before the run so that an earlier load still running for this view finds it is
        // no longer current and is dropped.
        CURRENT.put(view, target);
        return into(target);
    }

    public DrawableTarget B(ImageView view) {
        return into(view);
    }

    public DrawableTarget intoView(ImageView view) {
        return into(view);
    }

    public DrawableTarget loadInto(ImageView view) {
        return into(view);
    }

    public DrawableTarget showIn(ImageView view) {
        return into(view);
    }

    public DrawableTarget intoTarget(DrawableTarget target) {
        return into(target);
    }

    public DrawableTarget loadInto(DrawableTarget target) {
        return into(target);
    }

    public DrawableTarget into(final DrawableTarget target) {
        beforeRun();
        final Drawable placeholder = drawable(placeholderId);
        // The placeholder (null when none was set) is shown first. Every listener hears onStart
        // and then onLoadStarted before any result, even a cached or local one.
        target.onLoadStarted(placeholder);
        for (ImageLoadListener l : listeners) {
            l.onStart();
            l.onLoadStarted();
        }
        final Object m = model;
        final String key = m + "@" + width + "x" + height + (centerCrop ? "c" : "");
        // Only String, Uri and File models are looked up. A hit is delivered at once, on the
        // calling thread, as MEMORY_CACHE.
        Bitmap cached = m instanceof String || m instanceof Uri || m instanceof File ? MEMORY.get(key) : null;
        if (cached != null) {
            deliver(target, new BitmapDrawable(context.getResources(), cached), DataSource.MEMORY_CACHE);
            return target;
        }
        // A null model fails at once with the error drawable.
        if (m == null) {
            fail(target);
            return target;
        }
        // Resource ids, Drawables and Bitmaps need no fetch. They are delivered at once as LOCAL
        // and are never cached. An id whose drawable cannot be loaded fails.
        if (m instanceof Integer || m instanceof Drawable || m instanceof Bitmap) {
            Drawable d = m instanceof Integer ? drawable((Integer) m)
                    : m instanceof Bitmap ? new BitmapDrawable(context.getResources(), (Bitmap) m) : (Drawable) m;
            if (d != null) deliver(target, d, DataSource.LOCAL);
            else fail(target);
            return target;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            DataSource source = DataSource.REMOTE;
            try {
                // An empty model string leaves bitmap null, so the load fails.
                if (m != null && !String.valueOf(m).isEmpty()) {
                    String s = String.valueOf(m);
                    // Only http and https models count as REMOTE. Files, paths, content Uris and
                    // resource Uris report LOCAL.
                    if (!(s.startsWith("http://") || s.startsWith("https://"))) source = DataSource.LOCAL;
                    bitmap = decode(fetch(m));
                }
            } catch (IOException | RuntimeException | LinkageError e) { // LinkageError: the TLS classes failed to load
                // Any fetch or decode failure ends in fail on the main thread. So does decode
                // returning null for bytes it cannot read.
                bitmap = null;
            }
            final Bitmap result = bitmap;
            final DataSource from = source;
            MAIN.post(() -> {
                // A ViewTarget that is no longer its view's latest load gets nothing. Other
                // targets are always served.
                if (target instanceof ViewTarget && CURRENT.get(((ViewTarget) target).view) != target) return;
                if (result == null) {
                    fail(target);
                } else {
                    // Only fetched bitmaps are cached here, under the key built before the fetch.
                    MEMORY.put(key, result);
                    deliver(target, new BitmapDrawable(context.getResources(), result), from);
                }
            });
        });
        return target;
    }

    void deliver(DrawableTarget target, Drawable drawable, DataSource source) {
        // Targets get no transition object, and listeners always see isFirstResource as true.
        target.onResourceReady(drawable, null);
        for (ImageLoadListener l : listeners) l.onResourceReady(drawable, model, target, source, true);
    }

    void fail(DrawableTarget target) {
        // The error drawable is used when set, else the placeholder, else null.
        Drawable error = drawable(errorId != 0 ? errorId : placeholderId);
        target.onLoadFailed(error);
        for (ImageLoadListener l : listeners) l.onLoadFailed();
    }

    Drawable drawable(int resId) {
        if (resId == 0) return null;
        try {
            // A missing or unloadable resource gives null instead of throwing.
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }

    byte[] fetch(Object m) throws IOException {
        InputStream in;
        HttpURLConnection c = null;
        String s = String.valueOf(m);
        if (m instanceof File) {
            in = new FileInputStream((File) m);
        } else if (s.startsWith("http://") || s.startsWith("https://")) {
            c = (HttpURLConnection) new URL(s).openConnection();
            // Connect and read each time out after 15 s. A non-2xx answer becomes an IOException
            // and so a failed load.
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            c.setInstanceFollowRedirects(true);
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + s);
            in = c.getInputStream();
        } else {
            Uri uri = m instanceof Uri ? (Uri) m : Uri.parse(s);
            String scheme = uri.getScheme();
            // A string with no scheme, such as "/sdcard/a.png", is opened as a file path, and file
            // Uris are opened through their path. Content and android.resource Uris go through the
            // ContentResolver, and any other scheme is refused.
            if (scheme == null || "file".equals(scheme)) {
                in = new FileInputStream(scheme == null ? s : uri.getPath());
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                throw new IOException("Unsupported model " + s);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            // Reads until read returns 0 or -1. The finally block closes the stream and drops the
            // connection, also when reading fails.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
            if (c != null) c.disconnect();
        }
    }

    Bitmap decode(byte[] data) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image bounds, not the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, o);
        int sample = 1;
        // The sample doubles while halving once more still leaves both sides at least the override
        // size. For a 2000x3000 image and override(300, 450), 1000x1500 and 500x750 both pass, so
        // sample reaches 4. At sample 8 the width would be 250, below 300, so the loop stops and
        // the decode gives 500x750.
        if (width > 0 && height > 0 && o.outWidth > 0 && o.outHeight > 0) {
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) sample *= 2;
        }
        // A fresh Options has inJustDecodeBounds off, so this second pass decodes the pixels at
        // the chosen sample.
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, o);
    }

    /** Shows the load's drawables on an ImageView. */
    static final class ViewTarget extends ImageTarget {
        final ImageView view;

        ViewTarget(ImageView view) {
            this.view = view;
            // imageView is the ImageTarget field; view holds the same ImageView for the CURRENT
            // check.
            this.imageView = view;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Object resource, Callback6 transition) {
            view.setImageDrawable((Drawable) resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }
}
