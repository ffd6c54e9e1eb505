package app.core;

/** The fields of a future that the atomic helpers swap: its result, waiter list and listeners. */
public abstract class AbstractFuture {
    public volatile Object value;
    public volatile Object waiters;
    public volatile Waiter listeners;
}
