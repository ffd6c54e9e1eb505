package app.core;

/**
 * Helper that PStalkerTvSeriesSeasonDetailActivity keeps a field for (controlsHelper). The screen
 * never sets or calls it, so it carries no members.
 */
public final class ControlsHelper {
}
