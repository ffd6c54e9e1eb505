package com.jalvorio.modernz.IAmModern;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import java.util.ArrayList;
import java.util.Vector;
import app.core.BackPressAnimatorListener;
import app.core.BooleanCallback;
import app.core.FragmentTx;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.ItemCallback;
import app.core.ItemLoadCallback;
import app.core.MovieDetailsFragment;
import app.core.PlayerEventListener2;
import app.core.RecentDatabase;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.ResultListener3;
import app.core.SectionPlayerControl;
import app.core.SelectionCallback;
import app.core.SeriesUiTask;
import app.core.TimeFormatter;
import app.core.UiAnimatorListener;
import app.core.UpdateCallback;
import app.core.VideoItem;
import org.videolan.libvlc.IVLCVout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity that serves as its own listener for many callbacks. It passes itself five times to
 * MovieDetailsFragment in showBackdrops, so that fragment reports back through this class.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, SelectionCallback, Refreshable2, ResultListener3, IndexCallback,
        IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, ItemCallback, Releasable, ItemLoadCallback {
    public TextView descriptionInfoText;
    public String currentCategory2;
    public TextView descriptionView;
    public TextView castText;
    public TextView ageText;
    public boolean exitRequested;
    public boolean compactIcons;
    public ImageView iconImage;
    public String episodeTitle;
    public boolean controlsVisible3;
    public RelativeLayout controlsLayout;
    public TextView currentTimeView;
    public TextView remainingTimeView;
    public LinearLayout backImageOverlay;
    public LinearLayout castDirectorLayout;
    public int pendingSeek;
    public ImageView fullscreenIcon;
    public VideoItem currentEpisode;
    public int seekOffsetSeconds;
    public long lastActionTime;
    public boolean isFastForwarding;
    public long seekBasePosition;
    public boolean isPaused;
    public boolean useSavedPosition;
    public ImageView netLogo1InfoImage;
    public boolean isBuffering;
    public ImageView bannerImage;
    public boolean isResumed;
    public boolean isStopped;
    public ImageView backdropImage;
    public TextView genreText;
    public MovieDetailsFragment detailFragment;
    public View dividerView;
    public TimeFormatter timeFormatter;
    public ProgressBar bufferSpinner;
    public RelativeLayout bottomLayout;
    public LinearLayout actionLayout;
    public GifImageView loaderGif;
    public FrameLayout contentFrame;
    public String currentSearchKey;
    public ListView episodeList2;
    public LinearLayout categoryLayout;
    public LinearLayout buttonsLayout;
    public RelativeLayout emptyLayout;
    public DefaultTimeBar seekBar;
    public boolean fastForwardActive;
    public GifImageView centerLoadingGif;
    public RelativeLayout controlsLayout2;
    public RelativeLayout actionPanel;
    public GifImageView forwardGif;
    public GifImageView loadingGif2;
    public GifImageView dimGif;
    public GifImageView bottomLoadingGif;
    public long lastSeekTime;
    public GifImageView loadingGif11;
    public GifImageView fadeGif;
    public GifImageView loadingGif13;
    public ArrayList episodeCache2;
    public TextView airDateText;
    public LinearLayout audioLayout;
    public ArrayList historyItems;
    public TextView durationInfoText;
    public FrameLayout episodeFrame;
    public boolean autoPlayEnabled2;
    public TextView castDirectorTextView;
    public boolean autoPlayPending;
    public TextView durationView;
    public TextView durationText;
    public String currentTrackKey;
    public TextView titleView;
    public boolean inputLocked;
    public ImageView backdropImage2;
    public LinearLayout seekBarLayout;
    public TextView hintText;
    public ImageView logoTopImage;
    public TextView timeView;
    public ImageView nextButton;
    public ImageView logoTopImage2;
    public TextView speedText;
    public ImageView coverImage2;
    public TextView yearInfoText;
    public ImageView favoriteButton;
    public TextView clockView;
    public TextView errorText;
    public TextView categoryInfoText;
    public TextView lengthText;
    public RelativeLayout controlsLayout3;
    public EditText searchInput;
    public TextView nameInfoText;
    public final Vector audioTracks;
    public final ArrayList audioTrackList;
    public final ArrayList episodeItems2;
    public final ArrayList cardItems;
    public final ArrayList episodeItems3;
    public boolean isBusy2;
    public String pendingUrl;
    public String categoryId;
    public String currentCategory;
    public String chapterName;
    public boolean controlsReady;
    public RecentDatabase dataSource;
    public final Handler uiHandler;
    public String errorMessage;
    public long lastUpdateTime;
    public boolean isPlaybackEnabled;
    public boolean detailOpen;
    public int currentPage2;
    public int maxVisibleItems;
    public boolean infoLoaded;
    public boolean isAudioMuted;
    public boolean controlsVisible;
    public long savedBasePosition;
    public long targetPosition;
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
    public String lastImageUrl;
    public final SectionPlayerControl mediaPlayer;
    public String currentSeasonName;
    public final SeriesUiTask focusRunnable;

    // Moves the seek preview back by as many seconds as the current speed step.
    public final void applyFastSeek() {
        // Copied to a local so the null check and every later call use the same player reference.
        SectionPlayerControl player = mediaPlayer;
        if (player != null) {
            try {
                // Marks a seek as in progress. This method never resets it.
                isBusy = true;
                pendingSeek = 0;

                // After fast-forward, the backward preview restarts from a base position. It uses
                // savedBasePosition if a fast-forward seek was under way, otherwise the player's
                // live position. The flag is cleared so this happens only on the first backward
                // step.
                if (fastForwardActive) {
                    if (isFastForwarding) {
                        seekBasePosition = savedBasePosition;
                        Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in if " + timeFormatter.formatTime(seekBasePosition));
                    } else {
                        Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in else");
                        seekBasePosition = player.getCurrentPosition();
                    }
                    fastForwardActive = false;
                }

                isFastForwarding = false;
                useSavedPosition = true;

                // Maps the speed to a step in seconds. The comparisons are exact float equality,
                // so only the six constant values match. Any other speed leaves maxVisibleItems at
                // its previous value.
                if (playbackSpeed == defaultSpeed) {
                    maxVisibleItems = 0;
                } else if (playbackSpeed == speed2x) {
                    maxVisibleItems = 2;
                } else if (playbackSpeed == speed4x) {
                    maxVisibleItems = 4;
                } else if (playbackSpeed == speed8x) {
                    maxVisibleItems = 8;
                } else if (playbackSpeed == speed16x) {
                    maxVisibleItems = 16;
                } else if (playbackSpeed == speed32x) {
                    maxVisibleItems = 32;
                }

                // 0 is View.VISIBLE. If the seek bar is already showing, this press only moves the
                // preview further back.
                if (seekBarLayout.getVisibility() == 0) {
                    // uptimeMillis is monotonic, so the press time is not affected by wall-clock
                    // changes.
                    lastSeekTime = SystemClock.uptimeMillis();
                    seekOffsetSeconds -= maxVisibleItems;
                    // Example: base 60000 ms, offset 0, speed 4x gives offset -4 and target 56000
                    // ms. The multiplication is done in int before being added to the long base.
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;

                    // A target at or before zero is displayed as 0:00, but targetPosition itself
                    // keeps the negative value.
                    if (targetPosition > 0) {
                        timeView.setText(timeFormatter.formatTime(targetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(targetPosition);
                        currentTimeView.setText(timeFormatter.formatTime(targetPosition));
                        remainingTimeView.setText("-" + timeFormatter.formatTime(player.getDuration() - targetPosition));
                    } else {
                        timeView.setText("0:00 / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(0L);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-" + "00:00:00");
                    }
                } else {
                    // First backward press while the bar is hidden. It schedules hideControlsTask
                    // 100 ms later and then reveals the bar. The position math matches the branch
                    // above.
                    controlsHidden2 = false;
                    new Handler().postDelayed(hideControlsTask, 100L);

                    lastSeekTime = SystemClock.uptimeMillis();
                    seekBarLayout.setVisibility(View.VISIBLE);
                    seekOffsetSeconds -= maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;

                    if (targetPosition > 0) {
                        timeView.setText(timeFormatter.formatTime(targetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(targetPosition);
                        currentTimeView.setText(timeFormatter.formatTime(targetPosition));
                        remainingTimeView.setText("-" + timeFormatter.formatTime(player.getDuration() - targetPosition));
                    } else {
                        timeView.setText("0:00 / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(0L);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-" + "00:00:00");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the speed even if it matches none of the constants. In that case the speed label
     * keeps its old text.
     */
    public final void setPlaybackSpeed(float speed) {
        try {
            playbackSpeed = speed;

            // Returning to normal speed runs SeriesUiTask 5 after 1.5 s. Every faster speed clears
            // isResumed and shows the favorite views right away.
            if (speed == defaultSpeed) {
                speedText.setText(" x 1");
                new Handler().postDelayed(new SeriesUiTask(this, 5), 1500L);
            } else if (speed == speed2x) {
                isResumed = false;
                speedText.setText(" x 2");
                showFavoriteViews();
            } else if (speed == speed4x) {
                isResumed = false;
                speedText.setText(" x 4");
                showFavoriteViews();
            } else if (speed == speed8x) {
                isResumed = false;
                speedText.setText(" x 8");
                showFavoriteViews();
            } else if (speed == speed16x) {
                isResumed = false;
                speedText.setText(" x 16");
                showFavoriteViews();
            } else if (speed == speed32x) {
                isResumed = false;
                speedText.setText(" x 32");
                showFavoriteViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideDetailPanel() {
        try {
            // Slides controlsLayout back to its resting position over 100 ms. UiAnimatorListener
            // 13 runs when the animation ends.
            controlsLayout.animate().translationY(0f).setDuration(100).setListener(new UiAnimatorListener(13, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideBackdrop() {
        try {
            // Hides loaderGif, despite the method name. The null check allows calls before that
            // view has been bound.
            View view = loaderGif;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * caller is used only in the log line.
     */
    public final void showBackdrops(String caller) {
        try {
            Log.d("ModernStalkerExpandSer", "showBackDrops: called from ".concat(caller));

            // The details fragment is rebuilt only when controlsLayout is showing. Each call
            // creates a new fragment over the shared lists and replaces whatever the frame held
            // under the same tag.
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                episodeFrame.setVisibility(View.VISIBLE);
                detailFragment = new MovieDetailsFragment(episodeItems3, audioTrackList, episodeItems2, cardItems, this, this, this, this, this);
                FragmentTx transaction = new FragmentTx(fragmentManager());
                transaction.replace(R.id.movie_info_frame, detailFragment, "classicmoviedetailsection");
                transaction.commit(false);
                // Called right after the commit, on the new fragment instance.
                detailFragment.refreshDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isFavorite() {
        try {
            // Runs first so the static series fields below reflect the current selection.
            storeSelectedSeries();

            if (dataSource != null && currentEpisode != null) {
                String seriesTitle = StalkerTvSeriesDetailActivity.seriesTitle;
                // Both static series fields must be non-null and non-empty; otherwise the result
                // is false.
                if (seriesTitle != null && !seriesTitle.isEmpty()) {
                    String seriesId = StalkerTvSeriesDetailActivity.seriesId;
                    if (seriesId != null && !seriesId.isEmpty()) {
                        // Stored key: episode name followed by the selected series identifiers.
                        String seriesUrl = currentEpisode.name + StalkerTvSeriesDetailActivity.seriesTitle + StalkerTvSeriesDetailActivity.seriesId;
                        return dataSource.getFavorites().contains(seriesUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when any step throws.
        return false;
    }

    public final void toggleLoadingOverlay() {
        try {
            // Acts as a toggle. If the overlay is visible it is closed and reset; otherwise it is
            // opened in its loading state.
            if (controlsLayout2.getVisibility() == View.VISIBLE) {
                controlsReady = false;
                // Clears every pending callback on uiHandler. This includes the delayed
                // SeriesUiTask 11 that showMovieInfo posts there, so that task cannot fire after
                // the overlay is gone.
                uiHandler.removeCallbacksAndMessages(null);
                Glide.c(this).d(this).o(R.drawable.unnamed).z(backdropImage2);
                nameInfoText.setVisibility(View.VISIBLE);
                // Set to true in both branches of the toggle.
                isAudioMuted = true;
                emptyLayout.setVisibility(View.VISIBLE);

                // Records when the overlay changed state, using the monotonic clock.
                lastUpdateTime = SystemClock.uptimeMillis();
                nameInfoText.setText("");
                clockView.setText("");
                categoryInfoText.setText("");
                lengthText.setText("");
                descriptionView.setText("");
                yearInfoText.setText("");
                castText.setText("");
                ageText.setText("");
                descriptionInfoText.setText("");

                bottomLayout.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                logoTopImage.setVisibility(View.GONE);

                // Image resets have their own try so a Glide failure does not stop the overlay
                // from hiding below.
                try {
                    Glide.c(this).d(this).o(R.drawable.unnamed)
                            .k(40, 40)
                            .z(netLogo1InfoImage);

                    Glide.c(this).d(this).o(R.drawable.unnamed)
                            .k(40, 40)
                            .z(bannerImage);

                    Glide.c(this).d(this).o(R.drawable.unnamed)
                            .k(40, 40)
                            .z(backdropImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                controlsLayout2.setVisibility(View.GONE);

                iconImage.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);

            } else {
                // Search input is disabled while the overlay is open.
                searchInput.setFocusable(false);
                searchInput.setEnabled(false);
                isAudioMuted = true;
                controlsReady = true;
                emptyLayout.setVisibility(View.INVISIBLE);

                lastUpdateTime = SystemClock.uptimeMillis();
                // ARGB with alpha 0xD8 (216 of 255), so the overlay is mostly opaque black.
                controlsLayout2.setBackgroundColor(Color.parseColor("#D8000000"));
                controlsLayout2.setVisibility(View.VISIBLE);
                nameInfoText.setVisibility(View.GONE);

                clockView.setVisibility(View.GONE);
                categoryInfoText.setVisibility(View.GONE);
                lengthText.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                yearInfoText.setVisibility(View.GONE);
                castText.setVisibility(View.GONE);
                ageText.setVisibility(View.GONE);

                castDirectorLayout.setVisibility(View.GONE);
                logoTopImage.setVisibility(View.GONE);
                backdropImage2.setVisibility(View.GONE);

                // These loading GIFs stay visible until showMovieInfo hides them once infoLoaded
                // is true.
                centerLoadingGif.setVisibility(View.VISIBLE);
                forwardGif.setVisibility(View.VISIBLE);

                loadingGif2.setVisibility(View.VISIBLE);
                dimGif.setVisibility(View.VISIBLE);

                bottomLoadingGif.setVisibility(View.VISIBLE);
                loadingGif11.setVisibility(View.VISIBLE);

                fadeGif.setVisibility(View.VISIBLE);

                loadingGif13.setVisibility(View.VISIBLE);

                // SeriesUiTask 10 runs 600 ms after the overlay opens.
                new Handler().postDelayed(new SeriesUiTask(this, 10), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isAdultContent(String categoryName) {
        try {
            // Case-insensitive substring match anywhere in the name. "adult" alone already matches
            // any name containing "adults".
            return categoryName.toLowerCase().contains("adults") ||
                    categoryName.toLowerCase().contains("adult") ||
                    categoryName.toLowerCase().contains("xxx") ||
                    categoryName.toLowerCase().contains("18+") ||
                    categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            // A null name throws here and is reported as false.
            e.printStackTrace();
            return false;
        }
    }

    public final void showMovieInfo() {
        try {
            // Does nothing until infoLoaded is set. It reverses the loading state set by
            // toggleLoadingOverlay.
            if (infoLoaded) {
                centerLoadingGif.setVisibility(View.GONE);
                forwardGif.setVisibility(View.GONE);

                loadingGif2.setVisibility(View.GONE);
                dimGif.setVisibility(View.GONE);

                bottomLoadingGif.setVisibility(View.GONE);
                loadingGif11.setVisibility(View.GONE);

                fadeGif.setVisibility(View.GONE);

                loadingGif13.setVisibility(View.GONE);

                nameInfoText.setVisibility(View.VISIBLE);

                clockView.setVisibility(View.VISIBLE);
                categoryInfoText.setVisibility(View.VISIBLE);
                lengthText.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
                yearInfoText.setVisibility(View.VISIBLE);
                castText.setVisibility(View.VISIBLE);
                ageText.setVisibility(View.VISIBLE);

                castDirectorLayout.setVisibility(View.VISIBLE);
                logoTopImage.setVisibility(View.VISIBLE);

                // chapterName must not be null: the exception would be caught by the outer try and
                // skip everything below. An empty value leaves the quality icon and divider as
                // they were.
                if (!chapterName.isEmpty()) {
                    iconImage.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);

                    // Exact, case-sensitive match on "HD", "UHD" or "SD". compactIcons picks 40x20
                    // over 57x31. Any other value hides the icon and divider.
                    if (chapterName.equals("HD")) {
                        if (compactIcons) {
                            Glide.c(this).d(this)
                                    .o(R.drawable.hd_icon)
                                    .k(40, 20)
                                    .z(iconImage);
                        } else {
                            Glide.c(this).d(this)
                                    .o(R.drawable.hd_icon)
                                    .k(57, 31)
                                    .z(iconImage);
                        }
                    } else if (chapterName.equals("UHD")) {
                        if (compactIcons) {
                            Glide.c(this).d(this)
                                    .o(R.drawable.uhd_icon)
                                    .k(40, 20)
                                    .z(iconImage);
                        } else {
                            Glide.c(this).d(this)
                                    .o(R.drawable.uhd_icon)
                                    .k(57, 31)
                                    .z(iconImage);
                        }
                    } else if (chapterName.equals("SD")) {
                        if (compactIcons) {
                            Glide.c(this).d(this)
                                    .o(R.drawable.sd_icon)
                                    .k(40, 20)
                                    .z(iconImage);
                        } else {
                            Glide.c(this).d(this)
                                    .o(R.drawable.sd_icon)
                                    .k(57, 31)
                                    .z(iconImage);
                        }
                    } else {
                        iconImage.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                    }
                }

                bottomLayout.setVisibility(View.VISIBLE);

                // currentEpisode must be non-null here. Its actors, director and duration are
                // dereferenced below without null checks.
                nameInfoText.setText(currentEpisode.name);

                if (currentEpisode.category != null) {
                    categoryInfoText.setText(currentEpisode.category);
                }

                // Own try so a short or null key leaves the year text unchanged without aborting
                // the rest.
                try {
                    if (currentSearchKey.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                        yearInfoText.setText(getResources().getString(R.string.no_information));
                    } else {
                        // Takes the first four characters, for example "2019-05-01" gives "2019".
                        // A value equal to the no_information string is shown as it is.
                        yearInfoText.setText(currentSearchKey.substring(0, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // "N/A" (any case) and the literal text "null" count as missing, the same as null
                // or empty.
                if (currentTrackKey != null &&
                        !currentTrackKey.isEmpty() &&
                        !currentTrackKey.equalsIgnoreCase("N/A") &&
                        !currentTrackKey.equals("null")) {
                    lengthText.setText(currentTrackKey);
                } else {
                    lengthText.setText("");
                }

                if (!currentEpisode.actors.isEmpty() &&
                        !currentEpisode.actors.equalsIgnoreCase("N/A") &&
                        !currentEpisode.actors.equals("null")) {
                    castText.setText(currentEpisode.actors);
                } else {
                    castText.setText(getResources().getString(R.string.no_information));
                }

                if (!currentEpisode.director.isEmpty() &&
                        !currentEpisode.director.equalsIgnoreCase("N/A") &&
                        !currentEpisode.director.equals("null")) {
                    // ageText receives the director value.
                    ageText.setText(currentEpisode.director);
                } else {
                    ageText.setText(getResources().getString(R.string.no_information));
                }

                descriptionInfoText.setText(episodeTitle);


                // Each image slot shows the URL at 150x41 when one is set. Otherwise it shows the
                // placeholder at 40x40.
                try {
                    if (pendingUrl != null && !pendingUrl.isEmpty()) {
                        Glide.c(this).d(this)
                                .p(pendingUrl)
                                .k(150, 41)
                                .z(netLogo1InfoImage);
                    } else {
                        Glide.c(this).d(this)
                                .o(R.drawable.unnamed)
                                .k(40, 40)
                                .z(netLogo1InfoImage);
                    }

                    if (categoryId != null && !categoryId.isEmpty()) {
                        Glide.c(this).d(this)
                                .p(categoryId)
                                .k(150, 41)
                                .z(bannerImage);
                    } else {
                        Glide.c(this).d(this)
                                .o(R.drawable.unnamed)
                                .k(40, 40)
                                .z(bannerImage);
                    }

                    if (currentCategory != null && !currentCategory.isEmpty()) {
                        Glide.c(this).d(this)
                                .p(currentCategory)
                                .k(150, 41)
                                .z(backdropImage);
                    } else {
                        Glide.c(this).d(this)
                                .o(R.drawable.unnamed)
                                .k(40, 40)
                                .z(backdropImage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (currentEpisode.rating != null) {
                    descriptionView.setText(currentEpisode.rating);
                } else {
                    descriptionView.setText("");
                }

                if (!currentEpisode.duration.equalsIgnoreCase("N/A") &&
                        !currentEpisode.duration.equals(null) &&
                        !currentEpisode.duration.equalsIgnoreCase("Null") &&
                        !currentEpisode.duration.isEmpty()) {
                    clockView.setText(currentEpisode.duration);
                } else {
                    clockView.setText(getResources().getString(R.string.no_information));
                }

                // A null error message is normalised to "" and the next button is hidden.
                if (errorMessage == null || errorMessage.equals("")) {
                    errorMessage = "";
                    nextButton.setVisibility(View.GONE);

                } else {
                    // Posted on uiHandler, not a new Handler, so closing the overlay in
                    // toggleLoadingOverlay cancels it.
                    uiHandler.postDelayed(new SeriesUiTask(this, 11), 1600L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while isBusy2 is set.
        if (isBusy2) return;

        // Branch order matters: the first matching condition handles the press and later ones are
        // not checked.
        if (categoryLayout.getVisibility() == View.VISIBLE && isBuffering) {
            try {
                isPlaybackEnabled = true;
                backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));

                // detailOpen is cleared only when isStopped is set.
                if (isStopped) detailOpen = false;
                isBuffering = false;

                categoryLayout.setVisibility(View.GONE);
                hideBackdrop();

                Glide.c(this).d(this)
                        .o(R.drawable.unnamed)
                        .z((ImageView) findViewById(R.id.logotop_se));

                findViewById(R.id.logotop_se).setVisibility(View.GONE);
                findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (contentFrame.getVisibility() == View.VISIBLE && controlsLayout2.getVisibility() == View.GONE) {
            // A non-empty search is cleared first; otherwise the activity closes.
            try {
                // With search locked or empty, back falls through to the default behaviour and
                // closes the activity.
                if (inputLocked || searchInput.getText().toString().isEmpty()) {
                    super.onBackPressed();
                    return;
                }

                currentSeasonName = "";
                searchInput.setText("");
                searchInput.setEnabled(false);
                searchInput.setFocusable(false);

                exitRequested = true;
                // If the fullscreen icon is already showing, clearing the text is all this press
                // does. Only the press time is recorded.
                if (fullscreenIcon.getVisibility() == View.VISIBLE) {
                    lastActionTime = SystemClock.uptimeMillis();
                    return;
                }

                isPaused = false;
                durationText.setText("");
                emptyLayout.setVisibility(View.VISIBLE);

                if (errorText.getVisibility() == View.VISIBLE) {
                    errorText.setVisibility(View.GONE);
                }

                resetSearchList();
                // Focus is restored 100 ms later, after the list has been reset.
                new Handler().postDelayed(focusRunnable, 100L);

                lastActionTime = SystemClock.uptimeMillis();
                fullscreenIcon.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (categoryLayout.getVisibility() == View.VISIBLE) {
            try {
                // The fade-in listener finishes the back handling when the animation ends. isBusy2
                // is reset here only if starting the animation throws.
                YoYo.with(Techniques.FadeIn)
                        .duration(500L)
                        .repeat(0)
                        .withListener(new BackPressAnimatorListener(this))
                        .playOn(actionLayout);
            } catch (Exception e) {
                isBusy2 = false;
                e.printStackTrace();
            }

        } else if (contentFrame.getVisibility() == View.VISIBLE && !isPlaybackEnabled && controlsLayout2.getVisibility() == View.VISIBLE) {
            try {
                // Without an episode the overlay toggle is skipped entirely.
                if (currentEpisode == null) return;
                toggleLoadingOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && controlsLayout2.getVisibility() == View.VISIBLE) {
            try {
                if (currentEpisode == null) return;
                toggleLoadingOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && favoriteButton.getVisibility() == View.VISIBLE) {
            // Back while the favorite button is showing during playback toggles play and pause.
            togglePlayPause();

        } else if (isPlaybackEnabled && controlsLayout3.getVisibility() == View.VISIBLE) {
            try {
                // Closes the panel group around controlsLayout3 and marks the main controls
                // visible again.
                controlsVisible = true;
                controlsVisible3 = false;

                controlsLayout3.setVisibility(View.GONE);
                coverImage2.setVisibility(View.GONE);
                actionPanel.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && !detailOpen) {
            try {
                hideControls();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (controlsLayout.getVisibility() == View.VISIBLE && !isPlaybackEnabled && controlsLayout2.getVisibility() == View.VISIBLE) {
            try {
                if (currentEpisode == null) return;
                toggleLoadingOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (controlsLayout.getVisibility() == View.VISIBLE && !isPlaybackEnabled && episodeList2.getVisibility() == View.VISIBLE) {
            // Leaves the episode list and shows the buttons and episode frame again.
            buttonsLayout.setVisibility(View.VISIBLE);
            episodeFrame.setVisibility(View.VISIBLE);
            episodeList2.setVisibility(View.GONE);

        } else if (controlsLayout.getVisibility() == View.VISIBLE && !isPlaybackEnabled) {
            try {
                returnFromDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && detailOpen) {
            fadeInFooter();
        }
    }

}
