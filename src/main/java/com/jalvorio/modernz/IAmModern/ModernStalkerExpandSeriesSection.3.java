package com.jalvorio.modernz.IAmModern;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.leanback.widget.VerticalGridView;
import app.core.AppConstants;
import app.core.BooleanCallback;
import app.core.Category;
import app.core.CategoryInfo;
import app.core.ChannelRegistry;
import app.core.EpisodeClickListener;
import app.core.EpisodeFocusListener;
import app.core.EpisodeKeyListener;
import app.core.EpisodesAdapter2;
import app.core.FavoriteDbHelper2;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.IndexedKey;
import app.core.MultiTypeArrayAdapter;
import app.core.NamedCounter;
import app.core.PlaybackErrorListener;
import app.core.PlaybackStateListener;
import app.core.PlayerEventListener6;
import app.core.PosterAdapter3;
import app.core.Refreshable;
import app.core.Releasable;
import app.core.ResultListener3;
import app.core.SeriesItem;
import app.core.SeriesUiTask;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.UpdateCallback;
import app.core.ValueHolder3;
import app.core.VideoItem;
import app.core.VideoPlayer;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity for one series section: season and episode lists, audio, subtitle and screen-size
 * choices, favourites, and fast-forward. The static helpers take the activity as an explicit
 * argument and work on its public fields.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, BooleanCallback,
        PlaybackStateListener, PlaybackErrorListener, ResultListener3, IndexCallback, IndexCallback2,
        IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, UpdateCallback, EpisodeKeyListener,
        EpisodeClickListener, Releasable, EpisodeFocusListener {
    public int categoryIndex;
    public String categoryId2;
    public String eventKey;

    public String currentMediaUrl, currentEpisodeTitle;
    /**
     * pendingSeek counts seconds across fast-forward presses and is converted to ms only when the
     * target is computed.
     */
    public int pendingSeek, seekOffsetSeconds;
    public boolean isPrepared, fastForwardActive, isFastForwarding, useSavedPosition;
    public boolean controlsHidden2;
    public boolean isControlsEnabled;
    public int episodeIndex, currentPage, currentPage2, selectedAudioIndex, selectedSubtitleIndex, selectedScreenSizeIndex;

    public boolean isEpisodeSelected;
    public SharedPreferences appPrefs;
    /**
     * seekBasePosition, seekTargetPosition and targetPosition are playback positions in ms.
     * lastSeekTime and lastSavedTime are SystemClock.uptimeMillis values.
     */
    public long seekBasePosition, seekTargetPosition, lastSeekTime, targetPosition, lastSavedTime;

    public String categoryId;
    public float playbackSpeed;

    public Vector aspectRatioOptions, audioTracks, cachedList;
    public Category categoryItem;

    public final ArrayList episodeTitles;
    public final ArrayList episodeItems;
    public ArrayList episodeCache2;

    public final SeriesUiTask hideControlsTask;
    public final SeriesUiTask gestureTimer;
    public final SeriesUiTask errorRunnable;
    public final HashMap episodeCache;

    public GifImageView errorGif, forwardGif, fadeGif, loadingGif2, loadingGif13;
    public ImageView nextButton, backButton, backdropImage2, coverImage, seasonOverlay;
    public TextView titleView, timeView, currentTimeView, remainingTimeView, hintText, durationLabel, durationView;
    public LinearLayout actionLayout, controlsRow, seekBarLayout;
    public RelativeLayout controlsLayout, actionPanel;
    public DefaultTimeBar seekBar;
    public VerticalGridView episodeGrid;
    public RearrangeLiveTvChannels episodeList;
    public MultiTypeArrayAdapter channelAdapter, audioAdapter, subtitleAdapter;
    public TrackListAdapter audioTrackAdapter, episodeAdapter2;
    public PosterAdapter3 gridAdapter;
    public EpisodesAdapter2 episodeAdapter;

    public boolean isCancelled, isSeriesLoaded, isChanged, isBusy, isPlayable, isLive;
    public final String audioPrefsName;
    public final String subtitlePrefsName;
    public MediaPlayer vlcPlayer;
    public VideoPlayer mediaPlayer2;
    public PlayerEventListener6 playbackTimer;
    public SeriesItem currentSeason;


    public TimeFormatter timeFormatter;
    /**
     * This is a SystemClock.uptimeMillis value, refreshed on every season selection while the
     * overlay shows.
     */
    public long seasonOverlayShownAt;

    public final float defaultSpeed;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;


    public VideoItem currentEpisode;
    public FavoriteDbHelper2 dataRepository;

    public static void loadAudioTracks(ModernStalkerExpandSeriesSection section) {
        try {
            // A new Vector on every call drops the earlier tracks. An exception partway through
            // leaves a partial list.
            section.audioTracks = new Vector();
            if (section.vlcPlayer != null) {
                section.audioTracks.clear();
                MediaPlayer.TrackDescription[] audioTracks = section.vlcPlayer.getAudioTracks();
                if (audioTracks != null) {
                    for (int i = 0; i < audioTracks.length; i++) {
                        String str = audioTracks[i].name;
                        // Names without "[" and the "Disable" entry never enter the audio list.
                        if (str != null && !str.isEmpty() && !audioTracks[i].name.equalsIgnoreCase("Disable") && audioTracks[i].name.contains("[")) {
                            try {
                                // The label is the text after the first "[" with brackets
                                // stripped, so "Track 1 - [English]" gives "English". A name
                                // ending in "[" splits into one piece and the index throws. The
                                // inner catch then skips only that track.
                                section.audioTracks.add(new ValueHolder3(audioTracks[i].id, audioTracks[i].name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Mode 0 is MODE_PRIVATE. With no saved language, the empty default is used.
                    String selAudioTrackStr = section.getSharedPreferences(section.audioPrefsName, 0).getString("selectedTrackLanguage", "");
                    Log.d("ModernStalkerExpandSer", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + selAudioTrackStr);
                    for (int index = 0; index < section.audioTracks.size(); index++) {
                        // The match against the saved label is exact and case-sensitive. The
                        // matched entry records its own position, and every other entry is set to
                        // -1.
                        if (((ValueHolder3) section.audioTracks.get(index)).label.equals(selAudioTrackStr)) {
                            section.vlcPlayer.setAudioTrack(((ValueHolder3) section.audioTracks.get(index)).index);
                            ((ValueHolder3) section.audioTracks.get(index)).selectedIndex = index;
                            for (int i2 = 0; i2 < section.audioTracks.size(); i2++) {
                                ValueHolder3 trackModel = (ValueHolder3) section.audioTracks.get(i2);
                                if (i2 != index) {
                                    trackModel.selectedIndex = -1;
                                }
                            }
                            section.selectedAudioIndex = index;
                            return;
                        }
                        // Each entry checked before a match sets the player to track id 0 and
                        // marks itself 0. A later match overrides both; with no match, the last of
                        // these calls stands.
                        section.vlcPlayer.setAudioTrack(0);
                        ((ValueHolder3) section.audioTracks.get(index)).selectedIndex = 0;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void loadSubtitleTracks(ModernStalkerExpandSeriesSection section) {
        try {
            section.cachedList = new Vector();
            if (section.vlcPlayer != null) {
                section.cachedList.clear();
                MediaPlayer.TrackDescription[] spuTracks = section.vlcPlayer.getSpuTracks();
                if (spuTracks != null) {
                    for (int i = 0; i < spuTracks.length; i++) {
                        String str = spuTracks[i].name;
                        if (str != null && !str.isEmpty()) {
                            // These names also contain "[", so they must be tested before the
                            // generic "[" branch. They keep the text after the first "- " and have
                            // no inner catch. A name without "- " throws to the outer catch and
                            // stops loading the remaining tracks.
                            if (spuTracks[i].name.startsWith("English [CC]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.startsWith("English [ForcedNarrative]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.startsWith("French [ForcedNarrative]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.startsWith("Italian [ForcedNarrative]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.equals("Filipino - [fil]")) {
                                // An exact match keeps only the text before " -", so the label
                                // becomes "Filipino".
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split(" -")[0]));
                            } else if (spuTracks[i].name.contains("[")) {
                                try {
                                    section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                                    Log.i("afterTrim", spuTracks[i].name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (spuTracks[i].name.equalsIgnoreCase("Disable")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name));
                            }
                        }
                    }
                    String string = section.getSharedPreferences(section.subtitlePrefsName, 0).getString("selectedSubTitleLanguage", "");
                    Log.d("ModernStalkerExpandSer", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + string);
                    for (int i2 = 0; i2 < section.cachedList.size(); i2++) {
                        if (((IndexedKey) section.cachedList.get(i2)).label.equals(string)) {
                            section.vlcPlayer.setSpuTrack(((IndexedKey) section.cachedList.get(i2)).code);
                            ((IndexedKey) section.cachedList.get(i2)).index = i2;
                            for (int i3 = 0; i3 < section.cachedList.size(); i3++) {
                                IndexedKey selectedIndexModel = (IndexedKey) section.cachedList.get(i3);
                                if (i3 != i2) {
                                    selectedIndexModel.index = -1;
                                }
                            }
                            section.selectedSubtitleIndex = i2;
                            return;
                        }
                        // In libVLC, spu track -1 turns subtitles off, so subtitles stay off
                        // unless a saved label matches.
                        section.vlcPlayer.setSpuTrack(-1);
                        ((IndexedKey) section.cachedList.get(i2)).index = 0;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * These names must match, character for character, the strings compared in
     * applySavedScreenSize and the stored preference. Their order fixes the index kept in
     * selectedScreenSizeIndex.
     */
    public static void loadScreenSizes(ModernStalkerExpandSeriesSection section) {
        try {
            section.aspectRatioOptions = new Vector();
            section.aspectRatioOptions.clear();
            section.aspectRatioOptions.add(new NamedCounter("Fit To Screen"));
            section.aspectRatioOptions.add(new NamedCounter("Fixed Width"));
            section.aspectRatioOptions.add(new NamedCounter("Fixed Height"));
            section.aspectRatioOptions.add(new NamedCounter("Fill The Screen"));
            section.aspectRatioOptions.add(new NamedCounter("Zoom The Screen"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires aspectRatioOptions from loadScreenSizes and a non-null vlcPlayer. There is no try
     * block here, so a null throws to the caller. With nothing saved, "Fit To Screen" is used.
     */
    public static void applySavedScreenSize(ModernStalkerExpandSeriesSection section) {
        SharedPreferences sharedPreferences = section.getApplicationContext().getSharedPreferences("ScreenSizesPref", 0);
        String savedSize = sharedPreferences.getString("selectedScreenSize", "Fit To Screen");
        for (int index = 0; index < section.aspectRatioOptions.size(); index++) {
            NamedCounter opt = (NamedCounter) section.aspectRatioOptions.get(index);
            if (opt.name.equals(savedSize)) {
                String name = opt.name;
                // "Fit To Screen" and "Fixed Height" both map to 21:9; "Fixed Width", "Fill The
                // Screen" and "Zoom The Screen" map to 16:9.
                if (!name.equals("Fit To Screen")) {
                    if (name.equals("Fixed Width")) {
                        section.vlcPlayer.setAspectRatio("16:9");
                    } else if (name.equals("Fixed Height")) {
                        section.vlcPlayer.setAspectRatio("21:9");
                    } else if (name.equals("Fill The Screen")) {
                        section.vlcPlayer.setAspectRatio("16:9");
                    } else if (name.equals("Zoom The Screen")) {
                        section.vlcPlayer.setAspectRatio("16:9");
                    }
                } else {
                    section.vlcPlayer.setAspectRatio("21:9");
                }
                opt.count = index;
                for (int i = 0; i < section.aspectRatioOptions.size(); i++) {
                    NamedCounter other = (NamedCounter) section.aspectRatioOptions.get(i);
                    if (i != index) {
                        other.count = -1;
                    }
                }
                section.selectedScreenSizeIndex = index;
                return;
            }
            // A saved name not among the options leaves 21:9 applied, every count at 0, and
            // selectedScreenSizeIndex unchanged.
            section.vlcPlayer.setAspectRatio("21:9");
            opt.count = 0;
        }
    }

    public static void selectSeason(ModernStalkerExpandSeriesSection section, int position) {
        try {
            // The cache is cleared before the lookup, so an out-of-range position still leaves it
            // empty. The exception is caught below and the lists keep their old contents.
            section.episodeCache.clear();
            Vector seasons = ChannelRegistry.tagList;
            section.currentSeason = (SeriesItem) seasons.get(position);
            AppConstants.selectedSeason = section.currentSeason.name;

            section.episodeTitles.clear();
            section.episodeTitles.addAll(((SeriesItem) seasons.get(position)).series);

            StalkerTvSeriesDetailActivity.seasonIndex = position;
            Log.d("ModernStalkerExpandSer", "POS: " + position);
            Log.d("ModernStalkerExpandSer", "SS: " + AppConstants.selectedSeason);
            Log.d("ModernStalkerExpandSer", "SSEL: " + section.episodeTitles);
            Log.d("ModernStalkerExpandSer", "SI: " + StalkerTvSeriesDetailActivity.seasonIndex);

            // This is a one-shot. The first season selection after isPlayable is set starts at the
            // episode named by cachedSubtitle. indexOf gives -1 when that title is not in this
            // season.
            if (section.isPlayable) {
                if (StalkerTvSeriesDetailActivity.cachedSubtitle != null && !StalkerTvSeriesDetailActivity.cachedSubtitle.isEmpty()) {
                    section.episodeIndex = section.episodeTitles.indexOf(StalkerTvSeriesDetailActivity.cachedSubtitle);
                } else {
                    section.episodeIndex = 0;
                }
                section.isPlayable = false;
            }

            // The first call only sets the flag. Later calls show the season overlay or refresh
            // its timestamp.
            if (section.isEpisodeSelected) {
                // 0 is View.VISIBLE. While the overlay is shown, only the timestamp moves, so
                // repeated selections never post another errorRunnable.
                if (section.seasonOverlay.getVisibility() == 0) {
                    section.seasonOverlayShownAt = SystemClock.uptimeMillis();
                } else {
                    section.isSeriesLoaded = false;
                    new Handler().postDelayed(section.errorRunnable, 100L);
                    section.seasonOverlayShownAt = SystemClock.uptimeMillis();
                    section.seasonOverlay.setVisibility(0);
                }
            }
            section.isEpisodeSelected = true;
            section.channelAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupEpisodeAdapter(ModernStalkerExpandSeriesSection section) {
        try {
            section.hideBackdrop();
            Log.d("ModernStalkerExpandSer", "loadNonTmdbContent: selected item id not found");
            section.episodeCache.clear();
            // The adapter is rebuilt only while actionLayout is visible; otherwise the current
            // adapter stays in place.
            if (section.actionLayout.getVisibility() == 0) {
                section.episodeAdapter = new EpisodesAdapter2(section, section.episodeTitles, section, section.currentMediaUrl, section, section.episodeIndex, section.currentEpisodeTitle, section.categoryId2, section, section, section.episodeCache, section);
                section.episodeList.setAdapter(section.episodeAdapter);
                try {
                    // isPrepared is a one-shot that scrolls to the last watched episode and
                    // focuses the list. indexOf gives -1 when that episode is not in this season.
                    if (section.isPrepared && StalkerTvSeriesDetailActivity.cachedSubtitle != null && !StalkerTvSeriesDetailActivity.cachedSubtitle.isEmpty()) {
                        Log.d("ModernStalkerExpandSer", "lastEpisode: " + StalkerTvSeriesDetailActivity.cachedSubtitle);
                        int indexOf = section.episodeTitles.indexOf(StalkerTvSeriesDetailActivity.cachedSubtitle);
                        Log.d("ModernStalkerExpandSer", "lastEpisodeIndex: " + indexOf);
                        section.episodeList.setSelectedPositionSmooth(indexOf);
                        section.episodeList.requestFocus();
                    } else {
                        section.episodeList.setSelectedPositionSmooth(0);
                    }
                    section.isPrepared = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void showTopOverlay(ModernStalkerExpandSeriesSection section) {
        try {
            // This is the same pattern as the season overlay. When the cover is already shown,
            // only lastSavedTime moves and gestureTimer is not posted again.
            if (section.coverImage.getVisibility() == 0) {
                section.lastSavedTime = SystemClock.uptimeMillis();
            } else {
                section.isChanged = false;
                new Handler().postDelayed(section.gestureTimer, 50L);
                section.lastSavedTime = SystemClock.uptimeMillis();
                section.coverImage.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toggleFavourite(ModernStalkerExpandSeriesSection section) {
        try {
            if (section.episodeGrid != null && section.currentEpisode != null) {
                CategoryInfo catItem = section.categoryItem;
                // Category index 1 is excluded from toggling. For a locked category, the return
                // also skips the control-panel update below.
                if (section.categoryIndex != 1) {
                    try {
                        if (catItem != null && catItem.locked == 1) {
                            Toast.makeText(section, section.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (section.dataRepository != null) {
                            if (section.dataRepository.containsVodId(section.currentEpisode.itemId, AppConstants.favouriteCategory)) {
                                section.dataRepository.deleteFavorite(section.currentEpisode, AppConstants.favouriteCategory);
                                Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            } else {
                                section.dataRepository.insertVod(section.currentEpisode, AppConstants.favouriteCategory);
                                Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            }
                            section.reloadItems();
                            // Only the selected cell is redrawn; -1 means nothing is selected.
                            if (section.gridAdapter != null && section.episodeGrid != null && section.episodeGrid.getSelectedPosition() != -1) {
                                section.gridAdapter.refreshItem(section.episodeGrid.getSelectedPosition());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This runs independently of the block above whenever the control panel is visible,
            // and shows the state reported by checkFavorite. The brighter colour is used while
            // controlsRow has focus.
            if (section.controlsLayout.getVisibility() == 0 && section.dataRepository != null) {
                if (section.checkFavorite()) {
                    Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    // isCancelled holds the favourite state shown on the panel.
                    section.isCancelled = true;
                    section.durationLabel.setText(section.getResources().getString(R.string.remove_fav));
                    if (section.controlsRow.hasFocus()) {
                        section.backButton.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        section.backButton.setColorFilter(Color.parseColor("#870111"));
                    }
                } else {
                    Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    section.isCancelled = false;
                    section.durationLabel.setText(section.getResources().getString(R.string.add_fav));
                    if (section.controlsRow.hasFocus()) {
                        section.backButton.setColorFilter(Color.parseColor("#ffffff"));
                    } else {
                        section.backButton.setColorFilter(Color.parseColor("#8A8A89"));
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void fastForward(ModernStalkerExpandSeriesSection section) {
        try {
            // Without mediaPlayer2 the press goes to seekWithSpeed, and none of the state below is
            // touched.
            if (section.mediaPlayer2 == null) {
                section.seekWithSpeed();
                return;
            }
            section.fastForwardActive = true;
            section.seekOffsetSeconds = 0;
            // The base position is captured only once per burst. isBusy is cleared here, so later
            // presses add onto the same base instead of re-reading the player position.
            if (section.isBusy) {
                if (section.useSavedPosition) {
                    section.seekBasePosition = section.targetPosition;
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                } else {
                    section.seekBasePosition = section.mediaPlayer2.getCurrentPosition();
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                }
                section.isBusy = false;
            }
            section.isFastForwarding = true;
            section.useSavedPosition = false;
            // Seconds added per step for the current playback speed
            if (section.playbackSpeed == section.defaultSpeed) {
                section.currentPage2 = 0;
            } else if (section.playbackSpeed == section.speed2x) {
                section.currentPage2 = 2;
            } else if (section.playbackSpeed == section.speed4x) {
                section.currentPage2 = 4;
            } else if (section.playbackSpeed == section.speed8x) {
                section.currentPage2 = 8;
            } else if (section.playbackSpeed == section.speed16x) {
                section.currentPage2 = 16;
            } else if (section.playbackSpeed == section.speed32x) {
                section.currentPage2 = 32;
            }
            if (section.seekBarLayout.getVisibility() == 0) {
                section.lastSeekTime = SystemClock.uptimeMillis();
                section.pendingSeek += section.currentPage2;
                // The target in ms is the base plus the accumulated seconds times 1000. For
                // example, a base of 60000 with three presses at 4x gives pendingSeek 12 and a
                // target of 72000. The product is computed in int before it is added to the long,
                // so pendingSeek must stay below 2,147,483.
                section.seekTargetPosition = section.seekBasePosition + (section.pendingSeek * 1000);
                // Only the display is clamped to the duration; seekTargetPosition itself can run
                // past it.
                if (section.seekTargetPosition > section.mediaPlayer2.getDuration()) {
                    section.timeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.mediaPlayer2.getDuration());
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.remainingTimeView.setText("-00:00:00");
                } else {
                    section.timeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.seekTargetPosition);
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition));
                    section.remainingTimeView.setText("-" + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration() - section.seekTargetPosition));
                }
            } else {
                // When the seek bar is hidden, the flag is reset, hideControlsTask is armed, and
                // then the bar is shown. When the bar is already visible, only lastSeekTime is
                // refreshed, so no extra task is posted.
                section.controlsHidden2 = false;
                new Handler().postDelayed(section.hideControlsTask, 100L);
                section.lastSeekTime = SystemClock.uptimeMillis();
                section.seekBarLayout.setVisibility(0);
                section.pendingSeek += section.currentPage2;
                section.seekTargetPosition = section.seekBasePosition + (section.pendingSeek * 1000);
                if (section.seekTargetPosition > section.mediaPlayer2.getDuration()) {
                    section.timeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.mediaPlayer2.getDuration());
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.remainingTimeView.setText("-00:00:00");
                } else {
                    section.timeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.seekTargetPosition);
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition));
                    section.remainingTimeView.setText("-" + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration() - section.seekTargetPosition));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
