package app.core;

/**
 * Told which row of a stalker episode list was clicked (EpisodesAdapter2's rows).
 */
public interface EpisodeListener {
    void onItemClick(int position);
}
