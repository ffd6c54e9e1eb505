package app.core;

/**
 * One event on its way to a listener. Each implementation takes the listener through the
 * method of its event kind; the others do nothing.
 */
public interface Consumer {
    default void accept(Object listener) {
    }

    default void onResult(Object listener) {
    }

    default void accumulate(Object listener) {
    }

    default void onPostResult(Object listener) {
    }

    default void reportError(Object listener) {
    }

    default void onBind(Object listener, CheckedItemSet flags) {
    }

    default void onUnbind(Object listener) {
    }
}
