package app.core;

import java.util.HashMap;

/** A VOD category of the playlist: its name and its movies, filed by added date. */
public final class MoviesSource {

    /** Categories by category id. */
    public static final HashMap sourcesById = new HashMap();

    public String categoryName;
    public final ChannelGroups store = new ChannelGroups();
}
