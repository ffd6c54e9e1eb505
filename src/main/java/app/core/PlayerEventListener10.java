/*
 * Reacts to libVLC player events for a movie section. Opening, Buffering, Paused and Stopped are
 * only logged. Playing hides the loading view, shows the frame size, picks a UHD, HD or SD badge
 * and then runs the section's playing-state helpers. EndReached hands off to onPlaybackEnded, and
 * EncounteredError shows a centered offline toast. All UI work goes through the section's public
 * fields, and the weakly held owner serves only as the toast's context.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

public final class PlayerEventListener10 implements MediaPlayer.EventListener {
    public final ModernMoviesSection section;
    /**
     * Held weakly, so get() returns null once the owner has been collected; only the error toast
     * uses it.
     */
    public final WeakReference sectionRef;

    public PlayerEventListener10(ModernMoviesSection section,
                           ModernMoviesSection owner) {
        this.section = section;
        this.sectionRef = new WeakReference(owner);
    }

    @Override
    public final void onEvent(VLCEvent vlcEvent) {
        final MediaPlayer.Event event =
                (MediaPlayer.Event) vlcEvent;
        // Fetched before the switch for every event, though only EncounteredError reads it.
        ModernMoviesSection owner =
                (ModernMoviesSection) this.sectionRef.get();

        // Event types not listed here match no case and are ignored.
        switch (event.type) {
            case MediaPlayer.Event.Opening:
                Log.d("ModernMoviesSection", "onEvent: Opening ");
                break;
            case MediaPlayer.Event.Buffering:
                Log.d("ModernMoviesSection", "onEvent: Bufferig");
                break;
            case MediaPlayer.Event.Playing:
                try {
                    // Without a video track this stays 0, so a resolution text left over from
                    // earlier hides the badges.
                    int videoWidth = 0;
                    Media.VideoTrack videoTrack = this.section.mediaPlayer.getCurrentVideoTrack();


                    // The loading view is hidden before the track check, so it goes away even
                    // without a video track.
                    this.section.loadingView.setVisibility(View.GONE);

                    if (videoTrack != null) {
                         videoWidth = videoTrack.width;
                         int videoHeight = videoTrack.height;
                        // Shown as width x height, e.g. a 1920 by 1080 track gives "1920x1080".
                        this.section.resolutionText.setText(videoWidth + "x" + videoHeight);
                    } else {
                        if (this.section.resolutionText.getText().toString().isEmpty()) {
                            this.section.resolutionText.setText("");
                        }
                    }
                    try {
                        // Badges are touched only when the resolution text is non-empty; with
                        // empty text the quality fields keep whatever they held before.
                        if (!this.section.resolutionText.getText().toString().isEmpty()) {
                            // Quality badge chosen by the frame width
                            if (videoWidth > 1920) {
                                this.section.qualityIcon.setVisibility(View.VISIBLE);
                                this.section.qualityLayout.setVisibility(View.VISIBLE);
                                this.section.quality = "UHD";

                                // Each badge loads the large icon at 100 by 55 pixels, and the
                                // small icon at 40 by 20 in compactMode or 57 by 31 otherwise,
                                // with the section as Glide's context.
                                com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.uhd_icon).override(100, 55).into(this.section.largeQualityIcon);

                                if (section.compactMode) {
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.uhd_icon).override(40, 20).into(this.section.qualityIcon);
                                } else {
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.uhd_icon).override(57, 31).into(this.section.qualityIcon);
                                }


                            } else if (videoWidth >= 1280) {
                                this.section.qualityIcon.setVisibility(View.VISIBLE);
                                this.section.qualityLayout.setVisibility(View.VISIBLE);
                                this.section.quality = "HD";

                                com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.hd_icon).override(100, 55).into(this.section.largeQualityIcon);

                                if (section.compactMode) {
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.hd_icon).override(40, 20).into(this.section.qualityIcon);
                                } else {
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.hd_icon).override(57, 31).into(this.section.qualityIcon);
                                }

                            } else if (videoWidth <= 0) {
                                this.section.largeQualityIcon.setVisibility(View.GONE);
                                this.section.qualityIcon.setVisibility(View.GONE);
                                this.section.qualityLayout.setVisibility(View.GONE);
                            } else {
                                // Every positive width below 1280 lands here.
                                this.section.qualityIcon.setVisibility(View.VISIBLE);
                                this.section.qualityLayout.setVisibility(View.VISIBLE);
                                this.section.quality = "SD";

                                com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.sd_icon).override(100,55).into(this.section.largeQualityIcon);

                                if (section.compactMode) {
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.sd_icon).override(40,20).into(this.section.qualityIcon);
                                } else {
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.sd_icon).override(57,31).into(this.section.qualityIcon);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This try is separate from the badge work, so a failure there still lets these
                // helpers run; a failure in one helper skips the ones after it in this fixed
                // order.
                try {
                    ModernMoviesSection.applyPlayingState(this.section);

                    ModernMoviesSection.showPlayingInfo(this.section);
                    ModernMoviesSection.updateTrackInfo(this.section);
                    ModernMoviesSection.restoreSettings(this.section);
                    ModernMoviesSection.startProgressUpdates(this.section);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.d("ModernMoviesSection", "onEvent: playing");
                break;
            case MediaPlayer.Event.Paused:
                Log.d("ModernMoviesSection", "onEvent: pause");
                break;
            case MediaPlayer.Event.Stopped:
                Log.d("ModernMoviesSection", "onEvent: stopped.");
                break;
            case MediaPlayer.Event.EndReached:
                Log.d("ModernMoviesSection", "MediaPlayerEndReached");

                // End of media is handed entirely to the section; nothing else is reset here.
                this.section.onPlaybackEnded();
                break;
            case MediaPlayer.Event.EncounteredError:
                Log.d("ModernMoviesSection", "onEvent: error");


                // Uses the weakly held owner as the context and the section's resources for the
                // long offline message, centered with zero offsets.
                Toast toast = Toast.makeText(owner, this.section.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                break;
        }
    }
}
