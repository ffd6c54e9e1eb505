/*
 * Focus listener that restyles one group of a section's controls, chosen by index, when they gain
 * or lose focus. Most cases set icons and labels to white on focus and to #8A8A89 on blur. Other
 * cases swap the season and episode labels of the selected list row, change the search field's
 * drawables and open a keyboard dialog, or start and stop a seek bar effect. Cases 0, 1, 2, 6 and
 * the default have no try block, so a missing view there throws out of onFocusChange.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class SectionFocusListener3 implements View.OnFocusChangeListener {
    /**
     * Picks the case: values 0 to 8 each have their own styling, and any other value drives the
     * seek bar effect.
     */
    public final int index;
    public final ModernStalkerExpandSeriesSection section;

    public SectionFocusListener3(ModernStalkerExpandSeriesSection ModernStalkerExpandSeriesSection, int i) {
        this.index = i;
        this.section = ModernStalkerExpandSeriesSection;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.index;
        ModernStalkerExpandSeriesSection category = this.section;
        switch (i) {
            case 0:
                // Colors change only while audioLayout is clickable; otherwise focus leaves
                // castIcon and nextText as they were.
                if (category.audioLayout.isClickable()) {
                    // z is the new focus state: true on gain, false on loss.
                    if (z) {
                        category.castIcon.setColorFilter(category.getResources().getColor(R.color.white));
                        category.nextText.setTextColor(category.getResources().getColor(R.color.white));
                        break;
                    } else {
                        // On blur, the fixed color #8A8A89 is parsed on each call.
                        category.castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        category.nextText.setTextColor(Color.parseColor("#8A8A89"));
                        break;
                    }
                }
                break;
            case 1:
                // Same gating as case 0, keyed on optionLayout1 and applied to the play icon and
                // its label.
                if (category.optionLayout1.isClickable()) {
                    if (z) {
                        category.playIcon.setColorFilter(category.getResources().getColor(R.color.white));
                        category.playText.setTextColor(category.getResources().getColor(R.color.white));
                        break;
                    } else {
                        category.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        category.playText.setTextColor(Color.parseColor("#8A8A89"));
                        break;
                    }
                }
                break;
            case 2:
                // resumeLayout gates four views here: both count texts, the resume icon and the
                // episode name.
                if (category.resumeLayout.isClickable()) {
                    if (z) {
                        category.countText.setTextColor(category.getResources().getColor(R.color.white));
                        category.resumeIcon.setColorFilter(category.getResources().getColor(R.color.white));
                        category.countText2.setTextColor(category.getResources().getColor(R.color.white));
                        category.episodeNameText.setTextColor(category.getResources().getColor(R.color.white));
                        break;
                    } else {
                        category.countText.setTextColor(Color.parseColor("#8A8A89"));
                        category.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        category.countText2.setTextColor(Color.parseColor("#8A8A89"));
                        category.episodeNameText.setTextColor(Color.parseColor("#8A8A89"));
                        break;
                    }
                }
                break;
            case 3:
                // Unlike the first three cases, this one and the next two run inside try blocks,
                // so a failure is printed instead of thrown.
                try {
                    if (category.audioTrackLayout.isClickable()) {
                        if (z) {
                            category.audioTrackIcon.setColorFilter(category.getResources().getColor(R.color.white));
                            category.audioTrackText.setTextColor(category.getResources().getColor(R.color.white));
                            break;
                        } else {
                            category.audioTrackIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            category.audioTrackText.setTextColor(Color.parseColor("#8A8A89"));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Cases 4 and 5 are both gated on optionLayout3 being clickable.
                    if (category.optionLayout3.isClickable()) {
                        if (z) {
                            category.shuffleIcon.setColorFilter(category.getResources().getColor(R.color.white));
                            category.subtitleLabel.setTextColor(category.getResources().getColor(R.color.white));
                            break;
                        } else {
                            category.shuffleIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            category.subtitleLabel.setTextColor(Color.parseColor("#8A8A89"));
                            break;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 5:
                try {
                    if (category.optionLayout3.isClickable()) {
                        if (z) {
                            category.aspectRatioIcon.setColorFilter(category.getResources().getColor(R.color.white));
                            category.aspectRatioText.setTextColor(category.getResources().getColor(R.color.white));
                            break;
                        } else {
                            category.aspectRatioIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            category.aspectRatioText.setTextColor(Color.parseColor("#8A8A89"));
                            break;
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 6:
                // Not gated on clickability. The back button's color depends on isCancelled in
                // both focus states, while durationLabel is always set to #ffffff on focus and
                // #8A8A89 on blur.
                if (z) {
                    // isCancelled gives the back button its own color pair: #d40b23 when focused
                    // and #870111 when not.
                    if (category.isCancelled) {
                        category.backButton.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        // -1 as a color int is opaque white, the same as Color.WHITE.
                        category.backButton.setColorFilter(-1);
                    }
                    category.durationLabel.setTextColor(Color.parseColor("#ffffff"));
                    break;
                } else {
                    if (category.isCancelled) {
                        category.backButton.setColorFilter(Color.parseColor("#870111"));
                    } else {
                        category.backButton.setColorFilter(Color.parseColor("#8A8A89"));
                    }
                    category.durationLabel.setTextColor(Color.parseColor("#8A8A89"));
                    break;
                }
            case 7:
                try {
                    // The selected row of channelList is looked up on each focus change; with no
                    // list or no selected row, nothing changes.
                    if (category.channelList != null && category.channelList.getSelectedView() != null) {
                        // All four labels are found inside the selected row view, so they follow
                        // whichever row is selected at the time.
                        TextView textView = category.channelList.getSelectedView().findViewById(R.id.season_tv);
                        TextView textView2 = category.channelList.getSelectedView().findViewById(R.id.episode_tv);
                        TextView textView3 = category.channelList.getSelectedView().findViewById(R.id.nf_season_tv);
                        TextView textView4 = category.channelList.getSelectedView().findViewById(R.id.nf_episode_tv);
                        // Focus shows season_tv and episode_tv and hides the nf_ pair; blur
                        // reverses that, so one pair is shown at a time.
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
                }
                break;
            case 8:
                try {
                    if (z) {
                        // isSearchFocused is only set in this listener and is never cleared here.
                        category.isSearchFocused = true;
                        // AppConfig.isTv picks the TV or non-TV drawable set for both the search
                        // icon and the background.
                        if (AppConfig.isTv) {
                            category.searchInput.setCompoundDrawablesWithIntrinsicBounds(category.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            category.searchInput.setBackground(category.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            category.searchInput.setCompoundDrawablesWithIntrinsicBounds(category.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            category.searchInput.setBackground(category.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                        // The keyboard dialog opens on every focus gain, after the field has been
                        // restyled.
                        category.showKeyboardDialog();
                    } else {
                        // On blur, the unfocused drawables are applied, chosen by the same isTv
                        // check.
                        if (AppConfig.isTv) {
                            category.searchInput.setCompoundDrawablesWithIntrinsicBounds(category.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                            category.searchInput.setBackground(category.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        } else {
                            category.searchInput.setCompoundDrawablesWithIntrinsicBounds(category.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                            category.searchInput.setBackground(category.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            default:
                // Any index above 8 lands here: isLive follows the focus state, and the seek bar
                // effect starts on gain and stops on loss.
                if (z) {
                    category.isLive = true;
                    category.seekBar.startEffect();
                } else {
                    category.isLive = false;
                    category.seekBar.stopEffect();
                }
                break;
        }
    }
}
