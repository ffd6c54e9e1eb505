package app.core;

/**
 * A player-side listener object that the live players create with no settings and hand to the
 * player chain (the Premium player's track selection factory, the mobile player's analytics
 * listener). It holds no state of its own.
 */
public class EventListener {
    /** When set, item focus is reported for the focused view's parent, the wrapper around each item. */
    public Object parentContainer;
    /** Hears the focus changes of the items (FocusDispatcher kind 0), e.g. to scale them. */
    public ViewCallback callback;
    /** Hooks (PreparableHolder) run on an item's holder when the grid fetches its view, by view type. */
    public final android.util.SparseArray hooksByType = new android.util.SparseArray();

    public EventListener() {
    }
}
