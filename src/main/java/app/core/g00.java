package app.core;

/**
 * The value that MultiModeFactory's ValueProvider kind 0 hands out; nothing reads anything from
 * it.
 */
public final class g00 {
}
