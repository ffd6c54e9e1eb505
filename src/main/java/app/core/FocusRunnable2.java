/*
 * Restores keyboard and remote focus across a set of settings fragments in one pass. The
 * constructor stores thirteen fragment references, any of which may be null, and run visits them
 * in a fixed order. Nine fragments get FOCUS_AFTER_DESCENDANTS on one list view so its rows can
 * take focus again; the other four have their action buttons made focusable. Each fragment is
 * handled in its own try block, so an exception from one is printed and the rest are still
 * processed.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class FocusRunnable2 implements Runnable {
    /**
     * Field names do not match the fragment types they hold; run reads each field only for the
     * single list or button set belonging to its type.
     */
    public final AudioTrackSettingsFragment mainPanel;
    public final SubtitleSettingsFragment sidePanel;
    public final AspectRatioFragment headerPanel;
    public final BannerTimeFragment footerPanel;
    public final RetryTimeFragment listPanel;
    public final LiveEpgOffsetFragment gridPanel;
    public final ThresholdFragment detailPanel;
    public final QuickUtilitiesFragment dialogPanel;
    public final ClearCacheFragment overlayView;
    public final BackupRestoreFragment badgeView;
    public final GeneralUtilitiesFragment toolbarPanel;
    public final ClearHistoryFragment iconView;
    public final CatalogSource titleView;

    /**
     * Arguments are stored in the given order; passing null for any fragment makes run skip it
     * entirely.
     */
    public FocusRunnable2(AudioTrackSettingsFragment audioTrackSettingsFragment, SubtitleSettingsFragment subtitleSettingsFragment, AspectRatioFragment screenSizeSettingsFragment, BannerTimeFragment bannerTimeSettingsFragment, RetryTimeFragment retryTimeSettingsFragment, LiveEpgOffsetFragment epgTimeSettingsFragment, ThresholdFragment thresholdSettingsFragment, QuickUtilitiesFragment toggleSettingsFragment, ClearCacheFragment settingsPanelI, BackupRestoreFragment backupRestoreFragment, GeneralUtilitiesFragment overlaySettingsFragment, ClearHistoryFragment settingsPanelH, CatalogSource settingsPanelJ) {
        this.mainPanel = audioTrackSettingsFragment;
        this.sidePanel = subtitleSettingsFragment;
        this.headerPanel = screenSizeSettingsFragment;
        this.footerPanel = bannerTimeSettingsFragment;
        this.listPanel = retryTimeSettingsFragment;
        this.gridPanel = epgTimeSettingsFragment;
        this.detailPanel = thresholdSettingsFragment;
        this.dialogPanel = toggleSettingsFragment;
        this.overlayView = settingsPanelI;
        this.badgeView = backupRestoreFragment;
        this.toolbarPanel = overlaySettingsFragment;
        this.iconView = settingsPanelH;
        this.titleView = settingsPanelJ;
    }

    /**
     * Changes nothing on this object and returns nothing, so calling it again just reapplies the
     * same focus settings.
     */
    @Override // java.lang.Runnable
    public final void run() {
        AudioTrackSettingsFragment audioTrackSettingsFragment = this.mainPanel;
        // Only the fragment is null-checked, not its list; a fragment whose list field is still
        // null throws inside the try, and the error is only printed.
        if (audioTrackSettingsFragment != null) {
            try {
                // FOCUS_AFTER_DESCENDANTS lets the list's children receive focus first, with the
                // list itself taking focus only when no child wants it.
                audioTrackSettingsFragment.listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SubtitleSettingsFragment subtitleSettingsFragment2 = this.sidePanel;
        if (subtitleSettingsFragment2 != null) {
            try {
                subtitleSettingsFragment2.listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        AspectRatioFragment screenSizeSettingsFragment2 = this.headerPanel;
        if (screenSizeSettingsFragment2 != null) {
            try {
                // This fragment keeps its list in audioTrackList rather than listView, so that
                // field is the one changed.
                screenSizeSettingsFragment2.audioTrackList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        BannerTimeFragment bannerTimeSettingsFragment2 = this.footerPanel;
        if (bannerTimeSettingsFragment2 != null) {
            try {
                // Here the list lives in trackList; the treatment is the same.
                bannerTimeSettingsFragment2.trackList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        RetryTimeFragment retryTimeSettingsFragment2 = this.listPanel;
        if (retryTimeSettingsFragment2 != null) {
            try {
                retryTimeSettingsFragment2.listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        LiveEpgOffsetFragment epgTimeSettingsFragment2 = this.gridPanel;
        if (epgTimeSettingsFragment2 != null) {
            try {
                // The offset list is the focus target for this fragment.
                epgTimeSettingsFragment2.offsetList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
        ThresholdFragment thresholdSettingsFragment2 = this.detailPanel;
        if (thresholdSettingsFragment2 != null) {
            try {
                thresholdSettingsFragment2.channelList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        }
        QuickUtilitiesFragment toggleSettingsFragment2 = this.dialogPanel;
        if (toggleSettingsFragment2 != null) {
            try {
                // For this fragment the list is held in custom_lv.
                toggleSettingsFragment2.custom_lv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        }
        ClearCacheFragment overlay_EPG_Settings = this.overlayView;
        if (overlay_EPG_Settings != null) {
            try {
                // startButton may be null and is then skipped without an exception, unlike the
                // list views above.
                View view = overlay_EPG_Settings.startButton;
                if (view != null) {
                    view.setFocusable(true);
                }
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        }
        BackupRestoreFragment parentalLock_Pin_Dialog = this.badgeView;
        if (parentalLock_Pin_Dialog != null) {
            try {
                // Both buttons share one try and are not null-checked, so an exception from
                // backupButton also leaves restoreButton unchanged.
                parentalLock_Pin_Dialog.backupButton.setFocusable(true);
                parentalLock_Pin_Dialog.restoreButton.setFocusable(true);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
        GeneralUtilitiesFragment overlay_EPG_Main_Settings = this.toolbarPanel;
        if (overlay_EPG_Main_Settings != null) {
            try {
                // Same list treatment as the first fragment, through its own listView field.
                overlay_EPG_Main_Settings.listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } catch (Exception e11) {
                e11.printStackTrace();
            }
        }
        ClearHistoryFragment settingsPanelH = this.iconView;
        if (settingsPanelH != null) {
            try {
                // Follows the same pattern as the cache fragment: a null startButton is skipped
                // silently.
                View view3 = settingsPanelH.startButton;
                if (view3 != null) {
                    view3.setFocusable(true);
                }
            } catch (Exception e12) {
                e12.printStackTrace();
            }
        }
        CatalogSource settingsPanelJ = this.titleView;
        if (settingsPanelJ != null) {
            try {
                // The reset button is the only view this fragment contributes, and a null one is
                // skipped.
                View view4 = settingsPanelJ.resetButton;
                if (view4 != null) {
                    view4.setFocusable(true);
                }
            } catch (Exception e13) {
                e13.printStackTrace();
            }
        }
    }
}
