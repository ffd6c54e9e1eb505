/*
 * Handles libVLC MediaPlayer events for a HomeModernMoviesSection. Most events are only logged. On
 * the playing event it reads the current video track and writes its size into L1. It then picks a
 * UHD, HD or SD badge from the width, loads it into K1 and S0 with Glide, and runs the section's
 * start-of-playback steps. End of media calls G0, and an error shows a centered offline toast. All
 * work goes straight through the section's fields and static helpers.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

import com.bumptech.glide.Glide;

public final class PlaybackEventListener implements MediaPlayer.EventListener {
    /**
     * Strongly held section whose player, views and helpers are used on the playing and end
     * events.
     */
    public final HomeModernMoviesSection section;
    /**
     * Weakly held section, read only to give the error toast its Context.
     */
    public final WeakReference sectionRef;

    public PlaybackEventListener(HomeModernMoviesSection section, HomeModernMoviesSection sectionRef) {
        this.section = section;
        this.sectionRef = new WeakReference(sectionRef);
    }

    @Override
    public final void onEvent(VLCEvent event) {
        MediaPlayer.Event event1 = (MediaPlayer.Event) event;
        HomeModernMoviesSection section = (HomeModernMoviesSection) this.sectionRef.get();
        HomeModernMoviesSection section2 = this.section;
        // The log text next to each case names the event for that code; any other code is ignored.
        switch (event1.type) {
            case 258:
                Log.d("HomeModernMoviesSection", "onEvent: Opening ");
                break;
            case 259:
                Log.d("HomeModernMoviesSection", "onEvent: Bufferig");
                break;
            case 260:
                try {
                    Media.VideoTrack currentVideoTrack = section2.mediaPlayer.getCurrentVideoTrack();
                    // n1 is hidden as soon as playback starts, before the track size is checked.
                    section2.n1.setVisibility(View.GONE);
                    // Stays 0 when there is no video track, so if L1 still holds earlier text the
                    // SD branch is taken.
                    int widthImg = 0;
                    if (currentVideoTrack != null) {
                        widthImg = currentVideoTrack.width;
                        // For a 1920x1080 track, L1 reads "1920x1080".
                        section2.L1.setText(widthImg + "x" + currentVideoTrack.height);
                    } else if (section2.L1.getText().toString().isEmpty()) {
                        section2.L1.setText("");
                    }
                    try {
                        // An empty L1 means no size is shown, so no badge is loaded and K1, S0 and
                        // U1 keep their current state.
                        if (!section2.L1.getText().toString().isEmpty()) {
                            int drawId;
                            // Width tiers are above 1920 for UHD, 1280 to 1920 for HD, and
                            // anything lower for SD. So 3840 gives uhd_icon, 1920 and 1280 give
                            // hd_icon, and 720 gives sd_icon. K1 always gets the badge at 100x55.
                            if (widthImg > 1920) {
                                section2.S0.setVisibility(View.VISIBLE);
                                section2.U1.setVisibility(View.VISIBLE);
                                drawId = R.drawable.uhd_icon;
                                ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(drawId).override(100, 55)).into(section2.K1);
                                // When T0 is set, S0 gets the smaller 40x20 badge; otherwise it
                                // gets 57x31.
                                if (section2.T0) {
                                    ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(Integer.valueOf(R.drawable.uhd_icon)).override(40, 20)).into(section2.S0);
                                } else {
                                    ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(Integer.valueOf(R.drawable.uhd_icon)).override(57, 31)).into(section2.S0);
                                }
                            } else if (widthImg >= 1280) {
                                section2.S0.setVisibility(View.VISIBLE);
                                section2.U1.setVisibility(View.VISIBLE);
                                drawId = R.drawable.hd_icon;
                                ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(drawId).override(100, 55)).into(section2.K1);
                                if (section2.T0) {
                                    ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(Integer.valueOf(R.drawable.hd_icon)).override(40, 20)).into(section2.S0);
                                } else {
                                    ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(Integer.valueOf(R.drawable.hd_icon)).override(57, 31)).into(section2.S0);
                                }
                            } else if (widthImg >= 1280) {
                                section2.K1.setVisibility(View.GONE);
                                section2.S0.setVisibility(View.GONE);
                                section2.U1.setVisibility(View.GONE);
                            } else {
                                section2.S0.setVisibility(View.VISIBLE);
                                section2.U1.setVisibility(View.VISIBLE);
                                drawId = R.drawable.sd_icon;
                                ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(drawId).override(100, 55)).into(section2.K1);
                                if (section2.T0) {
                                    ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(Integer.valueOf(R.drawable.sd_icon)).override(40, 20)).into(section2.S0);
                                } else {
                                    ((ImageRequestBuilder) Glide.getRetriever(section2).get(section2).load(Integer.valueOf(R.drawable.sd_icon)).override(57, 31)).into(section2.S0);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This is a separate try, so these start-of-playback calls still run in this order
                // when reading the track or loading a badge throws.
                try {
                    HomeModernMoviesSection.Z(section2);
                    HomeModernMoviesSection.showPauseIcon(section2);
                    HomeModernMoviesSection.showControlsOverlay(section2);
                    HomeModernMoviesSection.showDuration(section2);
                    HomeModernMoviesSection.onPlaybackStarted(section2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Log.d("HomeModernMoviesSection", "onEvent: playing");
                break;
            case 261:
                Log.d("HomeModernMoviesSection", "onEvent: pause");
                break;
            case 262:
                Log.d("HomeModernMoviesSection", "onEvent: stopped.");
                break;
            case 265:
                Log.d("HomeModernMoviesSection", "MediaPlayerEndReached");
                // End of media hands control to the section's G0.
                section2.G0();
                break;
            case 266:
                Log.d("HomeModernMoviesSection", "onEvent: error");
                // The toast's Context comes from the weak reference, while the message text is
                // read from the strongly held section's resources.
                Toast toast = Toast.makeText(section, section2.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
        }
    }
}
