package app.core;

/** What MultiModeFactory.apply kind 0 takes in and wraps in a zx. */
public interface uo {
}
