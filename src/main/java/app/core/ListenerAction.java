package app.core;

/**
 * An action applied to one listener.
 */
public interface ListenerAction extends Consumer {
    void apply(Object listener);

    @Override
    default void accept(Object listener) {
        apply(listener);
    }
}
