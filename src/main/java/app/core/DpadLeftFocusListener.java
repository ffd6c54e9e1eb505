/*
 * Moves focus to the held ListView when the D-pad left key goes down, whatever mode the listener
 * was built with, because every branch of the switch runs the same check and the same requestFocus
 * call. The listener never consumes the event, so the framework and other handlers still process
 * the key.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class DpadLeftFocusListener implements View.OnKeyListener {
    public final int mode;
    public final ListView view;

    public DpadLeftFocusListener(ListView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    // 21 is KEYCODE_DPAD_LEFT, action 0 is ACTION_DOWN
    @Override
    public final boolean onKey(View source, int keyCode, KeyEvent event) {
        int mode = this.mode;
        ListView view = this.view;
        switch (mode) {
            case 0:
                // Only ACTION_DOWN counts, so the matching key-up does nothing. A held key still
                // fires again on each auto-repeated down event.
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    view.requestFocus();
                }

                return false;
            case 1:
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    view.requestFocus();
                }

                return false;
            case 2:
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    view.requestFocus();
                    return false;
                }
                return false;
            default: {
                if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                view.requestFocus();
                return false;
            }
        }
    }
}
