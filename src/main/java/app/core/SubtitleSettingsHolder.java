/*
 * showTrackDialog copies the screen's lists, positions and views into fields, marks the current
 * options, builds a three-column layout in code and shows it in a full-screen dialog. The six
 * panel lists share one frame, and showPanel keeps only the focused one visible and hides the
 * style column each time. The static helpers act on a holder after the dialog is built:
 * applyTrackSelection edits the track selector's parameters, selectColor moves the color grid, and
 * restoreDefaults resets the stored subtitle style. The adapters built here receive this holder
 * and share its public fields.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The track options dialog of the Exo player screens. The menu on the left lists audio, subtitle,
 * screen size, subtitle settings, playback speed and jump interval, and the panel of the focused
 * entry shows beside it. Rows are picked through ClickHandler3 (14 to 21), which stores the picked
 * position here and copies it into the screen named by playerName.
 */
public final class SubtitleSettingsHolder {
    // Speed labels parse as floats; ClickHandler3 action 16 applies the one picked.
    public static final String[] SPEEDS = {"0.25", "0.5", "0.75", "1", "1.25", "1.5", "1.75", "2"};
    // Jump intervals in seconds, in the order the screens read jumpIntervalPosition; 0 is the
    // growing jump.
    public static final int[] JUMP_INTERVALS = {0, 5, 10, 30, 60, 180, 300, 600};

    public Context context;
    public String playerName;
    public SharedPreferences prefs;
    public ScreenPlayer player;
    public PlayerEventListener6 trackSelector;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public Dialog dialog;

    public List audioTracks;
    public List subtitleTracks;
    /**
     * Rebuilt from screenSizeModes on every showTrackDialog call, one IndexPointer per mode.
     */
    public List screenSizeItems;
    public List screenSizeModes;
    /**
     * Menu entry titles; their order matches the panels array in showPanel, so one position
     * indexes both.
     */
    public final ArrayList menuTitles = new ArrayList();
    /**
     * Labels of the subtitle settings rows, cleared and refilled on every show.
     */
    public final ArrayList titles = new ArrayList();
    /**
     * Subtitle colors as hex strings Color.parseColor accepts; their index order is the color
     * grid's. "#00000000" carries alpha 00 and so is fully transparent, unlike "#000000".
     */
    public final String[] colors = {"#FCE4EC", "#FFFFFF", "#000000", "#00000000", "#FFEB3B", "#FF9800",
            "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#795548", "#9E9E9E"};

    /**
     * Start from the values passed to showTrackDialog; speedPosition is derived from the player's
     * current speed.
     */
    public int audioTrackPosition;
    public int subtitleTrackPosition;
    public int screenSizePosition;
    public int speedPosition;
    public int jumpIntervalPosition;

    public TrackMenuAdapter audioAdapter;
    public TrackMenuAdapter subtitleAdapter;
    public TrackMenuAdapter screenSizeAdapter;
    public ChannelAdapter speedAdapter;
    public ChannelAdapter jumpIntervalAdapter;
    /**
     * Not assigned in showTrackDialog; restoreDefaults refreshes them only when they are non-null.
     */
    public SubtitleStyleAdapter edgeTypeAdapter;
    public SubtitleStyleAdapter fontSizeAdapter;

    public TextView mainHeader;
    public TextView styleHeader;
    public TextView colorHeader;
    public View audioPanel;
    public View trackPanel;
    public View screenPanel;
    public View settingsPanel;
    public View speedPanel;
    public View jumpPanel;
    public VerticalGridView styleOptionList;
    public GridView colorList;

    /**
     * Builds and shows the dialog for one screen. The lists are the screen's own: picks change
     * their options, so the marks stay when the dialog opens again.
     */
    public final void showTrackDialog(Activity activity, PlayerEventListener6 trackSelector, List audioList, List subtitleList,
                                      SharedPreferences prefs, int audioTrackPosition, int subtitleTrackPosition, int screenSizePosition,
                                      PlayerView playerView, SubtitleView subtitleView, boolean autoHide, List screenSizeItems,
                                      List screenSizeModes, String playerName, int jumpSeconds, ScreenPlayer player, int jumpIntervalPosition) {
        this.context = activity;
        this.trackSelector = trackSelector;
        this.audioTracks = audioList;
        this.subtitleTracks = subtitleList;
        this.prefs = prefs;
        this.audioTrackPosition = audioTrackPosition;
        this.subtitleTrackPosition = subtitleTrackPosition;
        this.screenSizePosition = screenSizePosition;
        this.playerView = playerView;
        this.subtitleView = subtitleView;
        this.screenSizeItems = screenSizeItems;
        this.screenSizeModes = screenSizeModes;
        this.playerName = playerName;
        this.player = player;
        this.jumpIntervalPosition = jumpIntervalPosition;
        // Default 3 is the "1" entry of SPEEDS. It is kept when there is no player or the player's
        // speed matches no entry.
        this.speedPosition = 3;
        if (player != null) {
            for (int i = 0; i < SPEEDS.length; i++) {
                // An exact float compare works because every label is a multiple of 0.25 and
                // parses exactly; a speed such as 1.1 matches nothing, so position 3 stays.
                if (Float.parseFloat(SPEEDS[i]) == player.getPlaybackParameters().speed) {
                    this.speedPosition = i;
                }
            }
        }
        // Each option ends with its own index if it is the picked one and -1 otherwise; an
        // out-of-range position leaves every option at -1.
        markSelected(audioList, audioTrackPosition);
        markSelected(subtitleList, subtitleTrackPosition);
        // An empty mode list is filled in place with modes 0 to 4, so the screen's own list keeps
        // them for later opens.
        if (screenSizeModes.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                screenSizeModes.add(i);
            }
        }
        screenSizeItems.clear();
        for (int i = 0; i < screenSizeModes.size(); i++) {
            screenSizeItems.add(new IndexPointer(((Integer) screenSizeModes.get(i)).intValue()));
        }
        // Only the item at screenSizePosition gets current set; an out-of-range position marks
        // none.
        if (screenSizePosition >= 0 && screenSizePosition < screenSizeItems.size()) {
            ((IndexPointer) screenSizeItems.get(screenSizePosition)).current = screenSizePosition;
        }
        // Cleared first so repeated opens don't append a second copy of the titles.
        menuTitles.clear();
        menuTitles.add("Audio");
        menuTitles.add("Subtitle");
        menuTitles.add("Screen Size");
        menuTitles.add("Subtitle Settings");
        menuTitles.add("Playback Speed");
        menuTitles.add("Jump Interval");
        titles.clear();
        titles.add("Foreground Color");
        titles.add("Background Color");
        titles.add("Window Color");
        titles.add("Font Size");
        titles.add("Edge Type");
        titles.add("Edge Color");
        titles.add("Reset To Default");

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // ARGB hex: the E6 alpha makes the dark background mostly opaque.
        root.setBackgroundColor(Color.parseColor("#E6101820"));
        int pad = 24;
        root.setPadding(pad, pad, pad, pad);

        final VerticalGridView menuList = newList(activity);
        menuList.setAdapter(new TrackMenuAdapter(this, 1));
        // Zero width with weight 1 against 1.4 for each of the other two columns gives the menu
        // 1/3.8 of the row, about 26%, and each other column about 37%.
        root.addView(menuList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        LinearLayout panelColumn = new LinearLayout(activity);
        panelColumn.setOrientation(LinearLayout.VERTICAL);
        mainHeader = newHeader(activity, "Audio");
        panelColumn.addView(mainHeader);
        // All six panel lists stack in one FrameLayout. They are added in menuTitles order, which
        // showPanel relies on.
        FrameLayout panels = new FrameLayout(activity);
        audioAdapter = new TrackMenuAdapter(this, 0);
        audioPanel = addPanel(panels, audioAdapter, audioTrackPosition);
        subtitleAdapter = new TrackMenuAdapter(this, 4);
        trackPanel = addPanel(panels, subtitleAdapter, subtitleTrackPosition);
        screenSizeAdapter = new TrackMenuAdapter(this, 2);
        screenPanel = addPanel(panels, screenSizeAdapter, screenSizePosition);
        // The settings panel has no stored position, so it starts at row 0.
        settingsPanel = addPanel(panels, new TrackMenuAdapter(this, 3), 0);
        // ChannelAdapter kind 0 lists the speed labels and kind 1 lists the jump intervals.
        speedAdapter = new ChannelAdapter(this, SPEEDS, 0);
        speedPanel = addPanel(panels, speedAdapter, speedPosition);
        jumpIntervalAdapter = new ChannelAdapter(this, JUMP_INTERVALS, 1);
        jumpPanel = addPanel(panels, jumpIntervalAdapter, jumpIntervalPosition);
        panelColumn.addView(panels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(panelColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.4f));

        LinearLayout styleColumn = new LinearLayout(activity);
        styleColumn.setOrientation(LinearLayout.VERTICAL);
        styleHeader = newHeader(activity, "Style");
        styleColumn.addView(styleHeader);
        styleOptionList = newList(activity);
        styleColumn.addView(styleOptionList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        colorHeader = newHeader(activity, "Color");
        styleColumn.addView(colorHeader);
        colorList = new GridView(activity);
        colorList.setNumColumns(4);
        styleColumn.addView(colorList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(styleColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.4f));
        // The style column starts hidden, and showPanel hides it again whenever the menu moves.
        styleHeader.setVisibility(View.GONE);
        styleOptionList.setVisibility(View.GONE);
        colorHeader.setVisibility(View.GONE);
        colorList.setVisibility(View.GONE);

        // The focused menu entry picks the panel; the style column closes when the menu moves.
        menuList.setOnChildSelectedListener(view -> showPanel(menuList.getSelectedPosition()));
        // Shows the audio panel before any child is selected, so the dialog opens on it.
        showPanel(0);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the root's own translucent color show, and MATCH_PARENT
            // makes the dialog fill the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        // Focus starts on the menu, so D-pad moves go through its entries and drive showPanel.
        menuList.requestFocus();
    }

    /** Shows the panel of menu entry position (the order of menuTitles). */
    public final void showPanel(int position) {
        // A position outside 0..5 hides every panel and leaves the header text unchanged.
        View[] panels = {audioPanel, trackPanel, screenPanel, settingsPanel, speedPanel, jumpPanel};
        for (int i = 0; i < panels.length; i++) {
            // Needs showTrackDialog to have built the panels first; before that the array holds
            // nulls and this call throws.
            panels[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        if (position >= 0 && position < menuTitles.size()) {
            mainHeader.setText((String) menuTitles.get(position));
        }
        // Any menu move closes the style column and brings back the main header.
        mainHeader.setVisibility(View.VISIBLE);
        styleHeader.setVisibility(View.GONE);
        styleOptionList.setVisibility(View.GONE);
        colorHeader.setVisibility(View.GONE);
        colorList.setVisibility(View.GONE);
    }

    /**
     * Pins track trackGroupIndex for renderer rendererIndex in the track selector, or clears the
     * renderer's override when trackGroupIndex is -1 so the selector chooses again.
     */
    public static void applyTrackSelection(SubtitleSettingsHolder holder, int trackGroupIndex, TrackGroup2 groups, int rendererIndex) {
        PlayerEventListener6 selector = holder.trackSelector;
        // Does nothing while no selector is set, e.g. when the dialog was opened without one.
        if (selector == null) {
            return;
        }
        EditBatch batch = selector.buildUpon();
        // -1 means no pinned track: the override is dropped rather than replaced.
        if (trackGroupIndex == -1) {
            batch.clearOverrides(rendererIndex);
        } else {
            batch.setOverride(rendererIndex, groups, new ConfigOption(trackGroupIndex, 0, new int[]{0}));
        }
        selector.setParameters(batch);
    }

    /** Selects and focuses the row of colorList whose color code equals colorCode. */
    public static void selectColor(SubtitleSettingsHolder holder, String colorCode, GridView colorList) {
        for (int i = 0; i < holder.colors.length; i++) {
            // Case-insensitive, so "#fce4ec" matches "#FCE4EC". The list has no duplicates, so the
            // first match is the only one, and no match leaves the grid selection unchanged.
            if (holder.colors[i].equalsIgnoreCase(colorCode)) {
                colorList.setSelection(i);
                return;
            }
        }
    }

    /** Puts the subtitle style back to its defaults, in the preferences and on the subtitle view. */
    public static void restoreDefaults(SubtitleSettingsHolder holder, Context context) {
        // Keys must match the ones the readers use, including "forgroundColor" as spelled here.
        SharedPreferences.Editor edit = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).edit();
        edit.putString("forgroundColor", "#FCE4EC");
        edit.putString("backgroundColor", "#00000000");
        edit.putString("windowColor", "#00000000");
        edit.putString("edgeColor", "#FCE4EC");
        edit.putInt("edgeType", 0);
        edit.putInt("fontSize", 0);
        // apply writes in the background; the view is updated directly below, so it doesn't wait
        // for the stored values.
        edit.apply();
        if (holder.subtitleView != null) {
            holder.subtitleView.setStyle(new CaptionStyle(Color.parseColor("#FCE4EC"), Color.parseColor("#00000000"),
                    Color.parseColor("#00000000"), 0, Color.parseColor("#FCE4EC"), null));
            // 0.0533 equals ExoPlayer's default text size fraction, so the text goes back to its
            // stock size.
            holder.subtitleView.setFractionalTextSize(0.0533f);
            holder.subtitleView.invalidate();
        }
        // Refreshes the style rows so they redraw from the reset values.
        if (holder.edgeTypeAdapter != null) {
            holder.edgeTypeAdapter.notifyDataSetChanged();
        }
        if (holder.fontSizeAdapter != null) {
            holder.fontSizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, position 2 among four options gives -1, -1, 2, -1.
     */
    private static void markSelected(List options, int position) {
        for (int i = 0; i < options.size(); i++) {
            ((TrackOption) options.get(i)).selectedIndex = i == position ? position : -1;
        }
    }

    private static VerticalGridView newList(Context context) {
        VerticalGridView list = new VerticalGridView(context);
        // Focusable so D-pad focus can land on the list.
        list.setFocusable(true);
        return list;
    }

    private static TextView newHeader(Context context, String text) {
        TextView header = new TextView(context);
        header.setText(text);
        header.setTextColor(Color.WHITE);
        header.setTextSize(18f);
        // The padding is in raw pixels while the 18 text size is in sp, so only the text scales
        // with density.
        header.setPadding(12, 8, 12, 8);
        return header;
    }

    private View addPanel(FrameLayout panels, RecyclerAdapter2 adapter, int selected) {
        VerticalGridView list = newList(panels.getContext());
        list.setAdapter(adapter);
        // A position beyond the adapter's rows is skipped, e.g. position 5 with four audio tracks
        // leaves the list at its default selection.
        if (selected >= 0 && selected < adapter.getItemCount()) {
            list.setSelectedPosition(selected);
        }
        panels.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }
}
