package app.core;

/** The error ErrorHolder's shared instance is made with when there is no real one. */
public final class PlaceholderThrowable extends Throwable {
}
