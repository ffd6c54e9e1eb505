/*
 * Handles LibVLC player events for a series playback screen. On Playing it hides the loading
 * indicator, writes the video track's width and height, and picks a UHD, HD or SD badge from the
 * width. It then rebuilds the audio, subtitle and video option lists and the playback info, sets
 * the time bar duration and starts progress updates. An error shows a centred long toast saying
 * the stream is offline, the end of media calls onPlaybackEnded, and the other handled events only
 * log a debug line. The Playing work is split into try blocks, so an exception is printed rather
 * than thrown back to the player.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

import com.bumptech.glide.Glide;

public final class MediaPlayerEventListener implements MediaPlayer.EventListener {
    /**
     * Section that receives all UI updates and method calls; held strongly.
     */
    public final ModernSeriesSection start;
    /**
     * Second section held weakly; it is read only as the Context for the error toast, and get()
     * returns null once it has been collected.
     */
    public final WeakReference sectionRef;

    public MediaPlayerEventListener(ModernSeriesSection modernSeriesSection, ModernSeriesSection modernSeriesSection2) {
        this.start = modernSeriesSection;
        this.sectionRef = new WeakReference(modernSeriesSection2);
    }

    @Override
    public final void onEvent(VLCEvent vLCEvent) {
        MediaPlayer.Event event = (MediaPlayer.Event) vLCEvent;
        ModernSeriesSection modernSeriesSection = (ModernSeriesSection) this.sectionRef.get();
        int i = event.type;
        // Default message, kept for Opening; the other logging cases overwrite it before the
        // shared log at the end.
        String str = "onEvent: Opening ";
        ModernSeriesSection modernSeriesSection2 = this.start;
        switch (i) {
            case MediaPlayer.Event.Opening:
                break;
            case MediaPlayer.Event.Buffering:
                str = "onEvent: Bufferig";
                break;
            case MediaPlayer.Event.Playing:
                try {
                    Media.VideoTrack currentVideoTrack = modernSeriesSection2.mediaPlayer.getCurrentVideoTrack();
                    // Width stays 0 when no video track is reported, which lands in the SD branch
                    // if the resolution text still holds an older value.
                    int i2 = 0;
                    modernSeriesSection2.loadingIndicator.setVisibility(View.GONE);
                    if (currentVideoTrack != null) {
                        i2 = currentVideoTrack.width;
                        int i3 = currentVideoTrack.height;
                        modernSeriesSection2.resolutionText.setText(i2 + "x" + i3);
                    } else if (modernSeriesSection2.resolutionText.getText().toString().isEmpty()) {
                        modernSeriesSection2.resolutionText.setText("");
                    }
                    try {
                        // No badge is changed while the resolution text is empty, for example when
                        // the first Playing event reports no track.
                        if (!modernSeriesSection2.resolutionText.getText().toString().isEmpty()) {
                            // Badge by width: above 1920 gives UHD (3840 wide), 1280 through 1920
                            // gives HD (1920x1080 is HD, not UHD), and anything narrower gives SD
                            // (720 wide).
                            if (i2 > 1920) {
                                modernSeriesSection2.qualityBadge.setVisibility(View.VISIBLE);
                                modernSeriesSection2.qualityBadgeFrame.setVisibility(View.VISIBLE);
                                modernSeriesSection2.qualityLabel = "UHD";
                                // In each branch the large icon loads at 100x55, while the badge
                                // gets 40x20 in the compact layout and 57x31 otherwise.
                                Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(R.drawable.uhd_icon).override(100, 55).into(modernSeriesSection2.qualityIcon);
                                (modernSeriesSection2.compactLayout ? Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(Integer.valueOf(R.drawable.uhd_icon)).override(40, 20) : Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(Integer.valueOf(R.drawable.uhd_icon)).override(57, 31)).into(modernSeriesSection2.qualityBadge);
                            } else if (i2 >= 1280) {
                                modernSeriesSection2.qualityBadge.setVisibility(View.VISIBLE);
                                modernSeriesSection2.qualityBadgeFrame.setVisibility(View.VISIBLE);
                                modernSeriesSection2.qualityLabel = "HD";
                                Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(R.drawable.hd_icon).override(100, 55).into(modernSeriesSection2.qualityIcon);
                                (modernSeriesSection2.compactLayout ? Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(Integer.valueOf(R.drawable.hd_icon)).override(40, 20) : Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(Integer.valueOf(R.drawable.hd_icon)).override(57, 31)).into(modernSeriesSection2.qualityBadge);
                            } else if (i2 >= 1280) {
                                modernSeriesSection2.qualityIcon.setVisibility(View.GONE);
                                modernSeriesSection2.qualityBadge.setVisibility(View.GONE);
                                modernSeriesSection2.qualityBadgeFrame.setVisibility(View.GONE);
                            } else {
                                modernSeriesSection2.qualityBadge.setVisibility(View.VISIBLE);
                                modernSeriesSection2.qualityBadgeFrame.setVisibility(View.VISIBLE);
                                modernSeriesSection2.qualityLabel = "SD";
                                Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(R.drawable.sd_icon).override(100, 55).into(modernSeriesSection2.qualityIcon);
                                (modernSeriesSection2.compactLayout ? Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(Integer.valueOf(R.drawable.sd_icon)).override(40, 20) : Glide.getRetriever(modernSeriesSection2).get(modernSeriesSection2).load(Integer.valueOf(R.drawable.sd_icon)).override(57, 31)).into(modernSeriesSection2.qualityBadge);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // Separate try so the refresh and the timer start still run when the resolution or
                // badge code threw.
                try {
                    // Track and option lists are rebuilt on every Playing event, so they follow
                    // the stream now loaded.
                    ModernSeriesSection.refreshAudioTracks(modernSeriesSection2);
                    ModernSeriesSection.refreshSubtitleTracks(modernSeriesSection2);
                    ModernSeriesSection.refreshVideoOptions(modernSeriesSection2);
                    ModernSeriesSection.refreshPlaybackInfo(modernSeriesSection2);
                    // Duration and progress updates each have their own catch, so a failure
                    // setting the duration still lets progress updates start.
                    try {
                        ((DefaultTimeBar) modernSeriesSection2.seekBar).setDuration(modernSeriesSection2.videoPlayer.getDuration());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        modernSeriesSection2.startProgressUpdates();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                str = "onEvent: playing";
                break;
            case MediaPlayer.Event.Paused:
                str = "onEvent: pause";
                break;
            case MediaPlayer.Event.Stopped:
                str = "onEvent: stopped.";
                break;
            case MediaPlayer.Event.EncounteredError:
                Log.d("ModernSeriesSection", "onEvent: error");
                // The toast uses the weakly held section as its Context but the strongly held one
                // for the message string; this case returns before the shared log.
                Toast makeText = Toast.makeText(modernSeriesSection, modernSeriesSection2.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
                return;
            case MediaPlayer.Event.EndReached:
                Log.d("ModernSeriesSection", "MediaPlayerEndReached");
                // End of stream is handed to the section; no shared log line follows.
                modernSeriesSection2.onPlaybackEnded();
                return;
            default:
                // Any other event type is ignored without a log line.
                return;
        }
        // Reached only by Opening, Buffering, Playing, Paused and Stopped.
        Log.d("ModernSeriesSection", str);
    }
}
