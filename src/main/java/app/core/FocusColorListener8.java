/*
 * Recolours or toggles one group of views in a series section when a view gains or loses focus;
 * the mode given at construction picks the group. Modes 1 to 6 paint an icon and its text white on
 * focus and grey on blur, but only while their container is clickable. Mode 0 switches the
 * section's focus flag and helper, mode 7 picks red shades by whether next is enabled, mode 8
 * swaps texts inside the list's focused row, and any other value restyles the search box for TV or
 * phone.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;

public final class FocusColorListener8 implements View.OnFocusChangeListener {
    /**
     * Each instance serves one view group; values 0 to 8 have their own case and every other value
     * falls through to the search box branch.
     */
    public final int mode;
    public final ModernSeriesM3uSection section;

    public FocusColorListener8(ModernSeriesM3uSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ModernSeriesM3uSection section = this.section;
        // This grey is the colour of every unfocused state except the enabled next icon in mode 7.
        int parseColor = Color.parseColor("#8A8A89");
        switch (this.mode) {
            case 0:
                if (hasFocus) {
                    // The flag and the helper always change together, the flag first, so code
                    // reading focusActive matches the helper's state.
                    section.focusActive = true;
                    section.focusHelper.activate();
                    return;
                }
                section.focusActive = false;
                section.focusHelper.deactivate();
                return;
            case 1:
                // When the container is not clickable a focus change leaves the colours exactly as
                // last set.
                if (section.aspectRatioButton.isClickable()) {
                    if (hasFocus) {
                        section.aspectRatioIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        section.aspectRatioText.setTextColor(section.getResources().getColor(R.color.white));
                        return;
                    }
                    section.aspectRatioIcon.setColorFilter(parseColor);
                    section.aspectRatioText.setTextColor(parseColor);
                    return;
                }
                return;
            case 2:
                // Mode 2 pairs the shuffle icon with favoriteLabel as its text.
                if (section.shuffleButton.isClickable()) {
                    if (hasFocus) {
                        section.shuffleIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        section.favoriteLabel.setTextColor(section.getResources().getColor(R.color.white));
                        return;
                    }
                    section.shuffleIcon.setColorFilter(parseColor);
                    section.favoriteLabel.setTextColor(parseColor);
                    return;
                }
                return;
            case 3:
                // Mode 3 recolours four views together, so they always share one colour.
                if (section.controlsRow.isClickable()) {
                    if (hasFocus) {
                        section.titleText.setTextColor(section.getResources().getColor(R.color.white));
                        section.backIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        section.episodeNameText.setTextColor(section.getResources().getColor(R.color.white));
                        section.countText.setTextColor(section.getResources().getColor(R.color.white));
                        return;
                    }
                    section.titleText.setTextColor(parseColor);
                    section.backIcon.setColorFilter(parseColor);
                    section.episodeNameText.setTextColor(parseColor);
                    section.countText.setTextColor(parseColor);
                    return;
                }
                return;
            case 4:
                // Modes 4 to 6 and 8 catch exceptions, so a failed lookup or recolour prints the
                // error and leaves the rest of that group unchanged.
                try {
                    if (section.optionLayout1.isClickable()) {
                        if (hasFocus) {
                            section.subtitleIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            section.subtitleLabel.setTextColor(section.getResources().getColor(R.color.white));
                            return;
                        }
                        section.subtitleIcon.setColorFilter(parseColor);
                        section.subtitleLabel.setTextColor(parseColor);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // Mode 5 checks the same audioTrackLayout clickability as mode 6 but paints
                    // the play icon and text.
                    if (section.audioTrackLayout.isClickable()) {
                        if (hasFocus) {
                            section.playIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            section.playText.setTextColor(section.getResources().getColor(R.color.white));
                            return;
                        }
                        section.playIcon.setColorFilter(parseColor);
                        section.playText.setTextColor(parseColor);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    if (section.audioTrackLayout.isClickable()) {
                        if (hasFocus) {
                            section.audioTrackIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            section.audioTrackText.setTextColor(section.getResources().getColor(R.color.white));
                            return;
                        }
                        section.audioTrackIcon.setColorFilter(parseColor);
                        section.audioTrackText.setTextColor(parseColor);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                // nextEnabled is read once, giving four outcomes: focused and enabled uses #d40b23
                // on the icon, focused and disabled uses -1 (all ARGB bits set, opaque white),
                // unfocused and enabled uses #870111, unfocused and disabled uses the grey; the
                // text is white when focused, grey when not.
                boolean nextEnabled = section.nextEnabled;
                if (hasFocus) {
                    if (nextEnabled) {
                        section.nextIcon.setColorFilter(Color.parseColor("#d40b23"));
                        section.countText2.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    }
                    section.nextIcon.setColorFilter(-1);
                    section.countText2.setTextColor(Color.parseColor("#ffffff"));
                    return;
                } else if (nextEnabled) {
                    section.nextIcon.setColorFilter(Color.parseColor("#870111"));
                    section.countText2.setTextColor(parseColor);
                    return;
                } else {
                    section.nextIcon.setColorFilter(parseColor);
                    section.countText2.setTextColor(parseColor);
                    return;
                }
            case 8:
                try {
                    // Acts on the list's currently focused row, not on the view passed in; with no
                    // list or no focused row nothing changes.
                    if (!(this.section.channelsListView == null || this.section.channelsListView.getFocusedChild() == null)) {
                        // Each lookup repeats getFocusedChild; a missing id yields null and the
                        // setVisibility below throws, which the catch prints.
                        TextView textView = (TextView)this.section.channelsListView.getFocusedChild().findViewById(R.id.season_tv);
                        TextView textView2 = (TextView)this.section.channelsListView.getFocusedChild().findViewById(R.id.episode_tv);
                        TextView textView3 = (TextView)this.section.channelsListView.getFocusedChild().findViewById(R.id.nf_season_tv);
                        TextView textView4 = (TextView)this.section.channelsListView.getFocusedChild().findViewById(R.id.nf_episode_tv);
                        // Exactly one pair is visible at a time: season_tv and episode_tv when
                        // focused, the nf_ pair when not.
                        if (hasFocus) {
                            textView.setVisibility(View.VISIBLE);
                            textView2.setVisibility(View.VISIBLE);
                            textView3.setVisibility(View.GONE);
                            textView4.setVisibility(View.GONE);
                            return;
                        }
                        textView.setVisibility(View.GONE);
                        textView2.setVisibility(View.GONE);
                        textView3.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    if (hasFocus) {
                        // AppConfig.isTv picks the TV drawables, so focus and device type give
                        // four icon and background combinations.
                        if (AppConfig.isTv) {
                            // Only the left compound drawable is set; top, right and bottom are
                            // cleared to null.
                            this.section.searchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            this.section.searchBox.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                            return;
                        }
                        this.section.searchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.search_white), null, null, null);
                        this.section.searchBox.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchfocus));
                    } else if (AppConfig.isTv) {
                        this.section.searchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                        this.section.searchBox.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                    } else {
                        this.section.searchBox.setCompoundDrawablesWithIntrinsicBounds(this.section.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                        this.section.searchBox.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
