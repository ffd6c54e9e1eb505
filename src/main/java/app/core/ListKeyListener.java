/*
 * Key handler that moves focus back to one ListView when D-pad left is pressed. Every mode branch,
 * including the default, runs the same check, so the handler behaves the same whatever mode it was
 * built with. It never consumes the key.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class ListKeyListener implements View.OnKeyListener {
    public final ListView listView;
    public final int mode;

    public ListKeyListener(ListView listView, int mode) {
        this.mode = mode;
        this.listView = listView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int mode = this.mode;
        // The list is held as a View here and cast back to ListView in each branch before
        // requestFocus.
        View view = this.listView;
        switch (mode) {
            case 0:
                // Only ACTION_DOWN counts, so releasing the key does not request focus a second
                // time.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((ListView) view).requestFocus();
                    // False is returned even after focus moves, so the key event still reaches the
                    // other handlers and the default navigation.
                    return false;
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((ListView) view).requestFocus();
                    return false;
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((ListView) view).requestFocus();
                    return false;
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((ListView) view).requestFocus();
                    return false;
                }
                return false;
        }
    }
}
