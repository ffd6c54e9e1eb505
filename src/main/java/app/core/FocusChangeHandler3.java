/*
 * Restyles parts of a series section screen as views gain or lose focus, using one listener class
 * whose branch is fixed by the kind passed to the constructor. Each branch reads and writes
 * widgets and flags held as fields on the shared section object, so the listener keeps no state of
 * its own beyond the kind and that section. Kind 0 starts or stops the section's focus effect,
 * kinds 1 to 6 recolour an option's icon and text, and kind 7 tints the favourite control by
 * favourite state. Any other kind swaps focused and unfocused season and episode text in the
 * episode list's selected row.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;

/**
 * An instance serves a single kind for its whole life, since both fields are final and set only in
 * the constructor.
 */
public final class FocusChangeHandler3 implements View.OnFocusChangeListener {
    /**
     * Chooses the branch in onFocusChange: 0 to 7 each have a case, and every other value,
     * negative ones included, falls to the default episode-row branch.
     */
    public final int kind;
    /**
     * Holds every widget and flag the branches touch; the branches outside try blocks (kinds 0 to
     * 3 and 7) throw if a widget they use is still null when a focus event arrives.
     */
    public final HomeModernSeriesM3uSection section;

    public FocusChangeHandler3(HomeModernSeriesM3uSection homeModernSeriesM3uSection, int i) {
        this.kind = i;
        this.section = homeModernSeriesM3uSection;
    }

    /**
     * Called by the view framework on each focus gain and loss; every branch returns at once, so
     * only one kind's styling runs per event.
     */
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        HomeModernSeriesM3uSection homeModernSeriesM3uSection = this.section;
        switch (i) {
            case 0:
                if (hasFocus) {
                    // The flag mirrors the running state of focusEffect: true alongside start and
                    // false alongside stop.
                    homeModernSeriesM3uSection.focusEffectActive = true;
                    homeModernSeriesM3uSection.focusEffect.start();
                    return;
                } else {
                    homeModernSeriesM3uSection.focusEffectActive = false;
                    homeModernSeriesM3uSection.focusEffect.stop();
                    return;
                }
            case 1:
                // While the button is not clickable the colours are left untouched, so an option
                // made unclickable while focused stays white after it loses focus.
                if (homeModernSeriesM3uSection.firstOptionButton.isClickable()) {
                    if (hasFocus) {
                        // Focus takes the white colour resource and blur takes the fixed #8A8A89
                        // literal; the icon gets a colour filter and the label a text colour, so
                        // the two always change together.
                        homeModernSeriesM3uSection.firstOptionIcon.setColorFilter(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        homeModernSeriesM3uSection.firstOptionLabel.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        return;
                    } else {
                        homeModernSeriesM3uSection.firstOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        homeModernSeriesM3uSection.firstOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                }
                return;
            case 2:
                if (homeModernSeriesM3uSection.secondOptionButton.isClickable()) {
                    if (hasFocus) {
                        homeModernSeriesM3uSection.secondOptionIcon.setColorFilter(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        homeModernSeriesM3uSection.secondOptionLabel.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        return;
                    } else {
                        homeModernSeriesM3uSection.secondOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        homeModernSeriesM3uSection.secondOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                }
                return;
            case 3:
                if (homeModernSeriesM3uSection.thirdOptionButton.isClickable()) {
                    if (hasFocus) {
                        // This option has four widgets, title, icon, subtitle and label, all
                        // switched between white and #8A8A89 together.
                        homeModernSeriesM3uSection.thirdOptionTitle.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        homeModernSeriesM3uSection.thirdOptionIcon.setColorFilter(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        homeModernSeriesM3uSection.thirdOptionSubtitle.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        homeModernSeriesM3uSection.thirdOptionLabel.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                        return;
                    }
                    homeModernSeriesM3uSection.thirdOptionTitle.setTextColor(Color.parseColor("#8A8A89"));
                    homeModernSeriesM3uSection.thirdOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    homeModernSeriesM3uSection.thirdOptionSubtitle.setTextColor(Color.parseColor("#8A8A89"));
                    homeModernSeriesM3uSection.thirdOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                }
                return;
            case 4:
                // Kinds 4 to 6 wrap their work in a try block: any exception, such as one from a
                // missing widget, is printed and the event otherwise ignored, leaving colours
                // unchanged or partly changed.
                try {
                    if (homeModernSeriesM3uSection.fourthOptionButton.isClickable()) {
                        if (hasFocus) {
                            homeModernSeriesM3uSection.fourthOptionIcon.setColorFilter(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                            homeModernSeriesM3uSection.fourthOptionLabel.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                            return;
                        } else {
                            homeModernSeriesM3uSection.fourthOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            homeModernSeriesM3uSection.fourthOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    if (homeModernSeriesM3uSection.fifthOptionButton.isClickable()) {
                        if (hasFocus) {
                            homeModernSeriesM3uSection.fifthOptionIcon.setColorFilter(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                            homeModernSeriesM3uSection.fifthOptionLabel.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                            return;
                        } else {
                            homeModernSeriesM3uSection.fifthOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            homeModernSeriesM3uSection.fifthOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // Tests the view whose focus changed rather than a section field, so the
                    // clickable check follows whichever view this listener is attached to.
                    if (view.isClickable()) {
                        if (hasFocus) {
                            homeModernSeriesM3uSection.sixthOptionIcon.setColorFilter(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                            homeModernSeriesM3uSection.sixthOptionLabel.setTextColor(homeModernSeriesM3uSection.getResources().getColor(R.color.white));
                            return;
                        } else {
                            homeModernSeriesM3uSection.sixthOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            homeModernSeriesM3uSection.sixthOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                // Favourite state is read anew on every event, so a change to it shows at the next
                // focus change.
                boolean favourite = homeModernSeriesM3uSection.isFavourite;
                TextView textView = homeModernSeriesM3uSection.favouriteLabel;
                // Four outcomes: focused favourite gets #d40b23, focused non-favourite gets -1
                // (all bits set, opaque white as an ARGB int), unfocused favourite gets #870111
                // and unfocused non-favourite gets #8A8A89; the label depends only on focus.
                if (hasFocus) {
                    if (favourite) {
                        homeModernSeriesM3uSection.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        homeModernSeriesM3uSection.favouriteIcon.setColorFilter(-1);
                    }
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                if (favourite) {
                    homeModernSeriesM3uSection.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                } else {
                    homeModernSeriesM3uSection.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                }
                textView.setTextColor(Color.parseColor("#8A8A89"));
                return;
            default:
                try {
                    // Works on the row currently selected in the episode list, not on the view
                    // passed in; a null list or no selected row leaves everything unchanged.
                    AdapterView adapterView = homeModernSeriesM3uSection.episodeListView;
                    if (adapterView != null && adapterView.getSelectedView() != null) {
                        // All four views are looked up by id in the selected row; if the row
                        // layout lacks one, setVisibility below throws and the catch prints and
                        // drops the event.
                        TextView seasonView = (TextView) homeModernSeriesM3uSection.episodeListView.getSelectedView().findViewById(R.id.season_tv);
                        TextView episodeView = (TextView) homeModernSeriesM3uSection.episodeListView.getSelectedView().findViewById(R.id.episode_tv);
                        TextView unfocusedSeasonView = (TextView) homeModernSeriesM3uSection.episodeListView.getSelectedView().findViewById(R.id.nf_season_tv);
                        TextView unfocusedEpisodeView = (TextView) homeModernSeriesM3uSection.episodeListView.getSelectedView().findViewById(R.id.nf_episode_tv);
                        // Focus shows the season_tv and episode_tv pair and hides the nf_ pair,
                        // and blur does the reverse; GONE means the hidden pair takes no layout
                        // space.
                        if (hasFocus) {
                            seasonView.setVisibility(View.VISIBLE);
                            episodeView.setVisibility(View.VISIBLE);
                            unfocusedSeasonView.setVisibility(View.GONE);
                            unfocusedEpisodeView.setVisibility(View.GONE);
                            return;
                        }
                        seasonView.setVisibility(View.GONE);
                        episodeView.setVisibility(View.GONE);
                        unfocusedSeasonView.setVisibility(View.VISIBLE);
                        unfocusedEpisodeView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
