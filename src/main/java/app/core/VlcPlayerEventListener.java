/*
 * Reacts to libVLC MediaPlayer events for the VLC movies player screen. End of media releases the
 * player, and an error shows a centered long toast saying the stream is offline. When playback
 * starts, it updates the resolution text and quality badge, then runs the activity's track,
 * screen-size and resume checks. Other events are only logged. Two activity references are held: a
 * strong one for most work and a weak one used only as the toast's context.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * MediaPlayer callback.
 */

public final class VlcPlayerEventListener implements MediaPlayer.EventListener {


    public final WeakReference activityRef;
    public final VlcM3uMoviesPlayerActivity activity;


    public VlcPlayerEventListener(VlcM3uMoviesPlayerActivity exoNewMoviesPlayerAct,VlcM3uMoviesPlayerActivity currentContext) {

        this.activity = exoNewMoviesPlayerAct;

        activityRef = new WeakReference<>(currentContext);



    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {


        // The weak reference is read once per event, and only the error toast uses it.
        VlcM3uMoviesPlayerActivity context = (VlcM3uMoviesPlayerActivity) activityRef.get();


        switch (event.type) {

            case MediaPlayer.Event.EndReached:
                Log.d("ExoNewMoviesPlayerAct", "MediaPlayerEndReached");

                activity.releasePlayer();

                try {

                    Log.d("ExoNewMoviesPlayerAct", "checkIfNextEpisodeAvailableToPlay: called...");

                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;
            case MediaPlayer.Event.EncounteredError:
                Log.d("ExoNewMoviesPlayerAct", "onEvent: error");

                Toast toast = Toast.makeText(context, activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                break;

            case MediaPlayer.Event.Opening:
                Log.d("ExoNewMoviesPlayerAct", "onEvent: Opening "
                );
                break;



            case MediaPlayer.Event.Playing:
                int videoWidth = 0;

                try {
                        // With no video track, the width stays 0 and the badge is hidden.
                        Media.VideoTrack currentVideoTrack = activity.mediaPlayer.getCurrentVideoTrack();

                        if (currentVideoTrack != null) {
                            videoWidth = currentVideoTrack.width;


                            int videoHeight = currentVideoTrack.height;

                            // The text is width x height, for example 1280 x 720.
                            activity.resolutionView.setText(videoWidth + " x " + videoHeight);
                        } else if (activity.resolutionView.getText().toString().isEmpty()) {

                            activity.resolutionView.setText("");
                        }

                        try {
                            // Quality depends on width alone: above 1920 is UHD, 1280 to 1920 is
                            // HD, and 1 to 1279 is SD. So 1920 gives HD and 3840 gives UHD. Glide
                            // loads each badge at 100 by 55.
                            if (videoWidth > 1920) {


                                activity.qualityLabel = "UHD";
                                Glide.with(activity).load(R.drawable.uhd_icon).override(100, 55).into(activity.qualityBadge);

                            } else if (videoWidth >= 1280) {


                                activity.qualityLabel = "HD";
                                Glide.with(activity).load(R.drawable.hd_icon).override(100, 55).into(activity.qualityBadge);

                            } else if (videoWidth <= 0) {
                                // qualityLabel keeps its previous value here; only the badge view
                                // is hidden.
                                activity.qualityBadge.setVisibility(View.GONE);

                            } else {

                                activity.qualityLabel = "SD";
                                Glide.with(activity).load(R.drawable.sd_icon).override(100, 55).into(activity.qualityBadge);

                            }
                        }catch (Exception e){

                            e.printStackTrace();
                        }

                }catch (Exception e){

                    e.printStackTrace();
                }

                // These checks have their own try, so a failure in the badge code above does not
                // skip them. If one check throws, the checks after it are skipped.
                try {
                    VlcM3uMoviesPlayerActivity.checkIfAudioTrackIsAvailable(activity);
                    VlcM3uMoviesPlayerActivity.checkIfSubtitleIsAvailable(activity);
                    VlcM3uMoviesPlayerActivity.fillScreenSizes(activity);
                    VlcM3uMoviesPlayerActivity.applySavedScreenSize(activity);
                    VlcM3uMoviesPlayerActivity.checkResumePosition(activity);
                }catch (Exception e){

                    e.printStackTrace();
                }

                Log.d("ExoNewMoviesPlayerAct", "onEvent: playing");

                break;

            case MediaPlayer.Event.Paused:

                Log.d("ExoNewMoviesPlayerAct", "onEvent: pause");

                break;
            case MediaPlayer.Event.Stopped:

                Log.d("ExoNewMoviesPlayerAct", "onEvent: stopped.");

                break;
            case MediaPlayer.Event.Buffering:

                Log.d("ExoNewMoviesPlayerAct", "onEvent: Bufferig");

                break;

            default:
                break;
        }

    }
}
