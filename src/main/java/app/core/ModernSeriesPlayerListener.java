/*
 * Drives a series screen's UI from VLC player events. When playback starts it hides the loading
 * overlay, shows the track's width by height, sorts the width into SD, HD or UHD, stores that name
 * in qualityLabel and loads the matching icon into the preview and badge. It then refreshes the
 * video, audio, subtitle and speed info, sets the seek bar duration from playbackMedia and calls
 * onPlaybackReady. End-reached hands over to onMediaEnded, an error shows a centred offline toast,
 * and the other listed events only log. Exceptions in the playing steps are printed and swallowed.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

/**
 * Reacts to VLC player events: shows the stream resolution and quality badge once playback starts.
 */
public final class ModernSeriesPlayerListener implements MediaPlayer.EventListener {

    /**
     * Strong reference used for the player, the views and the static refreshes.
     */
    public final ModernSeriesM3uSection section;
    /**
     * Held weakly and read once per event; only the error toast uses it, as its context.
     */
    public final WeakReference<ModernSeriesM3uSection> sectionRef;

    public ModernSeriesPlayerListener(ModernSeriesM3uSection section, ModernSeriesM3uSection fragmentRef) {
        this.section = section;
        this.sectionRef = new WeakReference<>(fragmentRef);
    }

    @Override
    public final void onEvent(VLCEvent _event) {
        // Relies on the events coming from a MediaPlayer; another VLCEvent subtype would throw
        // ClassCastException.
        MediaPlayer.Event event = (MediaPlayer.Event) _event;

        ModernSeriesM3uSection fragment = sectionRef.get();

        switch (event.type) {
            // playing
            case 260:
                try {
                    // If this call throws, the outer catch skips both the overlay and the badge
                    // logic, yet the refreshes below still run in their own try.
                    Media.VideoTrack videoTrack = section.mediaPlayer.getCurrentVideoTrack();
                    section.loadingOverlay.setVisibility(View.GONE);

                    // Stays 0 when there is no current track, so stale resolution text from an
                    // earlier track hides the badges.
                    int trackWidth = 0;
                    if (videoTrack != null) {
                        trackWidth = videoTrack.width;
                        // Example: a 1280 by 720 track gives the text "1280x720" and a trackWidth
                        // of 1280.
                        section.resolutionText.setText(videoTrack.width + "x" + videoTrack.height);
                    } else {
                        if (section.resolutionText.getText().toString().isEmpty())
                            section.resolutionText.setText("");
                    }

                    try {
                        String res = section.resolutionText.getText().toString();
                        // An empty text leaves the badges and qualityLabel as they were.
                        if (!res.isEmpty()) {
                            // Only widths above 1920 are UHD, so 1920 itself falls to HD; 1280 to
                            // 1920 inclusive is HD, 1 to 1279 is SD, and 0 or less hides the
                            // views.
                            if (trackWidth > 1920) {
                                section.qualityBadge.setVisibility(View.VISIBLE);
                                section.qualityDivider.setVisibility(View.VISIBLE);
                                section.qualityLabel = "UHD";
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).
                                        load(R.drawable.uhd_icon).resize(100, 55)).into(section.qualityPreview);
                                // Badge size follows useSmallBadge: 40 by 20 when set, 57 by 31
                                // otherwise; the preview always uses 100 by 55.
                                if (section.useSmallBadge) {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.uhd_icon).resize(40, 20)).into(section.qualityBadge);
                                } else {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.uhd_icon).resize(57, 31)).into(section.qualityBadge);
                                }
                            } else if (trackWidth >= 1280) {
                                section.qualityBadge.setVisibility(View.VISIBLE);
                                section.qualityDivider.setVisibility(View.VISIBLE);
                                section.qualityLabel = "HD";
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).
                                        load(R.drawable.hd_icon).resize(100, 55)).into(section.qualityPreview);
                                if (section.useSmallBadge) {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.hd_icon).resize(40, 20)).into(section.qualityBadge);
                                } else {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.hd_icon).resize(57, 31)).into(section.qualityBadge);
                                }
                            } else if (trackWidth <= 0) {
                                // This branch does not touch qualityLabel, so it keeps the label
                                // from an earlier playing event.
                                section.qualityPreview.setVisibility(View.GONE);
                                section.qualityBadge.setVisibility(View.GONE);
                                section.qualityDivider.setVisibility(View.GONE);
                            } else {
                                section.qualityBadge.setVisibility(View.VISIBLE);
                                section.qualityDivider.setVisibility(View.VISIBLE);
                                section.qualityLabel = "SD";
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.sd_icon).resize(100, 55)).into(section.qualityPreview);
                                if (section.useSmallBadge) {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.sd_icon).resize(40, 20)).into(section.qualityBadge);
                                } else {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.sd_icon).resize(57, 31)).into(section.qualityBadge);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // a failure in the info updates skips the duration and ready steps
                try {
                    // Fixed order of static refreshes, each given the section; a throw in one also
                    // skips the later ones.
                    ModernSeriesM3uSection.updateVideoInfo(section);
                    ModernSeriesM3uSection.updateAudioInfo(section);
                    ModernSeriesM3uSection.updateSubtitleInfo(section);
                    ModernSeriesM3uSection.updateSpeedInfo(section);
                    try {
                        // The seek bar length is read from playbackMedia, not from mediaPlayer.
                        section.seekBar.setDuration(section.playbackMedia.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Sits in its own try, so it still runs after a failed duration read.
                        section.onPlaybackReady();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                Log.d("ModernSeriesM3uSection", "onEvent: playing");
                break;
            // opening
            case 258:
                Log.d("ModernSeriesM3uSection", "onEvent: Opening ");
                break;
            // buffering
            case 259:
                Log.d("ModernSeriesM3uSection", "onEvent: Bufferig");
                break;
            // paused
            case 261:
                Log.d("ModernSeriesM3uSection", "onEvent: pause");
                break;
            // end reached
            case 265:
                Log.d("ModernSeriesM3uSection", "MediaPlayerEndReached");
                // Control passes to the section; this listener makes no UI change for end-reached.
                section.onMediaEnded();
                break;
            // stopped
            case 262:
                Log.d("ModernSeriesM3uSection", "onEvent: stopped.");
                break;
            // encountered error
            case 266:
                Log.d("ModernSeriesM3uSection", "onEvent: error");
                // The message comes from section's resources, and the context from the weakly held
                // fragment.
                String link_not_available = section.getResources().getString(R.string.this_stream_is_currently_offline);
                Toast toast_two = Toast.makeText(fragment, link_not_available, Toast.LENGTH_LONG);
                toast_two.setGravity(Gravity.CENTER, 0, 0);
                toast_two.show();
                break;
            // Other event types are ignored.
            default:
                break;
        }
    }
}
