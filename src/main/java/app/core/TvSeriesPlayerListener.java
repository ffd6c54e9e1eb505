/*
 * Handles libVLC media-player events for the TV-series player activity, reading and changing that
 * activity's fields directly. Most events are only logged. An error shows a centred long toast
 * with the offline message. End of media releases the player and starts the next M3U or Stalker
 * episode. Playing shows the video resolution and a quality badge, then runs, in order,
 * audio-track and subtitle selection, screen-size list building, applying the screen-size setting
 * and the resume dialog. The EndReached and Playing branches catch and print their exceptions, so
 * failures there do not leave the callback.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

public final class TvSeriesPlayerListener implements MediaPlayer.EventListener {
    /**
     * Log tag shared by every branch of onEvent.
     */
    private static final String TAG = "ExoTvSeriesPlayerActivi";
    public final VlcTvSeriesPlayerActivity outer;
    /**
     * Only the error toast reads this reference; all other work goes through the strong outer
     * field.
     */
    public final WeakReference<VlcTvSeriesPlayerActivity> activityRef;

    /**
     * The first argument becomes the strong outer reference and the second is held weakly, so
     * callers may pass the same activity twice.
     */
    public TvSeriesPlayerListener(VlcTvSeriesPlayerActivity activity, VlcTvSeriesPlayerActivity context) {
        this.outer = activity;
        activityRef = new WeakReference<>(context);
    }

    @Override
    public final void onEvent(VLCEvent event) {
        // The cast assumes the listener is registered on a libVLC MediaPlayer, whose events are
        // all MediaPlayer.Event.
        MediaPlayer.Event mediaEvent = (MediaPlayer.Event) event;
        // This can be null once the weakly held activity has been garbage collected.
        VlcTvSeriesPlayerActivity activity = activityRef.get();
        String tag = TAG;
        switch (mediaEvent.type) {
            case MediaPlayer.Event.Buffering:
                Log.d(tag, "onEvent: Bufferig");
                break;
            case MediaPlayer.Event.EncounteredError:
                Log.d(tag, "onEvent: error");
                Toast t = Toast.makeText(activity, outer.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                break;
            case MediaPlayer.Event.EndReached:
                Log.d(tag, "MediaPlayerEndReached");
                int defaultIndex = VlcTvSeriesPlayerActivity.NO_FLAGS;
                // At the end of an episode the player is released and the next one of its season
                // plays, as the next key does.
                outer.releasePlayer();
                try {
                    Log.d(tag, "checkIfNextEpisodeAvailableToPlay: called...");
                    // isM3uSeries picks between the M3U and Stalker episode paths, and both get
                    // the same nextEpisodeAction value.
                    if (outer.isM3uSeries) {
                        outer.playNextEpisode(outer.nextEpisodeAction);
                    } else {
                        outer.playNextStalkerEpisode(outer.nextEpisodeAction);
                    }
                } catch (Exception e) {
                    // A failure to start the next episode is only printed, so playback stays
                    // stopped after the release above.
                    e.printStackTrace();
                }
                break;
            case MediaPlayer.Event.Opening:
                Log.d(tag, "onEvent: Opening ");
                break;
            case MediaPlayer.Event.Paused:
                Log.d(tag, "onEvent: pause");
                break;
            case MediaPlayer.Event.Playing:
                try {
                    // Stays 0 when there is no current video track or the lookup throws, so the
                    // badge code below then picks the SD icon.
                    int videoHorizontalSize = 0;
                    try {
                        Media.VideoTrack videoTrack = outer.mediaPlayer.getCurrentVideoTrack();
                        // With no track the label is cleared, and only when it is not already
                        // empty.
                        if (videoTrack != null) {
                            Log.d(tag, "onEvent: if");
                            videoHorizontalSize = videoTrack.width;
                            int videoVerticalSize = videoTrack.height;
                            outer.channelResolutionText.setText(videoHorizontalSize + " x " + videoVerticalSize);
                        } else {
                            Log.d(tag, "onEvent: else");
                            if (!outer.channelResolutionText.getText().toString().isEmpty()) {
                                outer.channelResolutionText.setText("");
                            }
                        }
                        // Worked example: width 3840 passes the first test and gets the UHD icon;
                        // width 1920 fails it (not greater than 1920) but passes the 1280 test and
                        // gets HD; width 720 falls to the SD icon. Every icon is loaded into
                        // qualityIconImage at 100 by 55 pixels.
                        try {
                            // Quality badge is chosen from the video width
                            if (videoHorizontalSize > 1920) {
                                ((ImageRequestBuilder) Glide.getRetriever(outer).get(outer).load(R.drawable.uhd_icon).override(100, 55)).into(outer.qualityIconImage);
                            } else if (videoHorizontalSize >= 1280) {
                                ((ImageRequestBuilder) Glide.getRetriever(outer).get(outer).load(R.drawable.hd_icon).override(100, 55)).into(outer.qualityIconImage);
                            } else if (videoHorizontalSize >= 1280) {
                                outer.qualityIconImage.setVisibility(View.GONE);
                            } else {
                                ((ImageRequestBuilder) Glide.getRetriever(outer).get(outer).load(R.drawable.sd_icon).override(100, 55)).into(outer.qualityIconImage);
                            }
                        } catch (Exception e) {
                            Log.d(tag, "onEvent: 44");
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        Log.d(tag, "onEvent: 55");
                        e.printStackTrace();
                    }
                    // These five static helpers run in this order on each Playing event, and the
                    // resume dialog comes last; an exception in any of them skips the rest and is
                    // logged as 66.
                    VlcTvSeriesPlayerActivity.selectPreferredAudioTrack(outer);
                    VlcTvSeriesPlayerActivity.selectPreferredSubtitleTrack(outer);
                    VlcTvSeriesPlayerActivity.populateScreenSizeList(outer);
                    VlcTvSeriesPlayerActivity.applyScreenSizeSetting(outer);
                    VlcTvSeriesPlayerActivity.showResumeDialog(outer);
                } catch (Exception e) {
                    Log.d(tag, "onEvent: 66");
                    e.printStackTrace();
                }
                Log.d(tag, "onEvent: playing");
                break;
            case MediaPlayer.Event.Stopped:
                Log.d(tag, "onEvent: stopped.");
                break;
            default:
                break;
        }
    }
}
