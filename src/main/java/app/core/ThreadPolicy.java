package app.core;

/** How an image-loading worker thread treats a throwable its task did not catch (drop, log or rethrow). */
public interface ThreadPolicy {
}
