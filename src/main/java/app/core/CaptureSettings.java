package app.core;

/**
 * Settings of one capture, kept for the object that owns it (the barcode decode worker that
 * asks the camera for the next preview frame, or the builder that made it).
 */
public final class CaptureSettings {
    public final Object owner;

    public CaptureSettings(Object owner) {
        this.owner = owner;
    }
}
