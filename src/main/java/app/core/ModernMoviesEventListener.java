/*
 * VLC MediaPlayer listener for a ModernMoviesM3uSection. Most events are only logged. The playing
 * event updates the loading view, the resolution label and the UHD, HD or SD badge, then runs the
 * section's five refresh calls. An error shows an offline toast, and end of media passes to
 * onPlaybackEnded. The section is held two ways: strongly for all view work and weakly for the
 * toast's Context.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

public final class ModernMoviesEventListener implements MediaPlayer.EventListener {
    /**
     * Weak reference to the second constructor argument. It is read once per event and used only
     * as the error toast's Context, and get() returns null once the referent has been collected.
     */
    public final WeakReference sectionRef;
    /**
     * Strong reference used for every view update and section call below.
     */
    public final ModernMoviesM3uSection section;
    
    public ModernMoviesEventListener(final ModernMoviesM3uSection section, final ModernMoviesM3uSection referent) {
        this.section = section;
        this.sectionRef = new WeakReference(referent);
    }
    
    @Override
    public void onEvent(final VLCEvent vlcEvent) {
        // The cast assumes only MediaPlayer events arrive here. Any other VLCEvent subtype throws
        // ClassCastException out of onEvent.
        final MediaPlayer.Event event = (MediaPlayer.Event)vlcEvent;
        final ModernMoviesM3uSection byPosition = (ModernMoviesM3uSection)this.sectionRef.get();
        // Each case's log message names the event it handles. Any type without a case returns at
        // once, with no logging.
        switch (event.type) {
            default: {
                return;
            }
            case 258: {
                Log.d("ModernMoviesM3uSection", "onEvent: Opening ");
                return;
            }
            case 259: {
                Log.d("ModernMoviesM3uSection", "onEvent: Bufferig");
                return;
            }
            // The nested try blocks keep failures apart. An exception while reading the track or
            // setting badges is caught by the inner handler, and the five section refresh calls
            // still run. A failure in those calls is caught by the outer handler, and the
            // "playing" log line still prints.
            case 260: {
                try {
                    try {
                        // A null track is allowed here and handled below. If this call throws, the
                        // next line is skipped and the loading view stays visible.
                        final Media.VideoTrack currentVideoTrack = ModernMoviesEventListener.this.section.mediaPlayer.getCurrentVideoTrack();
                        ModernMoviesEventListener.this.section.loadingView.setVisibility(View.GONE);
                        // Width stays 0 when there is no current video track, and that value hides
                        // the badges.
                        int width = 0;
                        if (currentVideoTrack != null) {
                            // A 1920x1080 track sets the label to "1920x1080". Its width of 1920
                            // is not above 1920, so it takes the HD branch.
                            width = currentVideoTrack.width;
                            final int height = currentVideoTrack.height;
                            ModernMoviesEventListener.this.section.resolutionText.setText(width + "x" + height);
                        }
                        else if (ModernMoviesEventListener.this.section.resolutionText.getText().toString().isEmpty()) {
                            ModernMoviesEventListener.this.section.resolutionText.setText("");
                        }
                        try {
                            // An empty label skips the whole badge update, so whatever badges were
                            // showing before stay as they are.
                            if (!ModernMoviesEventListener.this.section.resolutionText.getText().toString().isEmpty()) {
                                // Width ranges: above 1920 is UHD, 1280 to 1920 is HD, 1 to 1279
                                // is SD, and 0 or less hides the badge views. For example, 3840
                                // gives UHD, 1280 gives HD and 720 gives SD.
                                if (width > 1920) {
                                    ModernMoviesEventListener.this.section.qualityBadge.setVisibility(View.VISIBLE);
                                    ModernMoviesEventListener.this.section.qualityContainer.setVisibility(View.VISIBLE);
                                    ModernMoviesEventListener.this.section.quality = "UHD";
                                    // qualityIcon always gets the image at 100x55. The badge size
                                    // depends on smallBadge: 40x20 when it is set, 57x31
                                    // otherwise. The HD and SD branches repeat this with their own
                                    // drawables.
                                    com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.uhd_icon).resize(100, 55).into(ModernMoviesEventListener.this.section.qualityIcon);
                                    if (ModernMoviesEventListener.this.section.smallBadge) {
                                        com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.uhd_icon).resize(40, 20).into(ModernMoviesEventListener.this.section.qualityBadge);
                                    }
                                    else {
                                        com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.uhd_icon).resize(57, 31).into(ModernMoviesEventListener.this.section.qualityBadge);
                                    }
                                }
                                else if (width >= 1280) {
                                    ModernMoviesEventListener.this.section.qualityBadge.setVisibility(View.VISIBLE);
                                    ModernMoviesEventListener.this.section.qualityContainer.setVisibility(View.VISIBLE);
                                    ModernMoviesEventListener.this.section.quality = "HD";
                                    com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.hd_icon).resize(100, 55).into(ModernMoviesEventListener.this.section.qualityIcon);
                                    if (ModernMoviesEventListener.this.section.smallBadge) {
                                        com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.hd_icon).resize(40, 20).into(ModernMoviesEventListener.this.section.qualityBadge);
                                    }
                                    else {
                                        com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.hd_icon).resize(57, 31).into(ModernMoviesEventListener.this.section.qualityBadge);
                                    }
                                }
                                else if (width <= 0) {
                                    ModernMoviesEventListener.this.section.qualityIcon.setVisibility(View.GONE);
                                    ModernMoviesEventListener.this.section.qualityBadge.setVisibility(View.GONE);
                                    ModernMoviesEventListener.this.section.qualityContainer.setVisibility(View.GONE);
                                }
                                else {
                                    ModernMoviesEventListener.this.section.qualityBadge.setVisibility(View.VISIBLE);
                                    ModernMoviesEventListener.this.section.qualityContainer.setVisibility(View.VISIBLE);
                                    ModernMoviesEventListener.this.section.quality = "SD";
                                    com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.sd_icon).resize(100, 55).into(ModernMoviesEventListener.this.section.qualityIcon);
                                    if (ModernMoviesEventListener.this.section.smallBadge) {
                                        com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.sd_icon).resize(40, 20).into(ModernMoviesEventListener.this.section.qualityBadge);
                                    }
                                    else {
                                        com.bumptech.glide.Glide.getRetriever(ModernMoviesEventListener.this.section).get(ModernMoviesEventListener.this.section).load(R.drawable.sd_icon).resize(57, 31).into(ModernMoviesEventListener.this.section.qualityBadge);
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    catch (Exception ex5) {
                        ex5.printStackTrace();
                    }
                    // These run in this order on every playing event, even when the track step
                    // above failed. An exception in one skips the calls after it.
                    ModernMoviesM3uSection.Dialog(ModernMoviesEventListener.this.section);
                    ModernMoviesM3uSection.updateInfo(ModernMoviesEventListener.this.section);
                    ModernMoviesM3uSection.Sound(ModernMoviesEventListener.this.section);
                    ModernMoviesM3uSection.updateControls(ModernMoviesEventListener.this.section);
                    ModernMoviesM3uSection.updateOverlay(ModernMoviesEventListener.this.section);
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                Log.d("ModernMoviesM3uSection", "onEvent: playing");
                return;
            }
            case 261: {
                Log.d("ModernMoviesM3uSection", "onEvent: pause");
                return;
            }
            case 262: {
                Log.d("ModernMoviesM3uSection", "onEvent: stopped.");
                return;
            }
            // No try surrounds this case. The Context comes from the weak reference, while the
            // message text comes from the strongly held section's resources.
            case 266: {
                Log.d("ModernMoviesM3uSection", "onEvent: error");
                final Toast text = Toast.makeText(byPosition, (CharSequence)ModernMoviesEventListener.this.section.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                text.setGravity(Gravity.CENTER, 0, 0);
                text.show();
                return;
            }
            case 265: {
                Log.d("ModernMoviesM3uSection", "MediaPlayerEndReached");
                // The listener keeps no playback state of its own, so what happens at the end
                // depends wholly on the section.
                ModernMoviesEventListener.this.section.onPlaybackEnded();
                return;
            }
        }
    }
}
