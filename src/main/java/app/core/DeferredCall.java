/*
 * Wraps a Refreshable4 as a Runnable, so its refresh() can be handed to anything that runs a
 * Runnable.
 */
package app.core;

public final class DeferredCall implements Runnable {
    public final Refreshable4 subject;

    public DeferredCall(Refreshable4 subject) {
        this.subject = subject;
    }

    @Override
    public final void run() {
        this.subject.refresh();
    }
}
