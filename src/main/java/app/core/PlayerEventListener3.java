/*
 * Reacts to libVLC media player events for a series playback screen by updating its views and
 * player state. On playing, it shows the video resolution and picks an SD, HD or UHD badge from
 * the video width. It then loads audio, subtitle and screen-size choices, sets the seek bar
 * duration and resumes playback. End of media releases the players, an error shows a centred
 * toast, and other events are only logged or ignored. A strong reference to the screen serves all
 * the work, and a weak one is used only as the toast context.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import app.core.ImageRequest3;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

public final class PlayerEventListener3 implements MediaPlayer.EventListener {

    /**
     * Strong reference used for every view, player and helper call in onEvent, so the screen stays
     * reachable for as long as this listener is.
     */
    public final com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection section;
    /**
     * Weak reference whose target is read on each event and used only as the error toast's
     * context; get returns null once the target is collected.
     */
    public final WeakReference sectionRef;

    /**
     * owner feeds the strong field and weakOwner the weak one; nothing here checks that they are
     * the same object.
     */
    public PlayerEventListener3(com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection owner, com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection weakOwner) {
        this.section = owner;
        this.sectionRef = new WeakReference(weakOwner);
    }

    @Override // org.videolan.libvlc.MediaPlayer.EventListener
    public final void onEvent(VLCEvent vlcEvent) {
        String message;
        String stoppedMessage;
        // Precondition: only MediaPlayer events arrive here, since any other VLCEvent subtype
        // would make this cast throw ClassCastException.
        org.videolan.libvlc.MediaPlayer.Event event = (org.videolan.libvlc.MediaPlayer.Event) vlcEvent;
        com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection activity = (com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection) this.sectionRef.get();
        int eventType = event.type;
        com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = this.section;
        // Every branch ends the method, whether by break or return, because no code follows the
        // switch.
        switch (eventType) {
            case MediaPlayer.Event.Opening /* 258 */:
                Log.d("ModernStalkerExpandSer", "onEvent: Opening ");
                return;
            case MediaPlayer.Event.Buffering /* 259 */:
                message = "onEvent: Bufferig";
                Log.d("ModernStalkerExpandSer", message);
                break;
            case MediaPlayer.Event.Playing /* 260 */:
                try {
                    try {
                        // The back image is hidden as soon as the track read succeeds, whether or
                        // not a track exists.
                        Media.VideoTrack currentVideoTrack = modernStalkerExpandSeriesSection.vlcPlayer.getCurrentVideoTrack();
                        modernStalkerExpandSeriesSection.backImageView.setVisibility(View.GONE);
                        int width;
                        // With a track, the info text shows its size; for example, width 1280 and
                        // height 720 give "1280x720".
                        if (currentVideoTrack != null) {
                            width = currentVideoTrack.width;
                            int height = currentVideoTrack.height;
                            modernStalkerExpandSeriesSection.infoText.setText(width + "x" + height);
                        } else {
                            // Without a track, width stays 0 and the info text keeps whatever it
                            // held before.
                            if (modernStalkerExpandSeriesSection.infoText.getText().toString().isEmpty()) {
                                modernStalkerExpandSeriesSection.infoText.setText("");
                            }
                            width = 0;
                        }
                        try {
                            // Badges change only when the info text is non-empty, so a Playing
                            // event with no track and no earlier text leaves them as they are.
                            if (!modernStalkerExpandSeriesSection.infoText.getText().toString().isEmpty()) {
                                // Pick the quality badge from the video width
                                ImageRequest3 m;
                                // Width picks the tier: above 1920 gives UHD (3840), 1280 to 1920
                                // gives HD (1920), 1 to 1279 gives SD (720), and 0 or less hides
                                // the badges.
                                if (width <= 1920) {
                                    if (width >= 1280) {
                                        modernStalkerExpandSeriesSection.nextButton.setVisibility(View.VISIBLE);
                                        modernStalkerExpandSeriesSection.dot3View.setVisibility(View.VISIBLE);
                                        // chapterName is set to the tier label: HD here, and SD or
                                        // UHD in the sibling branches.
                                        modernStalkerExpandSeriesSection.chapterName = "HD";
                                        // Each tier loads its drawable twice: into logoImage at
                                        // 100x55, and into nextButton at 40x20 when compactIcons
                                        // is set or 57x31 otherwise.
                                        com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(R.drawable.hd_icon).override(100, 55).into(modernStalkerExpandSeriesSection.logoImage);
                                        if (modernStalkerExpandSeriesSection.compactIcons) {
                                            m = com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(Integer.valueOf(R.drawable.hd_icon)).override(40, 20);
                                        } else {
                                            m = com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(Integer.valueOf(R.drawable.hd_icon)).override(57, 31);
                                        }
                                        m.into(modernStalkerExpandSeriesSection.nextButton);
                                    } else if (width <= 0) {
                                        modernStalkerExpandSeriesSection.logoImage.setVisibility(View.GONE);
                                        modernStalkerExpandSeriesSection.nextButton.setVisibility(View.GONE);
                                        modernStalkerExpandSeriesSection.dot3View.setVisibility(View.GONE);
                                    } else {
                                        modernStalkerExpandSeriesSection.nextButton.setVisibility(View.VISIBLE);
                                        modernStalkerExpandSeriesSection.dot3View.setVisibility(View.VISIBLE);
                                        modernStalkerExpandSeriesSection.chapterName = "SD";
                                        com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(R.drawable.sd_icon).override(100, 55).into(modernStalkerExpandSeriesSection.logoImage);
                                        if (modernStalkerExpandSeriesSection.compactIcons) {
                                            m = com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(Integer.valueOf(R.drawable.sd_icon)).override(40, 20);
                                        } else {
                                            m = com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(Integer.valueOf(R.drawable.sd_icon)).override(57, 31);
                                        }
                                        m.into(modernStalkerExpandSeriesSection.nextButton);
                                    }
                                } else {
                                    modernStalkerExpandSeriesSection.nextButton.setVisibility(View.VISIBLE);
                                    modernStalkerExpandSeriesSection.dot3View.setVisibility(View.VISIBLE);
                                    modernStalkerExpandSeriesSection.chapterName = "UHD";
                                    com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(R.drawable.uhd_icon).override(100, 55).into(modernStalkerExpandSeriesSection.logoImage);
                                    if (modernStalkerExpandSeriesSection.compactIcons) {
                                        m = com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(Integer.valueOf(R.drawable.uhd_icon)).override(40, 20);
                                    } else {
                                        m = com.bumptech.glide.Glide.getRetriever(modernStalkerExpandSeriesSection).get(modernStalkerExpandSeriesSection).load(Integer.valueOf(R.drawable.uhd_icon)).override(57, 31);
                                    }
                                    m.into(modernStalkerExpandSeriesSection.nextButton);
                                }
                            }
                        } catch (Exception e) {
                            // A failure while choosing a badge is only printed, so the track lists
                            // below still load.
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // A failure reading the track is also only printed, and the later steps
                        // run regardless.
                        e.printStackTrace();
                    }
                    com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection.loadAudioTracks(modernStalkerExpandSeriesSection);
                    com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection.loadSubtitleTracks(modernStalkerExpandSeriesSection);
                    // The saved screen size is applied only after the screen-size list has been
                    // loaded.
                    ModernStalkerExpandSeriesSection.loadScreenSizes(modernStalkerExpandSeriesSection);
                    ModernStalkerExpandSeriesSection.applySavedScreenSize(modernStalkerExpandSeriesSection);
                    // Duration and resume each sit in their own try, so a failed duration lookup
                    // does not stop playback from resuming.
                    try {
                        modernStalkerExpandSeriesSection.seekBar.setDuration(modernStalkerExpandSeriesSection.mediaPlayer.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        modernStalkerExpandSeriesSection.resumePlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // The playing log line below is written whether or not any step above threw.
                    e.printStackTrace();
                }
                message = "onEvent: playing";
                Log.d("ModernStalkerExpandSer", message);
                break;
            case MediaPlayer.Event.Paused /* 261 */:
                message = "onEvent: pause";
                Log.d("ModernStalkerExpandSer", message);
                break;
            case MediaPlayer.Event.Stopped /* 262 */:
                stoppedMessage = "onEvent: stopped.";
                Log.d("ModernStalkerExpandSer", stoppedMessage);
                return;
            // Event logged as end reached: the screen's players are released and nothing else
            // runs.
            case 265:
                Log.d("ModernStalkerExpandSer", "MediaPlayerEndReached");
                modernStalkerExpandSeriesSection.releasePlayers();
                return;
            case 266:
                Log.d("ModernStalkerExpandSer", "onEvent: error");
                // The toast takes the weakly held screen as its context and the offline-stream
                // text from the strongly held one, and shows long and centred.
                Toast toast = Toast.makeText(activity, modernStalkerExpandSeriesSection.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            // Any other event type is ignored without logging.
            default:
                return;
        }
    }
}
