package app.core;

/**
 * Told when the user confirms or cancels a choice the screen offered.
 */
public interface ChangeListener {
    void onConfirm();

    void onCancel();
}
