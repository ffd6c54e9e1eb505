package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An entry of an M3U playlist: its title, logo, stream URL, group and EPG URL as the playlist
 * gives them. The parser files the entries by name: movies in seriesChannels, series in
 * movieChannels and live channels in liveChannels.
 */
public final class ChannelItem2 implements Serializable {

    public static final HashMap<String, ChannelItem2> liveChannels = new HashMap<>();
    public static final HashMap movieChannels = new HashMap();
    public static final HashMap seriesChannels = new HashMap();

    public String name;
    public String logo;
    public String url;
    public String group;
    public String epgUrl;
    public String archive;

    // Details of a movie shown on the home screen.
    public String id;
    public String description;
    public String genre;
    public String cast;
    public String director;
    public String rating;
    public String releaseDate;
    public String tmdbId;
    public int detailCount;
    public ArrayList detailItems;

    public String getName() {
        return name;
    }

    public String getId() {
        return name;
    }
}
