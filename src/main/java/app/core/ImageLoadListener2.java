package app.core;

/**
 * An ImageLoadListener whose failure callback is also reached as onFinished or a(), and whose
 * ready callback is also reached as b(...).
 */
public interface ImageLoadListener2 extends ImageLoadListener {
    default void onFinished() {
    }

    default void a() {
    }

    default void b(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
    }

    @Override
    default void onLoadFailed() {
        onFinished();
        a();
    }

    @Override
    default void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        b(resource, model, target, dataSource, isFirstResource);
    }
}
