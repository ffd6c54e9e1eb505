package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Focus colours of the direct code page's numeric keys 8, 9, <, 0 and > (ids 0 to 4) after the
 * theme label: under "Light Mode" white when focused and transparent60 otherwise, under "Dark
 * Mode" black and light_mode_text_color.
 */
public final class FocusListenerThree implements View.OnFocusChangeListener {
    public final M3uDirectServersFragment fragment;
    public final int id;

    public FocusListenerThree(M3uDirectServersFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        M3uDirectServersFragment fragment = this.fragment;
        try {
            int color;
            if (ViewUtils3.textEquals(fragment.lightModeText, "Light Mode")) {
                color = hasFocus ? R.color.white : R.color.transparent60;
            } else if (ViewUtils3.textEquals(fragment.lightModeText, "Dark Mode")) {
                color = hasFocus ? R.color.black : R.color.light_mode_text_color;
            } else {
                return;
            }
            ((TextView) view).setTextColor(ColorResolver.getColor(fragment.getHostActivity(), color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
