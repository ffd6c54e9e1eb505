/*
 * Both arrays are keyed by renderer index and edited in step, so an index holds both an override
 * and its groups, or neither. Every edit returns this, so calls can be chained.
 */
package app.core;

import android.util.SparseArray;

/**
 * Changes to a track selector's overrides, applied together by commit/setParameters.
 */
public final class EditBatch {
    public final SparseArray<ConfigOption> overrides;
    public final SparseArray<TrackGroup2> overrideGroups;

    public EditBatch(SparseArray<ConfigOption> overrides, SparseArray<TrackGroup2> overrideGroups) {
        // SparseArray.clone is shallow: later puts and removes leave the caller's arrays
        // unchanged, but the ConfigOption and TrackGroup2 objects themselves are shared.
        this.overrides = overrides.clone();
        this.overrideGroups = overrideGroups.clone();
    }

    public EditBatch put(int rendererIndex, TrackGroup2 groups, ConfigOption override) {
        overrides.put(rendererIndex, override);
        overrideGroups.put(rendererIndex, groups);
        return this;
    }

    public EditBatch setOverride(int rendererIndex, TrackGroup2 groups, ConfigOption override) {
        return put(rendererIndex, groups, override);
    }

    public EditBatch remove(int rendererIndex) {
        overrides.remove(rendererIndex);
        overrideGroups.remove(rendererIndex);
        return this;
    }

    public EditBatch clearOverrides(int rendererIndex) {
        return remove(rendererIndex);
    }
}
