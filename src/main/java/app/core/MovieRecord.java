/*
 * Serializable movie entry identified by an int key, with title, image URL, genre, subtitle, extra
 * text and watched/favourite flags. The static Vector is shared by all callers. updateEntry locks
 * it and overwrites every mutable field of the first entry whose key matches.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public final class MovieRecord implements Serializable {
    /**
     * The constructor does not add to this list; entries must be put in elsewhere for updateEntry
     * to find them.
     */
    public static final Vector instances = new Vector();
    public boolean favorite;
    /**
     * The key is the only field that updateEntry never overwrites.
     */
    public final int key;
    public String extra = "";
    public String subtitle = "";
    public boolean watched;
    public String title;
    public String imageUrl;
    public String genre;

    public MovieRecord(int key, String title, String imageUrl, String genre) {
        this.key = key;
        this.title = title;
        this.imageUrl = imageUrl;
        this.genre = genre;
    }

    public static void updateEntry(int key, String title, String imageUrl, String genre, String subtitle, String extra, boolean watched, boolean favorite) {
        synchronized (instances) {
            Iterator it = instances.iterator();
            while (it.hasNext()) {
                MovieRecord record = (MovieRecord) it.next();
                // Only the first match is updated. If no key matches, nothing changes and no entry
                // is added.
                if (record.key == key) {
                    record.title = title;
                    record.imageUrl = imageUrl;
                    record.genre = genre;
                    record.subtitle = subtitle;
                    record.extra = extra;
                    record.watched = watched;
                    record.favorite = favorite;
                    return;
                }
            }
        }
    }
}
