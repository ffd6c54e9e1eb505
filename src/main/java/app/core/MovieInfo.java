package app.core;

/**
 * The screen a movie details fragment belongs to; the fragment only keeps it.
 */
public interface MovieInfo {
}
