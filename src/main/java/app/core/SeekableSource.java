package app.core;

public interface SeekableSource {
	/**
	 * Returns whether seeking is supported.
	 */
	boolean isSeekable();

	long getDurationUs();

	/**
	 * Times are in microseconds, matching getDurationUs.
	 */
	TypedPair seek(long timeUs);
}
