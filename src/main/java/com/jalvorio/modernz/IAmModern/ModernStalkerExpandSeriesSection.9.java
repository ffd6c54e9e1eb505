package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.Config.FadingTextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.exoplayer2.ui.PlayerView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

import app.core.AppConfig;
import app.core.BooleanCallback;
import app.core.Category;
import app.core.DismissHandler2;
import app.core.DownloadItem;
import app.core.ErrorCallback;
import app.core.HeadersRequest;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.IndexPointer;
import app.core.ListLoadTask;
import app.core.MenuController;
import app.core.NetworkHelper;
import app.core.NetworkQueue;
import app.core.PlaybackCallback;
import app.core.PlayerEventListener2;
import app.core.PosterAdapter3;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.Request3;
import app.core.ResultListener3;
import app.core.SearchKeyboard;
import app.core.SelectionListener;
import app.core.SeriesActionClickListener;
import app.core.SeriesExpandListener;
import app.core.SeriesResponseHandler5;
import app.core.SeriesUiTask;
import app.core.ShowDetailsCallback;
import app.core.TimeoutPolicy;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.VideoItem2;
import app.core.VideoPlayer;
import app.core.ViewUtils3;
import org.videolan.libvlc.IVLCVout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Series section screen. It reacts to remote keys, keeps a serial queue of list loads, shows the
 * series and episode details from network lookups, and sets video resize and quality badges from
 * player layout callbacks.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, SelectionListener, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, PlaybackCallback, Releasable, ErrorCallback {
    public FadingTextView descriptionTopText;
    public TextView castText, durationView, genreText, infoText, airDateText, nameInfoText, descriptionInfoText, castText2;
    public PlayerView mVideoSurface;
    public ImageView playPauseButton, forwardButton, backdropImage, nextIcon, audioButton, dimView, logoImage, coverImage2, backgroundImage, backdropImage2, backdropView, logoView, favoriteIcon, favoriteButton, nextButton, logoTopImage;
    public RelativeLayout actionPanel, controlsLayout2, controlsLayout3;
    public FrameLayout bottomBarFrame;
    public GifImageView fadeGif, centerLoadingGif, errorGif, loadingGif2, bottomLoadingGif;
    public Dialog detailDialog;
    public VerticalGridView episodeGrid;
    public LinearLayout audioLayout, infoLayout;
    public EditText searchInput;
    public ProgressBar bufferSpinner;
    public VideoPlayer mediaPlayer2;
    public final Vector downloadedEpisodes;
    public final ArrayList downloadQueue;
    public final Handler uiHandler;
    public final ArrayList cardItems;
    public final ArrayList episodeItems2;
    public final ArrayList episodeItems3;
    public final ArrayList audioTrackList;
    public TextView titleView, hintText, clockView, categoryNameText, durationText;
    public MenuController httpFactoryListener;

    public View dot3View;

    public ListLoadTask alertBuilder;

    public String backgroundUrl, currentTitle, errorMessage, currentSearchKey, currentTrackKey, episodeTitle, encryptedToken, lastImageUrl, mediaType, genreName, contentType;

    public VideoItem currentEpisode;
    public NetworkQueue requestQueue;


    public PosterAdapter3 gridAdapter;

    public final String baseUrl;

    public long lastKeyTimeMs;

    public int selectedScreenSizeIndex, currentPage, videoVisibleWidth, videoVisibleHeight, videoSarNum, videoSarDen, videoWidth, videoHeight;

    public boolean autoPlayEnabled2, isBusy, detailOpen, autoPlayPending, controlsReady, controlsHidden, controlsVisible, downloadRunning, isControlsEnabled,  isDestroyed, isAutoReturnPending, isAutoResume, compactIcons;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_DOWN:

                if (bottomBarFrame.getVisibility() == View.VISIBLE) {
                    // While the bottom bar is visible, a down press within currentPage
                    // milliseconds of the last accepted one is consumed and dropped. The timestamp
                    // only advances on an accepted press.
                    if (SystemClock.elapsedRealtime() - lastKeyTimeMs < currentPage) {
                        return true;
                    }
                    lastKeyTimeMs = SystemClock.elapsedRealtime();
                }

                if (controlsReady) {
                    showControls2();
                }

                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (controlsReady) {
                    showControls2();
                } else {
                    try {
                        if (controlsLayout2.getVisibility() == View.GONE) {
                            if (episodeGrid != null) {
                                // Focus moves to the search field only while controlsLayout2 is
                                // gone and the grid selection is at position 0 through 6.
                                if (episodeGrid.getSelectedPosition() != -1 && episodeGrid.getSelectedPosition() < 7) {
                                    searchInput.setEnabled(true);
                                    searchInput.setFocusable(true);
                                    searchInput.requestFocus();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                try {
                    if (controlsReady) {
                        resetBackwardIcons();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                try {
                    if (controlsReady) {
                        resetForwardIcons();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (controlsReady) {
                    if (playPauseButton.isFocused() || forwardButton.isFocused() || backgroundImage.isFocused()
                            || nextIcon.isFocused() || audioButton.isFocused()) {
                        // Returning true consumes the key, so neither the play/pause toggle below
                        // nor super.onKeyDown runs.
                        return true;
                    }
                }

            // No break above: when controls are ready but none of the five player buttons has
            // focus, the center key falls through to this case and toggles playback.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (controlsReady) {
                    togglePlayPause();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (controlsReady) {
                    resetForwardIcons();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (controlsReady) {
                    resetBackwardIcons();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (controlsReady) {
                    try {
                        // Play and pause keys act only when the player state would change. The
                        // button then shows the opposite action.
                        if (mediaPlayer2 != null && !mediaPlayer2.isPlaying()) {
                            mediaPlayer2.setPlayWhenReady(true);
                            playPauseButton.setBackgroundResource(R.drawable.pause_back);
                            playPauseButton.requestFocus();
                            showControlsAfterPlay();
                        }
                    } catch (Exception ignored) {
                        // ignored
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (controlsReady) {
                    try {
                        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                            mediaPlayer2.setPlayWhenReady(false);
                            playPauseButton.setBackgroundResource(R.drawable.play_back);
                            playPauseButton.requestFocus();
                            showControls();
                        }
                    } catch (Exception ignored) {
                        // ignored
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // Stop fades in the header when no detail is open and the footer when one is, and
                // only while controlsLayout2 and favoriteButton are both gone.
                if ((controlsReady && !detailOpen) && controlsLayout2.getVisibility() == View.GONE && favoriteButton.getVisibility() == View.GONE) {
                    fadeInHeader();
                } else if ((controlsReady && detailOpen) && controlsLayout2.getVisibility() == View.GONE && favoriteButton.getVisibility() == View.GONE) {
                    fadeInFooter();
                }
                break;
            default:
                break;
        }

        // Every case that breaks still passes the key on to super.
        return super.onKeyDown(keyCode, event);
    }

    public final void startNextDownload() {
        // Only one load runs at a time. The head item is read here but stays at index 0.
        if (downloadQueue.isEmpty() || downloadRunning) return;
        final DownloadItem item = (DownloadItem) downloadQueue.get(0);
        downloadRunning = true;
        // Cancels any earlier task before the new one replaces it in alertBuilder.
        if (alertBuilder != null) alertBuilder.cancel();

        // Kind 0 with count 1 detaches and drops the grid adapter before loading.
        if (item.kind == 0 && item.count == 1) {
            episodeGrid.setAdapter(null);
            episodeGrid.invalidate();
            gridAdapter = null;
        }
        alertBuilder = new ListLoadTask(this, this, item.category, item.kind, item.count, 4);
        alertBuilder.execute(new String[0]);
    }

    @Override
    public final void onSelected(int position) {
        try {
            // Auto play is switched off before the chosen item is opened. A position outside
            // episodeItems3 throws and is caught.
            autoPlayEnabled2 = false;
            if (httpFactoryListener != null)
                httpFactoryListener.openItem(((VideoItem2) episodeItems3.get(position)).id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startInitialLoad() {
        try {
            isAutoReturnPending = false;
            isControlsEnabled = true;
            saveLastPosition();
            // Two staged UI tasks run in order, code 15 at 100 ms and code 16 at 980 ms. Each
            // Handler binds to the calling thread's looper, so this must run on a thread that has
            // one; otherwise the constructor throws and the catch swallows it.
            new Handler().postDelayed(new SeriesUiTask(this, 15), 100);
            new Handler().postDelayed(new SeriesUiTask(this, 16), 980);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void queueDownload(Category category, int idx, int kind) {
        DownloadItem item = new DownloadItem(category, idx, kind);
        boolean exists = false;
        for (Object existing : downloadQueue) {
            if (((DownloadItem) existing).equals(item)) {
                exists = true;
                ViewUtils3.logDebugFormatted("found same download item ", idx, " ", kind, "downloads");
                break;
            }
        }
        // A duplicate (by equals) is logged and not queued again, but the queue is still started
        // in case nothing is running.
        if (!exists) downloadQueue.add(item);
        startNextDownload();
    }

    public final void hideControls() {
        try {
            if (!controlsHidden) {
                // controlsHidden makes this one-shot. Clearing uiHandler drops every callback and
                // message posted to it earlier.
                uiHandler.removeCallbacksAndMessages(null);
                controlsHidden = true;
                logoTopImage.setVisibility(View.GONE);
                YoYo.with(Techniques.FadeOut).duration(450).repeat(0).playOn(infoLayout);
                YoYo.with(Techniques.FadeOut).duration(450).repeat(0).playOn(castText);
                // Only the last fade carries the listener, so its callback fires once per hide.
                YoYo.with(Techniques.FadeOut).duration(450).repeat(0).withListener(new SeriesExpandListener(this)).playOn(descriptionTopText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showKeyboardDialog() {

        try {

            detailDialog = new Dialog(this);

            View keyboardView;
            if (AppConfig.isTv) {
                keyboardView = getLayoutInflater()
                        .inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                keyboardView = getLayoutInflater()
                        .inflate(R.layout.f2_modern_live_search_keyboard, null);
            }

            searchInput.onCreateInputConnection(new EditorInfo());

            detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailDialog.setContentView(keyboardView);

            SearchKeyboard customKeyboardViewTV = new SearchKeyboard(this, keyboardView, searchInput, detailDialog, "ModernStalkerExpandSeriesSection");
            customKeyboardViewTV.bindViews();

            try {
                detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // The dialog takes 98% of the width and 41% of the height, truncated, and sits at
                // the bottom. For example, 1920x1080 gives 1881x442.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                detailDialog.getWindow().setLayout(width, height);
                detailDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout doneLayout = keyboardView.findViewById(R.id.accept_layout);

            doneLayout.setOnClickListener(new SeriesActionClickListener(this, 11));

            detailDialog.setOnDismissListener(new DismissHandler2(8, this));


            subscribeTextUpdates();
            detailDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showControlsAfterPlay() {

        try {

            hintText.setVisibility(View.VISIBLE);
            dimView.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            controlsLayout3.setVisibility(View.VISIBLE);

            // Unlike showControls, this does not set controlsVisible, and it also calls
            // showControls2.
            autoPlayPending = false;

            showControls2();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void restoreScreenSizeMode() {

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);

        for (int i = 0; i < downloadedEpisodes.size(); i++) {
            IndexPointer param = (IndexPointer) downloadedEpisodes.get(i);

            String screenSizeType = "";
            // Only starts 0 to 4 have a label. The stored preference defaults to Fit To Screen
            // when absent.
            switch (param.start) {
                case 0: {
                    screenSizeType = "Fit To Screen";
                    break;
                }
                case 1: {
                    screenSizeType = "Fixed Width";
                    break;
                }
                case 2: {
                    screenSizeType = "Fixed Height";
                    break;
                }
                case 3: {
                    screenSizeType = "Fill The Screen";
                    break;
                }
                case 4: {
                    screenSizeType = "Zoom The Screen";
                    break;
                }
            }

            String selectedScreenSize = prefs.getString("selectedScreenSize", "Fit To Screen");
            if (screenSizeType.equals(selectedScreenSize)) {
                // The resize mode is the list position i, not param.start, so list order must line
                // up with the player's resize modes.
                mVideoSurface.setResizeMode(i);
                param.current = i;
                for (int j = 0; j < downloadedEpisodes.size(); j++) {
                    IndexPointer param2 = (IndexPointer) downloadedEpisodes.get(j);
                    if (j != i) {
                        param2.current = -1;
                    }
                }
                selectedScreenSizeIndex = i;
                break;
            }

            // Entries before the saved one reset the surface to mode 3.
            mVideoSurface.setResizeMode(3);
            // Until a saved label matches, each entry visited is marked 0. A later match then sets
            // every other entry to -1. With no match, the loop ends with every entry at 0 and the
            // surface in mode 3.
            param.current = 0;

        }
    }

    @Override
    public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        try {

            if (infoText != null) {

                videoWidth = width;
                videoHeight = height;
                videoVisibleWidth = visibleWidth;
                videoVisibleHeight = visibleHeight;
                videoSarNum = sarNum;
                videoSarDen = sarDen;

                updateVideoLayout();

                if (videoVisibleWidth != 0 && videoVisibleHeight != 0) {
                    infoText.setText(videoVisibleWidth + "x" + videoVisibleHeight);
                } else {
                    if (infoText.getText().toString().isEmpty()) {
                        infoText.setText("");
                    }
                }
            }

            try {

                // Runs only while the resolution label is empty, which after the block above means
                // a zero visible width or height was reported. Badges go by visible width: above
                // 1920 is UHD, 1280 to 1920 is HD (so 1920 itself is HD), and below 1280 is SD.
                if (infoText.getText().toString().isEmpty()) {

                    if (videoVisibleWidth > 1920) {

                        nextButton.setVisibility(View.VISIBLE);
                        dot3View.setVisibility(View.VISIBLE);

                        mediaType = "UHD";

                        // logoImage always gets 100x55. nextButton gets 40x20 when compactIcons is
                        // set, otherwise 57x31.
                        Glide.c(this).d(this).load(R.drawable.uhd_icon).override(100, 55).into(logoImage);
                        if (compactIcons) {
                            Glide.c(this).d(this).load(R.drawable.uhd_icon).override(40, 20).into(nextButton);
                        } else {
                            Glide.c(this).d(this).load(R.drawable.uhd_icon).override(57, 31).into(nextButton);
                        }
                    } else {
                        if (videoVisibleWidth >= 1280) {

                            nextButton.setVisibility(View.VISIBLE);
                            dot3View.setVisibility(View.VISIBLE);

                            mediaType = "HD";


                            Glide.c(this).d(this).load(R.drawable.hd_icon).override(100, 55).into(logoImage);


                            if (compactIcons) {
                                Glide.c(this).d(this).load(R.drawable.hd_icon).override(40, 20).into(nextButton);
                            } else {
                                Glide.c(this).d(this).load(R.drawable.hd_icon).override(57, 31).into(nextButton);
                            }


                        } else {

                            if (videoVisibleWidth < 1280) {
                                nextButton.setVisibility(View.VISIBLE);
                                dot3View.setVisibility(View.VISIBLE);

                                mediaType = "SD";

                                Glide.c(this).d(this).load(R.drawable.sd_icon).override(100, 55).into(logoImage);

                                if (compactIcons) {
                                    Glide.c(this).d(this).load(R.drawable.sd_icon).override(40, 20).into(nextButton);
                                } else {
                                    Glide.c(this).d(this).load(R.drawable.sd_icon).override(57, 31).into(nextButton);
                                }

                            } else {
                                logoImage.setVisibility(View.GONE);
                                nextButton.setVisibility(View.GONE);
                                dot3View.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showControls() {

        try {

            controlsVisible = true;

            autoPlayPending = false;

            hintText.setVisibility(View.VISIBLE);
            dimView.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            controlsLayout3.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFavoriteViews() {
        try {


            favoriteButton.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void disableButtonFocus() {
        try {

            // These are the same five buttons the center key checks for focus.
            playPauseButton.setFocusable(false);
            forwardButton.setFocusable(false);
            backgroundImage.setFocusable(false);
            nextIcon.setFocusable(false);
            audioButton.setFocusable(false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchSeriesDetails() {
        try {
            if (currentTitle != null && !currentTitle.isEmpty()) {
                String apiUrl = "https://api.themoviedb.org/3/tv/" + currentTitle + "?api_key=" + AppConfig.apiKey + "&append_to_response=credits,images,videos&include_video_language=en," + genreName;


                try {
                    // Adult categories return here with no request sent and no onChanged call.
                    if (currentEpisode.categoryName != null && isAdultContent(currentEpisode.categoryName)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The queue is created on first use and reused by later requests.
                if (requestQueue == null) {
                    requestQueue = NetworkHelper.createQueue(this);
                }

                Request3 request = new Request3(0, apiUrl, new SeriesResponseHandler5(this, 3), new SeriesResponseHandler5(this, 4));

                TimeoutPolicy retryPolicy = new TimeoutPolicy(6000, 1);
                request.retryPolicy = retryPolicy;
                request.shouldCache = false;

                requestQueue.add(request);
            } else {
                // With no title the lookup is skipped and onChanged(true) is reported at once.
                onChanged(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startMovieRequest(String url, final String searchQuery) {
        String searchYear = "";
        try {

            Glide.c(this).d(this).load(R.drawable.unnamed).override(40, 40).into(favoriteIcon);
            Glide.c(this).d(this).load(R.drawable.unnamed).override(40, 40).into(backdropView);
            Glide.c(this).d(this).load(R.drawable.unnamed).override(40, 40).into(logoView);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // Cleared before each lookup so values from the previous title are not carried over if
            // this one fails.
            episodeTitle = "";
            currentTrackKey = "";
            currentSearchKey = "";
            backgroundUrl = "";
            errorMessage = "";

            try {
                castText.setVisibility(View.INVISIBLE);
                logoTopImage.setVisibility(View.GONE);

                // "n/a" in any letter case counts as no date and blanks the field. A missing plot
                // shows the no_information string instead.
                if (currentEpisode.releaseDate != null && !currentEpisode.releaseDate.equalsIgnoreCase("n/a")) {
                    airDateText.setText(currentEpisode.releaseDate);
                } else {
                    airDateText.setText("");
                }

                if (currentEpisode.plot != null && !currentEpisode.plot.equalsIgnoreCase("N/A")) {
                    titleView.setText(currentEpisode.plot);
                } else {
                    titleView.setText(getResources().getString(R.string.no_information));
                }

                if (currentEpisode.categoryName != null) {
                    categoryNameText.setText(currentEpisode.categoryName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Adult categories skip the lookup and bind details straight away.
                if (currentEpisode.categoryName != null && isAdultContent(currentEpisode.categoryName)) {
                    bindSeriesDetails();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // "No Information" leaves the year parameter empty. A null year throws into the
                // catch below.
                if (!currentEpisode.year.equals("No Information")) {
                    searchYear = currentEpisode.year;
                }

                try {
                    url = url + currentEpisode.lookupId + "&iso_code=" + genreName + "&year=" + searchYear + "&q=" + URLEncoder.encode(searchQuery, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // Same URL, built with the charset name in case the first encode call throws.
                    url = url + currentEpisode.lookupId + "&iso_code=" + genreName + "&year=" + searchYear + "&q=" + URLEncoder.encode(searchQuery, "UTF-8");
                }

            } catch (Exception e) {
                // Reached when the year is null or both encode calls throw. The raw query is
                // appended with no lookupId, year or encoding.
                url += searchQuery;
                e.printStackTrace();
            }


            if (requestQueue == null) {
                requestQueue = NetworkHelper.createQueue(this);
            }

            Request3 request = new HeadersRequest(url, new ShowDetailsCallback(this, searchQuery, 0), new SeriesResponseHandler5(this, 2), 0);
            TimeoutPolicy retryPolicy = new TimeoutPolicy(5000, 0);
            request.retryPolicy = retryPolicy;
            request.shouldCache = false;

            requestQueue.add(request);


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure before the request is queued still ends in bindSeriesDetails, so details
            // are bound without a network result.
            bindSeriesDetails();
        }
    }

    public final void fetchSeasonInfo(String url) {
        try {
            // Expects at least two space-separated tokens with the season number second; for
            // example "x 3" fetches season 3. Fewer tokens throw and are caught, so nothing is
            // fetched.
            String[] seasonParam = url.split(" ");
            String baseAddress = AppConfig.baseAddress;
            fetchEpisodeDetails("https://metadata.example/mdb/api/v3/media/" + currentTitle + "/" + contentType + "/season/" + seasonParam[1] + "?iso_code=" + genreName,
                    url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
