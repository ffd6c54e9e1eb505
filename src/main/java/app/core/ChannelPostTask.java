/*
 * Runnable that, when run, reaches the PlaybackEventCollector through the owner's session and
 * sends event 1010 with an ItemConsumer built from a fresh reading-period event time and the
 * stored sequence.
 */
package app.core;

public final class ChannelPostTask implements Runnable {
    public final ControllerHolder owner;
    /**
     * Fixed at construction and passed unchanged to ItemConsumer each time run executes.
     */
    public final long sequence;

    public ChannelPostTask(ControllerHolder controllerHolder, long j) {
        this.owner = controllerHolder;
        this.sequence = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ControllerHolder controllerHolder = this.owner;
        Session session = (Session) controllerHolder.session;
        int i = Util.apiLevel;
        PlaybackEventCollector eventCollector = (PlaybackEventCollector) ((SessionListenerHolder) session).holder.playerListener;
        ActionTarget actionTarget = eventCollector.generateEventTimeForReadingPeriod();
        long j = this.sequence;
        eventCollector.sendEvent(actionTarget, 1010, new ItemConsumer(actionTarget, j));
    }
}
