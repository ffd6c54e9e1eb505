/*
 * Focus listener for the series detail screen whose mode picks the control it styles. Mode 0
 * starts or stops a poster focus animation and records isPosterFocused. Modes 1 to 6 turn an icon
 * and label white on focus and grey (#8A8A89) on loss, but only while the guarding button is
 * clickable. Mode 7 colours the favourite button from isFavorite, and any other mode swaps between
 * two label pairs in the episode list's selected row.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;

public final class SeriesFocusListener2 implements View.OnFocusChangeListener {
    /**
     * 0 poster, 1 trailer, 2 seasons, 3 play, 4 episodes, 5 info, 6 cast, 7 favourite, any other
     * value the episode row.
     */
    public final int mode;
    public final HomeModernSeriesSection section;


    public SeriesFocusListener2(HomeModernSeriesSection m3uSeriesActivity, int i) {
        this.mode = i;
        this.section = m3uSeriesActivity;
    }


    public void onFocusChange(View view, boolean z) {
        switch (mode) {
            case 0:
                if (z) {
                    this.section.isPosterFocused = true;
                    // The animation runs only while the poster holds focus, and isPosterFocused
                    // follows the same state.
                    this.section.focusAnimationView.start();
                    return;
                }
                this.section.isPosterFocused = false;
                this.section.focusAnimationView.stop();
                return;
            case 1:
                // An unclickable button keeps its current colours; focus changes are ignored until
                // it is clickable again.
                if (!this.section.trailerButton.isClickable()) {

                    return;
                } else if (z) {
                    // White comes from the app's colour resource, while the unfocused grey is a
                    // literal.
                    this.section.trailerIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                    this.section.trailerText.setTextColor(this.section.getResources().getColor(R.color.white));
                    return;
                } else {
                    this.section.trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.trailerText.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                }
            case 2:
                if (!this.section.seasonsButton.isClickable()) {

                    return;
                } else if (z) {
                    this.section.seasonsIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                    this.section.seasonsText.setTextColor(this.section.getResources().getColor(R.color.white));
                    return;
                } else {
                    this.section.seasonsIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.seasonsText.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                }
            case 3:
                if (!this.section.playButton.isClickable()) {

                    return;
                } else if (z) {
                    this.section.playText.setTextColor(this.section.getResources().getColor(R.color.white));
                    this.section.playIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                    this.section.episodeText.setTextColor(this.section.getResources().getColor(R.color.white));
                    this.section.progressText.setTextColor(this.section.getResources().getColor(R.color.white));
                    return;
                } else {
                    this.section.playText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.episodeText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.progressText.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                }
            case 4:
                // Modes 4 to 6 wrap their work in a try that prints and swallows any exception.
                try {
                    if (!this.section.episodesButton.isClickable()) {

                        return;
                    } else if (z) {
                        this.section.episodesIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                        this.section.episodesText.setTextColor(this.section.getResources().getColor(R.color.white));
                        return;
                    } else {
                        this.section.episodesIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.episodesText.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    if (!this.section.infoButton.isClickable()) {

                        return;
                    } else if (z) {
                        this.section.infoIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                        this.section.infoText.setTextColor(this.section.getResources().getColor(R.color.white));
                        return;
                    } else {
                        this.section.infoIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.infoText.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // The cast icon and text are styled only while infoButton is clickable, the
                    // same check mode 5 uses.
                    if (!this.section.infoButton.isClickable()) {

                        return;
                    } else if (z) {
                        this.section.castIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                        this.section.castText.setTextColor(this.section.getResources().getColor(R.color.white));
                        return;
                    } else {
                        this.section.castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.castText.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 7:
                if (z) {
                    // Focused: a favourite gets the brighter red #d40b23, otherwise the filter is
                    // -1, which as an ARGB int is opaque white; the label turns white in both
                    // cases.
                    if (this.section.isFavorite) {
                        this.section.favoriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        this.section.favoriteIcon.setColorFilter(-1);
                    }
                    this.section.favoriteText.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                // Unfocused: a favourite falls back to the darker red #870111 used elsewhere for
                // favourites, anything else to grey.
                if (this.section.isFavorite) {
                    this.section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                } else {
                    this.section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                }
                this.section.favoriteText.setTextColor(Color.parseColor("#8A8A89"));
                return;
            default:
                try {
                    // Nothing happens when there is no list or no selected row; only the selected
                    // row's labels change.
                    if (!(this.section.episodeListView == null || this.section.episodeListView.getSelectedView() == null)) {
                        // The lint check is suppressed for these casts; a ClassCastException would
                        // land in the catch below and be printed.
                        @SuppressLint("WrongViewCast") TextView textView = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.season_tv);
                        @SuppressLint("WrongViewCast") TextView textView2 = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.episode_tv);
                        @SuppressLint("WrongViewCast") TextView textView3 = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.nf_season_tv);
                        @SuppressLint("WrongViewCast") TextView textView4 = (TextView) this.section.episodeListView.getSelectedView().findViewById(R.id.nf_episode_tv);
                        // Focus shows season_tv and episode_tv and hides the nf_ pair; losing
                        // focus does the reverse, so one pair is visible after each call.
                        if (z) {
                            textView.setVisibility(View.VISIBLE);
                            textView2.setVisibility(View.VISIBLE);
                            textView3.setVisibility(View.GONE);
                            textView4.setVisibility(View.GONE);
                        } else {
                            textView.setVisibility(View.GONE);
                            textView2.setVisibility(View.GONE);
                            textView3.setVisibility(View.VISIBLE);
                            textView4.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }


}
