/*
 * Declares a receiver for named events with a message and for log messages tagged with an int
 * level.
 */
package app.core;

public interface EventSink {
    void logEvent(String event, String msg);

    void logMessage(int level, String message);
}
