package com.jalvorio.modernz.IAmModern;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.Config.FadingTextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesActorDetailActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import java.util.ArrayList;
import app.core.AppConstants;
import app.core.ApiClient;
import app.core.BooleanCallback;
import app.core.CachePolicy;
import app.core.CastMember;
import app.core.CastSelection;
import app.core.Category;
import app.core.ChannelRegistry;
import app.core.ChannelSession;
import app.core.ClientHelper;
import app.core.ClientOptions;
import app.core.ExpandSeriesKeyListener;
import app.core.FavoriteDbHelper2;
import app.core.ImageRequest3;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.MultiTypeArrayAdapter;
import app.core.PlayerEventListener2;
import app.core.RecentDatabase;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.ResultListener3;
import app.core.ScreenCallback;
import app.core.ScreenListener;
import app.core.SectionFadeInAction;
import app.core.SectionFocusListener3;
import app.core.SectionPlayerControl;
import app.core.SeriesActionClickListener;
import app.core.SeriesDetailsTask;
import app.core.SeriesQueue;
import app.core.SeriesUiTask;
import app.core.TextChangeWatcher;
import app.core.TimeFormatter;
import app.core.ToggleListener;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.VideoPlayer;
import app.core.VoiceResultCallback;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, ToggleListener, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, ScreenCallback, Releasable, ScreenListener {
    public static final int REQUEST_CATEGORY_DETAILS = 1;
    private static final String TAG = "ModernStalkerExpandSer";

    public EditText searchInput;
    public String currentSearchKey;

    public RelativeLayout controlsLayout;

    public RelativeLayout controlsLayout2;

    public LinearLayout seekBarLayout;

    public GifImageView loadingGif2;

    public String episodeKey;

    public String currentTrackKey;

    public LinearLayout audioLayout;
    public LinearLayout controlsRow;

    public LinearLayout resumeLayout;

    public LinearLayout optionLayout1;

    public LinearLayout buttonsLayout;

    public ImageView backdropView;

    public GifImageView loadingGif;

    public ImageView logoView;

    public ImageView nextButton;

    public DefaultTimeBar seekBar;

    public GifImageView forwardGif;

    public GifImageView bufferGif;


    public boolean controlsHidden;
    public ImageView backImageView;

    public GifImageView errorGif;
    public GifImageView loadingGif5;

    public String backgroundUrl;
    public boolean autoPlayEnabled2;
    public boolean controlsHidden2;
    public long seekBasePosition;

    public int seekOffsetSeconds;
    public boolean isFastForwarding;
    public final SeriesUiTask hideControlsTask;

    public TextView descriptionView;

    public String episodeTitle;

    public FavoriteDbHelper2 dataRepository;

    public long targetPosition;

    public RecentDatabase dataSource;

    public Category categoryItem;
    public boolean focusRequested;

    public FadingTextView descriptionTopText;

    public TextView countText2;
    public TextView titleView;
    public TextView airDateText;
    public TextView addedTopText;
    public long lastKeyTimeMs;
    public final int maxRetries;
    public int currentPage3;
    public boolean fastForwardActive;
    public int maxVisibleItems;



    public MediaPlayer vlcPlayer;

    public LibVLC libVlc;

    public VideoPlayer mediaPlayer2;

    public final SectionPlayerControl mediaPlayer;

    public TimeFormatter timeFormatter;

    public String errorMessage;
    public GifImageView bottomLoadingGif;
    public VideoItem currentEpisode;
    public ArrayList audioTracks2;

    public long expandIcon;

    public boolean isPlayingNext;


    public long lastSeekTime;
    public MultiTypeArrayAdapter episodeRequest;
    public ImageView btnDeactivate;
    public SeriesQueue requestQueue;
    public TextView nameInfoText;
    public TextView castText;
    public GifImageView loadingGif11;
    public boolean useSavedPosition;

    public TextView currentTimeView;
    public TextView remainingTimeView;

    public int pendingSeek;

    public GifImageView loadingGif13;
    public ImageView favoriteIcon;
    public boolean isAudioMuted;
    public GifImageView loadingGif1;
    public GifImageView fadeGif;
    public GifImageView dimGif;
    public TextView timeView;
    public boolean isBuffering2;
    public boolean controlsVisible2;
    public boolean controlsVisible3;

    public GifImageView centerLoadingGif;

    public String encryptedToken;
    public final float defaultSpeed;

    public float playbackSpeed;
    public ClientHelper trackSelector;

    public TextView clockView;
    public boolean isBusy;

    public final void subscribeTextUpdates() {
        try {
            // The device id is the first address with colons removed. Example: "AA:BB:CC:DD:EE:FF"
            // becomes "AABBCCDDEEFF", giving the channel "update-text-on-device-AABBCCDDEEFF". An
            // empty address array throws, is logged, and no channel is subscribed.
            String deviceId = ApiClient.getDeviceAddresses(this)[0];
            deviceId = deviceId.replace(":", "");

            ClientOptions options = new ClientOptions();
            options.prepare();
            String contactSupport = AppConstants.supportText;
            trackSelector = new ClientHelper(options);
            trackSelector.disconnect();
            ChannelSession channel = trackSelector.subscribe("update-text-on-device-" + deviceId);
            // The doubled backslash in Java source yields single backslashes, so the bound event
            // name is App\Events\TextUpdatedEvent.
            channel.bind("App\\Events\\TextUpdatedEvent", new VoiceResultCallback(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new VoiceResultCallback(this, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlaybackIdle() {
    }

    public final void reloadItems() {
        try {
            // The list is cleared before it is refilled. If getItems throws, urlList stays empty
            // rather than holding the old items.
            ChannelRegistry.urlList.clear();
            ChannelRegistry.urlList.addAll(dataRepository.getItems(AppConstants.seriesCategory));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void notifyDone() {
    }


    public final void releasePlayers() {
        try {
            // mediaPlayer2 is stopped, released and nulled, so a second call skips it.
            VideoPlayer videoPlayer = mediaPlayer2;
            if (videoPlayer != null) {
                videoPlayer.stop();
                videoPlayer.release();
                mediaPlayer2 = null;
            }
            // The VLC teardown has its own try, so a failure there is only logged.
            try {
                if (libVlc != null) {
                    MediaPlayer player = vlcPlayer;
                    if (player != null) {
                        player.release();
                        IVLCVout vlcVout = player.getVLCVout();
                        if (vlcVout != null) {
                            vlcVout.removeCallback(this);
                            vlcVout.detachViews();
                        }
                        // libVlc is released and nulled only when vlcPlayer is non-null.
                        libVlc.release();
                        libVlc = null;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetPlaybackState() {
        isFastForwarding = false;
        useSavedPosition = false;
        // The SeriesUiTask runs 150 ms later. The flags below are reset within this call, so they
        // are already set when the task runs.
        new Handler().postDelayed(new SeriesUiTask(this, 9), 150);
        playbackSpeed = defaultSpeed;
        controlsVisible2 = true;
        focusRequested = true;
        isPlayingNext = false;
        isBuffering2 = false;
        hideOverlayViews();
    }

    @Override
    public final void onResult(CastMember actorInfo) {
        // Acts only when categoryItem is set. The cast member is passed through the static
        // CastSelection.member, not the intent. autoPlayEnabled2 is cleared before the detail
        // screen opens, and its result returns under REQUEST_CATEGORY_DETAILS.
        try {
            if (categoryItem != null) {
                autoPlayEnabled2 = false;
                CastSelection.member = actorInfo;
                Intent intent = new Intent(this, PStalkerTvSeriesActorDetailActivity.class);
                intent.putExtra("catId", categoryItem.id);
                intent.putExtra("catName", categoryItem.name);
                intent.putExtra("backgroundIs", backgroundUrl);
                startActivityForResult(intent, REQUEST_CATEGORY_DETAILS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSeriesDetails() {
        // Each field is filled in its own try, so one bad value leaves the others as they were.
        try {
            try {
                errorMessage = "";
                ImageRequest3 request;
                try {
                    // An empty URL falls back to the bundled try_back drawable. A URL load is
                    // sized 1280x720, shows try_back on error and fades in through
                    // SectionFadeInAction.
                    if (!backgroundUrl.equals("") && !backgroundUrl.equals(null)) {
                        request = (ImageRequest3) ((ImageRequest3) ((ImageRequest3) Glide.c(this).d(this).loadUrl(backgroundUrl).resize(1280, 720)).withCachePolicy(CachePolicy.STANDARD)).withError(R.drawable.try_back);
                        request.withListener(new SectionFadeInAction(this));
                    } else {
                        request = (ImageRequest3) Glide.c(this).d(this).loadResource(R.drawable.try_back).configure();
                    }
                    request.showIn(backImageView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    TextView view;
                    // A null air date, or "n/a" in any case, clears the field.
                    if (currentEpisode.airDate == null || currentEpisode.airDate.equalsIgnoreCase("n/a")) {
                        airDateText.setText("");
                    } else {
                        airDateText.setText(currentEpisode.airDate);
                    }
                    // "N/A" is matched ignoring case and shows the no_information string, as a
                    // null title does.
                    if (currentEpisode.title.equalsIgnoreCase("N/A")) {
                        view = this.titleView;
                        view.setText(getResources().getString(R.string.no_information));
                    } else if (currentEpisode.title != null) {
                        titleView.setText(currentEpisode.title);
                    } else {
                        view = this.titleView;
                        view.setText(getResources().getString(R.string.no_information));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // The description is filled in only when episodeTitle is empty, so a value set
                    // earlier is kept.
                    if (episodeTitle.equals("") || episodeTitle.equals(null)) {
                        if (currentEpisode.description == null || currentEpisode.description.isEmpty() || currentEpisode.description.equalsIgnoreCase("n/a")) {
                            episodeTitle = getResources().getString(R.string.no_information);
                        } else {
                            episodeTitle = currentEpisode.description;
                        }
                        descriptionTopText.setText(episodeTitle);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (currentSearchKey.equals("") || currentSearchKey.equals(null)) {
                        if (currentEpisode.releaseDate.isEmpty() || currentEpisode.releaseDate == null || currentEpisode.releaseDate.equalsIgnoreCase("N/A") || currentEpisode.releaseDate.equals("null")) {
                            currentSearchKey = getResources().getString(R.string.no_information);
                            addedTopText.setText(currentSearchKey);
                        } else {
                            currentSearchKey = currentEpisode.releaseDate;
                            // A release date such as "2019-05-01" shows as "2019". A date shorter
                            // than four characters makes substring throw; the exception is caught
                            // and addedTopText keeps its previous text.
                            if (currentSearchKey.equals("No Information")) {
                                addedTopText.setText(currentSearchKey);
                            } else {
                                // Only the year is shown
                                addedTopText.setText(currentSearchKey.substring(0, 4));
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (currentTrackKey.equals("") || currentTrackKey.equals(null)) {
                        currentTrackKey = "";
                        castText.setText("");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    controlsVisible3 = true;
                    // When controlsLayout2 is visible, the movie info is shown again with
                    // isAudioMuted set first.
                    if (controlsLayout2.getVisibility() == 0) {
                        isAudioMuted = true;
                        showMovieInfo();
                    }
                    loadingGif1.setVisibility(View.GONE);

                    bufferGif.setVisibility(View.GONE);
                    loadingGif.setVisibility(View.GONE);
                    errorGif.setVisibility(View.GONE);
                    loadingGif5.setVisibility(View.GONE);
                    controlsHidden = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // An exception here returns early, skipping the placeholder icons and the
                    // delayed SeriesDetailsTask below.
                    return;
                }
                try {
                    ((ImageRequest3) Glide.c(this).d(this).loadResource(R.drawable.unnamed).resize(40, 40)).showIn(favoriteIcon);

                    ((ImageRequest3) Glide.c(this).d(this).loadResource(R.drawable.unnamed).resize(40, 40)).showIn(backdropView);

                    ((ImageRequest3) Glide.c(this).d(this).loadResource(R.drawable.unnamed).resize(40, 40)).showIn(logoView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // Queued on the current thread's looper 100 ms later, so it runs after the
                    // views above have been set.
                    new Handler().postDelayed(new SeriesDetailsTask(this), 100);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    // XORs the string with encryptedToken used as a repeating key.
    public final String xorTransform(String s) {
        // Returns null when s or encryptedToken is null, or when anything throws. An empty key
        // makes i % keyLength throw for a non-empty s, so that also yields null, while an empty s
        // gives an empty string. XOR is its own inverse: applying this twice with the same key
        // returns s. Example: 'A' (0x41) with key char 0x20 gives 'a' (0x61).
        try {
            String key = encryptedToken;
            if (s != null) {
                if (key != null) {
                    char[] keyChars = key.toCharArray();
                    char[] inputChars = s.toCharArray();
                    int length = inputChars.length;
                    int keyLength = keyChars.length;
                    char[] output = new char[length];
                    for (int i = 0; i < length; i++) {
                        output[i] = (char) (keyChars[i % keyLength] ^ inputChars[i]);
                    }
                    return new String(output);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void onChanged(boolean z) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);

            audioLayout.setFocusable(true);

            resumeLayout.setFocusable(true);

            controlsRow.setFocusable(true);

            // Focus moves only when controlsLayout is visible. Up from optionLayout1 leads to the
            // resume row when it is shown, otherwise to play. Focus lands on optionLayout1 when
            // isRemainingTimeZero() holds, otherwise on audioLayout.
            if (controlsLayout.getVisibility() == 0) {
                if (resumeLayout.getVisibility() == 0) {
                    optionLayout1.setNextFocusUpId(R.id.resumeLL);
                } else {
                    optionLayout1.setNextFocusUpId(R.id.playLL);
                }
                LinearLayout target = isRemainingTimeZero() ? optionLayout1 : audioLayout;
                target.requestFocus();
            }
            Log.d(TAG, "requestPlay: " + z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveLastPosition() {
        try {
            Log.d(TAG, "saveSeriesLastTime: " + currentEpisode.seriesId + StalkerTvSeriesDetailActivity.seasonNumber + episodeKey);
            VideoPlayer videoPlayer = mediaPlayer2;
            if (videoPlayer != null) {
                // The key joins series id, season number and episode key as one string. The same
                // string is used to look up, update and add the entry.
                String key = currentEpisode.seriesId + StalkerTvSeriesDetailActivity.seasonNumber + episodeKey;
                long currentPosition = videoPlayer.getCurrentPosition();
                // Nothing is stored while the duration is negative. An existing key only gets its
                // position updated; a new key also records the duration.
                if (videoPlayer.getDuration() >= 0) {
                    if (dataSource.getKeys().contains(key)) {
                        dataSource.updatePosition(key, String.valueOf(currentPosition));
                    } else {
                        RecentDatabase recentDatabase = dataSource;
                        long duration = videoPlayer.getDuration();
                        recentDatabase.addPosition(key, String.valueOf(currentPosition), String.valueOf(duration));
                    }
                }
            } else {
                SectionPlayerControl playerControl = mediaPlayer;
                // On the VLC side, the position is saved only while that player is not playing and
                // libVlc still exists.
                if (playerControl != null && !playerControl.isPlaying() && libVlc != null) {
                    String key = currentEpisode.seriesId + StalkerTvSeriesDetailActivity.seasonNumber + episodeKey;
                    long position = playerControl.getCurrentPosition();
                    if (playerControl.getDuration() >= 0) {
                        if (dataSource.getKeys().contains(key)) {
                            dataSource.updatePosition(key, String.valueOf(position));
                        } else {
                            RecentDatabase recentDatabase = dataSource;
                            long duration = playerControl.getDuration();
                            recentDatabase.addPosition(key, String.valueOf(position), String.valueOf(duration));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in its own try, so upsertEntry still happens when saving the position failed.
        try {
            upsertEntry(currentEpisode.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, episodeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the pending target back and updates the bar and time labels. No seek call is made on
     * the player here. When mediaPlayer2 is null, the work goes to seekBackwardOnPlayer instead.
     */
    public final void seekBackward() {
        try {
            if (mediaPlayer2 == null) {
                seekBackwardOnPlayer();
                return;
            }
            isBusy = true;
            pendingSeek = 0;
            // Leaving a fast-forward run rebases the seek. The base comes from expandIcon while
            // isFastForwarding is still set, otherwise from the player's current position. The
            // flag is then cleared, so later presses keep that base.
            if (fastForwardActive) {
                if (isFastForwarding) {
                    seekBasePosition = expandIcon;
                    long l = seekBasePosition;
                    Log.d(TAG, "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(l));
                } else {
                    Log.d(TAG, "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = mediaPlayer2.getCurrentPosition();
                }
                fastForwardActive = false;
            }
            isFastForwarding = false;
            useSavedPosition = true;
            isPlayingNext = false;
            isBuffering2 = false;

            showControls2();
            // Repeated presses in quick succession make the seek step larger
            if (SystemClock.elapsedRealtime() - lastKeyTimeMs < maxRetries) {
                // The count read here picks the step in seconds: 0 to 5 gives 10, 6 to 10 gives
                // 30, 15 to 20 gives 60, and any other count gives 120. A press more than
                // maxRetries ms after the previous one resets the count to 0 and the step to 10.
                // The count is raised after the step is chosen, so the first press of a burst uses
                // step 10.
                int r2 = this.currentPage3;
                if (r2 < 0 || r2 > 5) {
                    if (r2 < 5 || r2 > 10) {
                        if (r2 >= 15 && r2 <= 20) {
                            maxVisibleItems = 60;
                        } else {
                            maxVisibleItems = 120;
                        }
                    } else {
                        maxVisibleItems = 30;
                    }
                } else {
                    maxVisibleItems = 10;
                }
            } else {
                maxVisibleItems = 10;
                this.currentPage3 = 0;
            }
            this.currentPage3++;
            lastKeyTimeMs = SystemClock.elapsedRealtime();
            // Default text for the remaining-time label, kept when the target falls to zero or
            // below.
            String s = "-00:00:00";
            if (seekBarLayout.getVisibility() == 0) {
                lastSeekTime = SystemClock.uptimeMillis();
                int i = seekOffsetSeconds;
                seekOffsetSeconds = i - maxVisibleItems;
                // seekOffsetSeconds is in seconds, while seekBasePosition and targetPosition are
                // in milliseconds, hence the factor of 1000. Example: a base of 600000 with an
                // offset of -30 gives a target of 570000.
                targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                // A target of zero or below is never passed to the bar. The display is pinned at
                // zero and the remaining label keeps its "-00:00:00" default.
                if (targetPosition > 0) {
                    TextView t = timeView;
                    String s1 = TimeFormatter.format(targetPosition);
                    long l = mediaPlayer2.getDuration();
                    t.setText(s1 + " / " + TimeFormatter.format(l));
                    seekBar.setPosition(targetPosition);

                    currentTimeView.setText(TimeFormatter.format(targetPosition));

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("-");
                    long remaining = mediaPlayer2.getDuration() - targetPosition;
                    stringBuilder.append(TimeFormatter.format(remaining));
                    s = stringBuilder.toString();
                } else {
                    TextView t = this.timeView;
                    long l = mediaPlayer2.getDuration();
                    t.setText("0:00 / " + TimeFormatter.format(l));
                    seekBar.setPosition(0);
                    currentTimeView.setText("00:00:00");
                }
            } else {
                // When the bar was hidden, it is shown and hideControlsTask is queued 100 ms
                // later, with controlsHidden2 cleared first.
                controlsHidden2 = false;
                new Handler().postDelayed(hideControlsTask, 100);
                lastSeekTime = SystemClock.uptimeMillis();
                seekBarLayout.setVisibility(View.VISIBLE);
                int i = seekOffsetSeconds;
                seekOffsetSeconds = i - maxVisibleItems;
                targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                if (targetPosition > 0) {
                    TextView t = timeView;
                    String s1 = TimeFormatter.format(targetPosition);
                    long l = mediaPlayer2.getDuration();
                    t.setText(s1 + " / " + TimeFormatter.format(l));
                    seekBar.setPosition(targetPosition);

                    currentTimeView.setText(TimeFormatter.format(targetPosition));

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("-");
                    long remaining = mediaPlayer2.getDuration() - targetPosition;
                    stringBuilder.append(TimeFormatter.format(remaining));
                    s = stringBuilder.toString();
                } else {
                    TextView t = this.timeView;
                    long l = mediaPlayer2.getDuration();
                    t.setText("0:00 / " + TimeFormatter.format(l));
                    seekBar.setPosition(0);
                    currentTimeView.setText("00:00:00");
                }
            }
            remainingTimeView.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean checkFavorite() {
        return dataRepository.isFavorite(currentEpisode.favoriteId, AppConstants.seriesCategory);
    }

    /**
     * Same steps as seekBackward, but position and duration come from mediaPlayer. Nothing happens
     * when mediaPlayer is null. Here the remaining label is set inside each branch rather than
     * once at the end.
     */
    public final void seekBackwardOnPlayer() {
        SectionPlayerControl playerControl = mediaPlayer;
        if (playerControl != null) {
            try {
                isBusy = true;
                pendingSeek = 0;
                if (fastForwardActive) {
                    if (isFastForwarding) {
                        seekBasePosition = expandIcon;
                        long l = seekBasePosition;
                        Log.d(TAG, "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(l));
                    } else {
                        Log.d(TAG, "backwardThePlaybackSpeedPlease: in else");
                        seekBasePosition = playerControl.getCurrentPosition();
                    }
                    fastForwardActive = false;
                }
                isFastForwarding = false;
                useSavedPosition = true;
                isPlayingNext = false;
                isBuffering2 = false;

                showControls2();
                // Repeated presses in quick succession make the seek step larger
                if (SystemClock.elapsedRealtime() - lastKeyTimeMs < maxRetries) {
                    // Same step table as seekBackward: counts 0 to 5 step 10 s, 6 to 10 step 30,
                    // 15 to 20 step 60, any other count 120. A slow press restarts the count.
                    int pressCount = this.currentPage3;
                    if (pressCount < 0 || pressCount > 5) {
                        if (pressCount < 5 || pressCount > 10) {
                            if (pressCount >= 15 && pressCount <= 20) {
                                maxVisibleItems = 60;
                            } else {
                                maxVisibleItems = 120;
                            }
                        } else {
                            maxVisibleItems = 30;
                        }
                    } else {
                        maxVisibleItems = 10;
                    }
                } else {
                    maxVisibleItems = 10;
                    this.currentPage3 = 0;
                }
                this.currentPage3++;
                lastKeyTimeMs = SystemClock.elapsedRealtime();
                // getVisibility() returning 0 means View.VISIBLE, so this branch keeps stepping an
                // already shown bar.
                if (seekBarLayout.getVisibility() == 0) {
                    lastSeekTime = SystemClock.uptimeMillis();
                    int i = seekOffsetSeconds;
                    seekOffsetSeconds = i - maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                    if (targetPosition > 0) {
                        TextView t = timeView;
                        String s = TimeFormatter.format(targetPosition);
                        long l = playerControl.getDuration();
                        t.setText(s + " / " + TimeFormatter.format(l));
                        seekBar.setPosition(targetPosition);

                        currentTimeView.setText(TimeFormatter.format(targetPosition));

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("-");
                        long remaining = playerControl.getDuration() - targetPosition;
                        stringBuilder.append(TimeFormatter.format(remaining));
                        remainingTimeView.setText(stringBuilder.toString());
                    } else {
                        TextView t = timeView;
                        long l = playerControl.getDuration();
                        t.setText("0:00 / " + TimeFormatter.format(l));
                        seekBar.setPosition(0);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-00:00:00");
                    }
                } else {
                    controlsHidden2 = false;
                    new Handler().postDelayed(hideControlsTask, 100);
                    lastSeekTime = SystemClock.uptimeMillis();
                    seekBarLayout.setVisibility(View.VISIBLE);
                    int i = seekOffsetSeconds;
                    seekOffsetSeconds = i - maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                    if (targetPosition > 0) {
                        TextView t = timeView;
                        String s2 = TimeFormatter.format(targetPosition);
                        long l = playerControl.getDuration();
                        t.setText(s2 + " / " + TimeFormatter.format(l));
                        seekBar.setPosition(targetPosition);

                        currentTimeView.setText(TimeFormatter.format(targetPosition));

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("-");
                        long remaining = playerControl.getDuration() - targetPosition;
                        stringBuilder.append(TimeFormatter.format(remaining));
                        remainingTimeView.setText(stringBuilder.toString());
                    } else {
                        TextView t = timeView;
                        long l = playerControl.getDuration();
                        t.setText("0:00 / " + TimeFormatter.format(l));
                        seekBar.setPosition(0);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-00:00:00");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setSearchListeners() {
        try {
            searchInput.setOnKeyListener(new ExpandSeriesKeyListener(this, 4));
            searchInput.setOnFocusChangeListener(new SectionFocusListener3(this, 8));
            searchInput.setOnClickListener(new SeriesActionClickListener(this, 9));
            searchInput.addTextChangedListener(new TextChangeWatcher(4, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
