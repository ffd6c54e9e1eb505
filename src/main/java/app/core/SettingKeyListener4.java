/*
 * Routes D-pad and BACK key presses on the settings screen's menu lists, moving focus between the
 * lists of SettingActivity and the fragment open beside them. The behaviour is picked by mode: 0
 * is the styles list, 1 the edit-groups list, 2 the preferences list, 3 the main settings list
 * (through handleNavigationKey), and any other value the portals list. Before moving focus into or
 * out of a fragment, the code often turns off focusability on that fragment's controls. It then
 * posts a task to a Handler to run 100 ms later, passing it the same fragments. Fragments are
 * found by tag in the activity's support FragmentManager, so a missing one comes back null: the
 * direct calls skip it, while the posted tasks still receive it. Returning true consumes a key,
 * and false lets the view's default handling go on.
 */
package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Holds no state beyond its two final fields, so one instance can serve every key event on its
 * view. All work runs on the thread that delivers the key, which the posted Handlers then reuse.
 */
public final class SettingKeyListener4 implements View.OnKeyListener {
    /**
     * Fixed at construction. Values other than 0 to 3, negative ones included, all reach the
     * default branch of onKey, which handles the portals list.
     */
    public final int mode;
    /**
     * Every list view, the fragment manager and requestSettingsFocus are read through this field
     * on each key, so a list that was still null when the listener was built is picked up once the
     * activity sets it.
     */
    public final SettingActivity activity;

    /**
     * Both arguments are stored unchecked; there is no range check on i.
     */
    public SettingKeyListener4(SettingActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Key handler for the main settings list (mode 3). It tests the raw Android key codes 19
     * (KEYCODE_DPAD_UP), 22 (KEYCODE_DPAD_RIGHT) and 4 (KEYCODE_BACK) and acts only on
     * ACTION_DOWN. A matching key-up falls through to the BACK test and returns false. RIGHT moves
     * focus into the section shown for the selected settings row, while UP and BACK guard the top
     * of the list and the exit of the activity. True means the key was consumed.
     */
    private boolean handleNavigationKey(int i, KeyEvent event) {
        SettingActivity activity = this.activity;
        // Only the three catch blocks that do not return set this: the UP lookup, the row-9 branch
        // and the BACK branch. It is printed once at the end before returning false. Every other
        // path returns before that point, so th is always assigned when it is read.
        Throwable th;
        // Returns true only while row 0 is selected, consuming UP so focus cannot leave the top of
        // the list. On other rows, false lets the list move its selection. A null settingsListView
        // throws here and ends in the shared print with false.
        if (i == 19 && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                return activity.settingsListView.getSelectedItemPosition() == 0;
            } catch (Exception e) {
                th = e;
            }
        } else if (i == 22 && event.getAction() == KeyEvent.ACTION_DOWN) {
            // RIGHT on the main settings list: the selected row chooses which section gets focus.
            // The rows handled are 0, 1, 3, 4, 5 and 9, and any other row returns false.
            AdapterView settingsListView = activity.settingsListView;
            if (settingsListView == null) {
                return false;
            }
            int selectedItemPosition = settingsListView.getSelectedItemPosition();
            // -1 is AdapterView.INVALID_POSITION, meaning no row is selected, so there is no
            // section to enter.
            if (selectedItemPosition == -1) {
                return false;
            }
            // This try covers rows 0, 1 and 3 only. A thrown exception is printed and the key is
            // left unconsumed. Examples are a null portalsListView at its requestFocus call, or a
            // fragment stored under one of these tags that is of another class
            // (ClassCastException).
            try {
                if (selectedItemPosition == 0) {
                    // Briefly take focus away from the open section's fragment, then move focus to the section list
                    AdapterView sectionsListView = activity.portalsListView;
                    // The portals row picks one fragment tag, and the WorkerTask code passed is
                    // the row plus one (row 0 gives 1, row 7 gives 8). A lookup that finds nothing
                    // gives null: the disabling step is skipped, but the task is still posted with
                    // null.
                    if (sectionsListView != null && sectionsListView.getSelectedItemPosition() == 0) {
                        QrCodeOptionsFragment qrCodeFragment = (QrCodeOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("QRCodeFragment");
                        if (qrCodeFragment != null) {
                            try {
                                // The field access has its own try, so a null view inside the
                                // fragment is printed and the task is still posted.
                                qrCodeFragment.resetButton.setFocusable(false);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        // new Handler() binds to the looper of the calling thread, here the UI
                        // thread that delivers key events. The task therefore runs there about 100
                        // ms later, after portalsListView has already been asked for focus below.
                        new Handler().postDelayed(new WorkerTask(1, this, qrCodeFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 1) {
                        ServersFragment serversFragment = (ServersFragment) activity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                        if (serversFragment != null) {
                            // The section fragments expose different disabling methods
                            // (setFocusableAll, setLayoutsFocusable, setFocusableEnabled). These
                            // calls have no try of their own, so an exception from one jumps to
                            // the outer catch and skips both the post and the requestFocus on
                            // portalsListView.
                            serversFragment.setFocusableAll(false);
                        }
                        new Handler().postDelayed(new WorkerTask(2, this, serversFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 2) {
                        M3uServersFragment m3uServersFragment = (M3uServersFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
                        if (m3uServersFragment != null) {
                            m3uServersFragment.setLayoutsFocusable(false);
                        }
                        new Handler().postDelayed(new WorkerTask(3, this, m3uServersFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 3) {
                        M3uPlaylistFragment m3uPlaylistFragment = (M3uPlaylistFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistFragment");
                        if (m3uPlaylistFragment != null) {
                            m3uPlaylistFragment.setFocusableEnabled(false);
                        }
                        new Handler().postDelayed(new WorkerTask(4, this, m3uPlaylistFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 4) {
                        M3uPlaylistUploadFragment m3uPlaylistUploadFragment = (M3uPlaylistUploadFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
                        if (m3uPlaylistUploadFragment != null) {
                            m3uPlaylistUploadFragment.setFocusableAll(false);
                        }
                        new Handler().postDelayed(new WorkerTask(5, this, m3uPlaylistUploadFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 5) {
                        // The tag here differs from the class name. findFragmentByTag matches the
                        // string exactly, so it must equal the tag this fragment was added with.
                        M3uDirectServersFragment m3uDirectServersFragment = (M3uDirectServersFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
                        if (m3uDirectServersFragment != null) {
                            try {
                                m3uDirectServersFragment.shortcodeLayout.setFocusable(false);
                                // Both views share one try, so a null shortcodeLayout throws
                                // before serverGrid is touched, but the task is still posted.
                                m3uDirectServersFragment.serverGrid.setFocusable(false);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        new Handler().postDelayed(new WorkerTask(6, this, m3uDirectServersFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 6) {
                        ChangeIdFragment changeIdFragment = (ChangeIdFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentChangeID");
                        if (changeIdFragment != null) {
                            try {
                                changeIdFragment.changeIdList.setFocusable(false);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                        new Handler().postDelayed(new WorkerTask(7, this, changeIdFragment), 100);
                    } else if (activity.portalsListView != null && activity.portalsListView.getSelectedItemPosition() == 7) {
                        NetworkSettingsFragment networkSettingsFragment = (NetworkSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentNetworkSettings");
                        if (networkSettingsFragment != null) {
                            try {
                                networkSettingsFragment.listView.setFocusable(false);
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        new Handler().postDelayed(new WorkerTask(8, this, networkSettingsFragment), 100);
                    }
                    // Runs for every portals row, including a row above 7 where no fragment was
                    // touched and no task was posted. The key is still returned as unconsumed
                    // after focus moves.
                    activity.portalsListView.requestFocus();
                    return false;
                }
                if (selectedItemPosition == 1) {
                    // With serviceType "none" the group editors are not entered, and RIGHT gets
                    // default handling.
                    if (AppConfig.serviceType.equals("none")) {
                        return false;
                    }
                    // All six group editors are looked up because the one on screen depends on
                    // serviceType and on editGroupsListView's row. Every non-null editor is
                    // disabled. All six, nulls included, are passed to EnableAllRunnable.
                    LiveEditGroupsFragment liveEditGroupsFragment = (LiveEditGroupsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentLiveEditGroups");
                    LiveGroupEditFragment liveGroupEditFragment = (LiveGroupEditFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
                    MovieGroupsEditFragment movieGroupsEditFragment = (MovieGroupsEditFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerMoviesEditGroups");
                    M3uMovieGroupsFragment m3uMovieGroupsFragment = (M3uMovieGroupsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uMoviesEditGroups");
                    SeriesEditGroupsFragment seriesEditGroupsFragment = (SeriesEditGroupsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerSeriesEditGroups");
                    SeriesGroupEditFragment seriesGroupEditFragment = (SeriesGroupEditFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uSeriesEditGroups");
                    if (liveEditGroupsFragment != null) {
                        // As in row 0, these disabling calls are not wrapped individually. An
                        // exception skips the remaining editors, the post and the selection
                        // change, and lands in the outer catch.
                        liveEditGroupsFragment.setFocusEnabled(false);
                    }
                    if (liveGroupEditFragment != null) {
                        liveGroupEditFragment.setControlsFocusable(false);
                    }
                    if (movieGroupsEditFragment != null) {
                        movieGroupsEditFragment.setFocusEnabled(false);
                    }
                    if (m3uMovieGroupsFragment != null) {
                        m3uMovieGroupsFragment.setFocusableState(false);
                    }
                    if (seriesEditGroupsFragment != null) {
                        seriesEditGroupsFragment.setFocusEnabled(false);
                    }
                    if (seriesGroupEditFragment != null) {
                        seriesGroupEditFragment.setFocusableState(false);
                    }
                    new Handler().postDelayed(new EnableAllRunnable(liveEditGroupsFragment, liveGroupEditFragment, movieGroupsEditFragment, m3uMovieGroupsFragment, seriesEditGroupsFragment, seriesGroupEditFragment), 100);
                    // setSelection(0) comes before requestFocus, so the edit-groups list is
                    // entered on its first row whatever row it showed before. Mode 1's RIGHT
                    // handler then works from that row.
                    activity.editGroupsListView.setSelection(0);
                    activity.editGroupsListView.requestFocus();
                    return false;
                }
                // Row 3: all four style panels are looked up by tag. Each panel's list is made
                // unfocusable in its own try, so a missing list is printed and does not stop the
                // rest.
                if (selectedItemPosition == 3) {
                    SettingsPanelB settingsPanelB = (SettingsPanelB) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIILiveStyle");
                    SettingsPanelC settingsPanelC = (SettingsPanelC) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIMovieStyle");
                    SettingsPanelD settingsPanelD = (SettingsPanelD) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIITvSeriesStyle");
                    ZappingModeFragment settingsPanelE = (ZappingModeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIZappingStyle");
                    if (settingsPanelB != null) {
                        try {
                            settingsPanelB.styleList.setFocusable(false);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                    if (settingsPanelC != null) {
                        try {
                            settingsPanelC.styleList.setFocusable(false);
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                    if (settingsPanelD != null) {
                        try {
                            settingsPanelD.styleList.setFocusable(false);
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                    }
                    if (settingsPanelE != null) {
                        try {
                            settingsPanelE.stylesList.setFocusable(false);
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                    }
                    // StalkerTask receives this listener and all four panels, any of which may be
                    // null, and runs 100 ms later on the UI thread.
                    new Handler().postDelayed(new StalkerTask(this, settingsPanelB, settingsPanelC, settingsPanelD, settingsPanelE), 100);
                    // Starting at row 0 lines up with mode 0's RIGHT handler, where rows 0 to 3
                    // pick SettingsPanelB, SettingsPanelC, SettingsPanelD and ZappingModeFragment.
                    activity.stylesListView.setSelection(0);
                    activity.stylesListView.requestFocus();
                    return false;
                }
            } catch (Exception e17) {
                e17.printStackTrace();
                return false;
            }
            // Row 4 hands focus to the password fragment's next PIN field when that fragment is
            // attached. The key stays unconsumed either way.
            if (selectedItemPosition == 4) {
                AppPasswordFragment appPasswordFragment = (AppPasswordFragment) activity.getSupportFragmentManager().findFragmentByTag("ApplicationPasswordFragment");
                if (appPasswordFragment != null) {
                    appPasswordFragment.focusNextPinField();
                }
                return false;
            }
            // Row 5 chooses where focus lands in the parental-control form from how many
            // characters each of its two fields holds. Exactly 4 counts as complete.
            if (selectedItemPosition == 5) {
                ParentalControlFragment parentalControlFragment = (ParentalControlFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentParentalControl");
                if (parentalControlFragment != null) {
                    try {
                        // If either field is null, nothing is focused and false is returned.
                        if (parentalControlFragment.parent_pass_et != null && parentalControlFragment.new_pass_et != null) {
                            View focusView;
                            // When both fields hold exactly 4 characters, for example "1234" and
                            // "5678", focus goes to req_send_button.
                            if (!parentalControlFragment.parent_pass_et.getText().toString().isEmpty() && parentalControlFragment.parent_pass_et.getText().length() == 4 && !parentalControlFragment.new_pass_et.getText().toString().isEmpty() && parentalControlFragment.new_pass_et.getText().length() == 4) {
                                focusView = parentalControlFragment.req_send_button;
                            } else if (parentalControlFragment.parent_pass_et.getText().length() == 4 && parentalControlFragment.new_pass_et.getText().length() != 4) {
                                focusView = parentalControlFragment.new_pass_et;
                            } else if (parentalControlFragment.parent_pass_et.getText().length() != 4 && parentalControlFragment.new_pass_et.getText().length() == 4) {
                                focusView = parentalControlFragment.parent_pass_et;
                            } else {
                                // Neither field is at 4 characters, which includes both being
                                // empty. The send button, clear button and second field are made
                                // unfocusable, and DeferredAction with code 26 is posted for 100
                                // ms later with the fragment. focusView is set after this try, so
                                // parent_pass_et is focused even when disabling throws.
                                try {
                                    parentalControlFragment.req_send_button.setFocusable(false);
                                    parentalControlFragment.clear_button.setFocusable(false);
                                    parentalControlFragment.new_pass_et.setFocusable(false);
                                    new Handler().postDelayed(new DeferredAction(26, parentalControlFragment), 100);
                                } catch (Exception e10) {
                                    e10.printStackTrace();
                                }
                                focusView = parentalControlFragment.parent_pass_et;
                            }
                            // Any exception from the text reads or requestFocus is printed by the
                            // catch below, and the key is still not consumed.
                            focusView.requestFocus();
                        }
                        return false;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        return false;
                    }
                }
                return false;
            }
            // Row 2, rows 6 to 8 and rows above 9 get no RIGHT handling from here.
            if (selectedItemPosition != 9) {
                return false;
            }
            try {
                // Row 9: all thirteen preference fragments are looked up by tag. Each one that is
                // attached has its list's descendants blocked from focus or its buttons made
                // unfocusable, each in its own try so one failure does not stop the others.
                AudioTrackSettingsFragment audioTrackSettingsFragment = (AudioTrackSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("audioLanguagesFragment");
                SubtitleSettingsFragment subtitleSettingsFragment = (SubtitleSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("subtitleLanguagesFragment");
                AspectRatioFragment screenSizeSettingsFragment = (AspectRatioFragment) activity.getSupportFragmentManager().findFragmentByTag("aspectRatioFragment");
                BannerTimeFragment bannerTimeSettingsFragment = (BannerTimeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentBannerTime");
                RetryTimeFragment retryTimeSettingsFragment = (RetryTimeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentLivePlayerRetryTime");
                LiveEpgOffsetFragment epgTimeSettingsFragment = (LiveEpgOffsetFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentLiveEpgOffset");
                ThresholdFragment thresholdSettingsFragment = (ThresholdFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentThreshHold");
                QuickUtilitiesFragment toggleSettingsFragment = (QuickUtilitiesFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentQuickUtilities");
                ClearCacheFragment settingsPanelI = (ClearCacheFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentDeleteCache");
                BackupRestoreFragment backupRestoreFragment = (BackupRestoreFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentBackupRestore");
                GeneralUtilitiesFragment overlaySettingsFragment = (GeneralUtilitiesFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentGeneralUtilities");
                ClearHistoryFragment settingsPanelH = (ClearHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentClearHistory");
                CatalogSource catalogSource = (CatalogSource) activity.getSupportFragmentManager().findFragmentByTag("FragmentResetSettings");
                // 393216 = FOCUS_BLOCK_DESCENDANTS
                if (audioTrackSettingsFragment != null) {
                    try {
                        // FOCUS_BLOCK_DESCENDANTS stops the list's child rows from taking focus
                        // while the list itself stays focusable. Where the target is a single
                        // button, setFocusable(false) is used instead.
                        audioTrackSettingsFragment.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (subtitleSettingsFragment != null) {
                    try {
                        subtitleSettingsFragment.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (screenSizeSettingsFragment != null) {
                    try {
                        screenSizeSettingsFragment.audioTrackList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (bannerTimeSettingsFragment != null) {
                    try {
                        bannerTimeSettingsFragment.trackList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (retryTimeSettingsFragment != null) {
                    try {
                        retryTimeSettingsFragment.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (epgTimeSettingsFragment != null) {
                    try {
                        epgTimeSettingsFragment.offsetList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (thresholdSettingsFragment != null) {
                    try {
                        thresholdSettingsFragment.channelList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                if (toggleSettingsFragment != null) {
                    try {
                        toggleSettingsFragment.custom_lv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                // startButton is read into a local and null-checked, so a fragment without that
                // view is passed over quietly instead of printing a stack trace.
                if (settingsPanelI != null) {
                    try {
                        View view = settingsPanelI.startButton;
                        if (view != null) {
                            view.setFocusable(false);
                        }
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                }
                // Both buttons share one try, so an exception on backupButton leaves restoreButton
                // as it was.
                if (backupRestoreFragment != null) {
                    try {
                        backupRestoreFragment.backupButton.setFocusable(false);
                        backupRestoreFragment.restoreButton.setFocusable(false);
                    } catch (Exception e13) {
                        e13.printStackTrace();
                    }
                }
                if (overlaySettingsFragment != null) {
                    try {
                        overlaySettingsFragment.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    } catch (Exception e14) {
                        e14.printStackTrace();
                    }
                }
                if (settingsPanelH != null) {
                    try {
                        View view2 = settingsPanelH.startButton;
                        if (view2 != null) {
                            view2.setFocusable(false);
                        }
                    } catch (Exception e15) {
                        e15.printStackTrace();
                    }
                }
                if (catalogSource != null) {
                    try {
                        View view3 = catalogSource.resetButton;
                        if (view3 != null) {
                            view3.setFocusable(false);
                        }
                    } catch (Exception e16) {
                        e16.printStackTrace();
                    }
                }
                // All thirteen references, nulls included, are handed to FocusRunnable2, which
                // runs 100 ms later on the UI thread.
                new Handler().postDelayed(new FocusRunnable2(audioTrackSettingsFragment, subtitleSettingsFragment, screenSizeSettingsFragment, bannerTimeSettingsFragment, retryTimeSettingsFragment, epgTimeSettingsFragment, thresholdSettingsFragment, toggleSettingsFragment, settingsPanelI, backupRestoreFragment, overlaySettingsFragment, settingsPanelH, catalogSource), 100);
                // The preferences list is entered at row 0. There, mode 2's UP handler consumes
                // UP, so focus stays in that list.
                activity.prefListView.setSelection(0);
                activity.prefListView.requestFocus();
                return false;
            } catch (Exception e17) {
                // Stored here instead of returning directly, so the shared print at the end
                // handles it.
                th = e17;
            }
        } else {
            // Only a BACK key-down gets past this test. Key-ups of UP, RIGHT and BACK, and every
            // other key, return false untouched.
            if (i != 4 || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            try {
                // BACK is consumed while a server is set (serviceType is not "none") and
                // AppConfig.flagSwitch is true. The activity stays open and shows a short "please
                // wait" toast (0 is Toast.LENGTH_SHORT). Otherwise the activity finishes, and
                // returning false lets the framework see BACK as well.
                if (!AppConfig.serviceType.equals("none") && AppConfig.flagSwitch) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    return true;
                }
                activity.finish();
                return false;
            } catch (Exception e18) {
                th = e18;
            }
        }
        th.printStackTrace();
        return false;
    }

    /**
     * Entry point from the view this listener is set on. Each mode acts only on key-downs of LEFT,
     * RIGHT and BACK, plus UP or DOWN in some modes. Most paths return false, so the view's own
     * handling still runs after any focus change made here. True is returned only at list edges
     * for UP or DOWN, and in mode 3 for BACK while the activity is kept open.
     */
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent event) {
        // z starts true and is returned by the UP and DOWN edge checks in mode 2 and the default
        // branch. It is cleared when the selection is not at the edge.
        boolean z = true;
        SettingActivity activity = this.activity;
        switch (this.mode) {
            // Mode 0, the styles list: LEFT and BACK hand focus back through requestSettingsFocus,
            // and RIGHT enters the style panel for the selected row. The key is never consumed.
            case 0:
                if (i == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AdapterView adapterView = activity.stylesListView;
                    if (adapterView != null) {
                        // Rows 0 to 3 pick SettingsPanelB, SettingsPanelC, SettingsPanelD and
                        // ZappingModeFragment. A row beyond 3, a missing panel or a null list
                        // leaves focus where it is. The panel's list is set to row 0 before it
                        // takes focus.
                        if (adapterView.getSelectedItemPosition() == 0) {
                            SettingsPanelB settingsPanelB = (SettingsPanelB) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIILiveStyle");
                            if (settingsPanelB != null) {
                                try {
                                    ListView listView = settingsPanelB.styleList;
                                    if (listView != null) {
                                        listView.setSelection(0);
                                        settingsPanelB.styleList.requestFocus();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (activity.stylesListView.getSelectedItemPosition() == 1) {
                            SettingsPanelC settingsPanelC = (SettingsPanelC) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIMovieStyle");
                            if (settingsPanelC != null) {
                                try {
                                    ListView listView2 = settingsPanelC.styleList;
                                    if (listView2 != null) {
                                        listView2.setSelection(0);
                                        settingsPanelC.styleList.requestFocus();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else if (activity.stylesListView.getSelectedItemPosition() == 2) {
                            SettingsPanelD settingsPanelD = (SettingsPanelD) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIITvSeriesStyle");
                            if (settingsPanelD != null) {
                                try {
                                    ListView listView3 = settingsPanelD.styleList;
                                    if (listView3 != null) {
                                        listView3.setSelection(0);
                                        settingsPanelD.styleList.requestFocus();
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        } else if (activity.stylesListView.getSelectedItemPosition() == 3) {
                            ZappingModeFragment settingsPanelE = (ZappingModeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAppForceIIZappingStyle");
                            if (settingsPanelE != null) {
                                try {
                                    ListView listView4 = settingsPanelE.stylesList;
                                    if (listView4 != null) {
                                        listView4.setSelection(0);
                                        settingsPanelE.stylesList.requestFocus();
                                    }
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // BACK returns focus the same way as LEFT, and is not consumed here.
                    activity.requestSettingsFocus();
                }
                return false;
            // Mode 1, the edit-groups list: rows 0, 1 and 2 each have a stalker variant and an M3u
            // variant, picked by AppConfig.serviceType.
            case 1:
                if (i == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AdapterView adapterView2 = activity.editGroupsListView;
                    if (adapterView2 != null) {
                        if (adapterView2.getSelectedItemPosition() == 0) {
                            // serviceType "stalker" selects the stalker-tagged fragment. Any other
                            // value, including "none", selects the M3u variant.
                            if (AppConfig.serviceType.equals("stalker")) {
                                LiveEditGroupsFragment liveEditGroupsFragment = (LiveEditGroupsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentLiveEditGroups");
                                if (liveEditGroupsFragment != null) {
                                    try {
                                        // There are three states. An empty list (no child views)
                                        // and a still-visible loadingLayout both keep the side
                                        // controls unfocusable, and the loading case also shows a
                                        // short please-wait toast. Only a loaded list re-enables
                                        // them, and for this live variant the list takes focus
                                        // itself.
                                        if (liveEditGroupsFragment.rearrangeList.getChildCount() == 0) {
                                            liveEditGroupsFragment.loadingLayout.setFocusable(false);
                                            liveEditGroupsFragment.smartGroupingLayout.setFocusable(false);
                                            liveEditGroupsFragment.resetButton.setFocusable(false);
                                        } else if (liveEditGroupsFragment.loadingLayout.getVisibility() == View.VISIBLE) {
                                            Toast.makeText(liveEditGroupsFragment.getActivity(), liveEditGroupsFragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                            liveEditGroupsFragment.loadingLayout.setFocusable(false);
                                            liveEditGroupsFragment.smartGroupingLayout.setFocusable(false);
                                            liveEditGroupsFragment.resetButton.setFocusable(false);
                                        } else {
                                            liveEditGroupsFragment.loadingLayout.setFocusable(true);
                                            liveEditGroupsFragment.smartGroupingLayout.setFocusable(true);
                                            liveEditGroupsFragment.resetButton.setFocusable(true);
                                            liveEditGroupsFragment.selectAllButton.setFocusable(true);
                                            liveEditGroupsFragment.rearrangeList.requestFocus();
                                            return false;
                                        }
                                        // Reached after either blocking branch, so selectAllButton
                                        // is switched off in one place for both. The ready branch
                                        // returns before reaching it.
                                        liveEditGroupsFragment.selectAllButton.setFocusable(false);
                                    } catch (Exception e5) {
                                        e5.printStackTrace();
                                    }
                                }
                            } else {
                                // The same three-state check for the M3u live fragment, using
                                // groupList in place of rearrangeList.
                                LiveGroupEditFragment liveGroupEditFragment = (LiveGroupEditFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
                                if (liveGroupEditFragment != null) {
                                    try {
                                        if (liveGroupEditFragment.groupList.getChildCount() == 0) {
                                            liveGroupEditFragment.loadingLayout.setFocusable(false);
                                            liveGroupEditFragment.smartGroupingLayout.setFocusable(false);
                                            liveGroupEditFragment.resetButton.setFocusable(false);
                                        } else if (liveGroupEditFragment.loadingLayout.getVisibility() == View.VISIBLE) {
                                            Toast.makeText(liveGroupEditFragment.getActivity(), liveGroupEditFragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                            liveGroupEditFragment.loadingLayout.setFocusable(false);
                                            liveGroupEditFragment.smartGroupingLayout.setFocusable(false);
                                            liveGroupEditFragment.resetButton.setFocusable(false);
                                        } else {
                                            liveGroupEditFragment.loadingLayout.setFocusable(true);
                                            liveGroupEditFragment.smartGroupingLayout.setFocusable(true);
                                            liveGroupEditFragment.resetButton.setFocusable(true);
                                            liveGroupEditFragment.selectAllButton.setFocusable(true);
                                            liveGroupEditFragment.groupList.requestFocus();
                                            return false;
                                        }
                                        liveGroupEditFragment.selectAllButton.setFocusable(false);
                                    } catch (Exception e6) {
                                        e6.printStackTrace();
                                    }
                                }
                            }
                        } else if (activity.editGroupsListView.getSelectedItemPosition() == 1) {
                            if (AppConfig.serviceType.equals("stalker")) {
                                // The movie and series editors follow the same three states, but
                                // switch selectAllButton off inside each blocking branch. Their
                                // ready branch only re-enables the four controls and requests
                                // focus on no view.
                                MovieGroupsEditFragment movieGroupsEditFragment = (MovieGroupsEditFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerMoviesEditGroups");
                                if (movieGroupsEditFragment != null) {
                                    try {
                                        if (movieGroupsEditFragment.groupList.getChildCount() == 0) {
                                            movieGroupsEditFragment.loadingLayout.setFocusable(false);
                                            movieGroupsEditFragment.groupsLayout.setFocusable(false);
                                            movieGroupsEditFragment.resetButton.setFocusable(false);
                                            movieGroupsEditFragment.selectAllButton.setFocusable(false);
                                        } else if (movieGroupsEditFragment.loadingLayout.getVisibility() == View.VISIBLE) {
                                            Toast.makeText(movieGroupsEditFragment.getActivity(), movieGroupsEditFragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                            movieGroupsEditFragment.loadingLayout.setFocusable(false);
                                            movieGroupsEditFragment.groupsLayout.setFocusable(false);
                                            movieGroupsEditFragment.resetButton.setFocusable(false);
                                            movieGroupsEditFragment.selectAllButton.setFocusable(false);
                                        } else {
                                            movieGroupsEditFragment.loadingLayout.setFocusable(true);
                                            movieGroupsEditFragment.groupsLayout.setFocusable(true);
                                            movieGroupsEditFragment.resetButton.setFocusable(true);
                                            movieGroupsEditFragment.selectAllButton.setFocusable(true);
                                            return false;
                                        }
                                    } catch (Exception e7) {
                                        e7.printStackTrace();
                                    }
                                }
                            } else {
                                // The M3u movie variant makes the same checks on rearrangeList,
                                // with smartGroupingLayout and resetGroupsButton in place of
                                // groupsLayout and resetButton.
                                M3uMovieGroupsFragment m3uMovieGroupsFragment = (M3uMovieGroupsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uMoviesEditGroups");
                                if (m3uMovieGroupsFragment != null) {
                                    try {
                                        if (m3uMovieGroupsFragment.rearrangeList.getChildCount() == 0) {
                                            m3uMovieGroupsFragment.loadingLayout.setFocusable(false);
                                            m3uMovieGroupsFragment.smartGroupingLayout.setFocusable(false);
                                            m3uMovieGroupsFragment.resetGroupsButton.setFocusable(false);
                                            m3uMovieGroupsFragment.selectAllButton.setFocusable(false);
                                        } else if (m3uMovieGroupsFragment.loadingLayout.getVisibility() == View.VISIBLE) {
                                            Toast.makeText(m3uMovieGroupsFragment.getActivity(), m3uMovieGroupsFragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                            m3uMovieGroupsFragment.loadingLayout.setFocusable(false);
                                            m3uMovieGroupsFragment.smartGroupingLayout.setFocusable(false);
                                            m3uMovieGroupsFragment.resetGroupsButton.setFocusable(false);
                                            m3uMovieGroupsFragment.selectAllButton.setFocusable(false);
                                        } else {
                                            m3uMovieGroupsFragment.loadingLayout.setFocusable(true);
                                            m3uMovieGroupsFragment.smartGroupingLayout.setFocusable(true);
                                            m3uMovieGroupsFragment.resetGroupsButton.setFocusable(true);
                                            m3uMovieGroupsFragment.selectAllButton.setFocusable(true);
                                            return false;
                                        }
                                    } catch (Exception e8) {
                                        e8.printStackTrace();
                                    }
                                }
                            }
                        } else if (activity.editGroupsListView.getSelectedItemPosition() == 2) {
                            if (AppConfig.serviceType.equals("stalker")) {
                                // Series rows: the stalker fragment checks rearrangeList, and the
                                // M3u one below checks seriesList. Both toggle the same four
                                // controls.
                                SeriesEditGroupsFragment seriesEditGroupsFragment = (SeriesEditGroupsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentStalkerSeriesEditGroups");
                                if (seriesEditGroupsFragment != null) {
                                    try {
                                        if (seriesEditGroupsFragment.rearrangeList.getChildCount() == 0) {
                                            seriesEditGroupsFragment.loadingLayout.setFocusable(false);
                                            seriesEditGroupsFragment.smartGroupingLayout.setFocusable(false);
                                            seriesEditGroupsFragment.resetButton.setFocusable(false);
                                            seriesEditGroupsFragment.selectAllButton.setFocusable(false);
                                        } else if (seriesEditGroupsFragment.loadingLayout.getVisibility() == View.VISIBLE) {
                                            Toast.makeText(seriesEditGroupsFragment.getActivity(), seriesEditGroupsFragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                            seriesEditGroupsFragment.loadingLayout.setFocusable(false);
                                            seriesEditGroupsFragment.smartGroupingLayout.setFocusable(false);
                                            seriesEditGroupsFragment.resetButton.setFocusable(false);
                                            seriesEditGroupsFragment.selectAllButton.setFocusable(false);
                                        } else {
                                            seriesEditGroupsFragment.loadingLayout.setFocusable(true);
                                            seriesEditGroupsFragment.smartGroupingLayout.setFocusable(true);
                                            seriesEditGroupsFragment.resetButton.setFocusable(true);
                                            seriesEditGroupsFragment.selectAllButton.setFocusable(true);
                                            return false;
                                        }
                                    } catch (Exception e9) {
                                        e9.printStackTrace();
                                    }
                                }
                            } else {
                                SeriesGroupEditFragment seriesGroupEditFragment = (SeriesGroupEditFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentM3uSeriesEditGroups");
                                if (seriesGroupEditFragment != null) {
                                    try {
                                        if (seriesGroupEditFragment.seriesList.getChildCount() == 0) {
                                            seriesGroupEditFragment.loadingLayout.setFocusable(false);
                                            seriesGroupEditFragment.smartGroupingLayout.setFocusable(false);
                                            seriesGroupEditFragment.resetButton.setFocusable(false);
                                            seriesGroupEditFragment.selectAllButton.setFocusable(false);
                                        } else if (seriesGroupEditFragment.loadingLayout.getVisibility() == View.VISIBLE) {
                                            Toast.makeText(seriesGroupEditFragment.getActivity(), seriesGroupEditFragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                                            seriesGroupEditFragment.loadingLayout.setFocusable(false);
                                            seriesGroupEditFragment.smartGroupingLayout.setFocusable(false);
                                            seriesGroupEditFragment.resetButton.setFocusable(false);
                                            seriesGroupEditFragment.selectAllButton.setFocusable(false);
                                        } else {
                                            seriesGroupEditFragment.loadingLayout.setFocusable(true);
                                            seriesGroupEditFragment.smartGroupingLayout.setFocusable(true);
                                            seriesGroupEditFragment.resetButton.setFocusable(true);
                                            seriesGroupEditFragment.selectAllButton.setFocusable(true);
                                            return false;
                                        }
                                    } catch (Exception e10) {
                                        e10.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                }
                return false;
            // Mode 2, the preferences list: UP and DOWN are consumed at the first and last rows so
            // focus cannot run off either end. RIGHT is handled only for row 11.
            case 2:
                if (i == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // For example, row 0 keeps z true and UP is consumed, while row 3 clears z
                        // and the list moves up. A null prefListView throws and the catch returns
                        // false.
                        if (activity.prefListView.getSelectedItemPosition() != 0) {
                            z = false;
                        }
                        return z;
                    } catch (Exception e11) {
                        e11.printStackTrace();
                        return false;
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        AdapterView adapterView3 = activity.prefListView;
                        // Row 11 sends focus straight to the backup button of the backup/restore
                        // fragment, and every other row leaves RIGHT to default handling. The
                        // inner try prints a failure of that one call, and the result is false
                        // either way.
                        if (adapterView3 != null && adapterView3.getSelectedItemPosition() == 11) {
                            BackupRestoreFragment backupRestoreFragment = (BackupRestoreFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentBackupRestore");
                            if (backupRestoreFragment != null) {
                                try {
                                    backupRestoreFragment.backupButton.requestFocus();
                                } catch (Exception e12) {
                                    e12.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e13) {
                        e13.printStackTrace();
                    }
                    return false;
                } else if (i == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // The last row is prefMenuLabels.length - 1. With 12 labels, row 11 gives
                        // 11 + 1 == 12, so z stays true and DOWN is consumed. Row 10 gives 11, so
                        // z becomes false and the list moves down.
                        if (activity.prefListView.getSelectedItemPosition() + 1 != activity.prefMenuLabels.length) {
                            z = false;
                        }
                        return z;
                    } catch (Exception e14) {
                        e14.printStackTrace();
                        return false;
                    }
                } else if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                }
                return false;
            // Mode 3 passes everything to handleNavigationKey, including its result.
            case 3:
                return handleNavigationKey(i, event);
            // Any other mode, the portals list: LEFT and BACK return focus through
            // requestSettingsFocus, RIGHT enters the fragment for the selected portals row, and UP
            // is consumed at row 0.
            default:
                if (i == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AdapterView adapterView4 = activity.portalsListView;
                    if (adapterView4 != null) {
                        // Section rows 1 to 4 follow one pattern. Each clears focusability on the
                        // fragment's side controls, focuses its main view, and posts a
                        // fragment-specific task for 100 ms later. Row 0 has no RIGHT handling in
                        // this mode. Rows 1 to 4 focus their Add button (whose LEFT leads back here)
                        // and take their grid out too, so RIGHT reaches Add while no portal is stored.
                        if (adapterView4.getSelectedItemPosition() == 1) {
                            ServersFragment serversFragment = (ServersFragment) activity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                            if (serversFragment != null) {
                                try {
                                    serversFragment.shortcodeLayout.setFocusable(false);
                                    serversFragment.serverGrid.setFocusable(false);
                                    serversFragment.syncToServerLayout.setFocusable(false);
                                    serversFragment.syncFromServerLayout.setFocusable(false);
                                    serversFragment.addStalkerLayout.requestFocus();
                                    // ServersFocusTask gets the fragment and code 5, while rows 2
                                    // to 4 pass codes 2, 2 and 0 to their own task classes. If any
                                    // view in this try is null, the remaining steps are skipped,
                                    // the post included.
                                    new Handler().postDelayed(new ServersFocusTask(serversFragment, 5), 100);
                                } catch (Exception e15) {
                                    e15.printStackTrace();
                                }
                            }
                        } else if (activity.portalsListView.getSelectedItemPosition() == 2) {
                            M3uServersFragment m3uServersFragment = (M3uServersFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
                            if (m3uServersFragment != null) {
                                try {
                                    // The M3u servers fragment names its shortcode view
                                    // shortcodeLayoutMain and its server view serverListView.
                                    // Otherwise it takes the same steps as row 1.
                                    m3uServersFragment.shortcodeLayoutMain.setFocusable(false);
                                    m3uServersFragment.serverListView.setFocusable(false);
                                    m3uServersFragment.syncToServerLayout.setFocusable(false);
                                    m3uServersFragment.syncFromServerLayout.setFocusable(false);
                                    m3uServersFragment.addStalkerLayout.requestFocus();
                                    new Handler().postDelayed(new DelayedUiTask(m3uServersFragment, 2), 100);
                                } catch (Exception e16) {
                                    e16.printStackTrace();
                                }
                            }
                        } else if (activity.portalsListView.getSelectedItemPosition() == 3) {
                            M3uPlaylistFragment m3uPlaylistFragment = (M3uPlaylistFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistFragment");
                            if (m3uPlaylistFragment != null) {
                                try {
                                    // This fragment has no shortcode view, so only three controls
                                    // are switched off before Add takes focus.
                                    m3uPlaylistFragment.serverGrid.setFocusable(false);
                                    m3uPlaylistFragment.syncToServerLayout.setFocusable(false);
                                    m3uPlaylistFragment.syncFromServerLayout.setFocusable(false);
                                    m3uPlaylistFragment.addStalkerLayout.requestFocus();
                                    new Handler().postDelayed(new PlaylistRunnable(m3uPlaylistFragment, 2), 100);
                                } catch (Exception e17) {
                                    e17.printStackTrace();
                                }
                            }
                        } else if (activity.portalsListView.getSelectedItemPosition() == 4) {
                            M3uPlaylistUploadFragment m3uPlaylistUploadFragment = (M3uPlaylistUploadFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
                            if (m3uPlaylistUploadFragment != null) {
                                try {
                                    m3uPlaylistUploadFragment.syncToServerLayout.setFocusable(false);
                                    m3uPlaylistUploadFragment.syncFromServerLayout.setFocusable(false);
                                    m3uPlaylistUploadFragment.serverListView.setFocusable(false);
                                    m3uPlaylistUploadFragment.addStalkerLayout.requestFocus();
                                    new Handler().postDelayed(new M3uUploadFocusTask(m3uPlaylistUploadFragment, 0), 100);
                                } catch (Exception e18) {
                                    e18.printStackTrace();
                                }
                            }
                        } else if (activity.portalsListView.getSelectedItemPosition() == 5) {
                            M3uDirectServersFragment m3uDirectServersFragment = (M3uDirectServersFragment) activity.getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
                        } else if (activity.portalsListView.getSelectedItemPosition() == 6) {
                            // Rows 6 and 7 only need their list entered at row 0. Nothing is
                            // disabled and no task is posted.
                            ChangeIdFragment changeIdFragment = (ChangeIdFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentChangeID");
                            if (changeIdFragment != null) {
                                try {
                                    ListView listView5 = changeIdFragment.changeIdList;
                                    if (listView5 != null) {
                                        listView5.setSelection(0);
                                        changeIdFragment.changeIdList.requestFocus();
                                    }
                                } catch (Exception e19) {
                                    e19.printStackTrace();
                                }
                            }
                        } else if (activity.portalsListView.getSelectedItemPosition() == 7) {
                            NetworkSettingsFragment networkSettingsFragment = (NetworkSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentNetworkSettings");
                            if (networkSettingsFragment != null) {
                                try {
                                    ListView listView6 = networkSettingsFragment.listView;
                                    if (listView6 != null) {
                                        listView6.setSelection(0);
                                        networkSettingsFragment.listView.requestFocus();
                                    }
                                } catch (Exception e20) {
                                    e20.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.requestSettingsFocus();
                } else if (i == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (activity.portalsListView.getSelectedItemPosition() == 0) {
                            return z;
                        }
                    } catch (Exception e21) {
                        e21.printStackTrace();
                    }
                }
                // Every other key and key-up, and every handled LEFT, RIGHT and BACK, ends here
                // unconsumed.
                return false;
        }
    }
}
