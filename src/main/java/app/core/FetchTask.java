package app.core;

/**
 * A fetch job that runs with a priority and a finish callback.
 */
public interface FetchTask {
    void execute(FetchPriority priority, FetchCallback onFinishCallback);

    void cancel();

    Class getTaskClass();

    FetchSource getResult();

    void finish();
}
