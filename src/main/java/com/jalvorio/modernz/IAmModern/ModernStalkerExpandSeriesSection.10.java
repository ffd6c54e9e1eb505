package com.jalvorio.modernz.IAmModern;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.Config.FadingTextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import app.core.BooleanCallback;
import app.core.CacheStrategies;
import app.core.CacheStrategy;
import app.core.CodeModeTable;
import app.core.ConfigOption;
import app.core.DelayedViewTask;
import app.core.HeadersRequest;
import app.core.HistoryDatabase;
import app.core.HttpRequestQueue;
import app.core.ImageRequest3;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.PlaybackCallback;
import app.core.PlaybackListener;
import app.core.PlayerEventListener2;
import app.core.PlayerEventListener6;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.RequestQueues;
import app.core.ResultListener3;
import app.core.SectionPlayerControl;
import app.core.SelectionCallback;
import app.core.SeriesResponseHandler5;
import app.core.SeriesUiTask;
import app.core.ShowDetailsCallback;
import app.core.TimeFormatter;
import app.core.TimeoutPolicy;
import app.core.TrackGroup2;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.VideoPlayer;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;

import pl.droidsonroids.gif.GifImageView;

public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, SelectionCallback, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, PlaybackCallback, Releasable, PlaybackListener {

    public long lastPosition;
    public LibVLC libVlc;
    public ImageView iconImage;
    public boolean autoPlayPending;
    public FadingTextView descriptionTopText;
    public TextView currentTimeView;
    public TextView remainingTimeView;
    public int pendingSeek;
    public VideoItem currentEpisode;
    public int seekOffsetSeconds;
    public boolean isFastForwarding;
    public long seekBasePosition;
    public boolean useSavedPosition;
    public HistoryDatabase clickHandler;
    public TimeFormatter timeFormatter;
    public VideoPlayer mediaPlayer2;
    public PlayerEventListener6 playbackTimer;
    public DefaultTimeBar seekBar;
    public boolean fastForwardActive;
    public RelativeLayout actionPanel;
    public GifImageView loadingGif2;
    public HttpRequestQueue requestQueue;
    public TextView countText2;
    public HttpRequestQueue currentItem;
    public long lastSeekTime;
    public TextView addedTopText;
    public TextView titleView;
    public LinearLayout audioLayout;
    public ImageView backdropImage2;
    public TextView castText;
    public TextView airDateText;
    public VerticalGridView episodeGrid;
    public ImageView backButton;
    public LinearLayout seekBarLayout;
    public TextView hintText;
    public TextView timeView;
    public ImageView nextButton;
    public TextView lengthText;
    public ImageView dimView;
    public TextView durationView;
    public TextView nameInfoText;
    public TextView addedTopInfoText;
    public TextView categoryInfoText;
    public RelativeLayout controlsLayout3;
    public EditText searchInput;
    public boolean isBusy2;
    public TextView clockView;
    public long lastKeyTimeMs;
    public final int DOUBLE_CLICK_TIME_DELTA;
    public final String ambientLightKey;
    public final String settingsKey;
    public boolean isControlsEnabled;
    public String categoryId;
    public String currentCategory;
    public String currentCategory2;
    public String errorMessage;
    public int seekStep;
    public int currentPage;
    public boolean controlsVisible;
    public final SeriesUiTask debounceTimer;
    public long expandIcon;
    public long targetPosition;
    public boolean isPlayingNext;
    public boolean isBuffering2;
    public float playbackSpeed;
    public final float defaultSpeed;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    public boolean isBusy;
    public boolean controlsHidden2;
    public final SeriesUiTask hideControlsTask;
    public final SectionPlayerControl mediaPlayer;


    /**
     * Fills the detail header from text already shown in other views and from up to three logo
     * URLs. An unresolved view stops the method before anything is written.
     */
    public final void populateDetailViews() {

        CacheStrategy options = CacheStrategies.DEFAULT;

        ImageView logoTop;
        TextView nameTop;
        TextView imdbtop;
        TextView addedtop;
        TextView genretop;
        TextView tagline;
        TextView description;
        ImageView netLogo1;
        ImageView netLogo2;
        ImageView netLogo3;

        try {
            logoTop = findViewById(R.id.logotop_se);
            nameTop = findViewById(R.id.nametop_se);
            imdbtop = findViewById(R.id.imdtop_se);
            addedtop = findViewById(R.id.addedtop_se);
            genretop = findViewById(R.id.genretop_se);
            tagline = findViewById(R.id.tagline_se);
            description = findViewById(R.id.description_se);
            netLogo1 = findViewById(R.id.netLogo1_se);
            netLogo2 = findViewById(R.id.netLogo2_se);
            netLogo3 = findViewById(R.id.netLogo3_se);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            nameTop.setText(currentEpisode.title);
            nameTop.setSelected(true);

            // With a non-empty errorMessage, the logo/title swap is deferred 2.5 s to
            // DelayedViewTask. Otherwise the logo is hidden and the plain title is shown at once.
            if(errorMessage!=null && !errorMessage.equals("")) {
                new Handler().postDelayed(new DelayedViewTask(9, this, logoTop, nameTop), 2500L);
            }else{
                logoTop.setVisibility(View.GONE);
                nameTop.setVisibility(View.VISIBLE);
                nameTop.setText(currentEpisode.title);
            }

        } catch (Exception e) {
            // If setting the title throws, the plain-title layout is tried again. If that also
            // fails, the copied texts and logos below are skipped.
            try {
                e.printStackTrace();
                logoTop.setVisibility(View.GONE);
                nameTop.setVisibility(View.VISIBLE);
                nameTop.setText(currentEpisode.title);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            imdbtop.setText(airDateText.getText().toString());
            genretop.setText(titleView.getText().toString());
            addedtop.setText(addedTopText.getText().toString());
            tagline.setText(castText.getText().toString());
            description.setText(descriptionTopText.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }



        // Each logo loads only from a non-empty URL. Each load has its own try, so a failure in
        // one still lets the next logo load.
        try {
            if(categoryId!=null && !categoryId.equals("")) {
                ImageRequest3 ext_about_builder =
                        (ImageRequest3) Glide.c(this)
                                .get(this)
                                .load(categoryId)
                                .apply(options);
                ext_about_builder.into(netLogo1);
            }
        } catch (Exception e) {
        }

        try {
            if (currentCategory != null && !currentCategory.equals("")) {

                ImageRequest3 ext_about_builder =
                        (ImageRequest3) Glide.c(this)
                                .get(this)
                                .load(currentCategory)
                                .apply(options);
                ext_about_builder.into(netLogo2);


            }
        } catch (Exception e) {

        }
        try {
            if (currentCategory2 != null && !currentCategory2.equals("")) {
                ImageRequest3 ext_about_builder =
                        (ImageRequest3) Glide.c(this)
                                .get(this)
                                .load(currentCategory2)
                                .apply(options);
                ext_about_builder.into(netLogo3);


            }
        } catch (Exception e) {

        }


    }


    @Override
    public final void refresh2() {
        hideMainMenu();
    }

    // Queues a request for the episode details at the given URL
    public final void fetchEpisodeDetails(String url,String seriesId) {


        try {
            if (currentItem == null) {
                currentItem = RequestQueues.newQueue(this);
            }

            HeadersRequest ext_detail =

                    new HeadersRequest(url,
                            new ShowDetailsCallback(this,seriesId, 1),
                            new SeriesResponseHandler5(this, 6),
                            1);

            // Each request gets a 6000 ms timeout policy and has caching turned off, so a repeated
            // call sends a new request. An exception while building or queuing the request loads
            // the default content instead.
            ext_detail.retryPolicy = new TimeoutPolicy(6000, 1);
            ext_detail.shouldCache = false;
            currentItem.add(ext_detail);

        } catch (Exception e) {
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }



    // Shows the controls layout, hint and action panel; when paused, only marks the controls as visible
    public final void showControls2() {

        try {
            // If the controls are already up and playback is paused, only the visibility flag is
            // set. The overlay is not shown again and the debounce task is not re-posted. The VLC
            // check applies only when there is no mediaPlayer2.
            if (controlsLayout3.getVisibility() == View.VISIBLE) {
                if( mediaPlayer2!=null && !mediaPlayer2.isActive()) {

                    controlsVisible = true;
                    return;
                }
                if( mediaPlayer2==null && mediaPlayer!=null && !mediaPlayer.isPlaying() && libVlc!=null) {

                    controlsVisible = true;
                    return;

                }


            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // If the controls are already showing and autoPlayPending is set, the views are left
            // as they are. Only the timestamp below is refreshed.
            if (controlsLayout3.getVisibility() == View.VISIBLE && autoPlayPending) {


            } else {
                controlsVisible = false;
                autoPlayPending = true;

                controlsLayout3.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                dimView.setVisibility(View.VISIBLE);
                actionPanel.setVisibility(View.VISIBLE);



                // controlsVisible is cleared before debounceTimer is posted 200 ms later.
                // autoPlayPending stops a repeat call from posting a second one.
                new Handler().postDelayed(debounceTimer, 200L);
            }

            // This records the uptime of the latest show request, including calls that left the
            // views unchanged.
            lastPosition = SystemClock.uptimeMillis();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void refresh() {


    }


    // Moves focus to the episode grid, or to the search input when the grid is empty
    public final void focusEpisodeList() {
        try {
            View target;
            if (episodeGrid != null && episodeGrid.getChildCount() > 0) {


                if (searchInput.getText().toString().length() == 0) {

                    target = episodeGrid;
                } else {
                    episodeGrid.setSelectedPosition(0);
                    target = episodeGrid;

                }


            } else {
                target = searchInput;


            }
            target.requestFocus();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }






    // Seeks forward; falls back to the default media player when there is no video player
    public final void seekForward() {

        try {
            // The method reads the player once into a local, so every call below uses the same
            // instance.
            VideoPlayer localVlcPlayer = mediaPlayer2;
            if (localVlcPlayer == null) {

                seekForwardPlayer();
                return;
            }



            fastForwardActive = true;
            seekOffsetSeconds = 0;

            // The base position is read only on the first press of a run. Clearing isBusy keeps
            // later presses adding to pendingSeek against that same base instead of the moving
            // playback position. useSavedPosition picks the stored targetPosition over the live
            // position.
            if (isBusy) {
                if (useSavedPosition) {
                    seekBasePosition = targetPosition;
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = localVlcPlayer.getCurrentPosition();
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                }

                isBusy = false;
            }

            isFastForwarding = true;
            useSavedPosition = false;
            isPlayingNext = false;
            isBuffering2 = false;
            // All playback-state flags are set before the overlay is shown, so showControls2 sees
            // the fast-forward state.
            showControls2();

            // repeated presses within the time delta use longer seek steps
            if (SystemClock.elapsedRealtime() - lastKeyTimeMs < DOUBLE_CLICK_TIME_DELTA) {

                if (currentPage >= 0 && currentPage <= 5) {
                    seekStep = 10;
                } else if (currentPage >= 5 && currentPage <= 10) {
                    seekStep = 30;
                } else if (currentPage >= 15 && currentPage <= 20) {
                    seekStep = 60;
                } else {
                    seekStep = 120;
                }
            } else {
                seekStep = 10;
                currentPage = 0;
            }

            // The counter and key time are updated after the step is chosen, so the first quick
            // repeat sees a counter of 1.
            currentPage++;
            lastKeyTimeMs = SystemClock.elapsedRealtime();
            if ( seekBarLayout.getVisibility() == View.VISIBLE) {


                lastSeekTime = SystemClock.uptimeMillis();
                pendingSeek += seekStep;

                // The target is the base position plus every step taken in this run, in
                // milliseconds. For example, a base of 60000 ms with pendingSeek at 40 gives
                // 100000 ms. The player is not moved here; only the overlay and expandIcon change.
                long posMs = seekBasePosition + pendingSeek * 1000;

                expandIcon = posMs;
                // A target past the end is clamped for display: the time shows duration / duration
                // and the remaining time shows -00:00:00. expandIcon still holds the unclamped
                // value.
                if (posMs <= localVlcPlayer.getDuration()) {
                    timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(localVlcPlayer.getDuration()));



                    seekBar.setPosition(posMs);
                    currentTimeView.setText(timeFormatter.format( posMs));
                    remainingTimeView.setText("-" + timeFormatter.format(localVlcPlayer.getDuration() - posMs));



                } else {
                    timeView.setText(timeFormatter.format( localVlcPlayer.getDuration()) + " / " + timeFormatter.format( localVlcPlayer.getDuration() ));
                    seekBar.setPosition(localVlcPlayer.getDuration());
                    currentTimeView.setText(timeFormatter.format( localVlcPlayer.getDuration()));
                    remainingTimeView.setText("-00:00:00");

                }
            } else {
                // The seek bar becomes visible here. hideControlsTask is posted once per
                // appearance, not on every press. lastSeekTime is refreshed on each press.
                controlsHidden2 = false;
                new Handler().postDelayed(
                        hideControlsTask,
                        100L);


                lastSeekTime = SystemClock.uptimeMillis();

                seekBarLayout.setVisibility(View.VISIBLE);
                pendingSeek += seekStep;

                long posMs = seekBasePosition + pendingSeek * 1000;

                expandIcon = posMs;
                if (posMs <= localVlcPlayer.getDuration()) {
                    timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(localVlcPlayer.getDuration()));

                    seekBar.setPosition(posMs);
                    currentTimeView.setText(timeFormatter.format( posMs));
                    remainingTimeView.setText("-" + timeFormatter.format(localVlcPlayer.getDuration() - posMs));

                } else {
                    timeView.setText(timeFormatter.format( localVlcPlayer.getDuration()) + " / " + timeFormatter.format( localVlcPlayer.getDuration() ));
                    seekBar.setPosition(localVlcPlayer.getDuration());
                    currentTimeView.setText(timeFormatter.format( localVlcPlayer.getDuration()));
                    remainingTimeView.setText("-00:00:00");

                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Updates the stored entry for the series, or adds it when missing
    public final void upsertEntry(String seriesId, String episodeId, String title) {

        try {


            if (clickHandler != null) {

                if ( clickHandler.hasSeries(seriesId) == true) {

                    Log.d("ModernStalkerExpandSer", "update please..." + seriesId + " " + episodeId + " " + title);
                    clickHandler.updateSeriesEpisode(seriesId, episodeId, title);
                } else {
                    Log.d("ModernStalkerExpandSer", "add please..." + seriesId + " " + episodeId + " " + title);
                    clickHandler.insertSeriesEpisode(seriesId, episodeId, title);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Seeks forward using the default media player
    public final void seekForwardPlayer() {

        if (mediaPlayer != null) {

            try {
                fastForwardActive = true;
                seekOffsetSeconds = 0;

                if (isBusy) {

                    if (useSavedPosition) {
                        seekBasePosition = targetPosition;
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        seekBasePosition = mediaPlayer.getCurrentPosition();
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                    }

                    isBusy = false;
                }

                isFastForwarding = true;
                useSavedPosition = false;
                isPlayingNext = false;
                isBuffering2 = false;
                showControls2();

                // repeated presses within the time delta use longer seek steps
                if (SystemClock.elapsedRealtime() - lastKeyTimeMs < DOUBLE_CLICK_TIME_DELTA) {

                    if (currentPage >= 0 && currentPage <= 5) {
                        seekStep = 10;
                    } else if (currentPage >= 5 && currentPage <= 10) {
                        seekStep = 30;
                    } else if (currentPage >= 15 && currentPage <= 20) {
                        seekStep = 60;
                    } else {
                        seekStep = 120;
                    }
                } else {
                    seekStep = 10;
                    currentPage = 0;
                }

                currentPage++;
                lastKeyTimeMs = SystemClock.elapsedRealtime();
                if (seekBarLayout.getVisibility() == View.VISIBLE) {


                    lastSeekTime = SystemClock.uptimeMillis();
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;

                    if (posMs <= mediaPlayer.getDuration()) {


                        timeView.setText(timeFormatter.format(posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format(posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));
                    } else {
                        timeView.setText(timeFormatter.format(mediaPlayer.getDuration()) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format(mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");

                    }
                } else {

                    controlsHidden2 = false;
                    new Handler().postDelayed(
                            hideControlsTask,
                            100L);


                    lastSeekTime = SystemClock.uptimeMillis();

                    seekBarLayout.setVisibility(View.VISIBLE);
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;

                    if (posMs <= mediaPlayer.getDuration()) {
                        timeView.setText(timeFormatter.format(posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format(posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));
                    } else {

                        timeView.setText(timeFormatter.format(mediaPlayer.getDuration()) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format(mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");


                    }

                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    // Clears the track override for the renderer when index is -1, otherwise selects the given track group
    public final void applyTrackSelection(int index, TrackGroup2 exoTrackSelectionView, int rendererId) {

        // An index of -1 clears the override for the renderer. Any other index sets an override
        // with that index.
        if(index==-1){ CodeModeTable.clearOverride(playbackTimer,rendererId);}
        else{
            ConfigOption exoTrackSelection2 = new ConfigOption(index, 0, new int[]{0});
            CodeModeTable.setOverride(playbackTimer,rendererId,exoTrackSelectionView,exoTrackSelection2);
        }


    }



    // Advances the seek position by a step that depends on the playback speed
    public final void seekWithSpeed() {
        if (mediaPlayer != null) {

            try {

                fastForwardActive = true;
                seekOffsetSeconds = 0;


                if (isBusy) {
                    if (useSavedPosition) {
                        seekBasePosition = targetPosition;
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        seekBasePosition = mediaPlayer.getCurrentPosition();
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                    }


                    isBusy = false;
                }

                isFastForwarding = true;
                useSavedPosition = false;

                // seek step from the playback speed
                if (playbackSpeed == defaultSpeed) seekStep = 0;
                else if (playbackSpeed == speed2x) seekStep = 2;
                else if (playbackSpeed == speed4x) seekStep = 4;
                else if (playbackSpeed == speed8x) seekStep = 8;
                else if (playbackSpeed == speed16x) seekStep = 16;
                else if (playbackSpeed == speed32x) seekStep = 32;

                // The first press shows the seek bar and posts hideControlsTask after 100 ms.
                // Later presses while it is visible only add to the pending offset. Both branches
                // compute the same target.
                if (!(seekBarLayout.getVisibility() == View.VISIBLE)) {


                    controlsHidden2 = false;
                    new Handler().postDelayed(
                            hideControlsTask,
                            100L);


                    lastSeekTime = SystemClock.uptimeMillis();

                    seekBarLayout.setVisibility(View.VISIBLE);
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;
                    if (posMs <= mediaPlayer.getDuration()) {
                        timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format( posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));

                    } else {
                        timeView.setText(timeFormatter.format( mediaPlayer.getDuration()) + " / " + timeFormatter.format( mediaPlayer.getDuration() ));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format( mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");


                    }




                }
                else{


                    lastSeekTime = SystemClock.uptimeMillis();
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;

                    if (posMs <= mediaPlayer.getDuration()) {
                        timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));

                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format( posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));
                    } else {
                        timeView.setText(timeFormatter.format( mediaPlayer.getDuration()) + " / " + timeFormatter.format( mediaPlayer.getDuration() ));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format( mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");


                    }

                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



}
