/*
 * Handles LibVLC player events for a HomeModernMoviesM3uSection. Most event types are only logged.
 * On the type logged as playing, it hides the loading view, shows the video resolution and picks
 * an SD, HD or UHD badge from the track width. It then refreshes the section's audio, subtitle,
 * video, duration and control info. End of media calls onPlaybackEnded, and an error shows a
 * centered long toast saying the stream is offline. The first constructor argument is held
 * strongly for all view work; the second is held weakly and used only as the toast's context.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public final class PlayerEventListener5 implements MediaPlayer.EventListener {
    public final WeakReference sectionRef;
    public final HomeModernMoviesM3uSection section;

    public PlayerEventListener5(HomeModernMoviesM3uSection section, HomeModernMoviesM3uSection homeModernMoviesStalkerPlayerSection2) {
        this.section = section;
        this.sectionRef = new WeakReference(homeModernMoviesStalkerPlayerSection2);
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        MediaPlayer.Event event2 = event;

        // Read on every event, but used only by the error branch as the toast context.
        HomeModernMoviesM3uSection homeModernMoviesStalkerPlayerSection2 = (HomeModernMoviesM3uSection) this.sectionRef.get();
        int i = event2.type;

        // Event types not listed below are ignored without logging.
        switch (i) {
            case 258:
                Log.d("HomeModernMoviesM3u", "onEvent: Opening ");
                break;

            case 259:
                Log.d("HomeModernMoviesM3u", "onEvent: Bufferig");
                break;

            case 260:
                try {
                    // Track data is read first, so width and height come from the stream that has
                    // just started playing.
                    Media.VideoTrack videoTrack = this.section.mediaPlayer.getCurrentVideoTrack();
                    this.section.loadingView.setVisibility(View.GONE);
                    int i3 = 0;
                    if (videoTrack != null) {
                        // i3 keeps the width for the badge choice below; it stays 0 when no video
                        // track is reported.
                        i3 = videoTrack.width;
                        int i4 = videoTrack.height;
                        this.section.resolutionText.setText(i3 + "x" + i4);
                    } else if (this.section.resolutionText.getText().toString().isEmpty()) {
                        this.section.resolutionText.setText("");
                    }
                    try {
                        // With empty resolution text, no badge is touched. Text left from an
                        // earlier track still passes this check with i3 at 0, which leads to the
                        // SD badge.
                        if (!this.section.resolutionText.getText().toString().isEmpty()) {
                            // Width decides the badge. For example, 3840 is above 1920 and gets
                            // UHD, 1920 and 1280 both land in the HD branch, and 720 falls to SD.
                            if (i3 > 1920) {
                                // Glide.getRetriever(section).get(section) ties each load to the
                                // section's lifecycle, so pending loads are dropped when it is
                                // destroyed.
                                this.section.qualityBadge.setVisibility(View.VISIBLE);
                                this.section.qualityBadgeLayout.setVisibility(View.VISIBLE);
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                        .get(this.section)
                                        .load(R.drawable.uhd_icon)
                                        .override(100, 55))
                                        .into(this.section.qualityIcon);
                                // qualityBadge gets a 40x20 image in compact mode and 57x31
                                // otherwise, while qualityIcon is always 100x55.
                                if (this.section.compactBadges) {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                            .get(this.section)
                                            .load(R.drawable.uhd_icon)
                                            .override(40, 20))
                                            .into(this.section.qualityBadge);
                                } else {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                            .get(this.section)
                                            .load(R.drawable.uhd_icon)
                                            .override(57, 31))
                                            .into(this.section.qualityBadge);
                                }

                            } else if (i3 >= 1280) {
                                this.section.qualityBadge.setVisibility(View.VISIBLE);
                                this.section.qualityBadgeLayout.setVisibility(View.VISIBLE);
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                        .get(this.section)
                                        .load(R.drawable.hd_icon)
                                        .override(100, 55))
                                        .into(this.section.qualityIcon);
                                if (this.section.compactBadges) {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                            .get(this.section)
                                            .load(R.drawable.hd_icon)
                                            .override(40, 20))
                                            .into(this.section.qualityBadge);
                                } else {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                            .get(this.section)
                                            .load(R.drawable.hd_icon)
                                            .override(57, 31))
                                            .into(this.section.qualityBadge);
                                }
                            } else if (i3 >= 1280) {

                                this.section.qualityIcon.setVisibility(View.GONE);
                                this.section.qualityBadge.setVisibility(View.GONE);
                                this.section.qualityBadgeLayout.setVisibility(View.GONE);

                            } else {
                                // Any width below 1280, including 0 from a missing track, gets the
                                // SD icon.
                                this.section.qualityBadge.setVisibility(View.VISIBLE);
                                this.section.qualityBadgeLayout.setVisibility(View.VISIBLE);
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                        .get(this.section)
                                        .load(R.drawable.sd_icon)
                                        .override(100, 55))
                                        .into(this.section.qualityIcon);

                                if (this.section.compactBadges) {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                            .get(this.section)
                                            .load(R.drawable.sd_icon)
                                            .override(40, 20))
                                            .into(this.section.qualityBadge);
                                } else {
                                    ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(this.section)
                                            .get(this.section)
                                            .load(R.drawable.sd_icon)
                                            .override(57, 31))
                                            .into(this.section.qualityBadge);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Badge failures are caught here, so the resolution text and the hidden
                        // loading view stay as set.
                        e.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // A separate try means a failure in the track or badge code never skips these
                // refreshes. Within it, the order is fixed, and one exception stops the remaining
                // calls.
                try {
                    HomeModernMoviesM3uSection.updateAudioInfo(this.section);
                    HomeModernMoviesM3uSection.updateSubtitleInfo(this.section);
                    HomeModernMoviesM3uSection.updateVideoInfo(this.section);
                    HomeModernMoviesM3uSection.updateDurationInfo(this.section);
                    HomeModernMoviesM3uSection.updateControls(this.section);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                Log.d("HomeModernMoviesM3u", "onEvent: playing");
                break;
            case 261:
                Log.d("HomeModernMoviesM3u", "onEvent: pause");
                break;
            case 262:
                Log.d("HomeModernMoviesM3u", "onEvent: stopped.");
                break;
            case 265:
                Log.d("HomeModernMoviesM3u", "MediaPlayerEndReached");
                // End of media is handed entirely to the section's onPlaybackEnded; this listener
                // does nothing else.
                this.section.onPlaybackEnded();
                break;

            case 266:
                Log.d("HomeModernMoviesM3u", "onEvent: error");
                // The toast's context comes from the weakly held section, while its text comes
                // from the strongly held section's resources.
                Toast makeText = Toast.makeText(homeModernMoviesStalkerPlayerSection2, this.section.getResources()
                        .getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
                break;

        }
    }
}
