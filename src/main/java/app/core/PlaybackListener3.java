/*
 * Relays player callbacks into one of two TV activities, updating their loading views, resolution
 * labels, quality badge colours, track option lists and retry counters. Every callback switches on
 * the id given at construction: 0 casts the shared activity to XModernTvActivity and any other
 * value casts it to XModernM3uTvActivity, then runs a near-identical body against that type's own
 * fields. onRepeatModeChanged reschedules or cancels the activity's controlsHideTask on its
 * uiHandler, and onRenderedFirstFrame rebuilds the track option lists and reapplies languages
 * saved in SharedPreferences. onMetadata drives a retry counter that onRenderedFirstFrame resets
 * to zero, so the two share state through the activity. The listener keeps no state of its own
 * beyond its two final fields.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.util.ArrayList;

/**
 * One instance serves one activity. Every callback reads that activity's fields at call time
 * rather than caching them, so it always acts on whatever player, channel or view the activity
 * holds at that moment.
 */
public final class PlaybackListener3 implements PlayerEventListener {
    /**
     * Chooses the activity type each callback works with: 0 selects XModernTvActivity and any
     * other value selects XModernM3uTvActivity, because every switch in this class has only case 0
     * and default.
     */
    public final int switching_field;
    /**
     * The activity whose fields every callback reads and writes. It is held as BaseActivity and
     * cast on each use to the type that switching_field selects.
     */
    public final BaseActivity LicenseAndroid;

    /**
     * Stores both arguments without checking them. The caller must pass id 0 only together with an
     * XModernTvActivity and any other id only with an XModernM3uTvActivity, or the casts in the
     * callbacks fail with ClassCastException.
     */
    public PlaybackListener3(BaseActivity base, int id) {
        this.switching_field = id;
        this.LicenseAndroid = base;
    }

    /**
     * Does nothing; the device info flags are ignored by this listener.
     */
    @Override
    public final void onDeviceInfoChanged(IntFlags flags) {
    }

    /**
     * Does nothing; shuffle changes have no effect on either activity.
     */
    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    // state: 2 = buffering, 3 = ready, 4 = ended
    @Override
    public final void onRepeatModeChanged(int state) {
        // Picks the activity branch; each branch handles states 2, 3 and 4 and returns without
        // doing anything for any other value.
        switch (this.switching_field) {
            case 0:
                XModernTvActivity liveBase = (XModernTvActivity) this.LicenseAndroid;
                // Buffering only touches the timer when both player and currentChannel are set;
                // with either one null it returns without changing anything.
                if (state == 2) {
                    Log.e("StalkerProtocol", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
                    if (!(((XModernTvActivity) this.LicenseAndroid).player == null || ((XModernTvActivity) this.LicenseAndroid).currentChannel == null)) {
                        liveBase.uiHandler.removeCallbacks(liveBase.controlsHideTask);
                        // Removing and re-posting restarts the delay from this call. For example,
                        // if controlsHideDelayMs were 5000, repeated buffering reports keep
                        // pushing controlsHideTask back, and it runs 5000 ms after the last
                        // report.
                        liveBase.uiHandler.postDelayed(liveBase.controlsHideTask, liveBase.controlsHideDelayMs);
                        return;
                    }
                    return;
                } else if (state == 3) {
                    // Ready state cancels the pending task, hides the loading view and then
                    // refreshes the resolution label and quality badges from the player's current
                    // video format.
                    Log.e("StalkerProtocol", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                    // Unlike buffering and ended, this removes the queued controlsHideTask without
                    // posting it again, so a task scheduled by an earlier buffering report never
                    // runs once playback is ready.
                    liveBase.uiHandler.removeCallbacks(liveBase.controlsHideTask);
                    if (liveBase.loadingView != null) {
                        // 8 is View.GONE, so the loading view leaves the layout rather than just
                        // turning invisible.
                        liveBase.loadingView.setVisibility(8);
                    }
                    // The label work needs the player and resolutionTextView; if either is null,
                    // only the timer cancel and loading view hide above take effect.
                    if (liveBase.player != null && liveBase.resolutionTextView != null) {
                        // Any exception in the label update is printed and swallowed, so the
                        // callback still returns normally and later views may keep their old text.
                        try {
                            ((XModernTvActivity) this.LicenseAndroid).resolutionView.setBackgroundResource(R.drawable.stop1);
                            // getVideoFormat returns null until a video format is known; in that
                            // case no text or badge changes. With a 1920 by 1080 format the shared
                            // text becomes "1920 x 1080" in both resolutionTextView and
                            // streamInfoView.
                            if (((XModernTvActivity) this.LicenseAndroid).player.getVideoFormat() != null) {
                                ((XModernTvActivity) this.LicenseAndroid).resolutionText = ((XModernTvActivity) this.LicenseAndroid).player.getVideoFormat().width + " x " + ((XModernTvActivity) this.LicenseAndroid).player.getVideoFormat().height;
                                ((XModernTvActivity) this.LicenseAndroid).resolutionTextView.setText(((XModernTvActivity) this.LicenseAndroid).resolutionText);
                                ((XModernTvActivity) this.LicenseAndroid).streamInfoView.setText(((XModernTvActivity) this.LicenseAndroid).resolutionText);
                                try {
                                    // The category is derived from the width alone; a 1280 x 720
                                    // stream is classified on the value 1280, and the height plays
                                    // no part.
                                    String resolutionCat = ApiClient.resolutionCategory(((XModernTvActivity) this.LicenseAndroid).player.getVideoFormat().width);
                                    // The four categories light the badges cumulatively: "white"
                                    // dims all six, "hd" highlights the two HD badges, "fullhd"
                                    // adds the Full HD pair and "4k" highlights all six. Any other
                                    // returned string leaves all badge colours unchanged.
                                    if (resolutionCat.equals("white")) {
                                        ((XModernTvActivity) this.LicenseAndroid).liveHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).liveFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).live4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).vodHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).vodFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).vod4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                    } else if (resolutionCat.equals("hd")) {
                                        ((XModernTvActivity) this.LicenseAndroid).liveHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).liveFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).live4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).vodHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).vodFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).vod4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                    } else if (resolutionCat.equals("fullhd")) {
                                        ((XModernTvActivity) this.LicenseAndroid).liveHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).liveFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).live4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernTvActivity) this.LicenseAndroid).vodHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).vodFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).vod4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                    } else if (resolutionCat.equals("4k")) {
                                        ((XModernTvActivity) this.LicenseAndroid).liveHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).liveFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).live4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).vodHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).vodFullHdView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernTvActivity) this.LicenseAndroid).vod4kView.setTextColor(ColorResolver.resolveColor((XModernTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                    }
                                } catch (Exception e) {
                                    // This inner catch keeps the resolution text set above even
                                    // when the category lookup or a colour resolve fails.
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e2) {
                            // Reached when setting the background or reading the format throws;
                            // nothing set before the failure is rolled back.
                            e2.printStackTrace();
                        }
                    }
                    return;
                } else if (state == 4) {
                    // The ended state uses the same guard and rescheduling as buffering,
                    // restarting the full delay from this call.
                    Log.e("StalkerProtocol", "onPlayerStateChanged: ENDDDDDDD");
                    if (!(((XModernTvActivity) this.LicenseAndroid).player == null || ((XModernTvActivity) this.LicenseAndroid).currentChannel == null)) {
                        // As with buffering, the end state removes first, so only one
                        // controlsHideTask stays queued.
                        liveBase.uiHandler.removeCallbacks(liveBase.controlsHideTask);
                        liveBase.uiHandler.postDelayed(liveBase.controlsHideTask, liveBase.controlsHideDelayMs);
                        return;
                    }
                    return;
                } else {
                    // States other than 2, 3 and 4 are ignored for this activity.
                    return;
                }
            default:
                // Same state handling for the M3U activity, with its own fields: exoPlayer instead
                // of player, bannerTimeoutMs as the delay, videoViewLayout as the view hidden on
                // ready and selectedStreamId holding the size text.
                XModernM3uTvActivity base = (XModernM3uTvActivity) this.LicenseAndroid;
                if (state == 2) {
                    Log.e("StalkerProtocol", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
                    if (!(((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer == null || ((XModernM3uTvActivity) this.LicenseAndroid).currentChannel == null)) {
                        base.uiHandler.removeCallbacks(base.controlsHideTask);
                        // The delay here comes from bannerTimeoutMs, so changing
                        // controlsHideDelayMs has no effect on this activity.
                        base.uiHandler.postDelayed(base.controlsHideTask, base.bannerTimeoutMs);
                        return;
                    }
                    return;
                } else if (state == 3) {
                    Log.e("StalkerProtocol", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                    // As in case 0, ready cancels the queued controlsHideTask without re-posting
                    // it.
                    base.uiHandler.removeCallbacks(base.controlsHideTask);
                    if (base.videoViewLayout != null) {
                        // 8 is View.GONE; videoViewLayout is removed from the layout once the
                        // player is ready.
                        base.videoViewLayout.setVisibility(8);
                    }
                    // Without exoPlayer or channelResolutionView the label and badge updates are
                    // skipped entirely.
                    if (base.exoPlayer != null && base.channelResolutionView != null) {
                        try {
                            ((XModernM3uTvActivity) this.LicenseAndroid).playPauseIcon.setBackgroundResource(R.drawable.stop1);
                            // When a format is known, selectedStreamId receives the "width x
                            // height" text, for example "1280 x 720", and that same string is
                            // written to both channelResolutionView and resolutionView.
                            if (((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer.getVideoFormat() != null) {
                                ((XModernM3uTvActivity) this.LicenseAndroid).selectedStreamId = ((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer.getVideoFormat().width + " x " + ((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer.getVideoFormat().height;
                                ((XModernM3uTvActivity) this.LicenseAndroid).channelResolutionView.setText(((XModernM3uTvActivity) this.LicenseAndroid).selectedStreamId);
                                ((XModernM3uTvActivity) this.LicenseAndroid).resolutionView.setText(((XModernM3uTvActivity) this.LicenseAndroid).selectedStreamId);
                                try {
                                    // Only the width decides the category, exactly as in the case
                                    // 0 branch.
                                    String resolutionCat2 = ApiClient.resolutionCategory(((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer.getVideoFormat().width);
                                    // Same cumulative table as case 0, applied to the liveQuality
                                    // and vodQuality views; an unrecognised category string
                                    // changes no colours.
                                    if (resolutionCat2.equals("white")) {
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                    } else if (resolutionCat2.equals("hd")) {
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                    } else if (resolutionCat2.equals("fullhd")) {
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.colorMoreDarkGrey));
                                    } else if (resolutionCat2.equals("4k")) {
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).liveQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityHdView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQualityFullView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                        ((XModernM3uTvActivity) this.LicenseAndroid).vodQuality4kView.setTextColor(ColorResolver.resolveColor((XModernM3uTvActivity) this.LicenseAndroid, R.color.fastlane_background));
                                    }
                                } catch (Exception e3) {
                                    // Colouring failures are printed only; the size text already
                                    // written stays.
                                    e3.printStackTrace();
                                }
                            }
                        } catch (Exception e4) {
                            // Catches failures from the icon background or format reads, leaving
                            // the callback to return normally.
                            e4.printStackTrace();
                        }
                    }
                    return;
                } else if (state == 4) {
                    // Ended state mirrors buffering: it only reschedules when exoPlayer and
                    // currentChannel are both present.
                    Log.e("StalkerProtocol", "onPlayerStateChanged: ENDDDDDDD");
                    if (!(((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer == null || ((XModernM3uTvActivity) this.LicenseAndroid).currentChannel == null)) {
                        // As in case 0, the end state removes an earlier pending task before
                        // posting.
                        base.uiHandler.removeCallbacks(base.controlsHideTask);
                        base.uiHandler.postDelayed(base.controlsHideTask, base.bannerTimeoutMs);
                        return;
                    }
                    return;
                } else {
                    // Any other state value does nothing for the M3U activity.
                    return;
                }
        }
    }

    /**
     * Runs the post-start work once a frame is shown: cancels the queued hide task, pushes the
     * duration into timeBar, resets the retry counter that onMetadata increments, hides the
     * loading view and rebuilds the track option lists from the current track info. It then
     * reapplies the saved audio language and, if there are type-3 options, the saved subtitle
     * language, calling the activity's applyTrackOverride for the first match.
     */
    @Override
    public final void onRenderedFirstFrame() {
        switch (this.switching_field) {
            case 0: {
                Log.e("StalkerProtocol", "play");
                XModernTvActivity firstFrameBase = (XModernTvActivity) this.LicenseAndroid;
                // Cancelling first means a task posted by buffering does not fire after playback
                // has started.
                firstFrameBase.uiHandler.removeCallbacks(firstFrameBase.controlsHideTask);
                try {
                    // A negative duration is skipped, so timeBar keeps whatever duration it had
                    // before; any exception here is printed and the rest of the method still runs.
                    if (!(((XModernTvActivity) this.LicenseAndroid).player == null || ((XModernTvActivity) this.LicenseAndroid).player.getDuration() < 0)) {
                        ((XModernTvActivity) this.LicenseAndroid).timeBar.setDuration(((XModernTvActivity) this.LicenseAndroid).player.getDuration());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Resetting to 0 makes the next retry sequence in onMetadata start counting from 1
                // again instead of continuing the old count.
                firstFrameBase.retryCount = 0;
                if (firstFrameBase.loadingView != null) {
                    firstFrameBase.loadingView.setVisibility(8);
                }
                TrackSelectionInfo trackSelectionInfo = firstFrameBase.trackSelectionHolder.trackInfo;
                // The three lists are replaced with new objects on every first frame rather than
                // cleared, so options from an earlier stream never mix with the new ones.
                firstFrameBase.allTracks = new ArrayList();
                firstFrameBase.audioTracks = new ArrayList();
                firstFrameBase.subtitleTracks = new ArrayList();
                // With no track info the lists stay empty and the method reaches the final return
                // without reading any preferences.
                if (trackSelectionInfo != null) {
                    int i = 0;
                    // Walks renderer i, then track group j within that renderer, then format k
                    // within the group, creating one option per format.
                    while (i < trackSelectionInfo.rendererCount) {
                        TrackGroup2 trackGroup2 = trackSelectionInfo.trackGroups[i];
                        int j = 0;
                        while (j < trackGroup2.length) {
                            TrackGroup trackGroup22 = trackGroup2.getTrackGroup(j);
                            int k = 0;
                            while (k < trackGroup22.length) {
                                Format2 format = trackGroup22.formats[k];
                                // The track type of renderer i chooses the list, and types other
                                // than 1, 2 and 3 are skipped. For example, a type 1 renderer
                                // whose only group holds two formats adds two audio options, both
                                // carrying group index 0 and renderer index i.
                                switch (firstFrameBase.player.getTrackType(i)) {
                                    case 1:
                                        firstFrameBase.audioTracks.add(new TrackOption(j, trackGroup2, i, format.label));
                                        break;
                                    case 2:
                                        // Type 2 options are labelled with the format's number
                                        // turned into text; this method fills the list but reads
                                        // it no further.
                                        firstFrameBase.subtitleTracks.add(new TrackOption(j, trackGroup2, i, String.valueOf(format.number)));
                                        break;
                                    case 3:
                                        // Formats whose MIME type is application/cea-608 are left
                                        // out of the type 3 list, so they never appear as
                                        // selectable options.
                                        if (!format.mimeType.equals("application/cea-608")) {
                                            firstFrameBase.allTracks.add(new TrackOption(j, trackGroup2, i, format.label));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                k++;
                            }
                            j++;
                        }
                        i++;
                    }
                    try {
                        // Mode 0 opens the preferences file named by trackPrefsName privately; the
                        // default "" stands for no saved audio language.
                        String savedLanguage = firstFrameBase.getApplicationContext().getSharedPreferences(firstFrameBase.trackPrefsName, 0).getString("selectedTrackLanguage", "");
                        if (savedLanguage.isEmpty()) {
                            // no saved language: apply the first audio track when there is a choice
                            if (firstFrameBase.audioTracks != null && !firstFrameBase.audioTracks.isEmpty() && firstFrameBase.audioTracks.size() > 1) {
                                // The first option is used only when there are at least two; with
                                // exactly one audio option nothing is applied. This branch does
                                // not change any option's selected field or selectedAudioIndex.
                                TrackOption trackOption = (TrackOption) firstFrameBase.audioTracks.get(0);
                                TrackGroup2 optionGroups = trackOption.group;
                                TrackGroup selectedGroup;
                                // A null group cannot yield a track group, which sends the
                                // sentinel triple -1, null, -1 to applyTrackOverride instead of a
                                // real track.
                                if (optionGroups == null) {
                                    selectedGroup = null;
                                } else {
                                    selectedGroup = optionGroups.getTrackGroup(trackOption.trackIndex);
                                }
                                if (selectedGroup == null) {
                                    firstFrameBase.applyTrackOverride(-1, null, -1);
                                } else {
                                    firstFrameBase.applyTrackOverride(trackOption.trackIndex, trackOption.group, trackOption.groupIndex);
                                    Format2 firstFormat = selectedGroup.formats[0];
                                }
                            }
                        } else {
                            // Searches the audio options in list order for the first whose
                            // looked-up language equals the saved one; when none matches, nothing
                            // is applied and no selection field changes.
                            for (int audioIndex = 0; audioIndex < firstFrameBase.audioTracks.size(); audioIndex++) {
                                TrackOption trackOption = (TrackOption) firstFrameBase.audioTracks.get(audioIndex);
                                if (trackOption.languageKey != null) {
                                    // The language key is resolved through languageNames with the
                                    // key itself as the fallback, so a key with no stored name is
                                    // compared as-is.
                                    String language = firstFrameBase.languageNames.getString(trackOption.languageKey, trackOption.languageKey);
                                    if (language != null && language.equals(savedLanguage)) {
                                        TrackGroup2 optionGroups = trackOption.group;
                                        TrackGroup selectedGroup;
                                        if (optionGroups == null) {
                                            selectedGroup = null;
                                        } else {
                                            selectedGroup = optionGroups.getTrackGroup(trackOption.trackIndex);
                                        }
                                        if (selectedGroup == null) {
                                            firstFrameBase.applyTrackOverride(-1, null, -1);
                                        } else {
                                            firstFrameBase.applyTrackOverride(trackOption.trackIndex, optionGroups, trackOption.groupIndex);
                                            Format2 firstFormat = selectedGroup.formats[0];
                                        }
                                        // The matched option stores its own list index and every
                                        // other option gets -1, so at most one audio option holds
                                        // a non-negative selected value.
                                        trackOption.selected = audioIndex;
                                        for (int other = 0; other < firstFrameBase.audioTracks.size(); other++) {
                                            TrackOption otherOption = (TrackOption) firstFrameBase.audioTracks.get(other);
                                            if (other != audioIndex) {
                                                otherOption.selected = -1;
                                            }
                                        }
                                        // selectedAudioIndex records the matched position, for
                                        // example 2 when the third audio option matched.
                                        firstFrameBase.selectedAudioIndex = audioIndex;
                                        // Stopping at the first match means a later option with
                                        // the same language is never applied.
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The subtitle step runs only when the type 3 list has at least one option;
                    // otherwise no "off" entry is added and no subtitle preference is read.
                    if (firstFrameBase.allTracks.size() > 0) {
                        // entry at index 0 stands for "subtitles off"
                        firstFrameBase.allTracks.add(0, new TrackOption(-1, null, -1, "dddddd"));
                        // After the insertion every real option moves up by one: the option built
                        // first is now at index 1, and index 0 is the entry with group null and
                        // indices -1, which routes to applyTrackOverride(-1, null, -1).
                        try {
                            // Mode 0 opens subtitlePrefsName privately; an empty result means no
                            // subtitle language was saved.
                            String savedSubtitleLanguage = firstFrameBase.getApplicationContext().getSharedPreferences(firstFrameBase.subtitlePrefsName, 0).getString("selectedSubTitleLanguage", "");
                            Log.d("StalkerProtocol", "checkSubTitleTrack: " + savedSubtitleLanguage);
                            // With no saved subtitle language the method returns without applying
                            // anything, and subtitleContainer keeps its current visibility.
                            if (!savedSubtitleLanguage.isEmpty()) {
                                for (int s = 0; s < firstFrameBase.allTracks.size(); s++) {
                                    TrackOption subtitleOption = (TrackOption) firstFrameBase.allTracks.get(s);
                                    if (subtitleOption.languageKey != null) {
                                        String language = firstFrameBase.languageNames.getString(subtitleOption.languageKey, subtitleOption.languageKey);
                                        if (language != null && language.equals(savedSubtitleLanguage)) {
                                            TrackGroup2 optionGroups = subtitleOption.group;
                                            TrackGroup selectedGroup;
                                            if (optionGroups == null) {
                                                selectedGroup = null;
                                            } else {
                                                selectedGroup = optionGroups.getTrackGroup(subtitleOption.trackIndex);
                                            }
                                            if (selectedGroup == null) {
                                                // The index 0 entry reaches this line too, because
                                                // its group is null.
                                                firstFrameBase.applyTrackOverride(-1, null, -1);
                                            } else {
                                                firstFrameBase.applyTrackOverride(subtitleOption.trackIndex, optionGroups, subtitleOption.groupIndex);
                                                Format2 firstFormat = selectedGroup.formats[0];
                                            }
                                            subtitleOption.selected = s;
                                            for (int other = 0; other < firstFrameBase.allTracks.size(); other++) {
                                                TrackOption otherOption = (TrackOption) firstFrameBase.allTracks.get(other);
                                                if (other != s) {
                                                    otherOption.selected = -1;
                                                }
                                            }
                                            View view;
                                            int visibility;
                                            // Index 0 hides subtitleContainer with View.GONE (8);
                                            // any real subtitle option shows it with View.VISIBLE
                                            // (0).
                                            if (s == 0) {
                                                view = firstFrameBase.subtitleContainer;
                                                visibility = 8;
                                            } else {
                                                view = firstFrameBase.subtitleContainer;
                                                visibility = 0;
                                            }
                                            view.setVisibility(visibility);
                                            firstFrameBase.selectedSubTitleIndex = s;
                                            // Returning here ends the method at the first match,
                                            // so selectedSubTitleIndex always points at that
                                            // option.
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when nothing matched or nothing was saved; the subtitle
                            // selection is left as it was.
                            return;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                // Reached after a null track info, an empty type 3 list or a caught subtitle
                // exception.
                return;
            }
            default: {
                // Same first-frame work for the M3U activity, using exoPlayer,
                // audioTrackController.trackInfo and the preference names held in
                // audioTrackPrefKey and subtitleTrackPrefKey.
                Log.e("StalkerProtocol", "play");
                XModernM3uTvActivity basePlayer = (XModernM3uTvActivity) this.LicenseAndroid;
                basePlayer.uiHandler.removeCallbacks(basePlayer.controlsHideTask);
                try {
                    if (!(((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer == null || ((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer.getDuration() < 0)) {
                        ((XModernM3uTvActivity) this.LicenseAndroid).timeBar.setDuration(((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer.getDuration());
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                // progressCounter is the retry count that onMetadata increments in this branch, so
                // a shown frame restarts it at 0.
                basePlayer.progressCounter = 0;
                if (basePlayer.videoViewLayout != null) {
                    basePlayer.videoViewLayout.setVisibility(8);
                }
                TrackSelectionInfo trackSelectionInfo2 = basePlayer.audioTrackController.trackInfo;
                // Despite their names, pendingChannels receives type 1 options, pendingEpgItems
                // type 2 and pendingStreams type 3; all three are new lists on every call.
                basePlayer.pendingStreams = new ArrayList();
                basePlayer.pendingChannels = new ArrayList();
                basePlayer.pendingEpgItems = new ArrayList();
                if (trackSelectionInfo2 != null) {
                    int i = 0;
                    while (i < trackSelectionInfo2.rendererCount) {
                        TrackGroup2 pendingChannelGroup = trackSelectionInfo2.trackGroups[i];
                        int g = 0;
                        while (g < pendingChannelGroup.length) {
                            TrackGroup trackGroup4 = pendingChannelGroup.getTrackGroup(g);
                            int f = 0;
                            while (f < trackGroup4.length) {
                                Format2 format3 = trackGroup4.formats[f];
                                // The track type of renderer i picks the list exactly as in case
                                // 0, and CEA-608 formats are again excluded from the type 3 list.
                                switch (basePlayer.exoPlayer.getTrackType(i)) {
                                    case 1:
                                        basePlayer.pendingChannels.add(new TrackOption(g, pendingChannelGroup, i, format3.label));
                                        break;
                                    case 2:
                                        basePlayer.pendingEpgItems.add(new TrackOption(g, pendingChannelGroup, i, String.valueOf(format3.number)));
                                        break;
                                    case 3:
                                        if (!format3.mimeType.equals("application/cea-608")) {
                                            basePlayer.pendingStreams.add(new TrackOption(g, pendingChannelGroup, i, format3.label));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                f++;
                            }
                            g++;
                        }
                        i++;
                    }
                    try {
                        // The default "" from the private preferences file means no audio language
                        // was saved.
                        String savedAudioTrackLanguage = basePlayer.getApplicationContext().getSharedPreferences(basePlayer.audioTrackPrefKey, 0).getString("selectedTrackLanguage", "");
                        if (savedAudioTrackLanguage.isEmpty()) {
                            // no saved language: apply the first audio track when there is a choice
                            if (basePlayer.pendingChannels != null && !basePlayer.pendingChannels.isEmpty() && basePlayer.pendingChannels.size() > 1) {
                                // Taken only when pendingChannels holds two or more options; the
                                // selected fields and pendingRequestCount are not changed on this
                                // path.
                                TrackOption pendingChannelOption = (TrackOption) basePlayer.pendingChannels.get(0);
                                TrackGroup2 optionGroups = pendingChannelOption.group;
                                TrackGroup selectedGroup;
                                if (optionGroups == null) {
                                    selectedGroup = null;
                                } else {
                                    selectedGroup = optionGroups.getTrackGroup(pendingChannelOption.trackIndex);
                                }
                                if (selectedGroup == null) {
                                    basePlayer.applyTrackOverride(-1, null, -1);
                                } else {
                                    basePlayer.applyTrackOverride(pendingChannelOption.trackIndex, pendingChannelOption.group, pendingChannelOption.groupIndex);
                                    Format2 firstFormat = selectedGroup.formats[0];
                                }
                            }
                        } else {
                            for (int a2 = 0; a2 < basePlayer.pendingChannels.size(); a2++) {
                                TrackOption pendingChannelOption = (TrackOption) basePlayer.pendingChannels.get(a2);
                                if (pendingChannelOption.languageKey != null) {
                                    // trackPrefs resolves the language key, falling back to the
                                    // key itself when it has no entry.
                                    String language = basePlayer.trackPrefs.getString(pendingChannelOption.languageKey, pendingChannelOption.languageKey);
                                    if (language != null && language.equals(savedAudioTrackLanguage)) {
                                        TrackGroup2 optionGroups = pendingChannelOption.group;
                                        TrackGroup selectedGroup;
                                        if (optionGroups == null) {
                                            selectedGroup = null;
                                        } else {
                                            selectedGroup = optionGroups.getTrackGroup(pendingChannelOption.trackIndex);
                                        }
                                        if (selectedGroup == null) {
                                            basePlayer.applyTrackOverride(-1, null, -1);
                                        } else {
                                            basePlayer.applyTrackOverride(pendingChannelOption.trackIndex, optionGroups, pendingChannelOption.groupIndex);
                                            Format2 firstFormat = selectedGroup.formats[0];
                                        }
                                        // Marks the matched option with its own index and clears
                                        // every other option's selected to -1.
                                        pendingChannelOption.selected = a2;
                                        for (int other = 0; other < basePlayer.pendingChannels.size(); other++) {
                                            TrackOption otherOption = (TrackOption) basePlayer.pendingChannels.get(other);
                                            if (other != a2) {
                                                otherOption.selected = -1;
                                            }
                                        }
                                        // pendingRequestCount records the matched audio index, the
                                        // counterpart of selectedAudioIndex in case 0.
                                        basePlayer.pendingRequestCount = a2;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                    // Only a non-empty type 3 list receives the "off" entry at index 0 and goes
                    // through the saved-subtitle search.
                    if (basePlayer.pendingStreams.size() > 0) {
                        // entry at index 0 stands for "subtitles off"
                        basePlayer.pendingStreams.add(0, new TrackOption(-1, null, -1, "dddddd"));
                        try {
                            String savedSubtitleTrackLanguage = basePlayer.getApplicationContext().getSharedPreferences(basePlayer.subtitleTrackPrefKey, 0).getString("selectedSubTitleLanguage", "");
                            if (!savedSubtitleTrackLanguage.isEmpty()) {
                                for (int s2 = 0; s2 < basePlayer.pendingStreams.size(); s2++) {
                                    TrackOption subTitleOption = (TrackOption) basePlayer.pendingStreams.get(s2);
                                    if (subTitleOption.languageKey != null) {
                                        String a3 = basePlayer.trackPrefs.getString(subTitleOption.languageKey, subTitleOption.languageKey);
                                        // Only the first option whose resolved language equals the
                                        // saved subtitle language is applied.
                                        if (a3 != null && a3.equals(savedSubtitleTrackLanguage)) {
                                            TrackGroup2 optionGroups = subTitleOption.group;
                                            TrackGroup selectedGroup;
                                            if (optionGroups == null) {
                                                selectedGroup = null;
                                            } else {
                                                selectedGroup = optionGroups.getTrackGroup(subTitleOption.trackIndex);
                                            }
                                            if (selectedGroup == null) {
                                                basePlayer.applyTrackOverride(-1, null, -1);
                                            } else {
                                                basePlayer.applyTrackOverride(subTitleOption.trackIndex, optionGroups, subTitleOption.groupIndex);
                                                Format2 firstFormat = selectedGroup.formats[0];
                                            }
                                            subTitleOption.selected = s2;
                                            for (int other = 0; other < basePlayer.pendingStreams.size(); other++) {
                                                TrackOption otherOption = (TrackOption) basePlayer.pendingStreams.get(other);
                                                if (other != s2) {
                                                    otherOption.selected = -1;
                                                }
                                            }
                                            // Index 0 hides subtitleView and any other match shows
                                            // it, mirroring subtitleContainer in case 0.
                                            if (s2 == 0) {
                                                basePlayer.subtitleView.setVisibility(8);
                                            } else {
                                                basePlayer.subtitleView.setVisibility(0);
                                            }
                                            // pendingAudioIndex records the matched subtitle
                                            // position, counting the "off" entry as index 0.
                                            basePlayer.pendingAudioIndex = s2;
                                            return;
                                        }
                                    }
                                }
                            }
                            // No saved language or no match leaves subtitleView and every selected
                            // field unchanged.
                            return;
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
                // Reached after a null track info, an empty type 3 list or a caught exception.
                return;
            }
        }
    }

    /**
     * Drives the activity's retry sequence. While the retry flag is set, each call increments the
     * counter, shows the retry views and restarts playback until the counter reaches the maximum,
     * then clears the flag, shows the offline message and resets the counter. The maximum value
     * 9999 bypasses this and calls resetInfiniteRetry instead.
     */
    @Override
    public final void onMetadata(Metadata metadata) {
        switch (this.switching_field) {
            case 0:
                try {
                    // Any maxRetryCount other than 9999 goes through the counting logic below;
                    // 9999 always takes the resetInfiniteRetry path.
                    if (((XModernTvActivity) this.LicenseAndroid).maxRetryCount != 9999) {
                        // Nothing happens unless isRetrying is already true and both player and
                        // currentChannel are set.
                        if (((XModernTvActivity) this.LicenseAndroid).isRetrying && ((XModernTvActivity) this.LicenseAndroid).player != null) {
                            if (((XModernTvActivity) this.LicenseAndroid).currentChannel != null) {
                                ((XModernTvActivity) this.LicenseAndroid).loadingView.setVisibility(0);
                                ((XModernTvActivity) this.LicenseAndroid).progressBar.setVisibility(0);
                                ((XModernTvActivity) this.LicenseAndroid).retryView.setVisibility(0);
                                // The comparison uses the value before the increment. With
                                // maxRetryCount 3, calls find 0, 1 and 2 below 3 and show 1/3, 2/3
                                // and 3/3; the fourth call finds 3, takes the offline path, and
                                // the counter, briefly 4, is set back to 0.
                                if (((XModernTvActivity) this.LicenseAndroid).retryCount++ < ((XModernTvActivity) this.LicenseAndroid).maxRetryCount) {
                                    String retryText;
                                    // 360 retries are shown as endless
                                    if (((XModernTvActivity) this.LicenseAndroid).maxRetryCount == 360) {
                                        retryText = ((XModernTvActivity) this.LicenseAndroid).getResources().getString(R.string.retrying_stream) + ((XModernTvActivity) this.LicenseAndroid).retryCount + "/" + ((XModernTvActivity) this.LicenseAndroid).getResources().getString(R.string.infinite_icon);
                                    } else {
                                        // The text is the retrying_stream string followed by the
                                        // new count, a slash and the maximum, for example the
                                        // resource text then "2/5".
                                        retryText = ((XModernTvActivity) this.LicenseAndroid).getResources().getString(R.string.retrying_stream) + ((XModernTvActivity) this.LicenseAndroid).retryCount + "/" + ((XModernTvActivity) this.LicenseAndroid).maxRetryCount;
                                    }
                                    ((XModernTvActivity) this.LicenseAndroid).retryView.setText(retryText);
                                    ((XModernTvActivity) this.LicenseAndroid).isRetrying = true;
                                    ((XModernTvActivity) this.LicenseAndroid).refreshPlaybackUi();
                                    // The UI is refreshed before playback is restarted, and the
                                    // hide task is then rescheduled with the full
                                    // controlsHideDelayMs.
                                    XModernTvActivity.restartPlayback((XModernTvActivity) this.LicenseAndroid);
                                    ((XModernTvActivity) this.LicenseAndroid).uiHandler.removeCallbacks(((XModernTvActivity) this.LicenseAndroid).controlsHideTask);
                                    ((XModernTvActivity) this.LicenseAndroid).uiHandler.postDelayed(((XModernTvActivity) this.LicenseAndroid).controlsHideTask, ((XModernTvActivity) this.LicenseAndroid).controlsHideDelayMs);
                                    return;
                                }
                                ((XModernTvActivity) this.LicenseAndroid).isRetrying = false;
                                ((XModernTvActivity) this.LicenseAndroid).uiHandler.removeCallbacks(((XModernTvActivity) this.LicenseAndroid).controlsHideTask);
                                ((XModernTvActivity) this.LicenseAndroid).retryView.setText(((XModernTvActivity) this.LicenseAndroid).getResources().getString(R.string.this_stream_is_currently_offline));
                                ((XModernTvActivity) this.LicenseAndroid).refreshPlaybackUi();
                                ((XModernTvActivity) this.LicenseAndroid).retryCount = 0;
                            }
                        }
                    } else {
                        // Called only when maxRetryCount is 9999; the counter and retry views are
                        // not touched here.
                        XModernTvActivity.resetInfiniteRetry((XModernTvActivity) this.LicenseAndroid);
                    }
                } catch (Exception e) {
                    // Any failure, including a failed cast or a null view, is printed and the
                    // callback returns normally.
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Same retry sequence for the M3U activity: retryTimeSec is the maximum,
                    // isLoadingCancelled the retry flag, progressCounter the counter, and 9999
                    // sends the call to resetInfiniteRetry.
                    if (((XModernM3uTvActivity) this.LicenseAndroid).retryTimeSec != 9999) {
                        if (((XModernM3uTvActivity) this.LicenseAndroid).isLoadingCancelled && ((XModernM3uTvActivity) this.LicenseAndroid).exoPlayer != null) {
                            if (((XModernM3uTvActivity) this.LicenseAndroid).currentChannel != null) {
                                ((XModernM3uTvActivity) this.LicenseAndroid).videoViewLayout.setVisibility(0);
                                ((XModernM3uTvActivity) this.LicenseAndroid).maintenanceBar.setVisibility(0);
                                ((XModernM3uTvActivity) this.LicenseAndroid).retryView.setVisibility(0);
                                // The old counter value is compared: with retryTimeSec 2, the
                                // first two calls show 1/2 and 2/2, and the third takes the
                                // offline path and resets the counter to 0.
                                if (((XModernM3uTvActivity) this.LicenseAndroid).progressCounter++ < ((XModernM3uTvActivity) this.LicenseAndroid).retryTimeSec) {
                                    String retryText2;
                                    // 360 retries are shown as endless
                                    if (((XModernM3uTvActivity) this.LicenseAndroid).retryTimeSec == 360) {
                                        retryText2 = ((XModernM3uTvActivity) this.LicenseAndroid).getResources().getString(R.string.retrying_stream) + "" + ((XModernM3uTvActivity) this.LicenseAndroid).progressCounter + "/" + ((XModernM3uTvActivity) this.LicenseAndroid).getResources().getString(R.string.infinite_icon);
                                    } else {
                                        retryText2 = ((XModernM3uTvActivity) this.LicenseAndroid).getResources().getString(R.string.retrying_stream) + "" + ((XModernM3uTvActivity) this.LicenseAndroid).progressCounter + "/" + ((XModernM3uTvActivity) this.LicenseAndroid).retryTimeSec;
                                    }
                                    ((XModernM3uTvActivity) this.LicenseAndroid).retryView.setText(retryText2);
                                    ((XModernM3uTvActivity) this.LicenseAndroid).isLoadingCancelled = true;
                                    ((XModernM3uTvActivity) this.LicenseAndroid).hideOverlays();
                                    // Overlays are hidden and the loading bar animated before the
                                    // hide task is rescheduled with bannerTimeoutMs.
                                    XModernM3uTvActivity.animateLoadingBar((XModernM3uTvActivity) this.LicenseAndroid);
                                    ((XModernM3uTvActivity) this.LicenseAndroid).uiHandler.removeCallbacks(((XModernM3uTvActivity) this.LicenseAndroid).controlsHideTask);
                                    ((XModernM3uTvActivity) this.LicenseAndroid).uiHandler.postDelayed(((XModernM3uTvActivity) this.LicenseAndroid).controlsHideTask, ((XModernM3uTvActivity) this.LicenseAndroid).bannerTimeoutMs);
                                    return;
                                }
                                ((XModernM3uTvActivity) this.LicenseAndroid).isLoadingCancelled = false;
                                ((XModernM3uTvActivity) this.LicenseAndroid).uiHandler.removeCallbacks(((XModernM3uTvActivity) this.LicenseAndroid).controlsHideTask);
                                ((XModernM3uTvActivity) this.LicenseAndroid).retryView.setText(((XModernM3uTvActivity) this.LicenseAndroid).getResources().getString(R.string.this_stream_is_currently_offline));
                                ((XModernM3uTvActivity) this.LicenseAndroid).hideOverlays();
                                ((XModernM3uTvActivity) this.LicenseAndroid).progressCounter = 0;
                            }
                        }
                    } else {
                        // Reached only for retryTimeSec 9999; progressCounter is left as it is.
                        XModernM3uTvActivity.resetInfiniteRetry((XModernM3uTvActivity) this.LicenseAndroid);
                    }
                } catch (Exception e3) {
                    // Exceptions anywhere in this branch are printed and swallowed, so a
                    // half-finished update can remain on screen.
                    e3.printStackTrace();
                }
                return;
        }
    }
}
