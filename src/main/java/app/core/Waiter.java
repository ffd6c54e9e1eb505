package app.core;

/** A thread waiting on a future; waiters form a linked list through next. */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
