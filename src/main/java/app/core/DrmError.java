package app.core;

/**
 * DRM data of a session as the platform's crypto needs it, or the failure that ended it.
 */
public interface DrmError {
}
