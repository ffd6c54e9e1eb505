/*
 * Serializable record of one stream entry, with a shared static list of entries; reads and updates
 * of that list lock on the list itself.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

	public final class StreamItem implements Serializable {

	public static final Vector entries = new Vector();

	public boolean locked;

	public boolean visible;

	public final int id;

	public String title = "";

	public String subtitle = "";

	public String name;

	public String url;

	public String path;

	public StreamItem(int id, String name, String url, String path) {
		this.id = id;

		this.name = name;

		this.url = url;

		this.path = path;

	}

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException for an index outside the list.
	 */
	public static StreamItem getAt(int index) {

		synchronized (entries) {

			return (StreamItem) entries.get(index);

		}

	}

	/**
	 * Replaces every field except id on the first entry with a matching id. With no match nothing
	 * changes, and later entries with the same id are left as they were.
	 */
	public static void updateById(int id, String name, String url, String path,
			String title, String subtitle, boolean locked, boolean visible) {

		synchronized (entries) {

			Iterator iterator = entries.iterator();

			while (iterator.hasNext()) {

				StreamItem entry = (StreamItem) iterator.next();

				if (entry.id != id)

					continue;

				entry.name = name;

				entry.url = url;

				entry.path = path;

				entry.title = title;

				entry.subtitle = subtitle;

				entry.locked = locked;

				entry.visible = visible;

				break;

			}

		}

	}
}
