/*
 * Key listener for a movies section whose behavior is picked by index. It handles D-pad down,
 * D-pad up and the back key to move focus between the menu, the expanded grid, search results and
 * the header. Returning true consumes the key; the other paths return false so normal handling
 * still runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class SectionKeyListener2 implements View.OnKeyListener {
    public final int index;
    public final ModernStalkerExpandMoviesSection section;

    public SectionKeyListener2(ModernStalkerExpandMoviesSection ModernStalkerExpandMoviesSection, int i) {
        this.index = i;
        this.section = ModernStalkerExpandMoviesSection;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int i = this.index;
        // z starts true and is the result of case 0 unless that case sets it false, and the result
        // of a handled back key in case 1.
        boolean z = true;
        ModernStalkerExpandMoviesSection category = this.section;
        switch (i) {
            case 0:
                // Case 0 consumes every D-pad down press, even when all four lists are empty and
                // nothing moves; any other key passes through.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    z = false;
                } else if (!category.continueWatchingList.isEmpty() || !category.favoritesList.isEmpty() || !category.moviesList.isEmpty() || !category.recentList.isEmpty()) {
                    // The container is moved to translationY -3 over 100 ms, with a
                    // SectionAnimatorListener2 built from 22 and this listener attached.
                    category.contentContainer.animate().translationY(-3L).setDuration(100L).setListener(new SectionAnimatorListener2(22, this));
                }
                return z;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        category.isExpanded = false;
                        category.headerLayout.setVisibility(View.VISIBLE);
                        category.menuLayout.setVisibility(View.VISIBLE);
                        category.expandedLayout.setVisibility(View.GONE);
                        // Only menu indices 1, 2 and 3 get focus back; any other value requests no
                        // focus.
                        int i2 = category.selectedMenuIndex;
                        if (i2 == 1) {
                            category.firstMenuButton.requestFocus();
                        } else if (i2 == 2) {
                            category.secondMenuButton.requestFocus();
                        } else if (i2 == 3) {
                            category.thirdMenuButton.requestFocus();
                        }
                        return z;
                    } catch (Exception e) {
                        // A failure while collapsing returns false, so the back key is not
                        // consumed.
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    return false;
                }
            case 2:
                // Case 2 never consumes a key; it only adjusts focus routing or header state
                // before the default handling runs.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (category.nextRowView.isFocusable()) {
                        return false;
                    }
                    // When the next row cannot take focus, D-pad down from movieGrid is routed to
                    // the progressBar view.
                    category.movieGrid.setNextFocusDownId(R.id.progressBar);
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                category.scrolledDown = false;
                category.showHeader();
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // While loadingView is shown, D-pad down is consumed, so focus does not move.
                    if (category.loadingView.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    ViewGroup viewGroup = category.resultsContainer;
                    // With results present, focus jumps to resultsContainer and searchButton is
                    // disabled; with no results the key falls through and false is returned.
                    if (viewGroup != null && viewGroup.getChildCount() > 0) {
                        category.resultsContainer.requestFocus();
                        category.searchButton.setEnabled(false);
                        return true;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // D-pad up is always consumed here, so focus never moves up from this
                        // view.
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
