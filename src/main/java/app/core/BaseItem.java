/*
 * Abstract immutable record of eleven public final fields, each set once by the constructor in the
 * order given. Ordering uses only sortKey: compareTo reads its argument as a Long and compares
 * sortKey with that value.
 */
package app.core;

import app.core.b40;

public abstract class BaseItem implements Comparable {

	public final String title;

	public final MediaTrackInfo source;

	public final long startTime;

	public final int priority;

	public final long sortKey;

	public final b40 metadata;

	public final String subtitle;

	public final String description;

	public final long endTime;

	public final long lengthMs;

	public final boolean enabled;

	public BaseItem(String title, MediaTrackInfo source, long startTime, int priority, long sortKey, b40 metadata, String subtitle, String description, long endTime, long lengthMs, boolean enabled) {
		this.title = title;
		this.source = source;
		this.startTime = startTime;
		this.priority = priority;
		this.sortKey = sortKey;
		this.metadata = metadata;
		this.subtitle = subtitle;
		this.description = description;
		this.endTime = endTime;
		this.lengthMs = lengthMs;
		this.enabled = enabled;
	}

	@Override
	public final int compareTo(Object object) {
		long key = sortKey;
		// The argument is cast to Long, so passing any other type throws ClassCastException here.
		long other = ((Long) object).longValue();
		// Explicit comparisons avoid the overflow that subtracting two longs could cause; sortKey
		// 7 against 3 gives 1, against 9 gives -1, against 7 gives 0.
		return key > other ? 1 : key < other ? -1 : 0;
	}
}
