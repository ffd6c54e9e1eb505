/*
 * Key listener for a ModernSeriesM3uSection, where mode chooses which view's key handling it
 * supplies. Returning true consumes the key so default handling, such as moving focus, does not
 * run; returning false lets it continue. Every branch acts only on ACTION_DOWN events, so key
 * releases always pass through unconsumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;

public final class SectionKeyListener5 implements View.OnKeyListener {
    /**
     * Values 0 to 3 select their own branches; any other value takes the default, which only
     * blocks Up.
     */
    public final int mode;
    public final ModernSeriesM3uSection section;

    public SectionKeyListener5(ModernSeriesM3uSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // If the episode grid cannot take focus, the next focus down is redirected to
                    // the progress bar. The key is still not consumed.
                    if (!this.section.episodeGrid.isFocusable()) {
                        this.section.topView.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up resets the scrolled state and restores the top layout, but returns false
                    // so focus can still move.
                    this.section.isScrolledDown = false;
                    this.section.restoreTopLayout();
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The lift animation runs only if at least one of the four item lists has
                    // entries, but Down is consumed either way.
                    if (!(this.section.fourthItems.isEmpty() && this.section.secondItems.isEmpty() && this.section.firstItems.isEmpty() && this.section.thirdItems.isEmpty())) {
                        this.section.detailsLayout.animate().translationY(-3).setDuration(100).setListener(new SectionAnimatorListener2(19, this));
                    }
                    z = true;
                }
                return z;
            case 2:
                // Back closes the season list and shows the main and button layouts again. It then
                // returns focus to the button recorded in lastFocusedButton (1 to 3); any other
                // value leaves focus where it is. The key is consumed only if no exception was
                // thrown.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        this.section.isSeasonListOpen = false;
                        this.section.mainLayout.setVisibility(View.VISIBLE);
                        this.section.buttonsLayout.setVisibility(View.VISIBLE);
                        this.section.seasonListLayout.setVisibility(View.GONE);
                        if (this.section.lastFocusedButton == 1) {
                            this.section.firstButton.requestFocus();
                        } else if (this.section.lastFocusedButton == 2) {
                            this.section.secondButton.requestFocus();
                        } else if (this.section.lastFocusedButton == 3) {
                            this.section.thirdButton.requestFocus();
                        }
                        z = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return z;
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Up on the first row is consumed so focus does not leave the list; on any
                        // other row it passes through.
                        if (this.section.seasonListView != null && this.section.seasonListView.getSelectedItemPosition() == 0) {
                            z = true;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return z;
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    try {
                        // Down on the last row is consumed. Example: with 5 seasons, selected row
                        // 4 gives 4 + 1 == 5.
                        if (this.section.seasonListView != null && this.section.seasonListView.getSelectedItemPosition() + 1 == this.section.seasonListView.getCount()) {
                            z = true;
                        }
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                    return z;
                }
            default:
                // The condition reduces to Up with ACTION_DOWN, so only that key is consumed; Down
                // and every other key pass through.
                if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    z = true;
                }
                return z;
        }
    }
}
