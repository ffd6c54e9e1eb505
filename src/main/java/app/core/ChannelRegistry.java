/*
 * Holds app-wide lists and current selections as static fields, so any screen can read or fill
 * them without passing them around. The find methods scan channelList, enList or ubList in order
 * and return the first entry whose name equals the argument, or null. The add methods copy items
 * from a caller's Vector into queuedFms, vbList or pendingFn while holding lock. getChannelNames
 * fills channelNames from channelList under the same lock, while buildCategoryList and the find
 * methods iterate without taking it.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public abstract class ChannelRegistry {
    /**
     * Entries are CategoryInfo objects; findChannel and getChannelNames read their name field.
     */
    public static final Vector channelList = new Vector();
    public static final LinkedList pendingQueue = new LinkedList();
    public static final LinkedList recentQueue = new LinkedList();
    /**
     * Filled by getChannelNames from channelList; once it holds entries it is returned as is.
     */
    public static final Vector channelNames = new Vector();
    /**
     * Receives Channel items appended by addFms.
     */
    public static final Vector queuedFms = new Vector();
    /**
     * Monitor held by getChannelNames and by each add method while they change the shared lists.
     */
    public static final Object lock = new Object();
    /**
     * MovieListState entries searched by findUbByName.
     */
    public static final Vector ubList = new Vector();
    /**
     * VodItem entries appended by addVbs.
     */
    public static final Vector vbList = new Vector();
    public static VodItem currentMovie = null;
    /** The movie last selected in a movies row, set before its category is checked. */
    public static VodItem selectedItem = null;
    /** Extra data handed along with selectedItem to the movies section. */
    public static Object selectedExtra = null;
    public static MovieListState currentChannelCategory = null;
    /**
     * Category entries searched by findEnByName.
     */
    public static final Vector enList = new Vector();
    public static Category currentEn = null;
    /**
     * VideoItem entries from addPendingFns, holding only those not yet selected.
     */
    public static final Vector pendingFn = new Vector();
    public static VideoItem currentFn = null;
    /**
     * String names that buildCategoryList lists after an "All" entry.
     */
    public static final Vector categories = new Vector();
    public static final Vector extraList = new Vector();
    public static final String key = "YOUR_SECRET_KEY";
    public static final Vector liveList = new Vector();
    public static final Vector recordList = new Vector();
    public static final Vector urlList = new Vector();
    public static final Vector tagList = new Vector();
    public static final Vector mediaList = new Vector();
    public static final Vector queuedChannels = new Vector();
    public static String currentQuery = "";
    /** This app's installed package name, read at start for the package check. */
    public static String packageName;
    /** Hidden path of the update check (the hidden value is not in this build). */
    public static final String encodedCheckPath = "";

    /**
     * Builds a new list on each call with "All" first, then every entry of categories in order;
     * e.g. categories [News, Sports] gives [All, News, Sports]. Entries are cast to String, so a
     * non-String entry throws ClassCastException.
     */
    public static Vector buildCategoryList() {
        Vector list = new Vector<>();
        list.add("All");
        Vector cats = categories;
        Iterator iter = cats.iterator();
        while (iter.hasNext()) {
            list.add((String) iter.next());
        }
        return list;
    }

    /**
     * Linear scan where the first CategoryInfo with an equal name wins if names repeat; null means
     * no match.
     */
    public static CategoryInfo findChannel(String name) {
        Iterator iter = channelList.iterator();
        while (iter.hasNext()) {
            CategoryInfo item = (CategoryInfo) iter.next();
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same first-match scan as findChannel, over enList.
     */
    public static Category findEnByName(String name) {
        Iterator iter = enList.iterator();
        while (iter.hasNext()) {
            Category item = (Category) iter.next();
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same first-match scan as findChannel, over ubList.
     */
    public static MovieListState findUbByName(String name) {
        Iterator iter = ubList.iterator();
        while (iter.hasNext()) {
            MovieListState item = (MovieListState) iter.next();
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the shared channelNames vector itself. Names are added only when it is empty and
     * channelList has entries, so with three channels the first call adds three names and later
     * calls return the same vector without rescanning.
     */
    public static Vector getChannelNames() {
        synchronized (lock) {
            if (ChannelRegistry.channelNames.isEmpty() && !ChannelRegistry.channelList.isEmpty()) {
                for (int idx = 0; idx < ChannelRegistry.channelList.size(); idx++) {
                    ChannelRegistry.channelNames.add(((CategoryInfo) ChannelRegistry.channelList.get(idx)).name);
                }
            }
            return ChannelRegistry.channelNames;
        }
    }

    /**
     * Appends every element of items in order, cast to Channel; duplicates are kept.
     */
    public static void addFms(Vector items) {
        synchronized (lock) {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                Channel item = (Channel) iter.next();
                queuedFms.add(item);
            }
        }
    }

    /**
     * A null list is ignored; every element must be a VodItem.
     */
    public static void addVbs(Vector items) {
        if (items == null) {
            return;
        }
        synchronized (lock) {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                VodItem item = (VodItem) iter.next();
                vbList.add(item);
            }
        }
    }

    /**
     * Items whose selected flag is set are skipped; e.g. of three items with one selected, two are
     * appended.
     */
    public static void addPendingFns(Vector items) {
        if (items == null) {
            return;
        }
        synchronized (lock) {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                VideoItem item = (VideoItem) iter.next();
                if (!item.selected) {
                    pendingFn.add(item);
                }
            }
        }
    }
}
