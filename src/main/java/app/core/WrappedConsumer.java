/*
 * Consumer whose accept casts its argument to Target and calls getClass for every kind, so it
 * throws only for null or for input that is not a Target. The constructor keeps kind and discards
 * its other two arguments.
 */
package app.core;

public final class WrappedConsumer implements Consumer {
    public final int kind;

    public WrappedConsumer(int i, ActionTarget actionTarget, boolean z) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Target) obj).getClass();
                return;
            case 1:
                ((Target) obj).getClass();
                return;
            case 2:
                ((Target) obj).getClass();
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }
}
