/*
 * Builds HTTP data readers for a player and holds the settings for a delayed start, and also shows
 * the episode-end and season dialogs for several screens. The constructor's mode either prepares
 * startTask or fills 8000 ms timeouts and a map config. configure stores the media settings and
 * posts startTask 100 ms later. Four static helpers show the same full-screen next/watch-again
 * dialog, each wiring its buttons to DialogButtonListener6 with its own pair of modes.
 * showSeasonDialog lists seasons and, for one portal type, drops items whose id is "0".
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

public final class StreamLoader2 implements ItemProvider {
    public String mediaUrl;
    public boolean prepared;
    public boolean autoPlay;
    public String subtitle;
    public int timeoutMs;
    public DelayedRunnable3 startTask;
    /**
     * Holds a HashMap after mode 1 construction; configure replaces it with the Context it
     * receives.
     */
    public Object config;
    public int readTimeoutMs;

    // Mode 1 sets up the reader defaults, any other mode prepares the delayed start task.
    public StreamLoader2(int mode) {
        // Only instances built with a mode other than 1 get a startTask, which configure later
        // posts.
        if (mode != 1) {
            this.timeoutMs = 0;
            this.startTask = new DelayedRunnable3(27, this);
            return;
        }
        this.config = new java.util.HashMap();
        // Mode 1 gives both the timeout and the read timeout 8000 ms.
        this.timeoutMs = 8000;
        this.readTimeoutMs = 8000;
    }

    public static void showStalkerEpisodeEndDialog(ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection) {
        try {
            Dialog dialog = new Dialog(modernStalkerExpandSeriesSection);
            // The TV layout is used when AppConfig.isTv; both layouts must contain dialog_next and
            // dialog_watch_again.
            View inflate = AppConfig.isTv ? LayoutInflater.from(modernStalkerExpandSeriesSection).inflate(R.layout.episode_end_player_dialog_tv, null) : LayoutInflater.from(modernStalkerExpandSeriesSection).inflate(R.layout.episode_end_player_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                // Set in its own try so a failure here still lets the dialog be sized and shown.
                dialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button button = (Button)inflate.findViewById(R.id.dialog_next);
            Button button2 = (Button)inflate.findViewById(R.id.dialog_watch_again);
            dialog.setCancelable(true);
            // The Stalker screen uses mode 3 for next and 4 for watch again; DialogButtonListener6
            // acts by mode.
            button.setOnClickListener(new DialogButtonListener6(modernStalkerExpandSeriesSection, dialog, 3));
            button2.setOnClickListener(new DialogButtonListener6(modernStalkerExpandSeriesSection, dialog, 4));
            try {
                // The factor 1 sizes the dialog to the full display width and height.
                int width = 1 * modernStalkerExpandSeriesSection.getResources().getDisplayMetrics().widthPixels;
                int height = 1 * modernStalkerExpandSeriesSection.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // show is guarded separately, so a failure here is printed after all listeners are
                // already attached.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLeanbackEpisodeEndDialog(LeanbackActivity leanbackActivity) {
        try {
            Dialog dialog = new Dialog(leanbackActivity);
            View inflate = AppConfig.isTv ? LayoutInflater.from(leanbackActivity).inflate(R.layout.episode_end_player_dialog_tv, null) : LayoutInflater.from(leanbackActivity).inflate(R.layout.episode_end_player_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button button = (Button)inflate.findViewById(R.id.dialog_next);
            Button button2 = (Button)inflate.findViewById(R.id.dialog_watch_again);
            dialog.setCancelable(true);
            // This leanback variant uses modes 1 and 2; the alternate variant below uses 5 and 6
            // for the same buttons.
            button.setOnClickListener(new DialogButtonListener6(leanbackActivity, dialog, 1));
            button2.setOnClickListener(new DialogButtonListener6(leanbackActivity, dialog, 2));
            try {
                int width = 1 * leanbackActivity.getResources().getDisplayMetrics().widthPixels;
                int height = 1 * leanbackActivity.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLeanbackEpisodeEndDialogAlt(LeanbackActivity leanbackActivity) {
        try {
            Dialog dialog = new Dialog(leanbackActivity);
            View inflate = AppConfig.isTv ? LayoutInflater.from(leanbackActivity).inflate(R.layout.episode_end_player_dialog_tv, null) : LayoutInflater.from(leanbackActivity).inflate(R.layout.episode_end_player_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button button = (Button)inflate.findViewById(R.id.dialog_next);
            Button button2 = (Button)inflate.findViewById(R.id.dialog_watch_again);
            dialog.setCancelable(true);
            button.setOnClickListener(new DialogButtonListener6(leanbackActivity, dialog, 5));
            button2.setOnClickListener(new DialogButtonListener6(leanbackActivity, dialog, 6));
            try {
                int width = 1 * leanbackActivity.getResources().getDisplayMetrics().widthPixels;
                int height = 1 * leanbackActivity.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showM3uEpisodeEndDialog(ModernM3uExpandSeriesSection modernM3uExpandSeriesSection) {
        try {
            Dialog dialog = new Dialog(modernM3uExpandSeriesSection);
            View inflate = AppConfig.isTv ? LayoutInflater.from(modernM3uExpandSeriesSection).inflate(R.layout.episode_end_player_dialog_tv, null) : LayoutInflater.from(modernM3uExpandSeriesSection).inflate(R.layout.episode_end_player_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button button = (Button)inflate.findViewById(R.id.dialog_next);
            Button button2 = (Button)inflate.findViewById(R.id.dialog_watch_again);
            dialog.setCancelable(true);
            // The M3U screen uses mode 7 for next and 0 for watch again.
            button.setOnClickListener(new DialogButtonListener6(modernM3uExpandSeriesSection, dialog, 7));
            button2.setOnClickListener(new DialogButtonListener6(modernM3uExpandSeriesSection, dialog, 0));
            try {
                int width = 1 * modernM3uExpandSeriesSection.getResources().getDisplayMetrics().widthPixels;
                int height = 1 * modernM3uExpandSeriesSection.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * timeoutMs and prepared are reset before the new settings are stored, so each call starts
     * from a cleared state.
     */
    public final void configure(Context context, String mediaUrl, int readTimeoutMs, boolean autoPlay, String subtitle) {
        try {
            this.timeoutMs = 0;
            this.prepared = false;
            this.config = context;
            this.mediaUrl = mediaUrl;
            this.readTimeoutMs = readTimeoutMs;
            this.autoPlay = autoPlay;
            this.subtitle = subtitle;
            // The Handler binds to the calling thread's Looper; if it throws, the fields above are
            // already set but the task is not posted.
            new Handler().postDelayed(this.startTask, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final DataReader provide() {
        // A new HTTP reader (HttpDataSourceFactory.HttpDataSource) is built on every call.
        DataReader exoPlayback = new HttpDataSourceFactory.HttpDataSource(null);
        Object held = this.subtitle;
        TransferListener observer = held instanceof TransferListener ? (TransferListener) held : null;
        // No observer is attached when the field does not hold a listener.
        if (observer != null) {
            exoPlayback.addTransferListener(observer);
        }
        return exoPlayback;
    }

    public final void showSeasonDialog(LeanbackActivity leanbackActivity, Vector vector) {
        // A null vector shows no dialog at all.
        if (vector != null) {
            try {
                Vector filtered = new Vector();
                Dialog dialog = new Dialog(leanbackActivity);
                View inflate = LayoutInflater.from(leanbackActivity).inflate(R.layout.series_season_listview, null);
                ListView listView = (ListView)inflate.findViewById(R.id.series_ep_listview);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(inflate);
                try {
                    dialog.getWindow().setBackgroundDrawableResource(17170445);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dismiss handler is built with mode 9 and this loader.
                dialog.setOnDismissListener(new DismissHandler2(9, this));
                // Three branches: a null or empty portal URL shows the full vector, a URL
                // containing "magLoad.php" drops items whose id is "0" ignoring case, and any
                // other URL shows the full vector; ids "0", "1", "2" on the filtered path show
                // only "1" and "2".
                if (DeviceInfo.portalUrl != null && !DeviceInfo.portalUrl.isEmpty()) {
                    if (DeviceInfo.portalUrl.contains("magLoad.php")) {
                        filtered.clear();
                        for (SeriesItem seriesItem : (Vector<SeriesItem>) vector) {
                            // A null id throws here; the catch prints it and the dialog is never
                            // shown.
                            if (seriesItem.id.equalsIgnoreCase("0")) continue;
                            filtered.add(seriesItem);
                        }
                        ItemListAdapter episodeAdapter = new ItemListAdapter(leanbackActivity, filtered, 18, 0);
                        listView.setAdapter(episodeAdapter);
                        // The click listener gets the same filtered list as the adapter, so a
                        // clicked position maps to the item shown there.
                        listView.setOnItemClickListener(new SeasonItemClickListener(filtered, leanbackActivity, dialog));
                    } else {
                        ItemListAdapter episodeAdapter = new ItemListAdapter(leanbackActivity, vector, 18, 0);
                        listView.setAdapter(episodeAdapter);
                        listView.setOnItemClickListener(new SeasonItemClickListener(vector, leanbackActivity, dialog));
                    }
                } else {
                    ItemListAdapter episodeAdapter = new ItemListAdapter(leanbackActivity, vector, 18, 0);
                    listView.setAdapter(episodeAdapter);
                    listView.setOnItemClickListener(new SeasonItemClickListener(vector, leanbackActivity, dialog));
                }
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
