/*
 * Runs one home-screen step on a HomeActivity, chosen by the action code given at construction;
 * codes 0 through 28 each have a branch and any other code ends the process. Instances are posted
 * through Handler.postDelayed, and several branches schedule the activity's startupTask,
 * statusTask, hideTask, clockTask or fallbackTask, forming polling loops whose repeating posts
 * check isDestroyed first. Branches share state only through activity fields: counters such as
 * loadCount, attemptCount, pendingRequestCount and selectedIndex, and flags such as isMenuReady,
 * isLoading, isRefreshing and isFirstLoad. Action 14 sets isMenuReady, which action 12 requires
 * before it selects a portal, playlist or direct code to load.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public final class HomeActionTask implements Runnable {

    /**
     * Branch selector read by run(); it is fixed at construction, so one instance performs the
     * same step every time it is posted.
     */
    public final int action;

    /**
     * The activity that every branch reads and changes; it is held by a strong reference, so a
     * posted task keeps it reachable until the task runs.
     */
    public final HomeActivity activity;

    public HomeActionTask(HomeActivity homeActivity, int n) {
        this.action = n;
        this.activity = homeActivity;
    }

    /**
     * Swaps the QR info panel for the refresh button and gives the button focus, but only while
     * the activity is alive and in the foreground and both views exist; otherwise nothing changes.
     */
    private void showFocusedView() {
        HomeActivity homeActivity = this.activity;
        try {
            if (!homeActivity.isDestroyed && homeActivity.isForeground) {
                View view = homeActivity.qrInfoLayout;
                if (view != null && homeActivity.refreshQrButton != null) {
                    view.setVisibility(View.GONE);
                    homeActivity.refreshQrButton.setVisibility(View.VISIBLE);
                    homeActivity.refreshQrButton.requestFocus();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Kills the app's own process by pid; System.exit(0) runs only if killProcess returns, and any
     * exception from either call is swallowed.
     */
    private static void killProcess() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception exception) {
        }
    }

    @Override
    public final void run() {
        int n = this.action;
        HomeActivity homeActivity = this.activity;
        switch (n) {
            case 0: {
                // The network check splits the branch: offline runs reschedule startupTask after
                // 1200 ms and count attempts in loadCount, online runs start the real startup
                // work.
                boolean bl = homeActivity.isNetworkConnected(homeActivity.getApplication());
                if (!bl) {
                    if (!homeActivity.isDestroyed) {
                        new Handler().postDelayed(homeActivity.startupTask, 1200L);
                    }
                    // loadCount grows only on offline runs, so the 8th offline check hides the
                    // search indicator, shows a full-screen network dialog and, 3 s later, posts
                    // action 4 to open Wi-Fi settings.
                    if (++homeActivity.loadCount == 8) {
                        try {
                            View view = homeActivity.networkSearchLayout;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                            Dialog dialog = new Dialog(homeActivity);
                            // TV devices (AppConfig.isTv) get their own dialog layout;
                            // FEATURE_NO_TITLE (1) and a transparent background leave only that
                            // layout, sized to the full display width and height.
                            View view2 = AppConfig.isTv ? homeActivity.getLayoutInflater().inflate(R.layout.home_network_dialog_tv, null) : homeActivity.getLayoutInflater().inflate(R.layout.home_network_dialog, null);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(view2);
                            try {
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            try {
                                int width = homeActivity.getResources().getDisplayMetrics().widthPixels * 1;
                                int height = homeActivity.getResources().getDisplayMetrics().heightPixels * 1;
                                dialog.getWindow().setLayout(width, height);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            dialog.setCancelable(true);
                            try {
                                dialog.show();
                                new Handler().postDelayed(new HomeActionTask(homeActivity, 4), 3000L);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    // Checked after the increment, so the search indicator appears on the second
                    // offline check and stays visible until the eighth hides it.
                    if (homeActivity.loadCount == 2) {
                        View view = homeActivity.networkSearchLayout;
                        if (view != null) {
                            view.setVisibility(0);
                        }
                    }
                    CodeModeTable.logBuilderInt(new StringBuilder("run: "), homeActivity.loadCount, "HomeActivity");
                }
                if (bl) {
                    // A stored ISO code is reused; otherwise it is requested from the backend
                    loadIsoCode: {
                        try {
                            String string = homeActivity.getSharedPreferences("", 0).getString("", "");
                            if (string != null && !string.isEmpty()) {
                                homeActivity.isoCode = string;
                                break loadIsoCode;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        try {
                            if (homeActivity.requestQueue == null) {
                                // The request queue is created lazily and stored on the activity,
                                // so later branches such as action 1 reuse the same queue.
                                homeActivity.requestQueue = Assertions.newRequestQueue(homeActivity);
                            }
                            // The lookup is keyed by the device MAC address and takes two
                            // ResponseHandler4 instances, codes 13 and 14, as its callbacks; it is
                            // sent with RetryPolicy(8000, 1) and caching off.
                            Request3 request = new Request3(0, "https://backend.example/mdb/api/ip-info?mac=" + homeActivity.macAddress, new ResponseHandler4(homeActivity, 13), new ResponseHandler4(homeActivity, 14));
                            request.retryPolicy = new RetryPolicy(8000, 1);
                            request.shouldCache = false;
                            homeActivity.requestQueue.add(request);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    try {
                        // With no stored app passcode, the update check is deferred 200 ms through
                        // action 21 and a ServerSyncTask runs on the thread pool; with a passcode,
                        // only the update check runs, at once.
                        String string = homeActivity.getSharedPreferences("apppasscodepref", 0).getString("apppasscodeis", "");
                        if (string == null || string.isEmpty()) {
                            try {
                                new Handler().postDelayed(new HomeActionTask(homeActivity, 21), 200L);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            try {
                                if (homeActivity.isNetworkConnected(homeActivity)) {
                                    new ServerSyncTask(homeActivity, true, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            try {
                                if (homeActivity.isNetworkConnected(homeActivity)) {
                                    homeActivity.checkForUpdate();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // These posts run whatever the passcode outcome: statusTask after 4 s,
                    // hideTask after 1 s and action 3 through UiActionRunnable after 3 s;
                    // isVideoShown is set before hideTask is posted, so the flag is already true
                    // when that task first runs.
                    new Handler().postDelayed(homeActivity.statusTask, 4000L);
                    homeActivity.isVideoShown = true;
                    new Handler().postDelayed(homeActivity.hideTask, 1000L);
                    new Handler().postDelayed(new UiActionRunnable(3, this), 3000L);
                }
                return;
            }
            case 1: {
                boolean serviceActive = HomeActivity.isServiceActive;
                homeActivity.getClass();
                try {
                    // One timestamp feeds both createToken and the request, so the signature and
                    // the time sent with it match.
                    long l = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
                    String signature = homeActivity.createToken(l);
                    String language = LocaleHelper.getLanguage(homeActivity);
                    // Language comes from the device locale unless a non-empty value is stored; a
                    // stored literal "null" is first taken, then replaced by the locale language
                    // again, e.g. stored "de" yields "de" while stored "null" yields the locale's
                    // language.
                    String string = homeActivity.getSharedPreferences("", 0).getString("", LocaleHelper.getLanguage(homeActivity));
                    if (string != null && !string.isEmpty()) {
                        language = string;
                    }
                    if (string == null || string.equals("null")) {
                        language = LocaleHelper.getLanguage(homeActivity);
                    }
                    if (homeActivity.requestQueue == null) {
                        homeActivity.requestQueue = Assertions.newRequestQueue(homeActivity);
                    }
                    Request3 request = new ApiRequest5(homeActivity, 0, HomeActivity.decryptAes("", "".getBytes()) + "app-language/" + language, new ResponseHandler4(homeActivity, 5), new ResponseHandler4(homeActivity, 6), l, signature, 3);
                    // A shorter RetryPolicy(3000, 1) than the startup lookup, with caching off;
                    // ResponseHandler4 codes 5 and 6 are the request's callbacks.
                    request.retryPolicy = new RetryPolicy(3000, 1);
                    request.shouldCache = false;
                    homeActivity.requestQueue.add(request);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 2: {
                // Actions 2 and 28 both run checkPortals; 26 and 27 both run syncPortals.
                HomeActivity.checkPortals(homeActivity);
                return;
            }
            case 3: {
                try {
                    if (homeActivity.isForeground) {
                        // The first foreground run only sets isInfoShown; loading waits for a
                        // later run, which fetches extraContent through Glide at 500×200 into
                        // logoInfo with an ImageLoadCallback for this task.
                        if (homeActivity.isInfoShown) {
                            ImageRequest3 imageRequest3 = (ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).load(homeActivity.extraContent).diskCacheStrategy(CacheStrategy.STANDARD)).override(500, 200);
                            imageRequest3.addListener(new ImageLoadCallback(this, 7));
                            imageRequest3.into(homeActivity.logoInfo);
                        } else {
                            homeActivity.isInfoShown = true;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 4: {
                try {
                    boolean serviceActive = HomeActivity.isServiceActive;
                    // Hides the intro video before leaving for the system Wi-Fi settings screen,
                    // which is started for a result with request code 0.
                    homeActivity.hideIntroVideo();
                    homeActivity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 5: {
                // Actions 5, 6, 13, 15, 16, 18, 19 and 20 all just stop the intro video.
                homeActivity.stopIntroVideo();
                return;
            }
            case 6: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 7: {
                try {
                    // Actions 7 to 10 differ only in row and favourite code: 7 focuses row 0 with
                    // 1010, 8 row 1 with 1011, 9 row 0 with 2020, 10 row 1 with 2021. A missing
                    // HomeFragment throws inside the try, so focus and update are both skipped; a
                    // missing row holder skips only the focus.
                    VodCategoriesFragment fragment = (VodCategoriesFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    RowHolder rowHolder = (RowHolder) fragment.getRowAdapter().findViewHolder(0);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                    }
                    fragment.updateFavourite(1010);
                    // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so the module list takes focus
                    // only if none of its children wants it.
                    homeActivity.moduleListView.setDescendantFocusability(262144);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 8: {
                try {
                    VodCategoriesFragment fragment = (VodCategoriesFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    RowHolder rowHolder = (RowHolder) fragment.getRowAdapter().findViewHolder(1);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                    }
                    fragment.updateFavourite(1011);
                    homeActivity.moduleListView.setDescendantFocusability(262144);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 9: {
                try {
                    VodCategoriesFragment fragment = (VodCategoriesFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    RowHolder rowHolder = (RowHolder) fragment.getRowAdapter().findViewHolder(0);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                    }
                    fragment.updateFavourite(2020);
                    homeActivity.moduleListView.setDescendantFocusability(262144);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 10: {
                try {
                    VodCategoriesFragment fragment = (VodCategoriesFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    RowHolder rowHolder = (RowHolder) fragment.getRowAdapter().findViewHolder(1);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                    }
                    fragment.updateFavourite(2021);
                    homeActivity.moduleListView.setDescendantFocusability(262144);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 11: {
                try {
                    // Same focus step as action 7 for row 0, without any favourite update.
                    RowHolder rowHolder = (RowHolder) ((VodCategoriesFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getRowAdapter().findViewHolder(0);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                    }
                    homeActivity.moduleListView.setDescendantFocusability(262144);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 12: {
                try {
                    if (homeActivity.isForeground) {
                        // Selection runs only in the foreground, online and with isMenuReady set
                        // by action 14; isMenuReady is cleared at once, so a repeated post does
                        // nothing until 14 runs again.
                        if (Boolean.valueOf(homeActivity.isNetworkConnected(homeActivity.getApplication())) && homeActivity.isMenuReady) {
                            homeActivity.isMenuReady = false;
                            homeActivity.isLoading = false;
                            homeActivity.isRefreshing = false;
                            // Five sources are scanned in a fixed order: stalker portals, stream
                            // servers, the playlist named in Server_Activated_Playlist_Pref,
                            // uploaded playlists and direct codes. Each loop stops at its first
                            // active match, but the loops are independent, so several can select
                            // and AppConfig.serviceType ends as the last match. isRefreshing
                            // records that some scanned entry has a non-empty name; entries after
                            // a match are not scanned.
                            for (PortalEntry portalEntry : (Vector<PortalEntry>) ServerDatabase.getInstance(homeActivity).loadAllServers()) {
                                String name = portalEntry.name;
                                if (name != null && !name.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (!portalEntry.active) continue;
                                homeActivity.isLoading = true;
                                homeActivity.currentPortal = portalEntry;
                                AppConfig.serviceType = "stalker";
                                homeActivity.selectStalkerPortal(portalEntry);
                                break;
                            }
                            for (StreamItem streamItem : (Vector<StreamItem>) ServerDatabase2.getInstance(homeActivity).getAllServers()) {
                                String name = streamItem.name;
                                if (name != null && !name.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (streamItem.visible) {
                                    homeActivity.isLoading = true;
                                    AppConfig.serviceType = "M3U";
                                    homeActivity.selectXtreamPortal(streamItem);
                                    break;
                                }
                            }
                            // The playlist source is matched by title against the stored active
                            // name; an empty stored name skips this source entirely.
                            String activePlaylist = homeActivity.getSharedPreferences("Server_Activated_Playlist_Pref", 0).getString("Server_Activated_Playlist_Pref_Name", "");
                            if (activePlaylist != null && !activePlaylist.isEmpty()) {
                                Iterator iterator = ServersDatabase.getInstance(homeActivity).getServerList().iterator();
                                while (iterator.hasNext()) {
                                    ListItemData listItemData = (ListItemData) iterator.next();
                                    String title = listItemData.title;
                                    if (title != null && !title.isEmpty()) {
                                        homeActivity.isRefreshing = true;
                                    }
                                    if (!listItemData.title.equals(activePlaylist)) continue;
                                    homeActivity.isLoading = true;
                                    AppConfig.serviceType = "PLAYLIST";
                                    homeActivity.selectPlaylist(listItemData);
                                    break;
                                }
                            }
                            for (PlaylistItem playlistItem : (Vector<PlaylistItem>) ServerDatabase3.getInstance(homeActivity).loadServers()) {
                                String name = playlistItem.name;
                                if (name != null && !name.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (playlistItem.active) {
                                    homeActivity.isLoading = true;
                                    AppConfig.serviceType = "PLAYLIST_UPLOAD";
                                    homeActivity.selectUploadedPlaylist(playlistItem);
                                    break;
                                }
                            }
                            for (MovieRecord movieRecord : (Vector<MovieRecord>) DirectCodeStore.getInstance(homeActivity).getAll()) {
                                String title = movieRecord.title;
                                if (title != null && !title.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (!movieRecord.favorite) continue;
                                homeActivity.isLoading = true;
                                AppConfig.serviceType = "M3U";
                                try {
                                    homeActivity.isFirstLoad = false;
                                    // A value stored under the record's title in
                                    // FII_Direct_Codes_1 goes straight to fetchDirectCode; with
                                    // none, selectDirectCode handles the record. isFirstLoad is
                                    // cleared here, which stops the fallbackTask post at the end
                                    // of this branch.
                                    String string = homeActivity.getSharedPreferences("FII_Direct_Codes_1", 0).getString(movieRecord.title, "");
                                    if (!string.isEmpty()) {
                                        homeActivity.fetchDirectCode(movieRecord, string);
                                    } else {
                                        homeActivity.selectDirectCode(movieRecord);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;
                            }
                            // Nothing selected: if a named entry was seen, the intro video is
                            // dismissed and hidden; if none was seen, the settings screen opens
                            // with request code 7070. Something selected: the intro video plays
                            // while loading.
                            if (!homeActivity.isLoading) {
                                if (!homeActivity.isDestroyed) {
                                    if (homeActivity.isRefreshing) {
                                        homeActivity.isVideoShown = false;
                                        homeActivity.videoDismissLayout.setVisibility(8);
                                        homeActivity.introVideoView.setVisibility(8);
                                    } else {
                                        homeActivity.startActivityForResult(new Intent(homeActivity, SettingActivity.class), 7070);
                                    }
                                }
                            } else {
                                HomeActivity.playIntroVideo(homeActivity);
                            }
                        }
                        // After action 14 has run, isConnecting is true and isLoadFinished false,
                        // so onLoginFinished is skipped here.
                        if (!homeActivity.isLoadFinished && !homeActivity.isConnecting) {
                            HomeActivity.onLoginFinished(homeActivity);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // This sits outside the try, so the fallback is still scheduled 1 s later when
                // selection threw.
                if (!homeActivity.isDestroyed && homeActivity.isFirstLoad) {
                    new Handler().postDelayed(homeActivity.fallbackTask, 1000L);
                }
                return;
            }
            case 13: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 14: {
                // Prefix increment compared with ==, so isLoginChecked is set on exactly the third
                // call and not by later ones; every call re-arms isMenuReady for action 12.
                if (++homeActivity.pendingRequestCount == 3) {
                    homeActivity.isLoginChecked = true;
                }
                homeActivity.isLoadFinished = false;
                homeActivity.isConnecting = true;
                homeActivity.isMenuReady = true;
                return;
            }
            case 15: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 16: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 17: {
                homeActivity.subscribeButton.setFocusable(true);
                return;
            }
            case 18: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 19: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 20: {
                homeActivity.stopIntroVideo();
                return;
            }
            case 21: {
                // Deferred form of the update check posted by action 0; connectivity is tested
                // again because the network can drop during the 200 ms delay.
                if (homeActivity.isNetworkConnected(homeActivity)) {
                    homeActivity.checkForUpdate();
                }
                return;
            }
            case 22: {
                try {
                    int count = ++homeActivity.attemptCount;
                    // On exactly the 19th run, if the intro video is visible and passDialog exists
                    // but is not showing, the dismiss control appears; attemptCount keeps rising,
                    // so this happens once.
                    if (!homeActivity.isDestroyed && count == 19 && homeActivity.introVideoView.getVisibility() == 0) {
                        Dialog dialog = homeActivity.passDialog;
                        if (dialog != null && !dialog.isShowing()) {
                            homeActivity.videoDismissLayout.setVisibility(0);
                        }
                    }
                    if (!homeActivity.isDestroyed && homeActivity.isVideoShown) {
                        // hideTask is scheduled again every 2 s while isVideoShown stays true; one
                        // of action 12's no-selection paths clears that flag.
                        new Handler().postDelayed(homeActivity.hideTask, 2000L);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 23: {
                try {
                    homeActivity.selectedIndex++;
                    if (homeActivity.isForeground) {
                        HomeActivity.sendDeviceStatus(homeActivity);
                    }
                    try {
                        // fetchWebAppInfo runs whenever selectedIndex is a multiple of 4 (4, 8,
                        // 12, ...) and only while the stored completion flag in that preference is
                        // still empty.
                        if (homeActivity.getSharedPreferences("BerlangInfo", 0).getString("IsBerlangDone", "").equals("") && homeActivity.selectedIndex % 4 == 0) {
                            HomeActivity.fetchWebAppInfo(homeActivity);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (!homeActivity.isDestroyed) {
                        // 480000 ms is 8 minutes between status runs.
                        new Handler().postDelayed(homeActivity.statusTask, 480000L);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 24: {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // "HH" is a 24-hour field, so the "a" marker follows a 24-hour time, e.g. 2:05
                    // in the afternoon shows as "14:05 PM"; the clock refreshes every 20 s and any
                    // error is dropped without logging.
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm a");
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    homeActivity.timeText.setText(timeFormat.format(calendar.getTime()));
                    homeActivity.dateText.setText(dateFormat.format(calendar.getTime()));
                    if (!homeActivity.isDestroyed) {
                        new Handler().postDelayed(homeActivity.clockTask, 20000L);
                    }
                } catch (Exception exception) {}
                return;
            }
            case 25: {
                this.showFocusedView();
                return;
            }
            case 26: {
                HomeActivity.syncPortals(homeActivity);
                return;
            }
            case 27: {
                HomeActivity.syncPortals(homeActivity);
                return;
            }
            case 28: {
                HomeActivity.checkPortals(homeActivity);
                return;
            }
            default: {
                // Any other action terminates the app process
                killProcess();
                return;
            }
        }
    }
}
