/*
 * Routes spinner selections on the settings screen to the matching settings panel by swapping the
 * fragment in settings_frame_container, with one branch for each kind of spinner chosen by mode.
 * Modes 0 and 3 and the default use a ready flag on the activity to ignore the first selection
 * callback. Modes 1 and 2 act on every callback and rearrange the visible sections and background
 * before they pick a panel. Each branch catches and prints any exception, so a failed transaction
 * leaves the panel that was already showing in place.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Each spinner gets its own instance, with the activity and mode fixed at construction. All state
 * changes are written to fields of the activity.
 */
public final class SettingSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    // Selects which settings spinner this listener serves
    public final int mode;
    public final SettingActivity activity;

    public SettingSelectListener(SettingActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(android.widget.AdapterView adapterView, View view, int position, long j) {
        // Mode 0 drives the style panels, 1 the group editors, 2 the preference panels, 3 the
        // sample preview, and any other value the portal sample preview.
        int i = this.mode;
        SettingActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The first callback comes from the initial selection and is skipped
                    if (activity.styleSpinnerReady) {
                        // The style section is shown before the panel is swapped, so it stays
                        // visible even if the transaction below throws.
                        activity.showSettingSection(activity.styleSection);
                        // Positions 0 to 2 pick the live, movie and TV series style panels.
                        // Position 3 and any higher value fall through to the zapping panel.
                        if (position == 0) {
                            SettingsPanelB fragmentPlayerPanelB2 = new SettingsPanelB();
                            FragmentTx beginTransaction3 = new FragmentTx(activity.getSupportFragmentManager());
                            // Each panel is added under a fixed tag and replaces whatever fragment
                            // the container held.
                            beginTransaction3.replace(R.id.settings_frame_container, fragmentPlayerPanelB2, "fragmentAppForceIILiveStyle");
                            beginTransaction3.commitInternal(false);
                        } else if (position == 1) {
                            SettingsPanelC fragmentPlayerPanelC3 = new SettingsPanelC();
                            FragmentTx beginTransaction4 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction4.replace(R.id.settings_frame_container, fragmentPlayerPanelC3, "fragmentAppForceIIMovieStyle");
                            beginTransaction4.commitInternal(false);
                        } else if (position == 2) {
                            SettingsPanelD fragmentPlayerPanelD4 = new SettingsPanelD();
                            FragmentTx beginTransaction5 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction5.replace(R.id.settings_frame_container, fragmentPlayerPanelD4, "fragmentAppForceIITvSeriesStyle");
                            beginTransaction5.commitInternal(false);
                        } else {
                            ZappingModeFragment fragmentPlayerPanelE5 = new ZappingModeFragment();
                            FragmentTx beginTransaction6 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction6.replace(R.id.settings_frame_container, fragmentPlayerPanelE5, "fragmentAppForceIIZappingStyle");
                            beginTransaction6.commitInternal(false);
                        }
                    }
                    // This is set after the check, so the first callback only arms the listener.
                    // For example, the initial selection does nothing, and a later pick of
                    // position 2 opens the TV series style panel.
                    activity.styleSpinnerReady = true;
                    return;
                } catch (Exception e5) {
                    // The trace is printed and the call returns, leaving the previous fragment in
                    // the container.
                    e5.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // The sections and the background are set up on every callback, the initial
                    // one included, because this mode has no ready flag.
                    activity.showPortalOptions();
                    activity.showSettingSection(activity.editGroupsSection);
                    // The group editors use the first main background, and the preferences branch
                    // uses the third.
                    activity.loadMainBackground(R.drawable.main_back1);
                    // The inner try keeps editor failures apart from the section setup, so a
                    // failure here still leaves the sections and background already changed.
                    try {
                        // Position 0 opens a live group editor, 1 a movie one and 2 a series one.
                        if (position == 0) {
                            // A null serviceType throws here and is caught below, so no editor is
                            // loaded. Live, movies and series each have one editor for "stalker"
                            // and another for every other value.
                            if (AppConfig.serviceType.equals("stalker")) {
                                LiveEditGroupsFragment liveEditGroupsFragment = new LiveEditGroupsFragment();
                                FragmentTx beginTransaction = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction.replace(R.id.settings_frame_container, liveEditGroupsFragment, "fragmentLiveEditGroups");
                                beginTransaction.commitInternal(false);
                                // Returning here skips the generic editor below; without this
                                // return, both editors would be committed one after the other.
                                return;
                            }
                            LiveGroupEditFragment liveGroupEditFragment = new LiveGroupEditFragment();
                            FragmentTx beginTransaction2 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction2.replace(R.id.settings_frame_container, liveGroupEditFragment, "fragmentM3uLiveEditGroups");
                            beginTransaction2.commitInternal(false);
                        } else if (position != 1) {
                            if (position == 2) {
                                if (AppConfig.serviceType.equals("stalker")) {
                                    SeriesEditGroupsFragment seriesEditGroupsFragment = new SeriesEditGroupsFragment();
                                    FragmentTx beginTransaction5 = new FragmentTx(activity.getSupportFragmentManager());
                                    beginTransaction5.replace(R.id.settings_frame_container, seriesEditGroupsFragment, "fragmentStalkerSeriesEditGroups");
                                    beginTransaction5.commitInternal(false);
                                    // As with live, this return stops the m3u series editor from
                                    // replacing the stalker one.
                                    return;
                                }
                                SeriesGroupEditFragment seriesGroupEditFragment = new SeriesGroupEditFragment();
                                FragmentTx beginTransaction6 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction6.replace(R.id.settings_frame_container, seriesGroupEditFragment, "fragmentM3uSeriesEditGroups");
                                beginTransaction6.commitInternal(false);
                            }
                        } else if (AppConfig.serviceType.equals("stalker")) {
                            MovieGroupsEditFragment movieGroupsEditFragment = new MovieGroupsEditFragment();
                            FragmentTx beginTransaction3 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction3.replace(R.id.settings_frame_container, movieGroupsEditFragment, "fragmentStalkerMoviesEditGroups");
                            beginTransaction3.commitInternal(false);
                        } else {
                            M3uMovieGroupsFragment groupsEditFragment = new M3uMovieGroupsFragment();
                            FragmentTx beginTransaction4 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction4.replace(R.id.settings_frame_container, groupsEditFragment, "fragmentM3uMoviesEditGroups");
                            beginTransaction4.commitInternal(false);
                        }
                        return;
                    } catch (Exception e6) {
                        // Errors from the editor transaction stop here; the outer catch sees only
                        // failures in the section setup above it.
                        e6.printStackTrace();
                        return;
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Like mode 1, this branch lays out the screen again on every callback before
                    // choosing a panel, but with a different section and background.
                    activity.showMainOptions();
                    SettingActivity.setSectionWeights(activity, activity.preferencesSection);
                    activity.loadMainBackground(R.drawable.main_back3);
                    try {
                        // Positions 0 through 12 each map to one preference panel; e.g. position 3
                        // installs BannerTimeFragment under the tag fragmentBannerTime. Any
                        // position above 12 changes only the layout and background.
                        if (position == 0) {
                            AudioTrackSettingsFragment audioLanguagesFragment = new AudioTrackSettingsFragment();
                            // Each time this branch runs, a new instance is created and replaces
                            // the fragment in the container.
                            FragmentTx beginTransaction = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction.replace(R.id.settings_frame_container, audioLanguagesFragment, "audioLanguagesFragment");
                            beginTransaction.commitInternal(false);
                        } else if (position != 1) {
                            if (position == 2) {
                                AspectRatioFragment aspectRatioFragment = new AspectRatioFragment();
                                FragmentTx beginTransaction3 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction3.replace(R.id.settings_frame_container, aspectRatioFragment, "aspectRatioFragment");
                                beginTransaction3.commitInternal(false);
                            } else if (position == 3) {
                                BannerTimeFragment bannerTimeFragment = new BannerTimeFragment();
                                FragmentTx beginTransaction4 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction4.replace(R.id.settings_frame_container, bannerTimeFragment, "fragmentBannerTime");
                                beginTransaction4.commitInternal(false);
                            } else if (position == 4) {
                                RetryTimeFragment retryTimeFragment = new RetryTimeFragment();
                                FragmentTx beginTransaction5 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction5.replace(R.id.settings_frame_container, retryTimeFragment, "fragmentLivePlayerRetryTime");
                                beginTransaction5.commitInternal(false);
                            } else if (position == 5) {
                                LiveEpgOffsetFragment liveEpgOffsetFragment = new LiveEpgOffsetFragment();
                                FragmentTx beginTransaction6 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction6.replace(R.id.settings_frame_container, liveEpgOffsetFragment, "fragmentLiveEpgOffset");
                                beginTransaction6.commitInternal(false);
                            } else if (position == 6) {
                                ThresholdFragment thresholdFragment = new ThresholdFragment();
                                FragmentTx beginTransaction7 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction7.replace(R.id.settings_frame_container, thresholdFragment, "fragmentThreshHold");
                                beginTransaction7.commitInternal(false);
                            } else if (position == 7) {
                                QuickUtilitiesFragment quickUtilitiesFragment = new QuickUtilitiesFragment();
                                FragmentTx beginTransaction8 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction8.replace(R.id.settings_frame_container, quickUtilitiesFragment, "fragmentQuickUtilities");
                                beginTransaction8.commitInternal(false);
                            } else if (position == 8) {
                                GeneralUtilitiesFragment generalUtilitiesFragment = new GeneralUtilitiesFragment();
                                FragmentTx beginTransaction9 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction9.replace(R.id.settings_frame_container, generalUtilitiesFragment, "fragmentGeneralUtilities");
                                beginTransaction9.commitInternal(false);
                            } else if (position == 9) {
                                ClearCacheFragment clearCacheFragment = new ClearCacheFragment();
                                FragmentTx beginTransaction10 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction10.replace(R.id.settings_frame_container, clearCacheFragment, "fragmentDeleteCache");
                                beginTransaction10.commitInternal(false);
                            } else if (position == 10) {
                                ClearHistoryFragment clearHistoryFragment = new ClearHistoryFragment();
                                FragmentTx beginTransaction11 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction11.replace(R.id.settings_frame_container, clearHistoryFragment, "FragmentClearHistory");
                                beginTransaction11.commitInternal(false);
                            } else if (position == 11) {
                                BackupRestoreFragment backupRestoreFragment = new BackupRestoreFragment();
                                FragmentTx beginTransaction12 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction12.replace(R.id.settings_frame_container, backupRestoreFragment, "fragmentBackupRestore");
                                beginTransaction12.commitInternal(false);
                            } else if (position == 12) {
                                // Position 12 installs a CatalogSource under the reset-settings
                                // tag.
                                CatalogSource fragmentResetSettings = new CatalogSource();
                                FragmentTx beginTransaction13 = new FragmentTx(activity.getSupportFragmentManager());
                                beginTransaction13.replace(R.id.settings_frame_container, fragmentResetSettings, "FragmentResetSettings");
                                beginTransaction13.commitInternal(false);
                            }
                        } else {
                            SubtitleSettingsFragment subtitleLanguageFragment = new SubtitleSettingsFragment();
                            FragmentTx beginTransaction2 = new FragmentTx(activity.getSupportFragmentManager());
                            beginTransaction2.replace(R.id.settings_frame_container, subtitleLanguageFragment, "subtitleLanguagesFragment");
                            beginTransaction2.commitInternal(false);
                        }
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        return;
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // The index is stored on every callback, including the first one, which is
                    // otherwise ignored, so the activity always holds the spinner's current
                    // position.
                    activity.selectedSampleIndex = position;
                    if (activity.sampleSpinnerReady) {
                        // The container is emptied before the preview appears, which clears
                        // whatever panel was showing.
                        EmptyFragment emptyFragment = new EmptyFragment();
                        FragmentTx beginTransaction14 = new FragmentTx(activity.getSupportFragmentManager());
                        beginTransaction14.replace(R.id.settings_frame_container, emptyFragment, "fragmentEmpty");
                        beginTransaction14.commitInternal(false);
                        // While the preview image is already visible, only the selection time is
                        // refreshed, so quick changes post no further callbacks and only move the
                        // timestamp.
                        if (activity.sampleSelectionImageView.getVisibility() == View.VISIBLE) {
                            activity.sampleSelectedAt = SystemClock.uptimeMillis();
                        } else {
                            // The done flag is cleared before focusAction is posted 100 ms later
                            // on the current thread's looper. The timestamp is taken just before
                            // the image becomes visible.
                            activity.sampleTimerDone = false;
                            new Handler().postDelayed(activity.focusAction, 100L);
                            activity.sampleSelectedAt = SystemClock.uptimeMillis();
                            activity.sampleSelectionImageView.setVisibility(View.VISIBLE);
                        }
                    }
                    // This is set after the check, so only the first callback is skipped, though
                    // the index stored during that call still counts.
                    activity.sampleSpinnerReady = true;
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            default:
                try {
                    // Follows the same pattern as mode 3 using the portal preview fields, except
                    // that no fragment is replaced and keyAction is posted after 500 ms instead of
                    // 100 ms.
                    activity.selectedPortalSampleIndex = position;
                    if (activity.portalSampleSpinnerReady) {
                        if (activity.portalsSampleSelectionImageView.getVisibility() == View.VISIBLE) {
                            activity.portalSampleSelectedAt = SystemClock.uptimeMillis();
                        } else {
                            activity.portalSampleTimerDone = false;
                            new Handler().postDelayed(activity.keyAction, 500L);
                            activity.portalSampleSelectedAt = SystemClock.uptimeMillis();
                            activity.portalsSampleSelectionImageView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Arms the listener: the initial callback only records the index, and the next
                    // one shows the portal preview.
                    activity.portalSampleSpinnerReady = true;
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
        }
    }

    /**
     * A deselection is ignored, and the last panel and stored indexes stay as they are.
     */
    @Override
    public final void onNothingSelected(android.widget.AdapterView adapterView) {
    }
}
