/*
 * Reacts to libVLC media player events for a series section: most event types are only logged,
 * while playback start, end and error change the section's UI. When playing begins, it reads the
 * current video track, shows the resolution and picks a UHD, HD or SD badge from the width. It
 * then refreshes the section's playback views, track options, controls and info, and sets the time
 * bar duration. The track and badge work sits in its own try blocks, so a failure there still lets
 * the refresh calls run. Two section references are kept: a strong one for all UI work and a weak
 * one used only as the toast context on error.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

import com.bumptech.glide.Glide;

public final class PlayerEventListener7 implements MediaPlayer.EventListener {
    /**
     * Weak reference to the second constructor argument; it is read on each event and used only as
     * the Toast context in the error case.
     */
    public final WeakReference mPlayerRef;
    /**
     * Strongly held section whose player, views and callbacks every handled event works with.
     */
    public final HomeModernSeriesSection mIAmModernSeriesSection;

    public PlayerEventListener7(HomeModernSeriesSection iAmModernSeriesSection, HomeModernSeriesSection iAmModernSeriesSection2) {
        mIAmModernSeriesSection = iAmModernSeriesSection;
        mPlayerRef = new WeakReference(iAmModernSeriesSection2);
    }

    @Override
    public final void onEvent(VLCEvent event) {
        // The listener is registered on a MediaPlayer, so each event is cast to MediaPlayer.Event
        // to reach its type.
        MediaPlayer.Event event3 = (MediaPlayer.Event) event;
        HomeModernSeriesSection activity = (HomeModernSeriesSection) mPlayerRef.get();
           switch (event3.type) {
            // Type 258 is only logged, as are 259, 261 and 262; types not listed here fall through
            // the switch and are ignored.
            case 258:
                Log.d("HomeModernSeriesSection", "onEvent: Opening ");
                return;

            case 259:
                Log.d("HomeModernSeriesSection", "onEvent: Bufferig");
                return;
            case 260:
                try {
                    try {
                        Media.VideoTrack videoTrack = mIAmModernSeriesSection.mediaPlayer.getCurrentVideoTrack();

                        // The backdrop is hidden as soon as playback starts, before the track is
                        // checked.
                        mIAmModernSeriesSection.backdropImage.setVisibility(View.GONE);

                        int width;
                        if (videoTrack != null) {
                            width = videoTrack.width;
                            int height = videoTrack.height;
                            mIAmModernSeriesSection.resolutionText.setText(width + "x" + height);
                        } else {
                            // With no track, the previous resolution text is kept and width is 0.
                            // The badges are then hidden if any text remains.
                            if (mIAmModernSeriesSection.resolutionText.getText().toString().isEmpty()) {
                                mIAmModernSeriesSection.resolutionText.setText("");
                            }
                            width = 0;
                        }
                        try {
                            if (!mIAmModernSeriesSection.resolutionText.getText().toString().isEmpty()) {

                                GlideRequestBuilder2 request;
                                // The badge tier comes from width alone: above 1920 is UHD, 1280
                                // to 1920 is HD, 1 to 1279 is SD, and 0 or less hides the badges.
                                // For example, 1920x1080 takes the HD branch because 1920 is not
                                // above 1920, and 3840x2160 takes UHD.
                                if (width > 1920) {
                                    mIAmModernSeriesSection.qualityBadge.setVisibility(View.VISIBLE);
                                    mIAmModernSeriesSection.qualityBadgeFrame.setVisibility(View.VISIBLE);
                                    // qualityIcon always loads at 100x55; qualityBadge loads the
                                    // same drawable at 40x20 when compactBadges is set, otherwise
                                    // at 57x31.
                                    Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.uhd_icon).override(100, 55).into(mIAmModernSeriesSection.qualityIcon);
                                    if (mIAmModernSeriesSection.compactBadges) {
                                        request = Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.uhd_icon).override(40, 20);
                                    } else {
                                        request = Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.uhd_icon).override(57, 31);
                                    }
                                    ((ImageRequest3) request).into(mIAmModernSeriesSection.qualityBadge);
                                } else if (width >= 1280) {
                                    mIAmModernSeriesSection.qualityBadge.setVisibility(View.VISIBLE);
                                    mIAmModernSeriesSection.qualityBadgeFrame.setVisibility(View.VISIBLE);
                                    Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.hd_icon).override(100, 55).into(mIAmModernSeriesSection.qualityIcon);
                                    if (mIAmModernSeriesSection.compactBadges) {
                                        request = Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.hd_icon).override(40, 20);
                                    } else {
                                        request = Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.hd_icon).override(57, 31);
                                    }
                                    ((ImageRequest3) request).into(mIAmModernSeriesSection.qualityBadge);
                                } else if (width <= 0) {
                                    // Reached when width is 0 or less, for example when no track
                                    // was found but earlier resolution text remains; this is the
                                    // only branch that changes qualityIcon's visibility.
                                    mIAmModernSeriesSection.qualityIcon.setVisibility(View.GONE);
                                    mIAmModernSeriesSection.qualityBadge.setVisibility(View.GONE);
                                    mIAmModernSeriesSection.qualityBadgeFrame.setVisibility(View.GONE);
                                } else {
                                    mIAmModernSeriesSection.qualityBadge.setVisibility(View.VISIBLE);
                                    mIAmModernSeriesSection.qualityBadgeFrame.setVisibility(View.VISIBLE);
                                    Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.sd_icon).override(100, 55).into(mIAmModernSeriesSection.qualityIcon);
                                    if (mIAmModernSeriesSection.compactBadges) {
                                        request = Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.sd_icon).override(40, 20);
                                    } else {
                                        request = Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.sd_icon).override(57, 31);
                                    }
                                    ((ImageRequest3) request).into(mIAmModernSeriesSection.qualityBadge);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // These four refreshes run even if the track or badge code threw, because that
                    // code has its own catches. They are not wrapped one by one, so a throw in one
                    // skips the rest and the duration and start steps below, jumping to the outer
                    // catch.
                    HomeModernSeriesSection.syncPlaybackViews(mIAmModernSeriesSection);
                    HomeModernSeriesSection.syncTrackOptions(mIAmModernSeriesSection);
                    HomeModernSeriesSection.syncPlayerControls(mIAmModernSeriesSection);
                    HomeModernSeriesSection.syncPlaybackInfo(mIAmModernSeriesSection);

                    try {
                        // The duration comes from activePlayer, not from the mediaPlayer used for
                        // the track above; a failure here is caught on its own and does not block
                        // onPlaybackStarted.
                        mIAmModernSeriesSection.timeBar.setDuration(mIAmModernSeriesSection.activePlayer.getDuration());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        mIAmModernSeriesSection.onPlaybackStarted();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Logged whether or not any step above failed, since every failure is caught
                // before this line.
                Log.d("HomeModernSeriesSection", "onEvent: playing");
                return;
            case 261:
                Log.d("HomeModernSeriesSection", "onEvent: pause");
                return;
            case 262:
                Log.d("HomeModernSeriesSection", "onEvent: stopped.");
                return;
            case 265:
                Log.d("HomeModernSeriesSection", "MediaPlayerEndReached");
                // End of media calls into the section outside any try block, so an exception there
                // propagates out of onEvent.
                mIAmModernSeriesSection.onPlaybackEnded();
                return;
            case 266:

                Log.d("HomeModernSeriesSection", "onEvent: error");
                // On error, the offline message is shown as a long toast centred on screen, using
                // the weakly referenced section read at the top of onEvent as the context.
                Toast makeText = Toast.makeText(activity,
                        mIAmModernSeriesSection.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
                return;
        }
    }
}
