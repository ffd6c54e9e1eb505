package app.core;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.AdapterView;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Handles picks from the audio track, subtitle track and screen size lists of the VLC player screens.
 * "Fit To Screen" and "Fixed Height" map to a 21:9 aspect ratio, the other sizes to 16:9.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Expected to be a PlayerHolder whose activity is the player type each method casts to. A
     * mismatch throws ClassCastException, which the outer catch swallows, so the pick is ignored.
     */
    public final Object holder;
    /**
     * Either null or an OptionListAdapter. When set, it is refreshed after every successful pick
     * so the list redraws its marks.
     */
    public final Object dialog;

    /**
     * Switches the VlcNewMoviesPlayerActivity player to the audio track at list position pos. It
     * does nothing when the track list is empty or the player is null. In the null case
     * audioTrackIndex is left unchanged too.
     */
    private void selectNewMoviesAudioTrack(int pos) {
        try {
            if (!((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTracks.isEmpty()) {
                if (((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer == null) {
                    return;
                }
                ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTrackIndex = pos;
                // The list position pos and the track id in model.index are different numbers.
                // Only the id is passed to the player.
                ValueHolder3 model = (ValueHolder3) ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTracks.get(pos);
                int index = model.index;
                String name = model.label;
                // If the player call throws, the exception stops here. The marks and the saved
                // language then stay as they were, while audioTrackIndex already holds pos.
                try {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setAudioTrack(index);
                    // The chosen item's marker holds its own position. Picking position 2 sets
                    // selectedIndex to 2, and the loop below sets every other item to -1.
                    model.selectedIndex = pos;
                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                    // The language is saved only when some value in App_Tracks_Pref equals the
                    // track label. Tracks with other labels still play but are not remembered.
                    if (((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(name)) {
                        SharedPreferences.Editor audioEditor = ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences(((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTrackPrefName, 0).edit();
                        audioEditor.putString("selectedTrackLanguage", name);
                        // apply() writes in the background, so the saved value may not be on disk
                        // yet when this method returns.
                        audioEditor.apply();
                    }
                    // Keeps a single selected row: after this loop only the item at pos has a
                    // non-negative marker.
                    for (int ii = 0; ii < ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTracks.size(); ii++) {
                        ValueHolder3 data = (ValueHolder3) ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTracks.get(ii);
                        if (ii != pos) {
                            data.selectedIndex = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Sets the aspect ratio of the VlcNewMoviesPlayerActivity player from the size name at pos.
     * Unlike the track methods, there is no emptiness check. An out-of-range pos throws after
     * screenSizeIndex is written, and the outer catch swallows it, so the stored index changes
     * anyway.
     */
    private void selectNewMoviesScreenSize(int pos) {
        try {
            if (((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer == null) {
                return;
            }
            ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeIndex = pos;
            NamedCounter model = (NamedCounter) ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizes.get(pos);
            String name = model.name;
            try {
                // Names are matched exactly. A name not listed here changes no ratio but is still
                // marked and saved below.
                if (name.equals("Fit To Screen")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setAspectRatio("16:9");
                } else if (name.equals("Zoom The Screen")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setAspectRatio("16:9");
                }
                model.count = pos;
                Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                // Saved through the application context under one file and key that all three
                // players write. The last size picked in any of them is the one stored. Unlike
                // track choices, the size is saved whatever its name.
                SharedPreferences.Editor screenEditor = ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getApplicationContext().getSharedPreferences("ScreenSizesPref", 0).edit();
                screenEditor.putString("selectedScreenSize", name);
                screenEditor.apply();
                for (int ii = 0; ii < ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizes.size(); ii++) {
                    NamedCounter data = (NamedCounter) ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizes.get(ii);
                    if (ii != pos) {
                        data.count = -1;
                    }
                }
                if (this.dialog != null) {
                    ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Switches subtitles of the VlcNewMoviesPlayerActivity player, with the same empty-list and
     * null-player guards as the audio method.
     */
    private void selectNewMoviesSubtitleTrack(int pos) {
        try {
            if (!((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTracks.isEmpty()) {
                if (((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer == null) {
                    return;
                }
                ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTrackIndex = pos;
                // model.code is the track id sent to the player, while model.index serves as the
                // selection marker.
                IndexedKey model = (IndexedKey) ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTracks.get(pos);
                int index = model.code;
                String name = model.label;
                try {
                    ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).vlcPlayer.setSpuTrack(index);
                    model.index = pos;
                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                    // "Disable" is saved even when no App_Tracks_Pref value matches it, so turning
                    // subtitles off is remembered.
                    if (((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(name) || name.equals("Disable")) {
                        SharedPreferences.Editor subtitleEditor = ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences(((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTrackPrefName, 0).edit();
                        subtitleEditor.putString("selectedSubTitleLanguage", name);
                        subtitleEditor.apply();
                    }
                    // After this loop only the item at pos keeps a non-negative index, equal to
                    // pos.
                    for (int ii = 0; ii < ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTracks.size(); ii++) {
                        IndexedKey data = (IndexedKey) ((VlcNewMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTracks.get(ii);
                        if (ii != pos) {
                            data.index = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Same steps as selectNewMoviesScreenSize for the VlcM3uMoviesPlayerActivity player, writing
     * the same ScreenSizesPref entry. An out-of-range pos leaves selectedScreenIndex already set.
     */
    private void selectM3uScreenSize(int pos) {
        try {
            if (((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer == null) {
                return;
            }
            ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).selectedScreenIndex = pos;
            NamedCounter model = (NamedCounter) ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeList.get(pos);
            String name = model.name;
            try {
                if (name.equals("Fit To Screen")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Zoom The Screen")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                }
                model.count = pos;
                Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                SharedPreferences.Editor screenEditor = ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getApplicationContext().getSharedPreferences("ScreenSizesPref", 0).edit();
                screenEditor.putString("selectedScreenSize", name);
                screenEditor.apply();
                for (int ii = 0; ii < ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeList.size(); ii++) {
                    NamedCounter data = (NamedCounter) ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeList.get(ii);
                    if (ii != pos) {
                        data.count = -1;
                    }
                }
                if (this.dialog != null) {
                    ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Switches subtitles of the VlcM3uMoviesPlayerActivity player. An empty spuTrackList or a null
     * mediaPlayer leaves everything, including selectedSubIndex, untouched.
     */
    private void selectM3uSubtitleTrack(int pos) {
        try {
            if (!((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).spuTrackList.isEmpty()) {
                if (((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer == null) {
                    return;
                }
                ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).selectedSubIndex = pos;
                IndexedKey model = (IndexedKey) ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).spuTrackList.get(pos);
                int index = model.code;
                String name = model.label;
                try {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setSpuTrack(index);
                    model.index = pos;
                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                    if (((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(name) || name.equals("Disable")) {
                        SharedPreferences.Editor subtitleEditor = ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences(((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitlePrefName, 0).edit();
                        // Reads the label from the list again. It is the same string as name,
                        // since model is the item at pos.
                        subtitleEditor.putString("selectedSubTitleLanguage", ((IndexedKey) ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).spuTrackList.get(pos)).label);
                        subtitleEditor.apply();
                    }
                    for (int ii = 0; ii < ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).spuTrackList.size(); ii++) {
                        IndexedKey data = (IndexedKey) ((VlcM3uMoviesPlayerActivity) ((PlayerHolder) this.holder).activity).spuTrackList.get(ii);
                        if (ii != pos) {
                            data.index = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Switches the VlcTvSeriesPlayerActivity player's audio track. The guards, single-selection
     * rule and save condition match selectNewMoviesAudioTrack.
     */
    private void selectTvSeriesAudioTrack(int pos) {
        try {
            if (!((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTrackItems.isEmpty()) {
                if (((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer == null) {
                    return;
                }
                ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).selectedAudioTrack = pos;
                // model.index is the player's track id, not the list position.
                ValueHolder3 model = (ValueHolder3) ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTrackItems.get(pos);
                int index = model.index;
                String name = model.label;
                try {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAudioTrack(index);
                    model.selectedIndex = pos;
                    Log.d("ExoTvSeriesPlayerActivi", "onItemClick: " + name);
                    if (((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(name)) {
                        SharedPreferences.Editor audioEditor = ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences(((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).audioPrefsName, 0).edit();
                        audioEditor.putString("selectedTrackLanguage", name);
                        audioEditor.apply();
                    }
                    for (int ii = 0; ii < ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTrackItems.size(); ii++) {
                        ValueHolder3 data = (ValueHolder3) ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).audioTrackItems.get(ii);
                        if (ii != pos) {
                            data.selectedIndex = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Same steps as selectNewMoviesScreenSize for the VlcTvSeriesPlayerActivity player.
     * selectedScreenSize is written before the lookup, so it changes even if get(pos) throws.
     */
    private void selectTvSeriesScreenSize(int pos) {
        try {
            if (((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer == null) {
                return;
            }
            ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).selectedScreenSize = pos;
            NamedCounter model = (NamedCounter) ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeItems.get(pos);
            String name = model.name;
            try {
                if (name.equals("Fit To Screen")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Zoom The Screen")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                }
                model.count = pos;
                Log.d("ExoTvSeriesPlayerActivi", "onItemClick: " + name);
                SharedPreferences.Editor screenEditor = ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).getApplicationContext().getSharedPreferences("ScreenSizesPref", 0).edit();
                screenEditor.putString("selectedScreenSize", name);
                screenEditor.apply();
                for (int ii = 0; ii < ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeItems.size(); ii++) {
                    NamedCounter data = (NamedCounter) ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).screenSizeItems.get(ii);
                    if (ii != pos) {
                        data.count = -1;
                    }
                }
                if (this.dialog != null) {
                    ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Switches the VlcTvSeriesPlayerActivity player's subtitles. "Disable" is always saved, and
     * other labels only when App_Tracks_Pref holds them as a value.
     */
    private void selectTvSeriesSubtitleTrack(int pos) {
        try {
            if (!((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTrackItems.isEmpty()) {
                if (((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer == null) {
                    return;
                }
                ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).selectedSubtitleTrack = pos;
                // model.code goes to setSpuTrack, and model.index becomes the selection marker.
                IndexedKey model = (IndexedKey) ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTrackItems.get(pos);
                int index = model.code;
                String name = model.label;
                try {
                    ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).mediaPlayer.setSpuTrack(index);
                    model.index = pos;
                    Log.d("ExoTvSeriesPlayerActivi", "onItemClick: " + name);
                    if (((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences("App_Tracks_Pref", 0).getAll().containsValue(name) || name.equals("Disable")) {
                        SharedPreferences.Editor subtitleEditor = ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).getSharedPreferences(((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitlePrefsName, 0).edit();
                        subtitleEditor.putString("selectedSubTitleLanguage", name);
                        subtitleEditor.apply();
                    }
                    for (int ii = 0; ii < ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTrackItems.size(); ii++) {
                        IndexedKey data = (IndexedKey) ((VlcTvSeriesPlayerActivity) ((PlayerHolder) this.holder).activity).subtitleTrackItems.get(ii);
                        if (ii != pos) {
                            data.index = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
