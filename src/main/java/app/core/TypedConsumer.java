/*
 * A Consumer that keeps only its kind. The constructor drops the event source, the name and both
 * long values, and accept returns without touching its argument.
 */
package app.core;

public final class TypedConsumer implements Consumer {
    public final int kind;

    public TypedConsumer(EventSource ignoredEvent, String ignoredName, long ignoredFirst, long ignoredSecond, int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Neither kind does anything with the event.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
