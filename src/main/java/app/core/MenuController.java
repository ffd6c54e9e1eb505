package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.net.NetworkInterface;
import java.util.ArrayList;

/**
 * The main menu that screens show over their content (the "new_main_menu" layout): a row of the
 * home modules in the bottom grid and the device's MAC and serial number. Back in the row asks
 * the screen to hide the menu (Refreshable.refresh2), leaving the row upwards does the same
 * through PlayerEventListener2.onMenuHidden, and choosing a module leaves the screen for the home
 * screen. HomeActivity keeps one without a row for its language.
 */
public class MenuController {

    private static final int[] ICONS = {R.drawable.m_live_icon, R.drawable.m_movies_icon,
            R.drawable.m_series_icon, R.drawable.m_radio_iocn, R.drawable.m_account_icon,
            R.drawable.m_refresh_icon, R.drawable.m_network_icon, R.drawable.m_settings_icon};
    private static final int[] LABELS = {R.string.menu_live_text, R.string.menu_vod_text,
            R.string.series, R.string.radio, R.string.account_info, R.string.menu_refresh,
            R.string.menu_network, R.string.menu_settings};

    public final Activity hostActivity;
    public final Activity context;
    public final View grid;
    public final Refreshable menuListener;
    public final PlayerEventListener2 hideListener;
    /** Language of the menu texts; null until loaded. */
    public String language;
    // Ends the app process; DelayedTask2 type 6 posts it 1500 ms after the exit dialog closes.
    public final Runnable exitRunnable = () -> {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    };

    // State of the player's track and subtitle settings panel (SubtitleMenuListener): the audio
    // and subtitle tracks with the row picked in each, the resize modes, the subtitle style rows
    // and the colours offered for subtitles.
    public PlayerEventListener6 playerListener;
    public ArrayList<TrackOption> audioTracks = new ArrayList<>();
    public ArrayList<TrackOption> subtitleTracks = new ArrayList<>();
    public TrackListAdapter audioAdapter;
    public TrackListAdapter subtitleAdapter;
    public int audioSelected;
    public int subtitleSelected;
    public String audioPrefKey = "AudioTrackPref";
    public String subtitlePrefKey = "SubtitleTrackPref";
    public final java.util.Vector<IndexPointer> resizeOptions = new java.util.Vector<>();
    public android.widget.ArrayAdapter resizeAdapter;
    public final java.util.Vector<String> optionStrings = new java.util.Vector<>();
    public boolean resetPending;
    public final String[] colorOptions = {"#FCE4EC", "#FFFFFF", "#000000", "#00000000", "#FFEB3B", "#FF9800",
            "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#795548", "#9E9E9E"};

    public MenuController(Activity activity) {
        this(activity, null, null, null);
    }

    public MenuController(Activity activity, View grid, Refreshable menuListener, PlayerEventListener2 hideListener) {
        this.hostActivity = activity;
        this.context = activity;
        this.grid = grid;
        this.menuListener = menuListener;
        this.hideListener = hideListener;
    }

    /** Diagonal of 7 inches or more. */
    public static boolean isLargeScreen(DisplayMetrics metrics) {
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height) >= 7.0;
    }

    /** Fills the menu row with the home modules. */
    public void init() {
        if (!(this.grid instanceof ViewGroup)) {
            return;
        }
        Resources texts = this.language == null ? this.context.getResources()
                : LocaleHelper.updateResources(this.context, this.language).getResources();
        ViewGroup row = (ViewGroup) this.grid;
        row.removeAllViews();
        for (int i = 0; i < ICONS.length; i++) {
            row.addView(createEntry(i, texts.getString(LABELS[i])));
        }
    }

    private View createEntry(final int position, String label) {
        final TextView entry = new TextView(this.context);
        entry.setText(label);
        entry.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
        entry.setGravity(Gravity.CENTER);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        entry.setPadding(24, 12, 24, 12);
        entry.setFocusable(true);
        entry.setClickable(true);
        entry.setTextColor(this.context.getResources().getColor(R.color.new_menu_select_color));
        entry.setOnFocusChangeListener((view, hasFocus) -> entry.setTextColor(this.context.getResources()
                .getColor(hasFocus ? R.color.white : R.color.new_menu_select_color)));
        entry.setOnClickListener(view -> select(position));
        entry.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && this.menuListener != null) {
                this.menuListener.refresh2();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.hideListener != null) {
                this.hideListener.onMenuHidden();
                return true;
            }
            return false;
        });
        return entry;
    }

    /** A module was chosen: the menu closes and the screen gives way to the home screen. */
    public void select(int position) {
        if (this.menuListener != null) {
            this.menuListener.refresh2();
        }
        this.hostActivity.finish();
    }

    /** Shows the device's MAC address and serial number, as the home screen shows them. */
    public void setInfoViews(TextView macText, TextView serialText) {
        if (macText != null) {
            macText.setText(macAddress().replace(":", " "));
        }
        if (serialText != null) {
            serialText.setText(AppConfig.deviceSerial.replace(":", " "));
        }
    }

    /** MAC address of the wired, else the wireless interface; "" when there is none. */
    private static String macAddress() {
        try {
            for (String name : new String[]{"eth0", "wlan0"}) {
                NetworkInterface network = NetworkInterface.getByName(name);
                byte[] address = network == null ? null : network.getHardwareAddress();
                if (address != null && address.length > 0) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : address) {
                        text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Reads the saved language of the menu texts. */
    public void load() {
        this.language = LocaleHelper.getLanguage(this.context);
    }

    /** Opens a trailer (its YouTube video key) in the app that shows such links. */
    public void openItem(String videoKey) { this.context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.youtube.com/watch?v=" + videoKey))); }

    public void setLanguage(String language) {
        this.language = language;
        refresh();
    }

    /** Shows the menu texts again, in the current language. */
    public void refresh() {
        init();
    }

    /** Opens the film section of a panel (Xtream) account, as ModernMoviesSection does for a portal. */
    public void openMovies(boolean isTablet) {
        this.context.startActivityForResult(new android.content.Intent().setClassName(this.context, "com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection"), 0);
    }

    /** Opens the series section of a panel (Xtream) account. */
    public void openSeries(boolean isTablet) {
        this.context.startActivityForResult(new android.content.Intent().setClassName(this.context, "com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection"), 0);
    }

    /** The search data of a live screen is ready: the menu texts are shown again. */
    public void update() {
        refresh();
    }

    /** Right in a live screen's channel list: the menu row, when it is shown, takes the focus. */
    public void onRightKey(Activity activity) {
        if (this.grid != null && this.grid.getVisibility() == View.VISIBLE) {
            this.grid.requestFocus();
        }
    }

    public void handleRightKey(Activity activity) {
        onRightKey(activity);
    }

    /**
     * The audio and subtitle tracks of the playing stream (TrackOption lists) in a dialog, with
     * their language names from languageNames. Choosing one plays it through trackSelector and
     * remembers its language for the next streams ("selectedTrackLanguage" in
     * AudioTrackPref, "selectedSubTitleLanguage" in SubtitleTrackPref, which the
     * screens' player listeners read on the first frame). audioIndex and subtitleIndex mark the
     * tracks playing now.
     */
    public void showTrackSelection(final Activity activity, Activity context, final PlayerEventListener6 trackSelector,
                                   final ArrayList audioTracks, final ArrayList subtitleTracks, View playerView,
                                   View subtitleView, SharedPreferences languageNames, int audioIndex,
                                   int subtitleIndex, boolean pending) {
        final ArrayList<TrackOption> options = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < audioTracks.size(); i++) {
            if (i == audioIndex) checked = options.size();
            options.add((TrackOption) audioTracks.get(i));
            labels.add(trackLabel((TrackOption) audioTracks.get(i), languageNames));
        }
        final int firstSubtitle = options.size();
        for (int i = 0; i < subtitleTracks.size(); i++) {
            if (i == subtitleIndex) checked = options.size();
            options.add((TrackOption) subtitleTracks.get(i));
            // the entry without a group is "subtitles off"
            labels.add(((TrackOption) subtitleTracks.get(i)).group == null ? activity.getString(R.string.none) : trackLabel((TrackOption) subtitleTracks.get(i), languageNames) + " (CC)");
        }
        if (options.isEmpty()) {
            android.widget.Toast.makeText(activity, R.string.no_data_available, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        final SharedPreferences names = languageNames;
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels.toArray(new String[0]), checked, (dialog, which) -> {
                    TrackOption option = options.get(which);
                    if (trackSelector != null) {
                        EditBatch batch = trackSelector.beginEdit();
                        batch.put(option.groupIndex, option.group, new ConfigOption(option.trackIndex, 0, new int[]{0}));
                        trackSelector.commit(batch);
                    }
                    boolean audio = which < firstSubtitle;
                    activity.getSharedPreferences(audio ? "AudioTrackPref" : "SubtitleTrackPref", Context.MODE_PRIVATE).edit()
                            .putString(audio ? "selectedTrackLanguage" : "selectedSubTitleLanguage", trackLabel(option, names))
                            .apply();
                    dialog.dismiss();
                })
                .setOnDismissListener(new DismissHandler(this, hostActivity instanceof com.jalvorio.modernz.XModernM3uTvActivity ? 0 : 1))
                .show();
    }

    /** As showTrackSelection, for a screen whose player builder holds the track selector. */
    public void showTrackOptions(Activity activity, Activity context, ScreenPlayer player, ArrayList audioTracks,
                                 ArrayList subtitleTracks, View playerView, View subtitleView,
                                 SharedPreferences languageNames, int audioIndex, int subtitleIndex, boolean pending) {
        showTrackSelection(activity, context, player.trackSelector(),
                audioTracks, subtitleTracks, playerView, subtitleView, languageNames, audioIndex, subtitleIndex, pending);
    }

    private static String trackLabel(TrackOption option, SharedPreferences languageNames) {
        String key = option.languageKey == null ? "" : option.languageKey;
        return languageNames == null ? key : languageNames.getString(key, key);
    }

    /** Clears the picked resize mode, so no row of the resize list shows as chosen. */
    public static void resetSelection(MenuController settings) {
        for (IndexPointer option : settings.resizeOptions) {
            option.current = -1;
        }
    }

    /** Gives the builder a TLS context that trusts the platform's certificates (see SslHelper). */
    public void configureHttps(HttpClientBuilder builder) {
        new SslHelper().configure(builder);
    }

    /**
     * Styles the subtitles with the colours, edge and size saved in the "SubtitleColors" settings;
     * font size 0 to 4 is 0.0533 to 0.09 of the view height.
     */
    public static void applySubtitleStyle(Activity activity, com.google.android.exoplayer2.ui.SubtitleView view) {
        SharedPreferences prefs = activity.getSharedPreferences("SubtitleColors", Activity.MODE_PRIVATE);
        view.setStyle(new CaptionStyle(android.graphics.Color.parseColor(prefs.getString("forgroundColor", "#FCE4EC")),
                android.graphics.Color.parseColor(prefs.getString("backgroundColor", "#00000000")),
                android.graphics.Color.parseColor(prefs.getString("windowColor", "#00000000")), prefs.getInt("edgeType", 0),
                android.graphics.Color.parseColor(prefs.getString("edgeColor", "#FCE4EC")), null));
        float[] sizes = {0.0533F, 0.06F, 0.07F, 0.08F, 0.09F};
        int fontSize = prefs.getInt("fontSize", 0);
        if (fontSize >= 0 && fontSize < sizes.length) {
            view.setFractionalTextSize(sizes[fontSize]);
        }
    }
}
