/*
 * Handles taps in the player's track lists: a nonzero mode picks from audioTracks, and mode 0
 * picks from subtitleTracks. The tapped TrackOption's groups and trackIndex locate a TrackGroup.
 * That group's option indices are passed to the player's static applyTrackSelection, or -1, null,
 * -1 is passed when no group is found. Both branches then mark only the tapped row as selected and
 * refresh the matching adapter, and the subtitle branch also shows or hides the subtitle view.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;

public final class M3uExoItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final M3uExoMoviesMobilePlayer player;

    public M3uExoItemClickListener(M3uExoMoviesMobilePlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.mode != 0) {
            try {
                // A null or empty list makes the tap do nothing. A position past the end throws
                // from get, and the outer handler catches and logs it.
                if (this.player.audioTracks != null && !this.player.audioTracks.isEmpty()) {
                    String alternativeA = AppConfig.emptyValue;
                    TrackOption option = (TrackOption) this.player.audioTracks.get(position);
                    int trackIdx = option.trackIndex;
                    TrackGroup2 literal = option.groups;
                    TrackGroup trackFormat = null;
                    try {
                        if (literal != null) {
                            // A null groups, or get returning null, both lead to the -1, null, -1
                            // call below.
                            trackFormat = literal.get(trackIdx);
                        }
                        if (trackFormat == null) {
                            M3uExoMoviesMobilePlayer.applyTrackSelection(this.player, -1, null, -1);
                        } else {
                            M3uExoMoviesMobilePlayer.applyTrackSelection(this.player, option.trackIndex, option.groups, option.groupIndex);
                            String language = trackFormat.formats[0].language;
                        }
                        // Every other option is reset to -1, so after a tap exactly one audio
                        // option holds a selectedPosition, and it equals that option's own row.
                        option.selectedPosition = position;
                        for (int i = 0; i < this.player.audioTracks.size(); i++) {
                            TrackOption trackOption = (TrackOption) this.player.audioTracks.get(i);
                            if (i != position) {
                                trackOption.selectedPosition = -1;
                            }
                        }
                        if (this.player.audioTrackAdapter != null) {
                            this.player.audioTrackAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            if (this.player.subtitleTracks != null && !this.player.subtitleTracks.isEmpty()) {
                String alternativeA = AppConfig.emptyValue;
                TrackOption option = (TrackOption) this.player.subtitleTracks.get(position);
                int trackIdx = option.trackIndex;
                TrackGroup2 literal = option.groups;
                int groupIdx = option.groupIndex;
                TrackGroup trackFormat = null;
                try {
                    if (literal != null) {
                        trackFormat = literal.get(trackIdx);
                    }
                    if (trackFormat == null) {
                        M3uExoMoviesMobilePlayer.applyTrackSelection(this.player, -1, null, -1);
                        Log.d("ExoMoviesMobilePlayerA", "onItemClick: if called...");
                    } else {
                        Log.d("ExoMoviesMobilePlayerA", "onItemClick: else called..." + trackIdx + " " + literal + " " + groupIdx);
                        M3uExoMoviesMobilePlayer.applyTrackSelection(this.player, trackIdx, literal, groupIdx);
                        String language1 = trackFormat.formats[0].language;
                    }
                    option.selectedPosition = position;
                    for (int i2 = 0; i2 < this.player.subtitleTracks.size(); i2++) {
                        TrackOption trackOption = (TrackOption) this.player.subtitleTracks.get(i2);
                        if (i2 != position) {
                            trackOption.selectedPosition = -1;
                        }
                    }
                    // Row 0 hides the subtitle view and any other row shows it, whatever selection
                    // was applied above.
                    if (position == 0) {
                        this.player.subtitleView.setVisibility(View.GONE);
                    } else {
                        this.player.subtitleView.setVisibility(View.VISIBLE);
                    }
                    if (this.player.subtitleTrackAdapter != null) {
                        this.player.subtitleTrackAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }
}
