/*
 * Runnable that passes its stored value and name to the presenter's callback, then hands the
 * callback a fresh presenter snapshot.
 */
package app.core;

public final class ItemUpdateTask implements Runnable {
    public final String name;
    public final long value;
    public final Request3 presenter;

    public ItemUpdateTask(Request3 request, String str, long v) {
        presenter = request;
        name = str;
        value = v;
    }

    @Override
    public final void run() {
        presenter.callback.update(value, name);
        presenter.callback.notifyChanged(presenter.snapshot());
    }
}
