/*
 * Routes clicks on the live timeshift screen to one of four behaviours, picked by the action code
 * fixed at construction: 0 closes the screen, 1 marks a switch, 2 opens the timeshift menu, and
 * any other value steps the overlay through its display states. Every branch reads and writes
 * fields of the held activity, so that activity's dialog and views must already exist when a click
 * arrives.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;

/**
 * Callback receiver of various click events both on top-level and every overlay views.
 */
public final class ActivityClickAction implements View.OnClickListener {
    public final int action;
    public final LiveTimeshiftStalkerActivity activity;

    public ActivityClickAction(LiveTimeshiftStalkerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Exceptions in actions 0 and 2 and in the default branch are printed and swallowed, so a
        // failed click leaves the screen as it was; action 1 has no such guard.
        switch (action) {
            case 0:
                try {
                    if (activity.goLiveDialog.isShowing()) {
                        activity.goLiveDialog.dismiss();
                    }
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (activity.goLiveDialog.isShowing()) {
                    activity.goLiveDialog.dismiss();
                }
                activity.isSwitching = true;
                break;
            case 2:
                try {
                    LiveTimeshiftStalkerActivity.showTimeShiftMenu(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // While input is locked the click is ignored completely, before focus or
                    // pinning change.
                    if (activity.isInputLocked) {
                        break;
                    }
                    activity.playPauseIcon.requestFocus();
                    // Pinning is set on every unlocked overlay click, whichever state follows.
                    activity.controlsPinned = true;
                    // Top-level click can control view of all other views
                    if (activity.bottomInfoLayout.getVisibility() == View.GONE) {
                        // Overlays hidden: show the top, middle and bottom layouts without
                        // touching the info panel.
                        activity.bottomInfoLayout.setVisibility(View.VISIBLE);
                        activity.middleLayout.setVisibility(View.VISIBLE);
                        activity.topInfoLayout.setVisibility(View.VISIBLE);
                    } else if (activity.infoLayout.getVisibility() != View.GONE || activity.bottomInfoLayout.getTranslationY() != 0.0f) {
                        if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                            // The shift is 58 times the whole-percent of screen height, truncated
                            // by integer division: a 1080 px display gives 1080 / 100 = 10, so the
                            // bottom layout moves up 580 px.
                            int heightPixels = activity.getWindowManager().getDefaultDisplay().getHeight();
                            activity.bottomInfoLayout.animate().translationY(-(58 * (heightPixels / 100))).setDuration(0L).setListener(null);
                            // Full description mode: a black backdrop replaces the info panel, the
                            // description goes to the full view, and the layout backgrounds are
                            // cleared so the text shows over the black.
                            activity.fullBlackLayout.setVisibility(View.VISIBLE);
                            activity.infoLayout.setVisibility(View.GONE);
                            activity.fullInfoView.setText(activity.currentTimeShiftObj.description);
                            activity.bottomInfoLayout.setBackground(null);
                            activity.topInfoLayout.setBackground(null);
                            activity.bottomInfoLayout.setVisibility(View.VISIBLE);
                            activity.middleLayout.setVisibility(View.VISIBLE);
                            activity.topInfoLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Full description mode is left only when the black backdrop is up; a
                            // shifted layout with no info panel and no backdrop is left unchanged.
                            if (activity.fullBlackLayout.getVisibility() == View.VISIBLE) {
                                activity.bottomInfoLayout.animate().translationY(0.0f).setDuration(0L).setListener(null);
                                activity.middleLayout.animate().translationY(0.0f).setDuration(0L).setListener(null);
                                activity.fullBlackLayout.setVisibility(View.GONE);
                                activity.infoLayout.setVisibility(View.GONE);
                                activity.fullInfoView.setText(activity.currentTimeShiftObj.description);
                                Object monitor = ColorRes.lock;
                                // Restoring both backgrounds and zero translation undoes the full
                                // description state before all three layouts are hidden.
                                activity.bottomInfoLayout.setBackground(ColorRes.getDrawable(activity, R.drawable.premium_bottom_part_back));
                                activity.topInfoLayout.setBackground(ColorRes.getDrawable(activity, R.drawable.premium_upper_part_back));
                                activity.bottomInfoLayout.setVisibility(View.GONE);
                                activity.middleLayout.setVisibility(View.GONE);
                                activity.topInfoLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Overlays shown with no info panel and no shift: open the info panel with
                        // the current item's description.
                        activity.infoLayout.setVisibility(View.VISIBLE);
                        activity.infoTextView.setText(activity.currentTimeShiftObj.description);
                        activity.bottomInfoLayout.setVisibility(View.VISIBLE);
                        activity.middleLayout.setVisibility(View.VISIBLE);
                        activity.topInfoLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
        }
    }
}
