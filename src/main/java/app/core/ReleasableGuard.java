/*
 * Throws IllegalStateException from checkNotReleased once the volatile released flag is true.
 */
package app.core;

public final class ReleasableGuard {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
