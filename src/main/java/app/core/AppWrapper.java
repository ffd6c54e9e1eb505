/*
 * Holds a set of collaborators handed in at construction and exposes them as public final fields,
 * all attached to the application context. Two values are fixed in the constructor rather than
 * supplied: ready is always false and maxThreads is always 4. dispatcher is the only mutable field
 * and starts null.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

public final class AppWrapper extends ContextWrapper {
    public static final TransitionOptions REGISTRY = new TransitionOptions(0);
    public final BufferPool settings;
    public final MediaDecoderAdapter repository;
    public final List items;
    public final Map proxies;
    public final Controller logger;

    public final MultiDelegate cache;

    public final boolean ready;
    public final int maxThreads;

    public final BitmapPool2 session;

    public RequestOptions dispatcher;

    public AppWrapper(
            Context context,
            BufferPool arrayPool,
            BitmapPool2 bitmapPool,
            MediaDecoderAdapter streamLineParser,
            MultiDelegate memoryCache,
            Map eventEmitterWrapper,
            List requestListeners,
            Controller options) {
        // Wrapping the application context instead of the caller's context means this object does
        // not keep a short-lived context such as an activity alive.
        super(context.getApplicationContext());
        this.settings = arrayPool;
        this.session = bitmapPool;
        this.repository = streamLineParser;
        this.cache = memoryCache;
        this.items = requestListeners;
        this.proxies = eventEmitterWrapper;
        this.logger = options;
        ready = false;
        maxThreads = 4;
    }
}
