package app.core;

/**
 * Takes one value, an event's listener.
 */
public interface ValueConsumer extends Consumer {
    void accept(Object value);
}
