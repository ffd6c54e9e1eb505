package app.core;

/**
 * How the barcode camera is set up: which camera to open (-1: the first back-facing one) and
 * whether it focuses automatically.
 */
public final class ControllerState {
    public int requestedCameraId = -1;
    public boolean autoFocusEnabled = true;
}
