package app.core;

/**
 * Asked to fetch the details of the movie at an index of an actor's list.
 */
public interface MovieInfoListener {
    void requestMovieInfo(int index);
}
