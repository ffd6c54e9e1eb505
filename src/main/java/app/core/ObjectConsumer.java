/*
 * Consumer with two modes picked by cons_t. In mode 0 it casts the argument to Target and calls
 * getClass, so a null argument throws. In any other mode it stores the held Metadata as the player
 * of a PlaybackMetricsReporter argument.
 */
package app.core;

public final class ObjectConsumer implements Consumer {

    public final int cons_t;
    public final Metadata metadata;

    public ObjectConsumer(ActionTarget actionTarget, Metadata metadata, int cons_t) {
        this.cons_t = cons_t;
        this.metadata = metadata;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.cons_t) {
            case 0:
                // Only checks the target for null
                ((Target) obj).getClass();
                break;
            default:
                ((PlaybackMetricsReporter) (Target) obj).player = metadata;
        }
    }
}
