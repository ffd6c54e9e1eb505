package app.core;

import java.io.Serializable;

/** A season of a series: its number and how many episodes it has. */
public final class M3uItem implements Serializable {

    public final int seasonNumber;
    public final int episodeCount;

    public M3uItem(int seasonNumber, int episodeCount) {
        this.seasonNumber = seasonNumber;
        this.episodeCount = episodeCount;
    }
}
