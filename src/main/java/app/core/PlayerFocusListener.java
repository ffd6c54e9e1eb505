package app.core;

import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Focus listener of the player slots of the multiscreen screens (slot 0 to 3, first to fourth):
 * a slot that gains focus gets the highlight frame when a channel plays in it, and loses the frame
 * with the focus. Other screens use it on their player controls, which show their focus state.
 */
public final class PlayerFocusListener implements View.OnFocusChangeListener {
    public final Object activity;
    public final int slot;

    public PlayerFocusListener(Object activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (activity instanceof m3u_multiscreen || activity instanceof channels_list_for_multiscreen
                    || activity instanceof M3uNsMultiscreenActivity) {
                v.setBackground(null);
            } else {
                v.setSelected(false);
            }
            return;
        }
        if (activity instanceof m3u_multiscreen) {
            ((m3u_multiscreen) activity).updateFocusHighlight();
        } else if (activity instanceof channels_list_for_multiscreen) {
            ((channels_list_for_multiscreen) activity).updateFocusHighlight();
        } else if (activity instanceof M3uNsMultiscreenActivity) {
            ((M3uNsMultiscreenActivity) activity).updateFocusHighlight();
        } else {
            v.setSelected(true);
        }
    }
}
