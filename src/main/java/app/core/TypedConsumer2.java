/*
 * Consumer whose accept casts its argument to Target and calls getClass on it; both branches of
 * kind do the same.
 */
package app.core;

public final class TypedConsumer2 implements app.core.Consumer {
    public final int kind;

    public TypedConsumer2(app.core.ActionTarget target, java.lang.String fieldKey, int kind) {
        this.kind = kind;
    }

    @Override public final void accept(java.lang.Object param) {
        switch (kind) {
            case 0: {
                ((app.core.Target) param).getClass();
                return;
            }
            default: {
                ((app.core.Target) param).getClass();
                return;
            }
        }
    }
}
