/*
 * Handles remote and keyboard keys for the series section, choosing its behaviour from the mode
 * fixed at construction. Each branch reacts only to ACTION_DOWN of certain keys. Returning true
 * consumes the key, which stops default focus movement; returning false lets the system handle it.
 * Modes cover sliding the panel, closing the overlay on back, keeping focus inside the item list
 * at its ends, redirecting focus below a control, and guarding a progress view.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class SectionKeyListener implements View.OnKeyListener {
    public final int mode;
    public final ModernM3uExpandSeriesSection section;

    public SectionKeyListener(final ModernM3uExpandSeriesSection section, final int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final boolean onKey(View viewOnKey, int n, KeyEvent action) {
        switch (this.mode) {
            case 0: {
                // DPAD_DOWN is consumed even when all four rows are empty; the panel only animates
                // when at least one row has items.
                if (n == KeyEvent.KEYCODE_DPAD_DOWN && action.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!this.section.firstRowItems.isEmpty() || !this.section.secondRowItems.isEmpty() || !this.section.thirdRowItems.isEmpty() || !this.section.fourthRowItems.isEmpty()) {
                        // Slides the panel 3 pixels up over 100 ms.
                        this.section.slidingPanel.animate().translationY(-3)
                                .setDuration(100).
                                setListener(new SectionAnimatorListener2(13, this));
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                // Closing the overlay restores content and menu visibility and clears
                // overlayShown, so the overlay state and the views agree.
                if (n == KeyEvent.KEYCODE_BACK && action.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        this.section.overlayShown = false;
                        this.section.contentLayout.setVisibility(View.VISIBLE);
                        this.section.menuLayout.setVisibility(View.VISIBLE);
                        this.section.overlayLayout.setVisibility(View.GONE);
                        // Give focus back to the button that opened the overlay
                        if (this.section.focusedButtonIndex == 1) {
                            this.section.firstButton.requestFocus();

                        } else if (this.section.focusedButtonIndex == 2) {
                            this.section.secondButton.requestFocus();
                        } else if (this.section.focusedButtonIndex == 3) {
                            this.section.thirdButton.requestFocus();
                        }
                        // An index other than 1, 2 or 3 still consumes back but moves focus
                        // nowhere.
                        return true;
                    } catch (final Exception exception) {
                        exception.printStackTrace();
                        // On failure the key is not consumed, so the system's own back handling
                        // runs.
                        return false;
                    }
                }
                return false;
            }
            case 2: {

                if (n == KeyEvent.KEYCODE_DPAD_UP && action.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Consumes UP only on the first item, which keeps focus from leaving the
                        // list at the top; a null list returns false.
                        return this.section.itemListView != null && this.section.itemListView.getSelectedItemPosition() == 0;
                    } catch (final Exception exception2) {
                        exception2.printStackTrace();

                    }
                } else if (n == KeyEvent.KEYCODE_DPAD_DOWN && action.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Consumes DOWN only on the last item, for example position 9 of a count
                        // of 10.
                        return this.section.itemListView != null && this.section.itemListView.getSelectedItemPosition() + 1 == this.section.itemListView.getCount();
                    } catch (final Exception exception3) {
                        exception3.printStackTrace();}
                }
                return false;
            }
            case 3: {

                if (n == KeyEvent.KEYCODE_DPAD_DOWN && action.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the secondary control can't take focus, the next focus down is routed
                    // to the progress bar; returning false lets default navigation follow that
                    // route.
                    if (!this.section.secondaryControl.isFocusable()) {
                        this.section.primaryControl.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (n == KeyEvent.KEYCODE_DPAD_UP && action.getAction() == KeyEvent.ACTION_DOWN) {
                    // Clears the lock before updateFocus so that call sees the unlocked state.
                    this.section.focusLocked = false;
                    this.section.updateFocus();
                    return false;
                }
                return false;
            }
            default: {

                if (n == KeyEvent.KEYCODE_DPAD_DOWN && action.getAction() == KeyEvent.ACTION_DOWN) {
                    // While the progress view is visible, DOWN is swallowed and focus stays put.
                    if (this.section.progressView.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    if (this.section.childContainer != null && this.section.childContainer.getChildCount() > 0) {
                        this.section.childContainer.requestFocus();
                        // Focus moves into the container and the trigger view is disabled in the
                        // same step.
                        this.section.triggerView.setEnabled(false);
                        return true;
                    }
                } else if (n == KeyEvent.KEYCODE_DPAD_UP && action.getAction() == KeyEvent.ACTION_DOWN) {
                    // UP is always consumed in this mode.
                    return true;
                }
                return false;
            }
        }
    }
}
