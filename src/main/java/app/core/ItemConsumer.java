/*
 * Consumer whose constructor keeps neither argument; accept only casts each item to Target.
 */
package app.core;

public final class ItemConsumer implements Consumer, SharedConstants {

    public ItemConsumer(ActionTarget actionTarget, long value) {

    }

    @Override
    public void accept(Object obj) {
        ((Target) obj).getClass();
    }
}
