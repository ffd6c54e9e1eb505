/*
 * Holds per-renderer track data for one selection step, with rendererCount taken from the length
 * of trackTypes.
 */
package app.core;

public final class TrackSelectionInfo {
    public final int[] trackTypes;
    public final TrackGroup2[] trackGroups;
    public final int[][][] trackSupport;
    public final int[] rendererMixed;
    public final TrackGroup2 sourceInfo;
    public final int rendererCount;

    public TrackSelectionInfo(int[] trackTypes,
                              TrackGroup2[] trackGroups,
                              int[] rendererMixed,
                              int[][][] trackSupport,
                              TrackGroup2 sourceInfo){
        this.trackTypes = trackTypes;
        this.trackGroups = trackGroups;
        this.trackSupport = trackSupport;
        this.rendererMixed = rendererMixed;
        this.sourceInfo = sourceInfo;
        // trackTypes must not be null. The arrays are stored by reference, so later changes by the
        // caller are visible here.
        rendererCount = trackTypes.length;
    }
}
