package app.core;

/**
 * The object an UnhandledKeyListener of kind 15 is built around.
 */
public class CallbackTarget {
}
