/*
 * Key listener that moves focus to the given ListView when the D-pad left key goes down. Every
 * type value behaves the same.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class ListFocusKeyListener implements View.OnKeyListener {
    /**
     * Accepted for callers, but it does not change the behaviour: all four cases run the same
     * test.
     */
    public final int type;

    public final ListView listView;

    public ListFocusKeyListener(ListView listView, int i) {
        this.type = i;
        this.listView = listView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // When a case's test fails, execution falls into the next case's identical test, so a
        // non-matching key passes through every case and does nothing.
        switch (this.type) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.listView.requestFocus();
                    break;
                }
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.listView.requestFocus();
                    break;
                }
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.listView.requestFocus();
                    break;
                }
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.listView.requestFocus();
                    break;
                }
        }
        // Always returns false, even after moving focus, so the event still reaches the view's own
        // key handling.
        return false;
    }
}
