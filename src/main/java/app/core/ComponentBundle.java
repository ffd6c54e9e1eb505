/*
 * Immutable holder that groups a media source, a timeline update and an API client; the
 * constructor's third argument is stored as tertiary.
 */
package app.core;

public final class ComponentBundle {
  public final MediaSourceBase primary;
  public final ApiClient tertiary;
  public final TimelineUpdate secondary;

  public ComponentBundle(MediaSourceBase primary, TimelineUpdate secondary, ApiClient renderers) {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = renderers;
  }
}
