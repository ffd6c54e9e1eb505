/*
 * Reports one of two player events to the collector at owner.config.host.listener, choosing the
 * event by which constructor built the task. The (owner, long, int) constructor sets mode 0, and
 * run then sends event 1021. The (owner, int, long) constructor sets mode 1, and run then sends
 * event 1018. Either way, run stamps the event with the collector's time for its current media
 * period and wraps that time, code and timestamp in a MessageCommand.
 */
package app.core;

/** Sends one of two events to the collector; {@code mode} selects which. */
public final class DispatchTask implements Runnable {
    public final HandlerConfig owner;
    public final int code;
    public final long timestamp;
    public final int mode;

    public DispatchTask(HandlerConfig owner, long timestamp, int code) {
        this.mode = 0;
        this.owner = owner;
        this.timestamp = timestamp;
        this.code = code;
    }

    public DispatchTask(HandlerConfig owner, int code, long timestamp) {
        this.mode = 1;
        this.owner = owner;
        this.code = code;
        this.timestamp = timestamp;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int sdkInt = Util.sdkInt;
                // The cast throws ClassCastException when run executes if the listener is not a
                // PlayerEventCollector.
                PlayerEventCollector collector = (PlayerEventCollector) this.owner.config.host.listener;
                ActionTarget eventTime = collector.generateEventTimeForMediaPeriod(collector.mediaPeriodQueue.currentPeriod);
                collector.sendEvent(eventTime, 1021, new MessageCommand(eventTime, this.timestamp, this.code));
                return;
            }
            default: {
                int sdkInt = Util.sdkInt;
                PlayerEventCollector collector = (PlayerEventCollector) this.owner.config.host.listener;
                ActionTarget eventTime2 = collector.generateEventTimeForMediaPeriod(collector.mediaPeriodQueue.currentPeriod);
                collector.sendEvent(eventTime2, 1018, new MessageCommand(eventTime2, this.code, this.timestamp));
                return;
            }
        }
    }
}
