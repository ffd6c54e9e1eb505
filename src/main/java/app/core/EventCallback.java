package app.core;

/** Told once a view's exit animation has ended. */
public interface EventCallback {
    void onAction();
}
