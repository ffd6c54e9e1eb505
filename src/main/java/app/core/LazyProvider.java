package app.core;

/** Hands out one part of a request tag when it is first asked for. */
public interface LazyProvider {
}
