/*
 * Consumer that only casts each item to Target and reads its class.
 */
package app.core;

public final class ItemConsumer2 implements Consumer {
    public ItemConsumer2(ActionTarget eventSource, int i, int i2) {}

            @Override
    public final void accept(Object obj) {
        ((Target) obj).getClass();
    }
}
