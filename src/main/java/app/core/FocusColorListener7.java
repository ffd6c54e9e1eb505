/*
 * Recolors a movies section's controls when they gain or lose focus, and mode chooses which
 * control set a listener serves. Modes 1 to 5 each gate an icon and label on a clickability check,
 * painting them white on focus and #8A8A89 otherwise. Mode 0 toggles the section flag Y and calls
 * e() or b() on X. Any other mode drives the favorite heart from section.favoriteState. Nothing is
 * reset between calls, so the latest focus event decides the colors that stay.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;

/**
 * mode and section are set once, so one section can back several listeners built with different
 * modes.
 */
public final class FocusColorListener7 implements View.OnFocusChangeListener {
    public final int mode;
    public final HomeModernMoviesM3uSection section;

    public FocusColorListener7(HomeModernMoviesM3uSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        HomeModernMoviesM3uSection section = this.section;
        switch (mode) {
            case 0:
                if (hasFocus) {
                    // Y is written before X is called, so e() or b() runs with Y already holding
                    // the new focus state.
                    section.Y = true;
                    section.X.e();
                } else {
                    section.Y = false;
                    section.X.b();
                }
                break;

            case 1:
                // Colors change only while audioButton is clickable. Otherwise the icon and label keep
                // whatever colors they already had.
                if (section.audioButton.isClickable()) {
                    int color;
                    if (hasFocus) {
                        section.audioIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        color = section.getResources().getColor(R.color.white);
                        section.audioLabel.setTextColor(color);
                    } else {
                        section.audioIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        color = Color.parseColor("#8A8A89");
                        section.audioLabel.setTextColor(color);
                    }
                }
                break;

            case 2:
                // Three views follow subtitlesButton's focus, the label, the icon and D0, and all
                // get the same color.
                if (section.subtitlesButton.isClickable()) {
                    int color;
                    if (hasFocus) {
                        section.subtitlesLabel.setTextColor(section.getResources().getColor(R.color.white));
                        section.subtitlesIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        color = section.getResources().getColor(R.color.white);
                        section.D0.setTextColor(color);
                    } else {
                        section.subtitlesLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.subtitlesIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        color = Color.parseColor("#8A8A89");
                        section.D0.setTextColor(color);
                    }
                }
                break;

            case 3:
                // Modes 3 to 5 wrap the update in try. Any exception while reading clickability or
                // setting colors is printed and swallowed.
                try {
                    if (section.serverSubtitlesButton.isClickable()) {
                        int color;
                        if (hasFocus) {
                            section.serverSubtitlesIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            color = section.getResources().getColor(R.color.white);
                            section.serverSubtitlesLabel.setTextColor(color);
                        } else {
                            section.serverSubtitlesIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            color = Color.parseColor("#8A8A89");
                            section.serverSubtitlesLabel.setTextColor(color);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    // Mode 4 checks q1's clickability but paints k2 and e2, so q1 gates colors on
                    // views other than itself.
                    if (section.q1.isClickable()) {
                        int color;
                        if (hasFocus) {
                            section.k2.setColorFilter(section.getResources().getColor(R.color.white));
                            color = section.getResources().getColor(R.color.white);
                            section.e2.setTextColor(color);
                        } else {
                            section.k2.setColorFilter(Color.parseColor("#8A8A89"));
                            color = Color.parseColor("#8A8A89");
                            section.e2.setTextColor(color);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    // Mode 5 checks the focused view passed in, not a section field, so the gate
                    // follows whichever view this listener is attached to. It still paints m2 and
                    // g2.
                    if (view.isClickable()) {
                        int color;
                        if (hasFocus) {
                            section.m2.setColorFilter(section.getResources().getColor(R.color.white));
                            color = section.getResources().getColor(R.color.white);
                            section.g2.setTextColor(color);
                        } else {
                            section.m2.setColorFilter(Color.parseColor("#8A8A89"));
                            color = Color.parseColor("#8A8A89");
                            section.g2.setTextColor(color);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // favoriteState is read once before branching, giving four outcomes. Focused and
                // favorite gives icon #d40b23 with a #ffffff label. Focused and not favorite gives
                // icon -1 with a #ffffff label. Unfocused and favorite gives icon #870111 with a
                // #8A8A89 label. Unfocused and not favorite gives #8A8A89 for both.
                boolean h1 = section.favoriteState;
                if (hasFocus) {
                    int color;
                    if (h1) {
                        section.heartIcon.setColorFilter(Color.parseColor("#d40b23"));
                        color = Color.parseColor("#ffffff");
                        section.heartLabel.setTextColor(color);
                    } else {
                        // -1 as a color int has every ARGB bit set, which is opaque white. Both
                        // focused cases therefore show a white label, and only the favorite case
                        // tints the icon differently.
                        section.heartIcon.setColorFilter(-1);
                        color = Color.parseColor("#ffffff");
                        section.heartLabel.setTextColor(color);
                    }
                } else {
                    int color;
                    if (h1) {
                        section.heartIcon.setColorFilter(Color.parseColor("#870111"));
                        color = Color.parseColor("#8A8A89");
                        section.heartLabel.setTextColor(color);
                    } else {
                        section.heartIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        color = Color.parseColor("#8A8A89");
                        section.heartLabel.setTextColor(color);
                    }
                }
        }
    }
}
