package app.core;

/** Twilight state of the night-mode location helper (kept by AppHelper mode 1). */
public final class TwilightState {
}
