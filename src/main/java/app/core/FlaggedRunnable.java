/*
 * Delivers a boolean to one of four targets when run, with the mode deciding how target is cast
 * and what the flag changes. Mode 0 updates an autoPlay setting and dispatches an event only on an
 * actual change. Mode 1 passes the flag to a reporter's delegate. Mode 2 sets a timer's running
 * state and reschedules its task. Other modes set a session's active state. The target must have
 * the type its mode casts to, or run throws ClassCastException.
 */
package app.core;

public final class FlaggedRunnable implements Runnable {
    public final int     mode;
    public final Object  target;
    public final boolean flag;

    public FlaggedRunnable(int mode, Object target, boolean flag) {
        this.mode   = mode;
        this.target = target;
        this.flag   = flag;
    }

    @Override
    public void run() {
        switch (this.mode) {

            case 0: {
                ControllerHolder holder = (ControllerHolder) this.target;
                boolean newValue = this.flag;
                Session session = (Session) holder.session;
                Controller2 controller = ((ConfigHolder2) session).controller;
                // Setting the same value again returns without dispatching event 23, so listeners
                // only see real changes.
                if (controller.autoPlay != newValue) {
                    controller.autoPlay = newValue;
                    PlayerEventDispatcher playerEventDispatcher = new PlayerEventDispatcher(1, newValue);
                    controller.eventDispatcher.dispatch(23, playerEventDispatcher);
                    return;
                }
                return;
            }

            case 1: {
                ((Reporter)this.target).delegate.report(this.flag);
                break;
            }

            case 2: {
                Timer timer = (Timer) ((Box)this.target).timer;
                timer.running = this.flag;
                // If the timer has not started, only the running flag is stored. Otherwise pending
                // callbacks are cleared and the task is reposted after 300000 ms (five minutes)
                // only when running is now true.
                if (timer.started) {
                    timer.handler.removeCallbacksAndMessages(null);
                    if (timer.running) {
                        timer.handler.postDelayed(timer.task, 300000L);
                        break;
                    }
                }
                break;
            }

            default: {
                ((lj)this.target).session.setActive(this.flag);
                break;
            }
        }
    }
}
