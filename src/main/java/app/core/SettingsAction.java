/*
 * Many branches poll. They compare SystemClock.uptimeMillis() with a timestamp the activity
 * recorded, and until a window passes they re-post one of the activity's Runnables on a new
 * Handler, so waiting is spread over later runs instead of blocking. Once a selection settles, a
 * page fragment replaces the settings_frame_container content under a fixed tag. The numeric-entry
 * branch later finds some of those pages by the same tags. Many branches catch Exception and print
 * the stack trace, so a failure inside them does not leave run().
 */
package app.core;

import android.content.res.Resources;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.Calendar;

// Runs one of several SettingActivity UI actions, chosen by the action code.
public final class SettingsAction implements Runnable {
    /**
     * Both fields are final, so one instance always repeats the same branch each time it is
     * posted.
     */
    public SettingsAction(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int code = this.action;
        SettingActivity act = this.activity;
        switch (code) {
            // Code 0 delegates straight to the activity, with no exception handling here.
            case 0 -> act.runSyncOperationFromServerToApp();
            case 1 -> {
                try {
                    // Debounces the sample list: the page opens only after more than 500 ms since
                    // sampleSelectedAt. Example: with a selection at 10_000, a run at 10_500 still
                    // waits, while a run at 10_600 sees 600 and opens the page.
                    long elapsed = SystemClock.uptimeMillis() - act.sampleSelectedAt;
                    if (elapsed > 500L) {
                        // sampleTimerDone is set before the page work, so the waiting branch below
                        // stops re-posting focusAction.
                        act.sampleTimerDone = true;
                        act.sampleSelectionImageView.setVisibility(View.GONE);
                        try {
                            // Queues a PopBackStackAction with -1 before the new page is
                            // committed. getClass() throws NullPointerException on a null manager.
                            // A failure here is caught on its own, so the page switch below still
                            // runs.
                            FragmentManagerImpl fm = act.fragmentManager();
                            fm.getClass();
                            fm.enqueueAction(new PopBackStackAction(fm, -1), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Values 0 to 9 each pick a page. Any other value opens nothing,
                            // although the timer flag and the image have already been updated.
                            int selectedPage = act.selectedSampleIndex;
                            
                            switch (selectedPage) {
                                case 0:
                                    // Every page follows the same order: preparePage (or
                                    // prepareEditGroupsPage), show or hide a section, set the
                                    // background, then replace the container through a FragmentTx
                                    // on the same manager and commit. Each page has its own try,
                                    // so a failing page only logs.
                                    try {
                                        // Page 0 shows portalSection on main_back1 with
                                        // QrCodeOptionsFragment tagged "QRCodeFragment", then
                                        // moves portalsListView to its first row.
                                        act.preparePage();
                                        String section = act.portalSection;
                                        act.showSection(section);
                                        act.setBackgroundImage(R.drawable.main_back1);
                                        BaseFragment frag5 = new QrCodeOptionsFragment();
                                        FragmentManagerImpl fm5 = act.fragmentManager();
                                        fm5.getClass();
                                        FragmentTx tx5 = new FragmentTx(fm5);
                                        tx5.replace(R.id.settings_frame_container, frag5, "QRCodeFragment");
                                        tx5.commit(false);
                                        act.portalsListView.setSelection(0);
                                    } catch (Exception e9) {
                                        e9.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    try {
                                        // Page 1 prepares with prepareEditGroupsPage rather than
                                        // preparePage. editGroupsListView is checked for null
                                        // before it moves to row 0.
                                        act.prepareEditGroupsPage();
                                        String section = act.editGroupsSection;
                                        act.showSection(section);
                                        act.setBackgroundImage(R.drawable.main_back1);
                                        if (act.editGroupsListView != null) {
                                            act.editGroupsListView.setSelection(0);
                                        }
                                        // AppConfig.serviceType must be exactly "stalker" to get
                                        // LiveEditGroupsFragment. Any other value, empty included,
                                        // gets the M3U variant, and a null value throws into the
                                        // catch below.
                                        if (AppConfig.serviceType.equals("stalker")) {
                                            BaseFragment frag8 = new LiveEditGroupsFragment();
                                            FragmentManagerImpl fm8 = act.fragmentManager();
                                            fm8.getClass();
                                            FragmentTx tx8 = new FragmentTx(fm8);
                                            tx8.replace(R.id.settings_frame_container, frag8, "fragmentLiveEditGroups");
                                            tx8.commit(false);
                                        } else {
                                            BaseFragment frag9 = new LiveGroupEditFragment();
                                            FragmentManagerImpl fm9 = act.fragmentManager();
                                            fm9.getClass();
                                            FragmentTx tx9 = new FragmentTx(fm9);
                                            tx9.replace(R.id.settings_frame_container, frag9, "fragmentM3uLiveEditGroups");
                                            tx9.commit(false);
                                        }
                                    } catch (Exception e10) {
                                        e10.printStackTrace();
                                    }
                                    break;
                                case 2:
                                    try {
                                        Log.d("SettingActivity", "onItemSelected: here..");
                                        // Pages 2 and 4 to 8 all hide the section and use
                                        // main_back2. Only the fragment class and the tag differ
                                        // between them.
                                        act.preparePage();
                                        act.hideSection();
                                        act.setBackgroundImage(R.drawable.main_back2);
                                        BaseFragment frag10 = new LanguageSettingsFragment();
                                        FragmentManagerImpl fm10 = act.fragmentManager();
                                        fm10.getClass();
                                        FragmentTx tx10 = new FragmentTx(fm10);
                                        tx10.replace(R.id.settings_frame_container, frag10, "FragmentMultiLanguage");
                                        tx10.commit(false);
                                    } catch (Exception e11) {
                                        e11.printStackTrace();
                                    }
                                    break;
                                case 3:
                                    try {
                                        // Page 3 shows styleSection on main_back1, checks
                                        // stylesListView for null before moving it to row 0, and
                                        // then commits SettingsPanelB.
                                        act.preparePage();
                                        String section = act.styleSection;
                                        act.showSection(section);
                                        act.setBackgroundImage(R.drawable.main_back1);
                                        if (act.stylesListView != null) {
                                            act.stylesListView.setSelection(0);
                                        }
                                        BaseFragment frag11 = new SettingsPanelB();
                                        FragmentManagerImpl fm11 = act.fragmentManager();
                                        fm11.getClass();
                                        FragmentTx tx11 = new FragmentTx(fm11);
                                        tx11.replace(R.id.settings_frame_container, frag11, "fragmentAppForceIILiveStyle");
                                        tx11.commit(false);
                                    } catch (Exception e12) {
                                        e12.printStackTrace();
                                    }
                                    break;
                                case 4:
                                    try {
                                        act.preparePage();
                                        act.hideSection();
                                        act.setBackgroundImage(R.drawable.main_back2);
                                        // Page 4 commits AppPasswordFragment under
                                        // "ApplicationPasswordFragment".
                                        BaseFragment frag12 = new AppPasswordFragment();
                                        FragmentManagerImpl fm12 = act.fragmentManager();
                                        fm12.getClass();
                                        FragmentTx tx12 = new FragmentTx(fm12);
                                        tx12.replace(R.id.settings_frame_container, frag12, "ApplicationPasswordFragment");
                                        tx12.commit(false);
                                    } catch (Exception e13) {
                                        e13.printStackTrace();
                                    }
                                    break;
                                case 5:
                                    try {
                                        act.preparePage();
                                        act.hideSection();
                                        act.setBackgroundImage(R.drawable.main_back2);
                                        // Page 5 commits ParentalControlFragment under
                                        // "FragmentParentalControl".
                                        BaseFragment frag13 = new ParentalControlFragment();
                                        FragmentManagerImpl fm13 = act.fragmentManager();
                                        fm13.getClass();
                                        FragmentTx tx13 = new FragmentTx(fm13);
                                        tx13.replace(R.id.settings_frame_container, frag13, "FragmentParentalControl");
                                        tx13.commit(false);
                                    } catch (Exception e14) {
                                        e14.printStackTrace();
                                    }
                                    break;
                                case 6:
                                    try {
                                        act.preparePage();
                                        act.hideSection();
                                        act.setBackgroundImage(R.drawable.main_back2);
                                        // Page 6 commits ApkDownloadHost under the tag
                                        // "fragmentmainupdate".
                                        BaseFragment frag14 = new ApkDownloadHost();
                                        FragmentManagerImpl fm14 = act.fragmentManager();
                                        fm14.getClass();
                                        FragmentTx tx14 = new FragmentTx(fm14);
                                        String tag = SettingActivity.defaultPortalName;
                                        tx14.replace(R.id.settings_frame_container, frag14, "fragmentmainupdate");
                                        tx14.commit(false);
                                    } catch (Exception e15) {
                                        e15.printStackTrace();
                                    }
                                    break;
                                case 7:
                                    try {
                                        act.preparePage();
                                        Log.d("SettingActivity", "onItemSelected: 8");
                                        act.hideSection();
                                        act.setBackgroundImage(R.drawable.main_back2);
                                        // Page 7 logs before hiding the section and then commits
                                        // AboutFragment under "fragmentAboutUs".
                                        BaseFragment frag15 = new AboutFragment();
                                        FragmentManagerImpl fm15 = act.fragmentManager();
                                        fm15.getClass();
                                        FragmentTx tx15 = new FragmentTx(fm15);
                                        tx15.replace(R.id.settings_frame_container, frag15, "fragmentAboutUs");
                                        tx15.commit(false);
                                    } catch (Exception e16) {
                                        e16.printStackTrace();
                                    }
                                    break;
                                case 8:
                                    try {
                                        act.preparePage();
                                        act.hideSection();
                                        act.setBackgroundImage(R.drawable.main_back2);
                                        // Page 8 commits AccountInfoFragment under
                                        // "fragmentAccountInfo".
                                        BaseFragment frag16 = new AccountInfoFragment();
                                        FragmentManagerImpl fm16 = act.fragmentManager();
                                        fm16.getClass();
                                        FragmentTx tx16 = new FragmentTx(fm16);
                                        tx16.replace(R.id.settings_frame_container, frag16, "fragmentAccountInfo");
                                        tx16.commit(false);
                                    } catch (Exception e17) {
                                        e17.printStackTrace();
                                    }
                                    break;
                                case 9:
                                    try {
                                        // Page 9 sizes its section through the static
                                        // setSectionWeights instead of showSection and uses
                                        // main_back3. prefListView is not checked for null, so a
                                        // null list throws into this page's catch before any
                                        // fragment is committed.
                                        act.preparePage();
                                        String section = act.preferencesSection;
                                        SettingActivity.setSectionWeights(act, section);
                                        act.setBackgroundImage(R.drawable.main_back3);
                                        act.prefListView.setSelection(0);
                                        BaseFragment frag17 = new AudioTrackSettingsFragment();
                                        FragmentManagerImpl fm17 = act.fragmentManager();
                                        fm17.getClass();
                                        FragmentTx tx17 = new FragmentTx(fm17);
                                        tx17.replace(R.id.settings_frame_container, frag17, "audioLanguagesFragment");
                                        tx17.commit(false);
                                    } catch (Exception e18) {
                                        e18.printStackTrace();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                    } else {
                        // Before the window passes, focusAction is re-posted 100 ms later unless
                        // the timer has already fired. new Handler() binds to the current thread's
                        // Looper, so this branch must run on a thread that has one.
                        if (!act.sampleTimerDone) {
                            Handler h1 = new Handler();
                            Runnable r1 = act.focusAction;
                            h1.postDelayed(r1, 100L);
                        }
                    }
                } catch (Exception e19) {
                    e19.printStackTrace();
                }
            }
            case 2 -> {
                try {
                    // Skipped while isLoading. cipherSalt is turned into bytes with the platform
                    // default charset before decryptAes. A null cipherSalt throws
                    // NullPointerException into the catch below.
                    if (!act.isLoading) {
                        String enc = act.pendingToken;
                        String key = act.cipherSalt;
                        String session = HomeActivity.decryptAes(enc, key.getBytes());
                        SettingActivity.loadBannerImage(act, session);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            case 3 -> {
                try {
                    Resources r = act.getResources();
                    // Shows a long toast from application_is_going_to_restart and hides both
                    // loading overlays. After 1500 ms it runs UiActionRunnable2 with code 2 and
                    // this object.
                    String msg = r.getString(R.string.application_is_going_to_restart);
                    Toast t = Toast.makeText(act, msg, Toast.LENGTH_LONG);
                    t.show();
                    act.loadingGifView.setVisibility(View.GONE);
                    act.shadowImageView.setVisibility(View.GONE);
                    Handler h = new Handler();
                    UiActionRunnable2 r2 = new UiActionRunnable2(2, this);
                    h.postDelayed(r2, 1500L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Four codes share one effect: settingsListView becomes focusable. There is no
            // exception handling here.
            case 4, 5, 6, 7 -> act.settingsListView.setFocusable(true);
            case 8 -> {
                // tickCount counts every run of this branch.
                act.tickCount++;
                if (act.numericInputActive) {
                    // Numeric entry ends once more than 2000 ms have passed since the last key.
                    // Example: lastKeyTime 5_000 and a run at 6_500 gives 1_500, so it keeps
                    // waiting; a run at 7_100 gives 2_100, so the digits are used.
                    long diff = SystemClock.uptimeMillis() - act.lastKeyTime;
                    if (diff > 2000L) {
                        StringBuffer buf = act.numberBuffer;
                        String buffered = buf.toString();
                        Log.d("SettingActivity", "run: numeric called... " + buffered);
                        // The flag and overlay are cleared before dispatch, so an entry whose
                        // dispatch fails is not tried again on a later run.
                        act.numericInputActive = false;
                        act.channelNumberView.setVisibility(View.GONE);
                        // Digits are acted on only when the settings list has its first row
                        // selected; otherwise the last else discards them.
                        if (act.settingsListView != null && act.settingsListView.getSelectedItemPosition() == 0) {
                            try {
                                if (buf.length() > 0) {
                                    String key2 = buf.toString();
                                    if (key2 != null && !key2.isEmpty()) {
                                        try {
                                            // The selected portal row picks the target. Row 2
                                            // passes the text to the page tagged
                                            // "M3uServersFragment", and row 5 to
                                            // "M3uFIIDirectFragment". These tags must match the
                                            // ones the code 9 branch commits, or findFragmentByTag
                                            // returns null and nothing is sent.
                                            if (act.portalsListView != null && act.portalsListView.getSelectedItemPosition() == 2) {
                                                FragmentManagerImpl fm18 = act.fragmentManager();
                                                BaseFragment frag18 = fm18.findFragmentByTag("M3uServersFragment");
                                                if (frag18 != null) {
                                                    String url = buf.toString();
                                                    ((M3uServersFragment) frag18).fetchServerInfo(url);
                                                }
                                            } else if (act.portalsListView != null && act.portalsListView.getSelectedItemPosition() == 5) {
                                                FragmentManagerImpl fm19 = act.fragmentManager();
                                                BaseFragment frag19 = fm19.findFragmentByTag("M3uFIIDirectFragment");
                                                if (frag19 != null) {
                                                    String url = buf.toString();
                                                    ((M3uDirectServersFragment) frag19).sendPlainRequest(url);
                                                }
                                            } else if (key2.trim().equals("7866")) {
                                                try {
                                                    if (act.settingsListView != null && act.settingsListView.getSelectedItemPosition() == 0) {
                                                        FragmentManagerImpl fm20 = act.fragmentManager();
                                                        BaseFragment frag20 = fm20.findFragmentByTag("ServersFragment");
                                                        if (frag20 != null) {
                                                            ((ServersFragment) frag20).unlockFocusedPortal();
                                                        }
                                                    }
                                                } catch (Exception e20) {
                                                    e20.printStackTrace();
                                                }
                                            } else if (act.isNetworkConnected(act)) {
                                                if (act.settingsListView != null) {
                                                    int pos = act.settingsListView.getSelectedItemPosition();
                                                    if (pos == 0) {
                                                        act.portalsListView.setSelection(1);
                                                        try {
                                                            Handler h2 = new Handler();
                                                            SettingsUpdateTask task = new SettingsUpdateTask(act, key2, 0);
                                                            h2.postDelayed(task, 700L);
                                                        } catch (Exception e21) {
                                                            e21.printStackTrace();
                                                        }
                                                    } else {
                                                        act.portalSampleSpinnerReady = false;
                                                        act.sampleSpinnerReady = false;
                                                        act.setBackgroundImage(R.drawable.main_back1);
                                                        act.showSection(act.portalSection);
                                                        act.settingsListView.setSelection(0);
                                                        BaseFragment frag21 = new ServersFragment();
                                                        FragmentManagerImpl fm21 = act.fragmentManager();
                                                        fm21.getClass();
                                                        FragmentTx tx21 = new FragmentTx(fm21);
                                                        tx21.replace(R.id.settings_frame_container, frag21, "ServersFragment");
                                                        tx21.commit(false);
                                                        act.portalsListView.setSelection(1);
                                                        try {
                                                            Handler h3 = new Handler();
                                                            SettingsUpdateTask task2 = new SettingsUpdateTask(act, key2, 1);
                                                            h3.postDelayed(task2, 1000L);
                                                        } catch (Exception e22) {
                                                            e22.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex2) {
                                            ex2.printStackTrace();
                                        }
                                    }
                                }
                                // After dispatch, the flag, overlay and buffer are all reset, so
                                // the next key starts a new number. delete(0, length) empties
                                // act.numberBuffer itself, because buf refers to that same object.
                                // The catch repeats the reset if something here threw outside the
                                // inner handlers.
                                act.numericInputActive = false;
                                act.channelNumberView.setVisibility(View.GONE);
                                if (buf.length() > 0) {
                                    buf.delete(0, buf.length());
                                }
                            } catch (Exception ex3) {
                                act.numericInputActive = false;
                                act.channelNumberView.setVisibility(View.GONE);
                                if (buf.length() > 0) {
                                    buf.delete(0, buf.length());
                                }
                            }
                        } else {
                            // Off row 0 the entry is discarded with the same reset.
                            act.numericInputActive = false;
                            act.channelNumberView.setVisibility(View.GONE);
                            if (buf.length() > 0) {
                                buf.delete(0, buf.length());
                            }
                        }
                    }
                }
                try {
                    if (act.tickCount % 11 == 0) {
                        boolean restart = act.isLoading;
                    }
                } catch (Exception e23) {
                    e23.printStackTrace();
                }
                // delayedStartTask is re-posted after 1000 ms only while isLoading is false. Once
                // loading starts, this branch schedules nothing more.
                if (!act.isLoading) {
                    Handler h4 = new Handler();
                    Runnable r3 = act.delayedStartTask;
                    h4.postDelayed(r3, 1000L);
                }
            }
            case 9 -> {
                try {
                    // Same 500 ms debounce as code 1, for the portal list. It uses
                    // portalSampleSelectedAt and portalSampleTimerDone, and re-posts keyAction
                    // every 100 ms until the window passes or the timer has fired.
                    long elapsed2 = SystemClock.uptimeMillis() - act.portalSampleSelectedAt;
                    if (elapsed2 > 500L) {
                        act.portalSampleTimerDone = true;
                        act.portalsSampleSelectionImageView.setVisibility(View.GONE);
                        try {
                            // Indexes 0 to 6 each map to one page under portalSection. Any other
                            // value, negatives included, opens NetworkSettingsFragment. The
                            // "M3uServersFragment", "M3uFIIDirectFragment" and "ServersFragment"
                            // tags committed here are the ones the numeric-entry branch looks up.
                            int page2 = act.selectedPortalSampleIndex;
                            String section = act.portalSection;
                            if (page2 == 0) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag1 = new QrCodeOptionsFragment();
                                    FragmentManagerImpl fm1 = act.fragmentManager();
                                    fm1.getClass();
                                    FragmentTx tx = new FragmentTx(fm1);
                                    tx.replace(R.id.settings_frame_container, frag1, "QRCodeFragment");
                                    tx.commit(false);
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            } else if (page2 == 1) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag2 = new ServersFragment();
                                    FragmentManagerImpl fm2 = act.fragmentManager();
                                    fm2.getClass();
                                    FragmentTx tx2 = new FragmentTx(fm2);
                                    tx2.replace(R.id.settings_frame_container, frag2, "ServersFragment");
                                    tx2.commit(false);
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                }
                            } else if (page2 == 2) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag3 = new M3uServersFragment();
                                    FragmentManagerImpl fm3 = act.fragmentManager();
                                    fm3.getClass();
                                    FragmentTx tx3 = new FragmentTx(fm3);
                                    tx3.replace(R.id.settings_frame_container, frag3, "M3uServersFragment");
                                    tx3.commit(false);
                                } catch (Exception e6) {
                                    e6.printStackTrace();
                                }
                            } else if (page2 == 3) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag4 = new M3uPlaylistFragment();
                                    FragmentManagerImpl fm4 = act.fragmentManager();
                                    fm4.getClass();
                                    FragmentTx tx4 = new FragmentTx(fm4);
                                    tx4.replace(R.id.settings_frame_container, frag4, "M3uPlaylistFragment");
                                    tx4.commit(false);
                                } catch (Exception e7) {
                                    e7.printStackTrace();
                                }
                            } else if (page2 == 4) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag6 = new M3uPlaylistUploadFragment();
                                    FragmentManagerImpl fm6 = act.fragmentManager();
                                    fm6.getClass();
                                    FragmentTx tx6 = new FragmentTx(fm6);
                                    tx6.replace(R.id.settings_frame_container, frag6, "M3uPlaylistUploadFragment");
                                    tx6.commit(false);
                                } catch (Exception e6) {
                                    e6.printStackTrace();
                                }
                            } else if (page2 == 5) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag7 = new M3uDirectServersFragment();
                                    FragmentManagerImpl fm7 = act.fragmentManager();
                                    fm7.getClass();
                                    FragmentTx tx7 = new FragmentTx(fm7);
                                    tx7.replace(R.id.settings_frame_container, frag7, "M3uFIIDirectFragment");
                                    tx7.commit(false);
                                } catch (Exception e7) {
                                    e7.printStackTrace();
                                }
                            } else if (page2 == 6) {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag16 = new ChangeIdFragment();
                                    FragmentManagerImpl fm16 = act.fragmentManager();
                                    fm16.getClass();
                                    FragmentTx tx16 = new FragmentTx(fm16);
                                    tx16.replace(R.id.settings_frame_container, frag16, "FragmentChangeID");
                                    tx16.commit(false);
                                } catch (Exception e8) {
                                    e8.printStackTrace();
                                }
                            } else {
                                try {
                                    act.showSection(section);
                                    BaseFragment frag5 = new NetworkSettingsFragment();
                                    FragmentManagerImpl fm5 = act.fragmentManager();
                                    fm5.getClass();
                                    FragmentTx tx5 = new FragmentTx(fm5);
                                    tx5.replace(R.id.settings_frame_container, frag5, "FragmentNetworkSettings");
                                    tx5.commit(false);
                                } catch (Exception e9) {
                                    e9.printStackTrace();
                                }
                            }
                        } catch (Exception e10) {
                            e10.printStackTrace();
                        }
                    } else if (!act.portalSampleTimerDone) {
                        Handler h5 = new Handler();
                        Runnable r4 = act.keyAction;
                        h5.postDelayed(r4, 100L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            case 10 -> {
                try {
                    // One Calendar instance gives the same instant to all three formatters, so the
                    // day, date and time texts agree. delayedDateTask is re-posted every 20 s
                    // while not loading. A failure is only logged with a fixed message, without
                    // the stack trace.
                    Calendar cal = Calendar.getInstance();
                    act.radioDayText.setText(act.dayFormat.format(cal.getTime()));
                    act.radioDateText.setText(act.dateFormat.format(cal.getTime()));
                    act.radioTimeText.setText(act.timeFormat.format(cal.getTime()));
                    if (!act.isLoading) {
                        new Handler().postDelayed(act.delayedDateTask, 20_000L);
                    }
                } catch (Exception e) {
                    Log.d("Robin", "Exception in setTime");
                }
            }
            case 11 -> {
                try {
                    act.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 12 -> act.isNetworkConnected(act);
            case 13 -> {
                // Like code 3 but without the toast: hides both overlays and runs
                // UiActionRunnable2 with code 3 and this object after 500 ms.
                act.loadingGifView.setVisibility(View.GONE);
                act.shadowImageView.setVisibility(View.GONE);
                Handler h6 = new Handler();
                UiActionRunnable2 r5 = new UiActionRunnable2(3, this);
                h6.postDelayed(r5, 500L);
            }
            case 14 -> {
                try {
                    // Waits for sync to settle. After more than 5_000 ms since syncStartTime, it
                    // sets syncRunning and syncReady and hides the sync image; before that it
                    // re-posts syncStartTask every second unless syncRunning is already true.
                    // Example: start 20_000, a run at 24_000 re-posts, and a run at 25_500
                    // finishes.
                    long idle = SystemClock.uptimeMillis() - act.syncStartTime;
                    if (idle > 5_000L) {
                        act.syncRunning = true;
                        act.syncHandlerSampleImageView.setVisibility(View.GONE);
                        act.syncReady = true;
                    } else if (!act.syncRunning) {
                        Handler h7 = new Handler();
                        Runnable r6 = act.syncStartTask;
                        h7.postDelayed(r6, 1000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 15 -> {
                act.loadingGifView.setVisibility(View.GONE);
                act.shadowImageView.setVisibility(View.GONE);
            }
            // Any code not listed, negatives included, behaves like code 15 and only hides the two
            // loading overlays.
            default -> {
                act.loadingGifView.setVisibility(View.GONE);
                act.shadowImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the branch in run(); values outside 0 to 15 fall to the default branch.
     */
    public final int action;
    public final SettingActivity activity;
}
