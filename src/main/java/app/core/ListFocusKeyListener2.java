/*
 * Moves focus back to a ListView when the left D-pad key goes down on the view this listener is
 * attached to. Every mode runs the same code: on ACTION_DOWN of KEYCODE_DPAD_LEFT it requests
 * focus for the list. It then returns false, so the event is never consumed and normal key
 * handling still runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class ListFocusKeyListener2 implements View.OnKeyListener {
    public final ListView listView;
    /**
     * This value is stored and switched on, but all four cases behave identically.
     */
    public final int mode;

    public ListFocusKeyListener2(ListView listView, int mode) {
        this.mode = mode;
        this.listView = listView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.listView.requestFocus();
                }
                // Key-up events and all other keys fall through without any effect.
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.listView.requestFocus();
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.requestFocus();
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.requestFocus();
                }
                return false;
        }
    }
}
