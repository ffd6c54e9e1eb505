package app.core;

/**
 * Told how an image load went: started, the resource is ready (with where it came from), it
 * failed, or it was cleared. Every callback has an empty default body.
 */
public interface ImageLoadListener {
    default void onStart() {
    }

    default void onLoadStarted() {
    }

    default void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
    }

    default void onLoadFailed() {
    }

    default void onLoadCleared() {
    }
}
