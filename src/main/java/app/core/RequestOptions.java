package app.core;

/**
 * Options for an image request: disk cache strategy, decode size, whether the memory cache is
 * skipped, the signature that keys the result, and the transformation applied. Each setter returns
 * these options.
 */
public final class RequestOptions {
    public Object diskCacheStrategy;
    public int width = Integer.MIN_VALUE;
    public int height = Integer.MIN_VALUE;
    public boolean skipMemoryCache;
    public boolean transformationRequired;
    public Object signature;
    public Transformation transformation;

    public RequestOptions diskCacheStrategy(Object strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions markTransformationRequired() {
        this.transformationRequired = true;
        return this;
    }

    public RequestOptions skipMemoryCache() {
        this.skipMemoryCache = true;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions signature(Object signature) {
        this.signature = signature;
        return this;
    }

    public RequestOptions transform(Transformation transformation, boolean required) {
        this.transformation = transformation;
        this.transformationRequired = required;
        return this;
    }
}
