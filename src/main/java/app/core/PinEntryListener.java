package app.core;

/**
 * Told by a PIN field (SquarePinField) once all of its boxes are filled, with the entered PIN.
 */
public interface PinEntryListener {
    void onPinEntered(String pin);
}
