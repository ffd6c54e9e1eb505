package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Focus colours of the Xtream page's numeric keys (ids 0 to 6: 6, 7, 8, 9, <, 0, >) after the
 * theme label, as FocusColorListener does for the letter keys: under "Light Mode" white when
 * focused and transparent60 otherwise, under "Dark Mode" black and light_mode_text_color. Id 7
 * serves the sync-from-server button and shows the main options bar when it gains focus.
 */
public final class EditFocusTextColorListener implements View.OnFocusChangeListener {
    public final M3uServersFragment fragment;
    public final int id;

    public EditFocusTextColorListener(M3uServersFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        M3uServersFragment fragment = this.fragment;
        try {
            if (this.id == 7) {
                if (hasFocus && fragment.getHostActivity() != null) {
                    ((SettingActivity) fragment.getHostActivity()).showMainOptions();
                }
                return;
            }
            int color;
            if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                color = hasFocus ? R.color.white : R.color.transparent60;
            } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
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
