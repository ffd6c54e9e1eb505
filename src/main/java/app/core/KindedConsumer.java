/*
 * Consumes a value by casting it to Target and calling getClass on it, with the same action for
 * every kind; only the kind is kept from the constructor.
 */
package app.core;

public final class KindedConsumer implements ValueConsumer {
    public final int kind;

    public KindedConsumer(ActionTarget actionTarget, int i) {
        this.kind = i;
    }

    @Override // app.core.ValueConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        // The cast throws ClassCastException for a value that is not a Target, and getClass in
        // each branch throws NullPointerException for null, so accept checks only its argument's
        // type and presence.
        Target target = (Target) obj;
        switch (i) {
            case 0:
                target.getClass();
                return;
            case 1:
                target.getClass();
                return;
            case 2:
                target.getClass();
                return;
            case 3:
                target.getClass();
                return;
            case 4:
                target.getClass();
                return;
            case 5:
                target.getClass();
                return;
            default:
                target.getClass();
                return;
        }
    }
}
