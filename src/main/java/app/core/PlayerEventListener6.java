package app.core;

import android.content.Context;
import android.util.SparseArray;

/**
 * Chooses the tracks a player plays (the track selector): the automatic choice, or per renderer
 * the override the user picked in a track menu. Overrides are changed through an EditBatch.
 */
public final class PlayerEventListener6 {
    /** Orders format values with -1 (unset) first, then ascending (MenuItemComparator kind 10). */
    public static final java.util.Comparator<Integer> valueOrdering = (value, other) -> value == -1 ? (other == -1 ? 0 : -1) : (other == -1 ? 1 : value - other);
    public final Context context;
    public final Object selectionFactory;
    public SparseArray<ConfigOption> overrides = new SparseArray<>();
    public SparseArray<TrackGroup2> overrideGroups = new SparseArray<>();
    /** The tracks of the current media per renderer; null until the player reports them. */
    public TrackSelectionInfo trackInfo;

    public PlayerEventListener6(Context context, Object selectionFactory) {
        this.context = context;
        this.selectionFactory = selectionFactory;
    }

    public EditBatch beginEdit() {
        return new EditBatch(overrides, overrideGroups);
    }

    public EditBatch buildUpon() {
        return beginEdit();
    }

    public void commit(EditBatch batch) {
        overrides = batch.overrides.clone();
        overrideGroups = batch.overrideGroups.clone();
    }

    public void setParameters(EditBatch batch) {
        commit(batch);
    }

}
