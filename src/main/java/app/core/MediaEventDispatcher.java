/*
 * Sends media load and format events to a list of listeners, each paired with its own handler, by
 * wrapping every event in a task run through PlaybackUtil.runOnHandler. Each public entry point
 * either builds a Callback4 from separate arguments or takes a ready one, converts its times with
 * toMediaTime, and then walks the listener list. The dispatcher carries a fixed index, period id
 * and time offset, and passes itself to each task. The list is a CopyOnWriteArrayList, so each
 * loop iterates a snapshot even if listeners change meanwhile.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaEventDispatcher {

    public final int index;

    public final ValueHolder periodId;

    /**
     * Added to every converted time except the unset marker, shifting all event times by one fixed
     * amount.
     */
    public final long timeOffset;

    public final CopyOnWriteArrayList<HandlerDispatcher> listeners;

    public MediaEventDispatcher(CopyOnWriteArrayList<HandlerDispatcher> copyOnWriteArrayList, int i, ValueHolder periodId, long j) {
        this.listeners = copyOnWriteArrayList;
        this.index = i;
        this.periodId = periodId;
        this.timeOffset = j;
    }

    // Converts a media time and shifts it by the offset; the unset marker passes through.
    public final long toMediaTime(long j) {
        // Conversion is delegated; if it yields 2,000 and the offset is 500, the result is 2,500.
        long converted = PlaybackUtil.convertTime(j);
        // Long.MIN_VALUE + 1 marks an unset time; it is returned unchanged so that adding the
        // offset cannot turn it into a real-looking time.
        if (converted == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.timeOffset + converted;
    }

    public final void reportFormat(final int i, final Format2 format, final int i3, final Object obj, final long j) {
        // The first Callback4 argument is fixed at 1 and the end time is always unset, so a format
        // report carries only a start time.
        reportData(new Callback4(1, i, format, i3, obj, toMediaTime(j), -9223372036854775807L));
    }

    public final void reportData(final Callback4 callback4) {
        Iterator<HandlerDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerDispatcher next = it.next();
            final LoadEventListener loadEventListener = next.dispatcher;
            // Each listener gets its own task on its own handler. The code given to each task
            // differs by method: 4 here; 2, 1 and 0 for the post, send and emit load tasks; 1 for
            // failures; 3 for period events.
            PlaybackUtil.runOnHandler(next.handler, new DataEventTask(4, this, loadEventListener, callback4));
        }
    }

    public final void postLoadEvent(final IdGenerator info, final int i) {
        // The short form fills the detail fields with -1, null, 0 and null, and sets both times to
        // unset.
        postLoadEventDetails(info, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public final void postLoadEventDetails(final IdGenerator info, final int i, final int i2, final Format2 format, final int i3, final Object obj, final long j, final long j2) {
        postLoadData(info, new Callback4(i, i2, format, i3, obj, toMediaTime(j), toMediaTime(j2)));
    }

    public final void postLoadData(final IdGenerator info, final Callback4 callback4) {
        Iterator<HandlerDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerDispatcher next = it.next();
            final LoadEventListener loadEventListener = next.dispatcher;
            PlaybackUtil.runOnHandler(next.handler, new LoadEventTask(this, loadEventListener, info, callback4, 2));
        }
    }

    public final void sendLoadEvent(final IdGenerator info, final int i) {
        // Mirrors postLoadEvent; the post, send and emit families differ only in the code passed
        // to LoadEventTask.
        sendLoadEventDetails(info, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public final void sendLoadEventDetails(final IdGenerator info, final int i, final int i2, final Format2 format, final int i3, final Object obj, final long j, final long j2) {
        sendLoadData(info, new Callback4(i, i2, format, i3, obj, toMediaTime(j), toMediaTime(j2)));
    }

    public final void sendLoadData(final IdGenerator info, final Callback4 callback4) {
        Iterator<HandlerDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerDispatcher next = it.next();
            final LoadEventListener loadEventListener = next.dispatcher;
            PlaybackUtil.runOnHandler(next.handler, new LoadEventTask(this, loadEventListener, info, callback4, 1));
        }
    }

    public final void postLoadFailureDetails(final IdGenerator info, final int i, final int i2, final Format2 format, final int i3, final Object obj, final long j, final long j2, final IOException iOException, final boolean z) {
        // Both times pass through toMediaTime before the error and the flag are attached.
        postLoadFailureData(info, new Callback4(i, i2, format, i3, obj, toMediaTime(j), toMediaTime(j2)), iOException, z);
    }

    public final void postLoadFailure(final IdGenerator info, final int i, final IOException iOException, final boolean z) {
        postLoadFailureDetails(info, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, z);
    }

    public final void postLoadFailureData(final IdGenerator info, final Callback4 callback4, final IOException iOException, final boolean z) {
        Iterator<HandlerDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerDispatcher next = it.next();
            final LoadEventListener loadEventListener = next.dispatcher;
            // Failure tasks carry the IOException and the boolean alongside the same Callback4.
            PlaybackUtil.runOnHandler(next.handler, new LoadFailureTask(this, loadEventListener, info, callback4, iOException, z, 1));
        }
    }

    public final void emitLoadEvent(final IdGenerator info, final int i) {
        emitLoadEventDetails(info, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public final void emitLoadEventDetails(final IdGenerator info, final int i, final int i2, final Format2 format, final int i3, final Object obj, final long j, final long j2) {
        emitLoadData(info, new Callback4(i, i2, format, i3, obj, toMediaTime(j), toMediaTime(j2)));
    }

    public final void emitLoadData(final IdGenerator info, final Callback4 callback4) {
        Iterator<HandlerDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerDispatcher next = it.next();
            final LoadEventListener loadEventListener = next.dispatcher;
            PlaybackUtil.runOnHandler(next.handler, new LoadEventTask(this, loadEventListener, info, callback4, 0));
        }
    }

    public final void reportPeriodData(final Callback4 callback4) {
        final ValueHolder periodId = this.periodId;
        // Period events need the period id; a dispatcher built with a null id throws
        // NullPointerException here, before any listener is reached.
        Objects.requireNonNull(periodId);
        Iterator<HandlerDispatcher> it = this.listeners.iterator();
        while (it.hasNext()) {
            HandlerDispatcher next = it.next();
            final LoadEventListener loadEventListener = next.dispatcher;
            PlaybackUtil.runOnHandler(next.handler, new PeriodEventTask(this, loadEventListener, periodId, callback4, 3));
        }
    }
}
