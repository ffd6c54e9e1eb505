package app.core;

import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Focus on the two PIN fields of ParentalControlFragment (id 0 the current PIN, id 1 the new
 * one). Both act alike, as the first fields of M3uServersFragment do: on focus gain the settings
 * screen shows its main options; losing focus does nothing.
 */
public final class PinFieldFocusListener implements View.OnFocusChangeListener {
    public final ParentalControlFragment fragment;
    public final int id;

    public PinFieldFocusListener(ParentalControlFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && ((SettingActivity) this.fragment.getHostActivity()) != null) {
            ((SettingActivity) this.fragment.getHostActivity()).showMainOptions();
        }
    }
}
