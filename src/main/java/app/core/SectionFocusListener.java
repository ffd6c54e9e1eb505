/*
 * Restyles parts of a ModernMoviesM3uSection when their views gain or lose focus, with the int
 * passed at construction choosing which part. Type 0 records focus in section.focused and forwards
 * it to section.focusHandler. Types 1 to 5 recolor a score logo and its text, but only while a
 * gating view is clickable. Type 6 recolors homeLayout and mBtnAll according to isFavorite, and
 * every other type swaps the search box icon and background. Each branch pairs one style for focus
 * gained with one for focus lost.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

public final class SectionFocusListener implements View.OnFocusChangeListener {
    /**
     * Fixed at construction; values 0 to 6 have their own branch and any other value falls to the
     * search-box default.
     */
    public final int type;
    public final ModernMoviesM3uSection section;

    /**
     * One instance handles one role, so each view that needs this behavior gets its own listener
     * with its own type.
     */
    public SectionFocusListener(ModernMoviesM3uSection modernMoviesM3uSection, int i) {
        this.type = i;
        this.section = modernMoviesM3uSection;
    }

    /**
     * z is true when the view gains focus and false when it loses it; every case returns after
     * styling, so no case falls through into the next.
     */
    @Override
    public final void onFocusChange(View view, boolean z) {
        // In cases 1 to 5 each branch only picks a target text view and a color, and a single
        // setTextColor call at the end applies them.
        int color;
        TextView textView;
        switch (this.type) {
            case 0:
                if (z) {
                    // The flag is set before the handler runs, so a handler that reads
                    // section.focused already sees the new state.
                    this.section.focused = true;
                    this.section.focusHandler.onFocusGained();
                    return;
                }
                this.section.focused = false;
                this.section.focusHandler.onFocusLost();
                return;
            case 1:
                // When viewSportByTime is not clickable nothing changes, and the logo and text
                // keep whatever color they last had.
                if (this.section.viewSportByTime.isClickable()) {
                    if (z) {
                        this.section.mImgItemScoreLogoLeft.setColorFilter(this.section.getResources().getColor(R.color.white));
                        textView = this.section.mTxtItemScoreHomeTeam;
                        color = this.section.getResources().getColor(R.color.white);
                    } else {
                        // Losing focus resets both the logo and the text to #8A8A89, the
                        // counterpart of the R.color.white used on focus.
                        this.section.mImgItemScoreLogoLeft.setColorFilter(Color.parseColor("#8A8A89"));
                        textView = this.section.mTxtItemScoreHomeTeam;
                        color = Color.parseColor("#8A8A89");
                    }
                    textView.setTextColor(color);
                    return;
                }
                return;
            case 2:
                // Styles three views: mTxtScoreTime directly, then the right logo and
                // mTxtScoreHomeTeamFTAway, the text going through the shared call.
                if (this.section.scoreTimeView.isClickable()) {
                    if (z) {
                        this.section.mTxtScoreTime.setTextColor(this.section.getResources().getColor(R.color.white));
                        this.section.mImgItemScoreLogoRight.setColorFilter(this.section.getResources().getColor(R.color.white));
                        textView = this.section.mTxtScoreHomeTeamFTAway;
                        color = this.section.getResources().getColor(R.color.white);
                    } else {
                        this.section.mTxtScoreTime.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.mImgItemScoreLogoRight.setColorFilter(Color.parseColor("#8A8A89"));
                        textView = this.section.mTxtScoreHomeTeamFTAway;
                        color = Color.parseColor("#8A8A89");
                    }
                    textView.setTextColor(color);
                    return;
                }
                return;
            case 3:
                // Unlike cases 1 and 2, cases 3 to 5 and the default catch any exception, print it
                // and return, so a failure there never propagates out of the focus callback.
                try {
                    if (this.section.awayTeamView.isClickable()) {
                        if (z) {
                            this.section.mImgItemScoreAwayFT.setColorFilter(this.section.getResources().getColor(R.color.white));
                            textView = this.section.mTxtItemScoreAwayTeam;
                            color = this.section.getResources().getColor(R.color.white);
                        } else {
                            this.section.mImgItemScoreAwayFT.setColorFilter(Color.parseColor("#8A8A89"));
                            textView = this.section.mTxtItemScoreAwayTeam;
                            color = Color.parseColor("#8A8A89");
                        }
                        textView.setTextColor(color);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    if (this.section.homeFtView.isClickable()) {
                        if (z) {
                            this.section.mImgItemScoreHomeFT.setColorFilter(this.section.getResources().getColor(R.color.white));
                            textView = this.section.mTxtItemScoreHomeFT;
                            color = this.section.getResources().getColor(R.color.white);
                        } else {
                            this.section.mImgItemScoreHomeFT.setColorFilter(Color.parseColor("#8A8A89"));
                            textView = this.section.mTxtItemScoreHomeFT;
                            color = Color.parseColor("#8A8A89");
                        }
                        textView.setTextColor(color);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                try {
                    if (this.section.homeFtView.isClickable()) {
                        if (z) {
                            this.section.mImgItemScoreHomeHT.setColorFilter(this.section.getResources().getColor(R.color.white));
                            textView = this.section.mTxtItemScoreHalfTime;
                            color = this.section.getResources().getColor(R.color.white);
                        } else {
                            this.section.mImgItemScoreHomeHT.setColorFilter(Color.parseColor("#8A8A89"));
                            textView = this.section.mTxtItemScoreHalfTime;
                            color = Color.parseColor("#8A8A89");
                        }
                        textView.setTextColor(color);
                        return;
                    }
                    return;
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return;
                }
            case 6:
                // isFavorite is read at each event, so this listener shows a change to it only on
                // the next focus change.
                boolean z2 = this.section.isFavorite;
                TextView textView2;
                if (z) {
                    // A favorite gets #d40b23 on focus and #870111 off focus; otherwise -1, the
                    // int value of Color.WHITE, on focus and #8A8A89 off focus.
                    this.section.homeLayout.setColorFilter(z2 ? Color.parseColor("#d40b23") : -1);
                    textView2 = this.section.mBtnAll;
                    color = Color.parseColor("#ffffff");
                } else {
                    this.section.homeLayout.setColorFilter(z2 ? Color.parseColor("#870111") : Color.parseColor("#8A8A89"));
                    textView2 = this.section.mBtnAll;
                    color = Color.parseColor("#8A8A89");
                }
                textView2.setTextColor(color);
                return;
            default:
                try {
                    Drawable drawable;
                    if (z) {
                        // AppConfig.isTv is read at each event and selects the _tv background
                        // drawables and a different search icon.
                        if (AppConfig.isTv) {
                            // The icon goes in the left compound-drawable slot, and passing null
                            // leaves the top, right and bottom slots empty.
                            this.section.mSearchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            textView = this.section.mSearchBox;
                            drawable = this.section.getResources().getDrawable(R.drawable.classicsearchfocus_tv);
                        } else {
                            this.section.mSearchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            textView = this.section.mSearchBox;
                            drawable = this.section.getResources().getDrawable(R.drawable.classicsearchfocus);
                        }
                    } else if (AppConfig.isTv) {
                        this.section.mSearchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                        textView = this.section.mSearchBox;
                        drawable = this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv);
                    } else {
                        this.section.mSearchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                        textView = this.section.mSearchBox;
                        drawable = this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus);
                    }
                    // All four branches end here, so the search box's icon and background always
                    // change together.
                    textView.setBackground(drawable);
                    return;
                } catch (Exception e222) {
                    e222.printStackTrace();
                    return;
                }
        }
    }
}
