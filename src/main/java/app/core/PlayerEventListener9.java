/*
 * Reacts to libVLC media player events for the screen object held in section. Most event types
 * only write a debug log. The branch that logs playing hides the loading view, shows the video
 * resolution, picks a UHD, HD or SD badge from the width, and refreshes the audio, subtitle,
 * aspect, info and control views. End of media calls onPlaybackEnded, and the error branch shows a
 * long centred toast. Each step of the playing branch runs in its own try block, so a failure
 * prints a stack trace without stopping the later steps.
 */
package app.core;

import android.view.Gravity;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class PlayerEventListener9 implements org.videolan.libvlc.MediaPlayer.EventListener {
    public final ModernStalkerExpandMoviesSection section;
    /**
     * Held weakly, so the listener does not keep that instance alive; get() returns null once it
     * has been collected.
     */
    public final java.lang.ref.WeakReference sectionRef;

    public PlayerEventListener9(ModernStalkerExpandMoviesSection section, ModernStalkerExpandMoviesSection sectionRef) {
        this.section = section;
        this.sectionRef = new java.lang.ref.WeakReference(sectionRef);
    }

    @Override public final void onEvent(org.videolan.libvlc.VLCEvent event) {
        org.videolan.libvlc.MediaPlayer.Event event2 = (org.videolan.libvlc.MediaPlayer.Event) event;
        // Only the error branch uses this reference, as the toast's context.
        ModernStalkerExpandMoviesSection referencedSection = (ModernStalkerExpandMoviesSection) sectionRef.get();
        ModernStalkerExpandMoviesSection section = this.section;
        // Event types without a case fall through the switch and are ignored.
        switch (event2.type) {
            case 258: {
                android.util.Log.d("ModernStalkerExpandMo", "onEvent: Opening ");
                return;
            }
            case 259: {
                android.util.Log.d("ModernStalkerExpandMo", "onEvent: Bufferig");
                return;
            }
            case 260: {
                try {
                    // width stays 0 when no video track is reported, so text left over from an
                    // earlier track hides the badges.
                    int width = 0;
                    org.videolan.libvlc.Media.VideoTrack currentVideoTrack = section.mediaPlayer.getCurrentVideoTrack();
                    section.loadingView.setVisibility(View.GONE);
                    if (currentVideoTrack != null) {
                        width = currentVideoTrack.width;
                        int height = currentVideoTrack.height;
                        section.resolutionText.setText(width + "x" + height);
                    } else if (section.resolutionText.getText().toString().isEmpty()) {
                        section.resolutionText.setText("");
                    }
                    try {
                        // Empty resolution text skips the badge update entirely, leaving the badge
                        // views as they were.
                        if (!section.resolutionText.getText().toString().isEmpty()) {
                            // Example: a width of 3840 takes the UHD branch, 1920 or 1280 take HD,
                            // 1279 takes SD, and 0 hides all three badge views.
                            if (width > 1920) {
                                section.qualityBadge.setVisibility(View.VISIBLE);
                                section.qualityLayout.setVisibility(View.VISIBLE);
                                section.qualityLabel = "UHD";
                                // Each tier loads its drawable twice: a 100 by 55 copy into
                                // qualityBadgeLarge and a smaller one into qualityBadge, 40 by 20
                                // in compactMode or 57 by 31 otherwise.
                                ImageRequest3 largeBadgeRequest = com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.uhd_icon)).override(100, 55);
                                largeBadgeRequest.into(section.qualityBadgeLarge);
                                ImageRequest3 badgeRequest = section.compactMode ? com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.uhd_icon)).override(40, 20) : com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.uhd_icon)).override(57, 31);
                                badgeRequest.into(section.qualityBadge);
                            } else if (width >= 1280) {
                                section.qualityBadge.setVisibility(View.VISIBLE);
                                section.qualityLayout.setVisibility(View.VISIBLE);
                                section.qualityLabel = "HD";
                                ImageRequest3 largeBadgeRequest = com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.hd_icon)).override(100, 55);
                                largeBadgeRequest.into(section.qualityBadgeLarge);
                                ImageRequest3 badgeRequest = section.compactMode ? com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.hd_icon)).override(40, 20) : com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.hd_icon)).override(57, 31);
                                badgeRequest.into(section.qualityBadge);
                            } else if (width <= 0) {
                                section.qualityBadgeLarge.setVisibility(View.GONE);
                                section.qualityBadge.setVisibility(View.GONE);
                                section.qualityLayout.setVisibility(View.GONE);
                            } else {
                                section.qualityBadge.setVisibility(View.VISIBLE);
                                section.qualityLayout.setVisibility(View.VISIBLE);
                                section.qualityLabel = "SD";
                                ImageRequest3 largeBadgeRequest = com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.sd_icon)).override(100, 55);
                                largeBadgeRequest.into(section.qualityBadgeLarge);
                                ImageRequest3 badgeRequest = section.compactMode ? com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.sd_icon)).override(40, 20) : com.bumptech.glide.Glide.getRetriever(section).get(section).load(Integer.valueOf(R.drawable.sd_icon)).override(57, 31);
                                badgeRequest.into(section.qualityBadge);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // These refreshes sit in a separate try, so they still run when the resolution
                    // or badge step has thrown.
                    ModernStalkerExpandMoviesSection.updateAudioTracks(section);
                    ModernStalkerExpandMoviesSection.updateSubtitleTracks(section);
                    ModernStalkerExpandMoviesSection.updateAspectRatio(section);
                    ModernStalkerExpandMoviesSection.updatePlaybackInfo(section);
                    ModernStalkerExpandMoviesSection.updateControls(section);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                android.util.Log.d("ModernStalkerExpandMo", "onEvent: playing");
                return;
            }
            case 261: {
                android.util.Log.d("ModernStalkerExpandMo", "onEvent: pause");
                return;
            }
            case 262: {
                android.util.Log.d("ModernStalkerExpandMo", "onEvent: stopped.");
                return;
            }
            case 265: {
                android.util.Log.d("ModernStalkerExpandMo", "MediaPlayerEndReached");
                section.onPlaybackEnded();
                return;
            }
            case 266: {
                android.util.Log.d("ModernStalkerExpandMo", "onEvent: error");
                // The toast takes the weakly held instance as its context but reads the offline
                // message from section's resources.
                android.widget.Toast toast = android.widget.Toast.makeText(referencedSection, section.getResources().getString(R.string.this_stream_is_currently_offline), android.widget.Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        }
    }
}
