package app.core;

/**
 * Told which row of an M3U episode list was clicked (EpisodeAdapter4's rows).
 */
public interface EpisodeListener {
    void onItemClick(int position);
}
