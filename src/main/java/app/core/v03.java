package app.core;

/** What MultiModeFactory.apply kinds other than 0 take in and hand back unchanged. */
public interface v03 {
}
