package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public final class HomeActionTask implements Runnable {

    public final int action;

    public final HomeActivity activity;

    public HomeActionTask(HomeActivity homeActivity, int n) {
        this.action = n;
        this.activity = homeActivity;
    }

    private void showFocusedView() {
        HomeActivity homeActivity = this.activity;
        try {
            if (!homeActivity.isDestroyed && homeActivity.isResumed) {
                View view = homeActivity.qrInfoLayout;
                if (view != null && homeActivity.refreshQrButton != null) {
                    view.setVisibility(8);
                    homeActivity.refreshQrButton.setVisibility(0);
                    homeActivity.refreshQrButton.requestFocus();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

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
                boolean bl = homeActivity.isNetworkConnected(homeActivity.getApplication());
                if (!bl) {
                    if (!homeActivity.isDestroyed) {
                        new Handler().postDelayed(homeActivity.startupTask, 1200L);
                    }
                    if (++homeActivity.loadCounter == 8) {
                        try {
                            View view = homeActivity.networkSearchLayout;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                            Dialog dialog = new Dialog(homeActivity);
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
                    if (homeActivity.loadCounter == 2) {
                        View view = homeActivity.networkSearchLayout;
                        if (view != null) {
                            view.setVisibility(0);
                        }
                    }
                    CodeModeTable.logBuilderInt(new StringBuilder("run: "), homeActivity.loadCounter, "HomeActivity");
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
                                homeActivity.requestQueue = Assertions.newRequestQueue(homeActivity);
                            }
                            Request3 request = new Request3(0, "https://backend.example/mdb/api/ip-info?mac=" + homeActivity.macAddress, new ResponseHandler4(homeActivity, 13), new ResponseHandler4(homeActivity, 14));
                            request.retryPolicy = new RetryPolicy(8000, 1);
                            request.shouldCache = false;
                            homeActivity.requestQueue.add(request);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    try {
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
                                    homeActivity.checkStalkerStatus();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    new Handler().postDelayed(homeActivity.retryTask, 4000L);
                    homeActivity.isVideoShown = true;
                    new Handler().postDelayed(homeActivity.periodicTask, 1000L);
                    new Handler().postDelayed(new UiActionRunnable(3, this), 3000L);
                }
                return;
            }
            case 1: {
                boolean serviceActive = HomeActivity.isServiceActive;
                homeActivity.getClass();
                try {
                    long l = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
                    String signature = homeActivity.generateSignature(l);
                    String language = LocaleHelper.getLanguage(homeActivity);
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
                    Request3 request = new ApiRequest5(homeActivity, 0, HashUtil.decrypt("", "".getBytes()) + "app-language/" + language, new ResponseHandler4(homeActivity, 5), new ResponseHandler4(homeActivity, 6), l, signature, 3);
                    request.retryPolicy = new RetryPolicy(3000, 1);
                    request.shouldCache = false;
                    homeActivity.requestQueue.add(request);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 2: {
                HomeActivity.requestConfig(homeActivity);
                return;
            }
            case 3: {
                try {
                    if (homeActivity.isResumed) {
                        if (homeActivity.isInfoPanelHidden) {
                            ImageRequest3 imageRequest3 = (ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(homeActivity).get(homeActivity).load(homeActivity.pendingAction).diskCacheStrategy(CacheStrategy.STANDARD)).override(500, 200);
                            imageRequest3.addListener(new ImageLoadCallback(this, 7));
                            imageRequest3.into(homeActivity.logoInfoView);
                        } else {
                            homeActivity.isInfoPanelHidden = true;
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
                    homeActivity.hidePlayer();
                    homeActivity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 5: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 6: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 7: {
                try {
                    VodCategoriesFragment fragment = (VodCategoriesFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    RowHolder rowHolder = (RowHolder) fragment.getRowAdapter().findViewHolder(0);
                    if (rowHolder != null) {
                        rowHolder.itemView.requestFocus();
                    }
                    fragment.updateFavourite(1010);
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
                    if (homeActivity.isResumed) {
                        if (Boolean.valueOf(homeActivity.isNetworkConnected(homeActivity.getApplication())) && homeActivity.isStartupPending) {
                            homeActivity.isStartupPending = false;
                            homeActivity.isPendingSync = false;
                            homeActivity.isRefreshing = false;
                            for (PortalEntry portalEntry : (Vector<PortalEntry>) ServerDatabase.getInstance(homeActivity).loadAllServers()) {
                                String name = portalEntry.name;
                                if (name != null && !name.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (!portalEntry.active) continue;
                                homeActivity.isPendingSync = true;
                                homeActivity.currentPortal = portalEntry;
                                AppConfig.serverUrl = "stalker";
                                homeActivity.connectToPortal(portalEntry);
                                break;
                            }
                            for (StreamItem streamItem : (Vector<StreamItem>) ServerDatabase2.getInstance(homeActivity).getAllServers()) {
                                String name = streamItem.name;
                                if (name != null && !name.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (streamItem.visible) {
                                    homeActivity.isPendingSync = true;
                                    AppConfig.serverUrl = "M3U";
                                    homeActivity.openXtreamPortal(streamItem);
                                    break;
                                }
                            }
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
                                    homeActivity.isPendingSync = true;
                                    AppConfig.serverUrl = "PLAYLIST";
                                    homeActivity.openPlaylistPortal(listItemData);
                                    break;
                                }
                            }
                            for (PlaylistItem playlistItem : (Vector<PlaylistItem>) ServerDatabase3.getInstance(homeActivity).loadServers()) {
                                String name = playlistItem.name;
                                if (name != null && !name.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (playlistItem.active) {
                                    homeActivity.isPendingSync = true;
                                    AppConfig.serverUrl = "PLAYLIST_UPLOAD";
                                    homeActivity.activatePlaylistPortal(playlistItem);
                                    break;
                                }
                            }
                            for (MovieRecord movieRecord : (Vector<MovieRecord>) DirectCodeStore.getInstance(homeActivity).getAll()) {
                                String title = movieRecord.title;
                                if (title != null && !title.isEmpty()) {
                                    homeActivity.isRefreshing = true;
                                }
                                if (!movieRecord.favorite) continue;
                                homeActivity.isPendingSync = true;
                                AppConfig.serverUrl = "M3U";
                                try {
                                    homeActivity.isPortalSwitching = false;
                                    String string = homeActivity.getSharedPreferences("FII_Direct_Codes_1", 0).getString(movieRecord.title, "");
                                    if (!string.isEmpty()) {
                                        homeActivity.fetchPortalData(movieRecord, string);
                                    } else {
                                        homeActivity.activateStalkerPortal(movieRecord);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;
                            }
                            if (!homeActivity.isPendingSync) {
                                if (!homeActivity.isDestroyed) {
                                    if (homeActivity.isRefreshing) {
                                        homeActivity.isVideoShown = false;
                                        homeActivity.videoDismissLayout.setVisibility(8);
                                        homeActivity.introVideoView.setVisibility(8);
                                    } else {
                                        homeActivity.configManager.open(homeActivity.serverInfo);
                                    }
                                }
                            } else {
                                HomeActivity.playIntroVideo(homeActivity);
                            }
                        }
                        if (!homeActivity.isAppRunning && !homeActivity.isConnecting) {
                            HomeActivity.checkConnectionAndOpen(homeActivity);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (!homeActivity.isDestroyed && homeActivity.isPortalSwitching) {
                    new Handler().postDelayed(homeActivity.hidePlayerTask, 1000L);
                }
                return;
            }
            case 13: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 14: {
                if (++homeActivity.pendingRequestCount == 3) {
                    homeActivity.isLoginPending = true;
                }
                homeActivity.isAppRunning = false;
                homeActivity.isConnecting = true;
                homeActivity.isStartupPending = true;
                return;
            }
            case 15: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 16: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 17: {
                homeActivity.renewButton.setFocusable(true);
                return;
            }
            case 18: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 19: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 20: {
                homeActivity.stopVideoPlayback();
                return;
            }
            case 21: {
                if (homeActivity.isNetworkConnected(homeActivity)) {
                    homeActivity.checkStalkerStatus();
                }
                return;
            }
            case 22: {
                try {
                    int count = ++homeActivity.retryCount;
                    if (!homeActivity.isDestroyed && count == 19 && homeActivity.introVideoView.getVisibility() == 0) {
                        Dialog dialog = homeActivity.pinDialog;
                        if (dialog != null && !dialog.isShowing()) {
                            homeActivity.videoDismissLayout.setVisibility(0);
                        }
                    }
                    if (!homeActivity.isDestroyed && homeActivity.isVideoShown) {
                        new Handler().postDelayed(homeActivity.periodicTask, 2000L);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 23: {
                try {
                    homeActivity.selectedIndex++;
                    if (homeActivity.isResumed) {
                        HomeActivity.sendInitRequest(homeActivity);
                    }
                    try {
                        if (homeActivity.getSharedPreferences("BerlangInfo", 0).getString("IsBerlangDone", "").equals("") && homeActivity.selectedIndex % 4 == 0) {
                            HomeActivity.requestBerlangInfo(homeActivity);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (!homeActivity.isDestroyed) {
                        new Handler().postDelayed(homeActivity.retryTask, 480000L);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 24: {
                try {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm a");
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    homeActivity.showTimeText.setText(timeFormat.format(calendar.getTime()));
                    homeActivity.showDateText.setText(dateFormat.format(calendar.getTime()));
                    if (!homeActivity.isDestroyed) {
                        new Handler().postDelayed(homeActivity.delayedSplashTask, 20000L);
                    }
                } catch (Exception exception) {}
                return;
            }
            case 25: {
                this.showFocusedView();
                return;
            }
            case 26: {
                HomeActivity.requestAccountCheck(homeActivity);
                return;
            }
            case 27: {
                HomeActivity.requestAccountCheck(homeActivity);
                return;
            }
            case 28: {
                HomeActivity.requestConfig(homeActivity);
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
