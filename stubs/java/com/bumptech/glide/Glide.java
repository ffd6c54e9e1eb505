// Stand-in for Glide's entry class (with, get, getRetriever): finds the context of the activity,
// fragment or view it is given and returns the RequestManager for it. Loads run in
// app.core.GlideRequest.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.lang.reflect.Method;

import app.core.BitmapPool;
import app.core.BufferPool;
import app.core.GlideRequest;

public class Glide {
    static final Glide INSTANCE = new Glide();
    static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever();

    /** Bitmaps kept for reuse, the decoded images in memory, and reusable byte arrays. */
    public final BitmapPool bitmapPool = new BitmapPool(8L * 1024 * 1024);
    public final MemoryCache memoryCache = new MemoryCache();
    public final BufferPool arrayPool = new BufferPool(4 * 1024 * 1024);
    /** The application's context, known once get is first called with a host. */
    public android.content.ContextWrapper glideContext;

    protected Glide() {
    }

    /** The in-memory cache of decoded images. */
    public static final class MemoryCache {
        /** Drops images until at most maxBytes are kept (0 empties it). */
        public void trimToSize(long maxBytes) {
            GlideRequest.trimMemory(maxBytes);
        }
    }

    static Context contextOf(Object host) {
        if (host instanceof Context) return (Context) host;
        if (host instanceof View) return ((View) host).getContext();
        if (host instanceof android.app.Fragment) return ((android.app.Fragment) host).getActivity();
        for (String name : new String[]{"getContext", "getActivity"}) {
            try {
                Method m = host.getClass().getMethod(name);
                Object c = m.invoke(host);
                if (c instanceof Context) return (Context) c;
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        throw new IllegalArgumentException("No context for " + host);
    }

    public static RequestManager with(Object host) {
        return new RequestManager(contextOf(host));
    }

    public static RequestManagerRetriever getRetriever(Object host) {
        return RETRIEVER;
    }

    public static Glide get(Object host) {
        if (INSTANCE.glideContext == null) {
            INSTANCE.glideContext = new android.content.ContextWrapper(contextOf(host).getApplicationContext());
        }
        return INSTANCE;
    }

    /** Drops the images kept in memory. */
    public void clearDiskCache() {
        GlideRequest.trimMemory(0);
    }
}
