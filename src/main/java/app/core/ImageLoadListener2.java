package app.core;

/**
 * An ImageLoadListener whose failure callback is also reached as onFinished or onImageFailed(), and whose
 * ready callback is also reached as onImageReady(...).
 */
public interface ImageLoadListener2 extends ImageLoadListener {
    default void onFinished() {
    }

    default void onImageFailed() {
    }

    default void onImageReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
    }

    @Override
    default void onLoadFailed() {
        onFinished();
        onImageFailed();
    }

    @Override
    default void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        onImageReady(resource, model, target, dataSource, isFirstResource);
    }
}
