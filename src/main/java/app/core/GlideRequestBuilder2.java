package app.core;

/**
 * An image request as a screen holds it between building steps (Glide's RequestBuilder under
 * another name); ImageRequest3 is the one that runs.
 */
public abstract class GlideRequestBuilder2 {

    /** Sets the drawable shown when the load fails. */
    public abstract ImageRequest3 error(int resId);
}
