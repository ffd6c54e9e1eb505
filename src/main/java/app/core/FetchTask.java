/*
 * Declares a task that executes at a given priority with a callback, can be cancelled, and exposes
 * its class and its result.
 */
package app.core;

public interface FetchTask {
    void execute(Priority priority, ResultCallback4 onFinishCallback);

    void cancel();

    Class getTaskClass();

    DataSource getResult();

    void finish();
}
