/*
 * Handles remote-control key presses for a movies section, with the behavior chosen by an action
 * id fixed at construction. Each branch reads and changes view state held on the section: focus
 * targets, visibility and the selected tab. Return values follow View.OnKeyListener: true consumes
 * the key, false lets normal focus handling run.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class SectionKeyListener3 implements View.OnKeyListener {
    public final int actionId;
    public final ModernM3uExpandMoviesSection section;

    public SectionKeyListener3(ModernM3uExpandMoviesSection section, int actionId) {
        this.actionId = actionId;
        this.section = section;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 0 handles header focus, 1 handles the down key on the header container, 2 closes the
        // overlay on back, and any other id handles the search field.
        switch (actionId) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the view below cannot take focus, down-navigation from the upper view
                    // is redirected to the progressBar id.
                    if (!section.lowerFocusView.isFocusable()) {
                        section.upperFocusView.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The flag is cleared before the callback runs, so onFocusReturnedUp sees the
                    // updated state. False is still returned and normal upward focus movement
                    // proceeds.
                    section.focusBelowHeader = false;
                    section.onFocusReturnedUp();
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The header animates only if at least one of the four movie lists has
                    // entries.
                    if (!(section.recentMovies.isEmpty() && section.categoryMovies.isEmpty() && section.allMovies.isEmpty() && section.favoriteMovies.isEmpty())) {
                        // Moves the header up 3 pixels over 100 ms. The listener receives id 10
                        // and this key listener.
                        section.headerContainer.animate().translationY(-3).setDuration(100).setListener(new SectionAnimatorListener2(10, this));
                    }
                    // Down is consumed even when every list is empty, so focus does not leave the
                    // header.
                    return true;
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Restores the main content and hides the overlay before refocusing, so
                        // the focus request targets a visible tab.
                        section.overlayVisible = false;
                        section.mainContent.setVisibility(View.VISIBLE);
                        section.movieListContainer.setVisibility(View.VISIBLE);

                        section.overlayView.setVisibility(View.GONE);
                        int i = section.selectedTab;
                        // Give focus back to the tab that was selected before the overlay opened
                        switch (i) {
                            // Tab 1 breaks and then reaches the same return true as tabs 2 and 3.
                            // Any other tab value refocuses nothing but still consumes the back
                            // key.
                            case 1:
                                section.tabButton1.requestFocus();
                                break;
                            case 2:
                                section.tabButton2.requestFocus();
                                return true;
                            case 3:
                                section.tabButton3.requestFocus();
                                return true;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down is swallowed while the loading view is visible, so focus stays on the
                    // search field.
                    if (section.loadingView.getVisibility() == View.VISIBLE) {
                        return true;
                    } else if (section.resultsContainer != null && section.resultsContainer.getChildCount() > 0) {
                        section.resultsContainer.requestFocus();
                        // The search field is disabled once focus moves into a non-empty results
                        // container.
                        section.searchField.setEnabled(false);
                        return true;
                    }
                } else return keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN;
                return false;
        }
    }
}
