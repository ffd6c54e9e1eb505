/*
 * Runnable that brings the settings screen back to a server-configuration page for the
 * SettingActivity held as its host's target. Mode 0 picks the page from the activity's activeType
 * string; any other mode picks it from the row selected in serverTypeList. The steps are: show the
 * main options and current section, reset the background and the settings list selection, set the
 * global AppConfig.serviceType, replace the settings container with the matching fragment, and
 * post a follow-up task on a new Handler after a delay. Exceptions inside the try blocks are
 * printed and swallowed, so a failure can leave the screen partly updated.
 */
package app.core;

import android.os.Handler;
import android.widget.ListView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class DelayedNavigator
        implements Runnable {
    /**
     * Zero selects the page by activeType; every other value selects it by the current
     * serverTypeList position.
     */
    public final int mode;
    /**
     * Its target is cast to SettingActivity in both modes. Mode 0 catches a wrong type; the
     * default mode does not catch it in its first steps.
     */
    public final ServerSyncTask host;

    public DelayedNavigator(ServerSyncTask task, int mode) {
        this.mode = mode;
        this.host = task;
    }

    @Override
    public final void run() {
        int n = this.mode;
        ServerSyncTask serverSyncTask = this.host;
        switch (n) {
            case 0: {
                boolean bl;
                // activeType is checked in its own try. A null or wrong-typed target, or a null
                // activeType, therefore ends the run before any view changes.
                try {
                    bl = ((SettingActivity)serverSyncTask.target).activeType.equals("portal");
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                Object target = serverSyncTask.target;
                try {
                    SettingActivity activity = (SettingActivity)target;
                    Handler handler;
                    WorkerTask workerTask;
                    // Recognised activeType values map to list rows as portal 1, xtream 2,
                    // playlist 3 and playlist_upload 4. Each matching branch first repeats the
                    // same reset of options, section, background and settings list selection.
                    if (bl) {
                        activity.showMainOptions();
                        activity.showSettingSection(activity.settingSection);
                        activity.loadMainBackground(R.drawable.main_back1);
                        activity.sampleSpinnerReady = false;
                        if (activity.settingsListView != null) {
                            activity.settingsListView.setSelection(0);
                        }
                        // AppConfig.serviceType is global and is kept paired with the list position
                        // in every branch: stalker with 1, M3U with 2, PLAYLIST with 3,
                        // PLAYLIST_UPLOAD with 4.
                        AppConfig.serviceType = "stalker";
                        // A new fragment instance is built on every run and replaces whatever the
                        // settings container currently holds.
                        ServersFragment serversFragment = new ServersFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, serversFragment, "ServersFragment");
                        fragmentTx.commitInternal(false);
                        activity.portalSampleSpinnerReady = false;
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(1);
                        }
                        // The WorkerTask gets this runnable and the new fragment. Codes 10, 11 and
                        // 12 tell apart the portal, xtream and playlist follow-ups.
                        handler = new Handler();
                        workerTask = new WorkerTask(10, this, serversFragment);
                    } else if (activity.activeType.equals("xtream")) {
                        activity.showMainOptions();
                        activity.showSettingSection(activity.settingSection);
                        activity.loadMainBackground(R.drawable.main_back1);
                        activity.sampleSpinnerReady = false;
                        if (activity.settingsListView != null) {
                            activity.settingsListView.setSelection(0);
                        }
                        // xtream sources are stored under the M3U service type and shown with the
                        // M3U servers fragment.
                        AppConfig.serviceType = "M3U";
                        M3uServersFragment m3uServersFragment = new M3uServersFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, m3uServersFragment, "M3uServersFragment");
                        fragmentTx.commitInternal(false);
                        activity.portalSampleSpinnerReady = false;
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(2);
                        }
                        handler = new Handler();
                        workerTask = new WorkerTask(11, this, m3uServersFragment);
                    } else {
                        // playlist_upload sets the service type and selects row 4, but replaces no
                        // fragment and posts no follow-up. Any other activeType returns without
                        // touching the screen.
                        if (!activity.activeType.equals("playlist")) {
                            if (activity.activeType.equals("playlist_upload")) {
                                activity.showMainOptions();
                                activity.showSettingSection(activity.settingSection);
                                activity.loadMainBackground(R.drawable.main_back1);
                                activity.sampleSpinnerReady = false;
                                if (activity.settingsListView != null) {
                                    activity.settingsListView.setSelection(0);
                                }
                                AppConfig.serviceType = "PLAYLIST_UPLOAD";
                                activity.portalSampleSpinnerReady = false;
                                if (activity.serverTypeList != null) {
                                    activity.serverTypeList.setSelection(4);
                                    return;
                                }
                            }
                            return;
                        }
                        activity.showMainOptions();
                        activity.showSettingSection(activity.settingSection);
                        activity.loadMainBackground(R.drawable.main_back1);
                        activity.sampleSpinnerReady = false;
                        if (activity.settingsListView != null) {
                            activity.settingsListView.setSelection(0);
                        }
                        // playlist follows the xtream branch, using the playlist fragment and row
                        // 3.
                        AppConfig.serviceType = "PLAYLIST";
                        M3uPlaylistFragment m3uPlaylistFragment = new M3uPlaylistFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, m3uPlaylistFragment, "M3uPlaylistFragment");
                        fragmentTx.commitInternal(false);
                        activity.portalSampleSpinnerReady = false;
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(3);
                        }
                        handler = new Handler();
                        workerTask = new WorkerTask(12, this, m3uPlaylistFragment);
                    }
                    // Reached only from the portal, xtream and playlist branches, which are the
                    // only ones that create a handler and task. The follow-up runs one second
                    // after this call.
                    handler.postDelayed(workerTask, 1000L);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            // Unlike mode 0, the screen reset here runs outside any try, so an exception in these
            // steps propagates out of run.
            default: {
                ((SettingActivity)serverSyncTask.target).showMainOptions();
                SettingActivity activity = (SettingActivity)serverSyncTask.target;
                activity.showSettingSection(activity.settingSection);
                activity.loadMainBackground(R.drawable.main_back1);
                activity.sampleSpinnerReady = false;
                ListView listView = activity.settingsListView;
                if (listView != null) {
                    listView.setSelection(0);
                }
                activity.portalSampleSpinnerReady = false;
                try {
                    Handler handler;
                    SettingsEnableTask enableTask;
                    // A null serverTypeList, or a position other than 1 to 4, falls through to the
                    // QR code fragment and leaves serviceType unchanged.
                    if (activity.serverTypeList != null && activity.serverTypeList.getSelectedItemPosition() == 1) {
                        AppConfig.serviceType = "stalker";
                        ServersFragment serversFragment = new ServersFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, serversFragment, "ServersFragment");
                        fragmentTx.commitInternal(false);
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(1);
                        }
                        handler = new Handler();
                        // Each row's follow-up SettingsEnableTask gets a code one less than its
                        // row, 0 to 3; the QR fallback gets 4.
                        enableTask = new SettingsEnableTask(this, 0);
                    } else if (activity.serverTypeList != null && activity.serverTypeList.getSelectedItemPosition() == 2) {
                        AppConfig.serviceType = "M3U";
                        M3uServersFragment m3uServersFragment = new M3uServersFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, m3uServersFragment, "M3uServersFragment");
                        fragmentTx.commitInternal(false);
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(2);
                        }
                        handler = new Handler();
                        enableTask = new SettingsEnableTask(this, 1);
                    } else if (activity.serverTypeList != null && activity.serverTypeList.getSelectedItemPosition() == 3) {
                        AppConfig.serviceType = "PLAYLIST";
                        M3uPlaylistFragment m3uPlaylistFragment = new M3uPlaylistFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, m3uPlaylistFragment, "M3uPlaylistFragment");
                        fragmentTx.commitInternal(false);
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(3);
                        }
                        handler = new Handler();
                        enableTask = new SettingsEnableTask(this, 2);
                    } else if (activity.serverTypeList != null && activity.serverTypeList.getSelectedItemPosition() == 4) {
                        AppConfig.serviceType = "PLAYLIST_UPLOAD";
                        M3uPlaylistUploadFragment uploadFragment = new M3uPlaylistUploadFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, uploadFragment, "M3uPlaylistUploadFragment");
                        fragmentTx.commitInternal(false);
                        if (activity.serverTypeList != null) {
                            activity.serverTypeList.setSelection(4);
                        }
                        handler = new Handler();
                        enableTask = new SettingsEnableTask(this, 3);
                    } else {
                        // Unlike rows 1 to 4, the fallback leaves serverTypeList's selection
                        // untouched.
                        QrCodeOptionsFragment qrCodeFragment = new QrCodeOptionsFragment();
                        FragmentManagerImpl fragmentManager = activity.getSupportFragmentManager();
                        FragmentTx fragmentTx = new FragmentTx(fragmentManager);
                        fragmentTx.replace(R.id.settings_frame_container, qrCodeFragment, "QRCodeFragment");
                        fragmentTx.commitInternal(false);
                        handler = new Handler();
                        enableTask = new SettingsEnableTask(this, 4);
                    }
                    // Every path through the chain reaches this line and posts its task after 500
                    // ms, half the delay mode 0 uses. An exception anywhere earlier in the block
                    // is printed and the task is not posted.
                    handler.postDelayed(enableTask, 500L);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }
}
