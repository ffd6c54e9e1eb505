/*
 * Timeout whose setters record nothing: the deadline and timeout setters return this unchanged,
 * clearDeadline does nothing, and setTimeout only passes the unit to ApiClient.checkNotNull.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout
{
    @Override
    public final Timeout setDeadlineNanos(final long deadlineNanos) {
        return this;
    }

    @Override
    public final void clearDeadline() {
    }

    @Override
    public final Timeout setTimeout(final long timeout, final TimeUnit timeUnit) {
        ApiClient.checkNotNull(timeUnit, "unit");
        return this;
    }
}
