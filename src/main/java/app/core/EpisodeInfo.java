package app.core;

/**
 * TMDB details of one episode, keyed by episode number in the screens' episode maps (filled by
 * AppAsyncTask from a season's "episodes" array, read by the episode adapters). An episode without
 * details gets an entry built from its number and the no-information text.
 */
public final class EpisodeInfo {

    public String episodeNumber = "";
    public String name = "";
    public String description = "";
    public String releaseDate = "";
    public String runtime = "";
    public String coverUrl = "";

    public EpisodeInfo() {
    }

    public EpisodeInfo(String episodeNumber, String description) {
        this.episodeNumber = episodeNumber;
        this.description = description;
    }

    /** Stores the still image as a full TMDB image URL; a missing ("null") path leaves no cover. */
    public void setBackdropPath(String path) {
        this.coverUrl = path == null || path.isEmpty() || path.equalsIgnoreCase("null")
                ? "" : "https://image.tmdb.org/t/p/w300" + path;
    }
}
