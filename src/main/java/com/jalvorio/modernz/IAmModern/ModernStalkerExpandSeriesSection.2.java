package com.jalvorio.modernz.IAmModern;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import java.util.ArrayList;
import java.util.Vector;
import app.core.AudioTrackHolder;
import app.core.BooleanCallback;
import app.core.ChangeListener;
import app.core.Format2;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.IndexPointer;
import app.core.IndexedKey;
import app.core.MultiTypeArrayAdapter;
import app.core.NamedCounter;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.ReleaseListener;
import app.core.RequestQueue;
import app.core.ResultListener3;
import app.core.SeasonItem;
import app.core.SeriesKeyListener;
import app.core.SeriesUiTask;
import app.core.SettingsCallback;
import app.core.TrackGroup;
import app.core.TrackGroup2;
import app.core.TrackListAdapter;
import app.core.TrackOption;
import app.core.TrackSelectionInfo;
import app.core.UpdateCallback;
import app.core.VideoPlayer;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Series episode screen that drives either an ExoPlayer or a VLC player. It also keeps the user's
 * audio, subtitle and screen size choices in SharedPreferences so they survive the next load.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2,
        BooleanCallback, SettingsCallback, Refreshable2, ResultListener3, IndexCallback,
        IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, ChangeListener,
        Releasable, ReleaseListener {
    public SharedPreferences appPrefs;
    public String mediaType;
    public SubtitleView subtitleView;
    public Vector aspectRatioItems;
    public Vector audioTrackItems;
    public Vector subtitleTrackItems;
    public VideoPlayer mediaPlayer2;
    public PlayerView playerView;
    public RearrangeLiveTvChannels episodeList;
    public TextView titleView;
    public LinearLayout bottomBar;
    public GifImageView loaderGif;
    public FrameLayout bottomBarFrame;
    public LinearLayout actionLayout;
    public GifImageView forwardGif;
    public GifImageView errorGif;
    public GifImageView centerLoadingGif;
    public GifImageView loadingGif5;
    public TrackListAdapter audioTrackAdapter;
    public GifImageView loadingGif2;
    public RequestQueue requestQueue;
    public TextView sortText;
    public TrackListAdapter subtitleTrackAdapter;
    public MultiTypeArrayAdapter screenSizeAdapter;
    public MultiTypeArrayAdapter audioAdapter;
    public MultiTypeArrayAdapter subtitleAdapter;
    public GifImageView fadeGif;
    public LinearLayout aspectRatioLayout;
    public TextView countText2;
    public MultiTypeArrayAdapter aspectRatioAdapter;
    public ArrayList audioTracks;
    public ArrayList subtitleTracks;
    public TextView airDateText;
    public LinearLayout audioLayout;
    public ImageView backButton;
    public boolean isChanged;
    public ArrayList videoTracks;
    public TextView audioTrackText;
    public SeasonItem currentSeason;
    public ImageView nextButton;
    public TextView lengthText;
    public final String audioPrefsName;
    public final String subtitlePrefsName;
    public int selectedAudioIndex;
    public int selectedSubtitleIndex;
    public int selectedScreenSizeIndex;
    public final Vector screenSizeOptions;
    public String currentTitle;
    /**
     * 1, 2 or 3, meaning audio, subtitles or screen size. This decides which list onTrackItemClick
     * applies clickedPosition to.
     */
    public int menuType;
    public int clickedPosition;
    public MediaPlayer vlcPlayer;
    public final SeriesUiTask errorRunnable;

    /**
     * Rebuilds the ExoPlayer audio, video and subtitle lists from the current track selection
     * info, then reapplies the audio and subtitle languages saved by onTrackItemClick.
     */
    public static void loadTracks(ModernStalkerExpandSeriesSection section, TrackSelectionInfo selectionInfo) {
        // The three lists are replaced before the null check, so callers always see non-null,
        // possibly empty, lists even when selectionInfo is null.
        section.subtitleTracks = new ArrayList<>();
        section.audioTracks = new ArrayList<>();
        section.videoTracks = new ArrayList<>();
        if (selectionInfo == null) {
            return;
        }
        for (int renderer = 0; renderer < selectionInfo.rendererCount; renderer++) {
            TrackGroup2 groups = selectionInfo.trackGroups[renderer];
            for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                TrackGroup trackGroup = groups.getTrackGroup(groupIndex);
                for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                    Format2 format = trackGroup.formats[formatIndex];
                    switch (section.mediaPlayer2.getRendererType(renderer)) {
                        case 1: // audio
                            section.audioTracks.add(new TrackOption(groupIndex, groups, renderer, format.label));
                            break;
                        case 2: // video
                            // Video tracks are labelled by bitrate rather than by name, for
                            // example a 2500000 bps stream shows as "2500000".
                            section.videoTracks.add(new TrackOption(groupIndex, groups, renderer,
                                    String.valueOf(format.bitrate)));
                            break;
                        case 3: // text, closed captions left out
                            // A null sampleMimeType here throws, and the catch-less loop would
                            // stop track loading entirely, so formats are assumed to always carry
                            // a MIME type.
                            if (!format.sampleMimeType.equals("application/cea-608")) {
                                section.subtitleTracks.add(new TrackOption(groupIndex, groups, renderer, format.label));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Restore the saved audio language
        try {
            String language = section.getApplicationContext().getSharedPreferences(section.audioPrefsName, 0)
                    .getString("selectedTrackLanguage", "");
            Log.d("ModernStalkerExpandSer", "checkAudioTrack: " + language);
            if (language.isEmpty()) {
                ArrayList tracks = section.audioTracks;
                // Without a saved language the first of several audio tracks is selected
                if (tracks != null && !tracks.isEmpty() && section.audioTracks.size() > 1) {
                    TrackOption option = (TrackOption) section.audioTracks.get(0);
                    TrackGroup2 group = option.group;
                    int trackIndex = option.trackIndex;
                    TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                    if (trackGroup == null) {
                        section.applyTrackSelection(-1, null, -1);
                    } else {
                        section.applyTrackSelection(trackIndex, option.group, option.renderer);
                        String id = trackGroup.formats[0].id;
                    }
                }
            } else {
                for (int i = 0; i < section.audioTracks.size(); i++) {
                    TrackOption option = (TrackOption) section.audioTracks.get(i);
                    String key = option.prefKey;
                    if (key == null) {
                        continue;
                    }
                    // The track's prefKey is looked up in appPrefs and falls back to the key
                    // itself, so a track matches when either its mapped name or its raw key equals
                    // the saved language. onTrackItemClick stores the same mapped value, which is
                    // what lets this comparison succeed on the next load.
                    String saved = section.appPrefs.getString(key, key);
                    if (saved != null && saved.equals(language)) {
                        int trackIndex = option.trackIndex;
                        TrackGroup2 group = option.group;
                        TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                        if (trackGroup == null) {
                            section.applyTrackSelection(-1, null, -1);
                        } else {
                            section.applyTrackSelection(trackIndex, group, option.renderer);
                            String id = trackGroup.formats[0].id;
                        }
                        option.selectedIndex = i;
                        for (int j = 0; j < section.audioTracks.size(); j++) {
                            TrackOption other = (TrackOption) section.audioTracks.get(j);
                            if (j != i) {
                                other.selectedIndex = -1;
                            }
                        }
                        section.selectedAudioIndex = i;
                        // The first audio track whose language matches wins, and every other track
                        // has its selectedIndex cleared to -1.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restore the saved subtitle language
        if (section.subtitleTracks.size() > 0) {
            // "Disable" is only added when at least one real subtitle track exists, so with no
            // subtitles the list stays empty. It always sits at index 0 with a null group, which
            // makes selecting it call applyTrackSelection(-1, null, -1).
            section.subtitleTracks.add(0, new TrackOption(-1, null, -1, "Disable"));
            try {
                String language = section.getApplicationContext().getSharedPreferences(section.subtitlePrefsName, 0)
                        .getString("selectedSubTitleLanguage", "");
                Log.d("ModernStalkerExpandSer", "checkSubTitleTrack: " + language);
                if (language.isEmpty()) {
                    // With no saved subtitle language, no track is selected and subtitleView
                    // visibility is left unchanged.
                    return;
                }
                for (int i = 0; i < section.subtitleTracks.size(); i++) {
                    TrackOption option = (TrackOption) section.subtitleTracks.get(i);
                    String key = option.prefKey;
                    if (key == null) {
                        continue;
                    }
                    String saved = section.appPrefs.getString(key, key);
                    if (saved != null && saved.equals(language)) {
                        int trackIndex = option.trackIndex;
                        TrackGroup2 group = option.group;
                        TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                        if (trackGroup == null) {
                            section.applyTrackSelection(-1, null, -1);
                        } else {
                            section.applyTrackSelection(trackIndex, group, option.renderer);
                            String id = trackGroup.formats[0].id;
                        }
                        option.selectedIndex = i;
                        for (int j = 0; j < section.subtitleTracks.size(); j++) {
                            TrackOption other = (TrackOption) section.subtitleTracks.get(j);
                            if (j != i) {
                                other.selectedIndex = -1;
                            }
                        }
                        // Index 0 is the "Disable" entry
                        if (i == 0) {
                            section.subtitleView.setVisibility(View.GONE);
                        } else {
                            section.subtitleView.setVisibility(View.VISIBLE);
                        }
                        section.selectedSubtitleIndex = i;
                        // Only the first matching subtitle is applied; later tracks with the same
                        // language are ignored.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hooks unhandled keys on the episode list, then either fetches season info or schedules a
     * retry.
     */
    public static void onEpisodeListReady(ModernStalkerExpandSeriesSection section) {
        try {
            section.episodeList.setOnUnhandledKeyListener(new SeriesKeyListener(section, 5));
        } catch (Exception e) {
            // If the key listener cannot be attached, nothing else is set up.
            e.printStackTrace();
            return;
        }
        try {
            // The loader and season fetch are only started while actionLayout is visible.
            if (section.actionLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            try {
                View view = section.loaderGif;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = section.currentTitle;
            if (title != null && !title.isEmpty()) {
                // A null currentSeason throws here, and the outer catch then calls hideBackdrop
                // instead of leaving the loader showing.
                section.fetchSeasonInfo(section.currentSeason.name);
                return;
            }
            // The no-arg Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one. When no title is known yet, the check is retried once through
            // SeriesUiTask 21 after 1000 ms.
            new Handler().postDelayed(new SeriesUiTask(section, 21), 1000L);
        } catch (Exception e) {
            try {
                section.hideBackdrop();
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void onTrackItemClick(ModernStalkerExpandSeriesSection section) {
        try {
            // menuType picks the list that clickedPosition indexes: 1 is audio, 2 is subtitles, 3
            // is screen size. Any other value does nothing.
            int type = section.menuType;
            if (type == 1) {
                // Audio tracks
                ArrayList tracks = section.audioTracks;
                String prefsName = section.audioPrefsName;
                // The ExoPlayer track lists take priority. The VLC lists are only used when those
                // lists are empty.
                if (tracks != null && !tracks.isEmpty()) {
                    // clickedPosition must be a valid index into the active list. Out of range,
                    // get throws and the outer catch drops the click without changing the
                    // selection.
                    int position = section.selectedAudioIndex = section.clickedPosition;
                    TrackOption option = (TrackOption) section.audioTracks.get(position);
                    TrackGroup2 group = option.group;
                    int trackIndex = option.trackIndex;
                    TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                    if (trackGroup == null) {
                        section.applyTrackSelection(-1, null, -1);
                    } else {
                        section.applyTrackSelection(trackIndex, option.group, option.renderer);
                        String id = trackGroup.formats[0].id;
                    }
                    option.selectedIndex = section.clickedPosition;
                    SharedPreferences.Editor editor = section.getApplicationContext()
                            .getSharedPreferences(prefsName, 0).edit();
                    SharedPreferences preferences = section.appPrefs;
                    String key = option.prefKey;
                    editor.putString("selectedTrackLanguage", preferences.getString(key, key));
                    editor.apply();
                    for (int i = 0; i < section.audioTracks.size(); i++) {
                        TrackOption other = (TrackOption) section.audioTracks.get(i);
                        if (i != section.clickedPosition) {
                            other.selectedIndex = -1;
                        }
                    }
                    BaseAdapter adapter = section.audioTrackAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                Vector items = section.audioTrackItems;
                if (items == null || items.isEmpty() || section.vlcPlayer == null) {
                    return;
                }
                int position = section.selectedAudioIndex = section.clickedPosition;
                AudioTrackHolder holder = (AudioTrackHolder) section.audioTrackItems.get(position);
                MediaPlayer player = section.vlcPlayer;
                int trackId = holder.index;
                String label = holder.label;
                player.setAudioTrack(trackId);
                holder.selectedIndex = section.clickedPosition;
                Log.d("ModernStalkerExpandSer", "onItemClick: " + label);
                // A VLC label is persisted only if it appears among the values in
                // "App_Tracks_Pref". Other labels are applied to the player but are not
                // remembered. Preferences files are app-wide by name, so this file is the same one
                // reached through getApplicationContext.
                if (section.getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(label)) {
                    SharedPreferences.Editor editor = section.getSharedPreferences(prefsName, 0).edit();
                    editor.putString("selectedTrackLanguage", label);
                    editor.apply();
                }
                for (int i = 0; i < section.audioTrackItems.size(); i++) {
                    AudioTrackHolder other = (AudioTrackHolder) section.audioTrackItems.get(i);
                    if (i != section.clickedPosition) {
                        other.selectedIndex = -1;
                    }
                }
                BaseAdapter adapter = section.audioAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            if (type == 2) {
                // Subtitle tracks
                ArrayList tracks = section.subtitleTracks;
                String prefsName = section.subtitlePrefsName;
                if (tracks != null && !tracks.isEmpty()) {
                    int position = section.selectedSubtitleIndex = section.clickedPosition;
                    TrackOption option = (TrackOption) section.subtitleTracks.get(position);
                    TrackGroup2 group = option.group;
                    int renderer = option.renderer;
                    TrackGroup2 optionGroup = option.group;
                    int trackIndex = option.trackIndex;
                    TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                    if (trackGroup == null) {
                        section.applyTrackSelection(-1, null, -1);
                        Log.d("ModernStalkerExpandSer", "onItemClick: if called...");
                    } else {
                        Log.d("ModernStalkerExpandSer",
                                "onItemClick: else called..." + trackIndex + " " + optionGroup + " " + renderer);
                        section.applyTrackSelection(trackIndex, optionGroup, renderer);
                        String id = trackGroup.formats[0].id;
                    }
                    option.selectedIndex = section.clickedPosition;
                    SharedPreferences.Editor editor = section.getApplicationContext()
                            .getSharedPreferences(prefsName, 0).edit();
                    SharedPreferences preferences = section.appPrefs;
                    String key = option.prefKey;
                    editor.putString("selectedSubTitleLanguage", preferences.getString(key, key));
                    editor.apply();
                    for (int i = 0; i < section.subtitleTracks.size(); i++) {
                        TrackOption other = (TrackOption) section.subtitleTracks.get(i);
                        if (i != section.clickedPosition) {
                            other.selectedIndex = -1;
                        }
                    }
                    // Position 0 is the "Disable" entry
                    if (section.clickedPosition == 0) {
                        section.subtitleView.setVisibility(View.GONE);
                    } else {
                        section.subtitleView.setVisibility(View.VISIBLE);
                    }
                    BaseAdapter adapter = section.subtitleTrackAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                Vector items = section.subtitleTrackItems;
                if (items == null || items.isEmpty() || section.vlcPlayer == null) {
                    return;
                }
                int position = section.selectedSubtitleIndex = section.clickedPosition;
                IndexedKey item = (IndexedKey) section.subtitleTrackItems.get(position);
                MediaPlayer player = section.vlcPlayer;
                int trackId = item.code;
                String label = item.label;
                player.setSpuTrack(trackId);
                item.index = section.clickedPosition;
                Log.d("ModernStalkerExpandSer", "onItemClick: " + label);
                // "Disable" is saved even though it is not a known track value, so that turning
                // subtitles off is remembered.
                if (section.getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(label)
                        || label.equals("Disable")) {
                    SharedPreferences.Editor editor = section.getSharedPreferences(prefsName, 0).edit();
                    editor.putString("selectedSubTitleLanguage", label);
                    editor.apply();
                }
                for (int i = 0; i < section.subtitleTrackItems.size(); i++) {
                    IndexedKey other = (IndexedKey) section.subtitleTrackItems.get(i);
                    if (i != section.clickedPosition) {
                        other.index = -1;
                    }
                }
                BaseAdapter adapter = section.subtitleAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            if (type != 3) {
                return;
            }
            // Screen size
            Vector options = section.screenSizeOptions;
            String screenSize = "Zoom The Screen";
            if (options != null && !options.isEmpty()) {
                section.selectedScreenSizeIndex = section.clickedPosition;
                section.rebuildItemList();
                IndexPointer pointer = (IndexPointer) options.get(section.clickedPosition);
                int position = section.clickedPosition;
                pointer.current = position;
                // These positions follow ExoPlayer's resize modes: 0 is fit, 1 is fixed width, 2
                // is fixed height, 3 is fill and 4 is zoom. Position 4 keeps the initial "Zoom The
                // Screen" label.
                if (position == 0) {
                    section.playerView.setResizeMode(0);
                    screenSize = "Fit To Screen";
                } else if (position == 1) {
                    section.playerView.setResizeMode(1);
                    screenSize = "Fixed Width";
                } else if (position == 2) {
                    section.playerView.setResizeMode(2);
                    screenSize = "Fixed Height";
                } else if (position == 3) {
                    section.playerView.setResizeMode(3);
                    screenSize = "Fill The Screen";
                } else if (position == 4) {
                    section.playerView.setResizeMode(4);
                } else {
                    // A position beyond 4 leaves the resize mode unchanged and stores an empty
                    // name.
                    screenSize = "";
                }
                SharedPreferences.Editor editor = section.getApplicationContext()
                        .getSharedPreferences("ScreenSizesPref", 0).edit();
                // The saved names are the same strings matched by the VLC branch below, so either
                // player reads back the same preference.
                editor.putString("selectedScreenSize", screenSize);
                editor.apply();
                BaseAdapter adapter = section.screenSizeAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // The VLC aspect ratio list is used only when screenSizeOptions is empty.
            // selectedScreenSizeIndex is shared by both paths.
            Vector ratios = section.aspectRatioItems;
            if (ratios == null || ratios.isEmpty()) {
                return;
            }
            if (section.vlcPlayer == null) {
                return;
            }
            int position = section.selectedScreenSizeIndex = section.clickedPosition;
            NamedCounter ratio = (NamedCounter) section.aspectRatioItems.get(position);
            String name = ratio.name;
            if (name.equals("Fit To Screen")) {
                section.vlcPlayer.setAspectRatio("21:9");
            } else if (name.equals("Fixed Width")) {
                section.vlcPlayer.setAspectRatio("16:9");
            } else if (name.equals("Fixed Height")) {
                section.vlcPlayer.setAspectRatio("21:9");
            } else if (name.equals("Fill The Screen") || name.equals("Zoom The Screen")) {
                section.vlcPlayer.setAspectRatio("16:9");
            }
            ratio.count = section.clickedPosition;
            Log.d("ModernStalkerExpandSer", "onItemClick: " + name);
            SharedPreferences.Editor editor = section.getApplicationContext()
                    .getSharedPreferences("ScreenSizesPref", 0).edit();
            editor.putString("selectedScreenSize", name);
            editor.apply();
            for (int i = 0; i < section.aspectRatioItems.size(); i++) {
                NamedCounter other = (NamedCounter) section.aspectRatioItems.get(i);
                if (i != section.clickedPosition) {
                    other.count = -1;
                }
            }
            // The adapter is refreshed last so that rows redraw using the selection flags updated
            // above.
            BaseAdapter adapter = section.aspectRatioAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
