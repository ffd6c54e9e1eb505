package app.core;

/**
 * The handler PStalkerTvSeriesSeasonDetailActivity creates with kind 9 for itself (eventHandler).
 * The screen only keeps it; nothing posts or calls it, so it holds its kind and owner only.
 */
public final class EventHandler {
    public final int kind;
    public final Object owner;

    public EventHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
