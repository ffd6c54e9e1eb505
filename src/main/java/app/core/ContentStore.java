package app.core;

import java.util.HashMap;
import java.util.Vector;

/**
 * What the app holds in memory of the current portal or playlist: the lists of categories,
 * channels, movies and series, favourites, recents, hidden and pinned groups, the seasons of the
 * open series, and the item that is open. clearAll empties it when another portal is picked.
 */
public final class ContentStore {

    private ContentStore() {
    }

    public static final Vector categories = new Vector();
    public static final Vector channels = new Vector();
    public static final Vector channelNames = new Vector();
    public static final Vector movies = new Vector();
    public static final Vector series = new Vector();
    public static final Vector epgEntries = new Vector();
    public static final Vector liveCategories = new Vector();
    public static final Vector liveChannels = new Vector();
    public static final Vector movieCategories = new Vector();
    public static final Vector seriesCategories = new Vector();
    public static final Vector vodCategories = new Vector();
    public static final Vector vodItems = new Vector();
    public static final Vector seriesItems = new Vector();
    public static final Vector radioCategories = new Vector();
    public static final Vector radioChannels = new Vector();

    public static final Vector favoriteChannels = new Vector();
    public static final Vector favoriteMovies = new Vector();
    public static final Vector favoriteSeries = new Vector();
    public static final Vector favoriteIds = new Vector();
    public static final Vector favoriteLive = new Vector();
    public static final Vector favoriteVod = new Vector();
    public static final Vector favouriteChannels = new Vector();
    public static final Vector favouriteNames = new Vector();
    public static final Vector favouriteStreamIds = new Vector();

    public static final Vector liveRecents = new Vector();
    public static final Vector movieRecents = new Vector();
    public static final Vector seriesRecents = new Vector();
    public static final Vector recentItems = new Vector();
    public static final Vector watchedItems = new Vector();
    public static final Vector searchHistory = new Vector();

    public static final Vector hiddenItems = new Vector();
    public static final Vector pinnedItems = new Vector();

    /** Episode lists of the open series, by season number. */
    public static final HashMap handlersById = new HashMap();
    public static final HashMap seasons = new HashMap();
    public static final HashMap seriesCache = new HashMap();

    /** Movies filed by added date, for the recently added row. */
    public static final ChannelGroups primaryCache = new ChannelGroups();
    public static final ChannelGroups secondaryCache = new ChannelGroups();

    public static MovieItem2 currentPlaylist;
    /** The series whose details or seasons are shown. */
    public static SeriesItem2 currentSeries;

    /** Files a season's episode list under its season number. */
    public static void registerHandler(String seasonNumber, IndexedItemHolder episodes) {
        handlersById.put(Integer.valueOf(Integer.parseInt(seasonNumber.trim())), episodes);
    }

    /** The names of the channel categories, taken from the live categories (channels) once channelNames is empty. */
    public static Vector getChannelNames() {
        if (channelNames.isEmpty()) {
            for (Object category : channels) channelNames.add(((Category2) category).name);
        }
        return new Vector(channelNames);
    }

    /** The VOD category of that name, or null. */
    public static Channel3 findSeries(String categoryName) {
        for (Object o : Channel3.channelsById.values()) {
            Channel3 source = (Channel3) o;
            if (source.categoryName != null && source.categoryName.equals(categoryName)) {
                return source;
            }
        }
        return null;
    }

    /** The series category named name (from Channel2.categoryMap), or null. */
    public static Channel2 findMovie(String name) {
        for (Object o : Channel2.categoryMap.values()) {
            if (((Channel2) o).name.equals(name)) return (Channel2) o;
        }
        return null;
    }

    /** Empties everything held for the portal or playlist. */
    public static void clearAll() {
        Vector[] lists = {categories, channels, channelNames, movies, series, epgEntries,
                liveCategories, liveChannels, movieCategories, seriesCategories, vodCategories,
                vodItems, seriesItems, radioCategories, radioChannels, favoriteChannels,
                favoriteMovies, favoriteSeries, favoriteIds, favoriteLive, favoriteVod,
                favouriteChannels, favouriteNames, favouriteStreamIds, liveRecents, movieRecents,
                seriesRecents, recentItems, watchedItems, searchHistory, hiddenItems, pinnedItems};
        for (Vector list : lists) {
            list.clear();
        }
        handlersById.clear();
        seasons.clear();
        seriesCache.clear();
        primaryCache.clear();
        secondaryCache.clear();
        Channel3.channelsById.clear();
        currentPlaylist = null;
        currentSeries = null;
    }

    /** The live category named name (from Category2.categoriesById), or null. */
    public static Category2 findCategory(String name) {
        for (Object category : Category2.categoriesById.values()) {
            if (((Category2) category).name.equals(name)) return (Category2) category;
        }
        return null;
    }
}
