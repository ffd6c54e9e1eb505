/*
 * Keeps only the object argument; accept casts its argument to Target, so a non-Target argument
 * throws ClassCastException.
 */
package app.core;

public final class ForwardingConsumer implements Consumer {
    public final Object value;

    public ForwardingConsumer(ActionTarget actionTarget, Object obj, long j) {
        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {
        ((Target) obj).getClass();
    }
}
