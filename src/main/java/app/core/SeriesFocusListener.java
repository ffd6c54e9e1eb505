/*
 * Restyles views of a ModernSeriesSection when focus changes, with the id given at construction
 * choosing which views react. For cases 0 to 5, a clickable button's icon and text turn white when
 * focused and #8A8A89 when not. Case 6 picks its colours from toggleActive, case 7 swaps season
 * and episode labels in the focused list row, and case 8 swaps the search field's icon and
 * background. Any other id records the focus in viewHasFocus and forwards it to focusHandler.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;

public final class SeriesFocusListener implements View.OnFocusChangeListener
{
    /**
     * Fixed at construction and selects the branch of onFocusChange; ids 0 to 8 have their own
     * branches, and every other value reaches the default branch.
     */
    public final int mode;
    public final ModernSeriesSection host;
    public SeriesFocusListener(final ModernSeriesSection rooted, final int id)
    {
        this.mode = id;
        this.host = rooted;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused)
    {
        final int id = mode;
        final ModernSeriesSection screen = host;
        switch(id)
        {
    case 0: {
        // A button that is not clickable is left untouched in both focus states.
        if (screen.firstButton.isClickable()) {
            if (isFocused) {
                // The white colour is looked up from resources on each call, while the unfocused
                // colour is parsed from a literal.
                screen.firstButtonIcon.setColorFilter(screen.getResources().getColor(R.color.white));
                screen.firstButtonText.setTextColor(screen.getResources().getColor(R.color.white));
            } else {
                screen.firstButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                screen.firstButtonText.setTextColor(Color.parseColor("#8A8A89"));
            }
        }
        break;
    }
    case 1: {
        if (screen.secondButton.isClickable()) {
            if (isFocused) {
                screen.secondButtonIcon.setColorFilter(screen.getResources().getColor(R.color.white));
                screen.secondButtonText.setTextColor(screen.getResources().getColor(R.color.white));
                // This break leaves the switch at once, which has the same effect as reaching the
                // outer break.
                break;
            } else {
                screen.secondButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                screen.secondButtonText.setTextColor(Color.parseColor("#8A8A89"));
            }
        }
        break;
    }
    case 2: {
        if (screen.thirdButton.isClickable()) {
            if (isFocused) {
                screen.thirdButtonTitle.setTextColor(screen.getResources().getColor(R.color.white));
                screen.thirdButtonIcon.setColorFilter(screen.getResources().getColor(R.color.white));
                screen.thirdButtonSubtitle.setTextColor(screen.getResources().getColor(R.color.white));
                screen.thirdButtonInfo.setTextColor(screen.getResources().getColor(R.color.white));
                break;
            } else {
                screen.thirdButtonTitle.setTextColor(Color.parseColor("#8A8A89"));
                screen.thirdButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                screen.thirdButtonSubtitle.setTextColor(Color.parseColor("#8A8A89"));
                screen.thirdButtonInfo.setTextColor(Color.parseColor("#8A8A89"));
            }
        }
        break;
    }
    case 3: {
        // Any exception thrown while styling is printed and swallowed, so the focus change itself
        // still completes.
        try {
            if (screen.fourthButton.isClickable()) {
                if (isFocused) {
                    screen.fourthButtonIcon.setColorFilter(screen.getResources().getColor(R.color.white));
                    screen.fourthButtonText.setTextColor(screen.getResources().getColor(R.color.white));
                } else {
                    screen.fourthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    screen.fourthButtonText.setTextColor(Color.parseColor("#8A8A89"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
    }
    case 4: {
        try {
            if (screen.fifthButton.isClickable()) {
                if (isFocused) {
                    screen.fifthButtonIcon.setColorFilter(screen.getResources().getColor(R.color.white));
                    screen.fifthButtonText.setTextColor(screen.getResources().getColor(R.color.white));
                } else {
                    screen.fifthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    screen.fifthButtonText.setTextColor(Color.parseColor("#8A8A89"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
    }
    case 5: {
        try {
            if (screen.fifthButton.isClickable()) {
                if (isFocused) {
                    screen.sixthButtonIcon.setColorFilter(screen.getResources().getColor(R.color.white));
                    screen.sixthButtonText.setTextColor(screen.getResources().getColor(R.color.white));
                } else {
                    screen.sixthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    screen.sixthButtonText.setTextColor(Color.parseColor("#8A8A89"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
    }
    case 6: {
        // An active toggle uses #d40b23 or #870111 for its icon, an inactive one uses #ffffff or
        // #8A8A89. Every path ends in a break, so control never falls through into case 7.
        if (screen.toggleActive) {
            if (isFocused) {
                screen.toggleIcon.setColorFilter(Color.parseColor("#d40b23"));
                screen.toggleText.setTextColor(Color.parseColor("#ffffff"));
                break;
            } else {
                screen.toggleIcon.setColorFilter(Color.parseColor("#870111"));
                screen.toggleText.setTextColor(Color.parseColor("#8A8A89"));
                break;
            }
        } else {
            if (isFocused) {
                screen.toggleIcon.setColorFilter(Color.parseColor("#ffffff"));
                screen.toggleText.setTextColor(Color.parseColor("#ffffff"));
                break;
            } else {
                screen.toggleIcon.setColorFilter(Color.parseColor("#8A8A89"));
                screen.toggleText.setTextColor(Color.parseColor("#8A8A89"));
                break;
            }
        }
    }
    case 7: {
        try {
            // The labels come from the list's currently focused child, not from the view passed
            // in; if the list or that child is null, nothing changes.
            if (screen.episodeList != null && screen.episodeList.getFocusedChild() != null) {
                TextView textForSeason = screen.episodeList.getFocusedChild().findViewById(R.id.season_tv);
                                TextView textEpiSeason = screen.episodeList.getFocusedChild().findViewById(R.id.episode_tv);
                                TextView textForSeasonNF = screen.episodeList.getFocusedChild().findViewById(R.id.nf_season_tv);
                                TextView textEpiSeasonNF = screen.episodeList.getFocusedChild().findViewById(R.id.nf_episode_tv);
                // Exactly one pair of labels ends up visible: season_tv and episode_tv while
                // focused, the nf_ pair otherwise.
                if (isFocused) {
                    textForSeason.setVisibility(View.VISIBLE);
                    textEpiSeason.setVisibility(View.VISIBLE);
                    textForSeasonNF.setVisibility(View.GONE);
                    textEpiSeasonNF.setVisibility(View.GONE);
                } else {
                    textForSeason.setVisibility(View.GONE);
                    textEpiSeason.setVisibility(View.GONE);
                    textForSeasonNF.setVisibility(View.VISIBLE);
                    textEpiSeasonNF.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
    }
    case 8: {
        try {
            if (isFocused) {
                // AppConfig.isTv picks the drawable set, and the search icon and background
                // always change together.
                if (AppConfig.isTv) {
                    // Only the left compound drawable is set; passing null clears the top, right
                    // and bottom slots.
                    screen.searchField.setCompoundDrawablesWithIntrinsicBounds(screen.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                    screen.searchField.setBackground(screen.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                } else {
                    screen.searchField.setCompoundDrawablesWithIntrinsicBounds(screen.getResources().getDrawable(R.drawable.search_white), null, null, null);
                    screen.searchField.setBackground(screen.getResources().getDrawable(R.drawable.classicsearchfocus));
                }
            } else {
                if (AppConfig.isTv) {
                    screen.searchField.setCompoundDrawablesWithIntrinsicBounds(screen.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                    screen.searchField.setBackground(screen.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                } else {
                    screen.searchField.setCompoundDrawablesWithIntrinsicBounds(screen.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                    screen.searchField.setBackground(screen.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
    }
    // The flag is set before the handler call, so a handler that reads viewHasFocus already sees
    // the new state.
    default: {
        if (isFocused) {
            screen.viewHasFocus = true;
            screen.focusHandler.onFocusGained();
        } else {
            screen.viewHasFocus = false;
            screen.focusHandler.onFocusLost();
        }
        break;
    }
    }

        }
    }
