/*
 * Pairs a Timeline with a tag object: getValue returns the tag and getSession returns the
 * timeline, which stays replaceable through its public field.
 */
package app.core;

public final class TimelinePeriod  implements ValueSource{

	public Timeline timeline;
	public final Object tag;

	public TimelinePeriod(Timeline options, Object tag) {
			this.tag = tag;
			this.timeline = options;
	}

	@Override
	public Object getValue() {
		return tag;
	}

	@Override
	public Timeline getSession() {
		return timeline;
	}

}
