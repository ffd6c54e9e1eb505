/*
 * Reacts to libVLC media player events for the series screen. An error event shows a centred long
 * toast, and end of media calls onPlaybackEnded. The playing event hides the buffering view,
 * writes the video resolution and picks an SD, HD or UHD badge by width. It then resyncs the
 * audio, subtitle and video tracks, the player state, the time bar duration and the progress
 * updates. Other events are only logged. The badge work and the resync run in separate try blocks,
 * so a failure in one does not skip the other.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

public final class PlayerEventListener8 implements MediaPlayer.EventListener {
    public final ModernM3uExpandSeriesSection section;
    /**
     * Held weakly and read once per event; only the error toast uses it, as its context.
     */
    public final WeakReference<ModernM3uExpandSeriesSection> sectionWeakReference;

    public PlayerEventListener8(ModernM3uExpandSeriesSection activityModernM3uExpandSeriesSection, ModernM3uExpandSeriesSection activityModernM3uExpandSeriesSection2) {
        this.section = activityModernM3uExpandSeriesSection;
        this.sectionWeakReference = new WeakReference<>(activityModernM3uExpandSeriesSection2);
    }

    @Override
    public final void onEvent(VLCEvent event) {
        ModernM3uExpandSeriesSection weakSection = this.sectionWeakReference.get();
        // The codes are libVLC MediaPlayer.Event types, and each branch below checks for one of
        // them.
        int type = ((MediaPlayer.Event) event).type;
        if (type == 266) {
            Log.d("ModernM3uExpandSerie", "onEvent: error");
            // The message text is read through the strongly held section, while the toast gets the
            // weakly held one as context; it is then centred with no offset.
            Toast toast = Toast.makeText(weakSection, this.section.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 265) {
            Log.d("ModernM3uExpandSerie", "MediaPlayerEndReached");
            this.section.onPlaybackEnded();
        } else if (type == 262) {
            Log.d("ModernM3uExpandSerie", "onEvent: stopped.");
        } else if (type == 258) {
            Log.d("ModernM3uExpandSerie", "onEvent: Opening ");
        } else if (type != 260) {
            if (type == 261) {
                Log.d("ModernM3uExpandSerie", "onEvent: pause");
            } else if (type == 259) {
                Log.d("ModernM3uExpandSerie", "onEvent: Bufferig");
            }
        } else {
            // width stays 0 when there is no current video track, which hides the badges if
            // older resolution text remains.
            int width = 0;
            try {
                Media.VideoTrack currentVideoTrack = this.section.vlcPlayer.getCurrentVideoTrack();
                // Playback has started, so the buffering view is hidden before the track details
                // are read.
                this.section.bufferingView.setVisibility(View.GONE);
                if (currentVideoTrack != null) {
                    int trackWidth = currentVideoTrack.width;
                    this.section.resolutionText.setText(trackWidth + "x" + currentVideoTrack.height);
                    width = trackWidth;
                } else if (this.section.resolutionText.getText().toString().isEmpty()) {
                    this.section.resolutionText.setText("");
                }
                try {
                    // Badges are touched only while a resolution string is shown.
                    if (!this.section.resolutionText.getText().toString().isEmpty()) {
                        // Width picks the badge: 3840 gives UHD, 1920 or 1280 give HD, 720 gives
                        // SD, and 0 or less hides the icon, badge and frame.
                        if (width > 1920) {
                            this.section.qualityBadge.setVisibility(View.VISIBLE);
                            this.section.qualityBadgeFrame.setVisibility(View.VISIBLE);
                            this.section.videoQuality = "UHD";
                            ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(R.drawable.uhd_icon).override(100, 55)).into(this.section.qualityIcon);
                            if (this.section.compactBadge) {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(Integer.valueOf(R.drawable.uhd_icon)).override(40, 20)).into(this.section.qualityBadge);
                            } else {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(Integer.valueOf(R.drawable.uhd_icon)).override(57, 31)).into(this.section.qualityBadge);
                            }
                        } else if (width >= 1280) {
                            this.section.qualityBadge.setVisibility(View.VISIBLE);
                            this.section.qualityBadgeFrame.setVisibility(View.VISIBLE);
                            this.section.videoQuality = "HD";
                            ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(R.drawable.hd_icon).override(100, 55)).into(this.section.qualityIcon);
                            if (this.section.compactBadge) {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(Integer.valueOf(R.drawable.hd_icon)).override(40, 20)).into(this.section.qualityBadge);
                            } else {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(Integer.valueOf(R.drawable.hd_icon)).override(57, 31)).into(this.section.qualityBadge);
                            }
                        } else if (width <= 0) {
                            // videoQuality is not assigned here, so it keeps its earlier value.
                            this.section.qualityIcon.setVisibility(View.GONE);
                            this.section.qualityBadge.setVisibility(View.GONE);
                            this.section.qualityBadgeFrame.setVisibility(View.GONE);
                        } else {
                            this.section.qualityBadge.setVisibility(View.VISIBLE);
                            this.section.qualityBadgeFrame.setVisibility(View.VISIBLE);
                            this.section.videoQuality = "SD";
                            ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(R.drawable.sd_icon).override(100, 55)).into(this.section.qualityIcon);
                            if (this.section.compactBadge) {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(Integer.valueOf(R.drawable.sd_icon)).override(40, 20)).into(this.section.qualityBadge);
                            } else {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section).get(this.section).load(Integer.valueOf(R.drawable.sd_icon)).override(57, 31)).into(this.section.qualityBadge);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the badge block failed; an exception from any of the four sync calls
            // skips the duration and progress steps, but it is caught here.
            try {
                ModernM3uExpandSeriesSection.syncAudioTracks(this.section);
                ModernM3uExpandSeriesSection.syncSubtitleTracks(this.section);
                ModernM3uExpandSeriesSection.syncVideoTracks(this.section);
                ModernM3uExpandSeriesSection.syncPlayerState(this.section);
                // Duration and progress each have their own try, so a failure in one still lets
                // the other run.
                try {
                    this.section.timeBar.setDuration(this.section.currentMedia.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    this.section.startProgressUpdates();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logged whatever happened in the blocks above.
            Log.d("ModernM3uExpandSerie", "onEvent: playing");
        }
    }
}
