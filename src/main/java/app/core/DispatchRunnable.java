/*
 * Runnable that forwards a player event for an OffsetInfo session. Kind 0 reports event 1020
 * against the current media period and then clears the controller's pendingAction. Any other kind
 * reports event 1015 against the reading period. Both wrap the session in a ViewStateUpdater,
 * tagged 1 or 0 to match the branch.
 */
package app.core;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final HandlerConfig owner;
    public final OffsetInfo session;

    public DispatchRunnable(HandlerConfig handlerConfig, OffsetInfo offsetInfo, int i) {
        this.kind = i;
        this.owner = handlerConfig;
        this.session = offsetInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HandlerConfig handlerConfig = this.owner;
                OffsetInfo offsetInfo = this.session;
                // getClass() only forces a NullPointerException here if the owner is null.
                handlerConfig.getClass();
                // The empty synchronized block waits until no other thread holds the session's
                // monitor before the event is sent.
                synchronized (offsetInfo) {
                }
                ConfigHolder2 configHolder2 = handlerConfig.config;
                int i = ByteArrays.SDK_INT;
                Controller2 controller2 = configHolder2.controller;
                PlayerEventListener11 playerEventListener11 = (PlayerEventListener11) controller2.listener;
                ActionTarget generateEventTimeForMediaPeriod = playerEventListener11.generateEventTimeForMediaPeriod(playerEventListener11.mediaPeriodQueue.currentPeriod);
                playerEventListener11.sendEvent(generateEventTimeForMediaPeriod, 1020, new ViewStateUpdater(1, generateEventTimeForMediaPeriod, offsetInfo));
                // This is cleared only after sendEvent returns, so pendingAction is still set
                // while the event is being sent.
                controller2.pendingAction = null;
                return;
            default:
                HandlerConfig handlerConfig2 = this.owner;
                handlerConfig2.getClass();
                int i2 = ByteArrays.SDK_INT;
                Controller2 controller22 = handlerConfig2.config.controller;
                controller22.getClass();
                PlayerEventListener11 playerEventListener112 = (PlayerEventListener11) controller22.listener;
                ActionTarget generateEventTimeForReadingPeriod = playerEventListener112.generateEventTimeForReadingPeriod();
                playerEventListener112.sendEvent(generateEventTimeForReadingPeriod, 1015, new ViewStateUpdater(0, generateEventTimeForReadingPeriod, this.session));
                return;
        }
    }
}
