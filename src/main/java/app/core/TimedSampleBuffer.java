/*
 * Sample buffer built with super(1, 0) that adds a timestampUs field.
 */
package app.core;

public final class TimedSampleBuffer extends InputSampleBuffer {
	public long timestampUs;

	public TimedSampleBuffer() {
		super(1, 0);
	}
}
