package app.core;

/**
 * The load control the player screens hand their PlayerBuilder: default buffering, nothing to
 * set. The ScreenPlayer buffers on its own clock.
 */
public final class Callback3 {
}
