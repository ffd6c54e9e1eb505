/*
 * Runnable that reports a surface event: it builds an event time from the controller's
 * PlayerEventListener11 and sends event 26 with a ForwardingConsumer carrying the surface and
 * position. If that surface is still the controller's current one, it also notifies the
 * controller's eventSender listeners of event 26.
 */
package app.core;

import android.view.Surface;

public final class SurfaceRenderTask implements Runnable {

    public final HandlerConfig owner;
    public final Object surface;
    public final long position;

    public SurfaceRenderTask(HandlerConfig owner, Surface surface, long position) {
        this.owner = owner;
        this.surface = surface;
        this.position = position;
    }

    @Override
    public void run() {
        HandlerConfig owner = this.owner;
        Controller2 controller = owner.component.controller;
        PlayerEventListener11 listener = (PlayerEventListener11) controller.listener;
        ActionTarget target = listener.generateEventTimeForReadingPeriod();
        Object surface = this.surface;
        ForwardingConsumer consumer = new ForwardingConsumer(target, surface, position);
        listener.sendEvent(target, 26, consumer);
        // Compared by reference, so a surface replaced before this task runs still gets the
        // listener event but no eventSender notification.
        if (controller.currentSurface == surface) {
            Creator creator = new Creator(7);
            controller.eventSender.notifyListeners(26, creator);
        }
    }
}
