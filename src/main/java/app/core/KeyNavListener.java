/*
 * Handles key presses for views of the server fragment, with the branch chosen by the kind code
 * fixed at construction. Kind 0 sends left and back presses to the host activity's portal list and
 * moves a down press into the server grid at its first item. Any other kind sends back presses,
 * and left presses made while the grid's selected position is even, to the portal list. Only a
 * down press on an empty grid consumes the event; every other path returns false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class KeyNavListener implements View.OnKeyListener {
    /**
     * Picks the rule set in onKey: 0 for the first set, any other value for the second.
     */
    public final int kind;

    public final M3uDirectServersFragment owner;

    public KeyNavListener(M3uDirectServersFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        M3uDirectServersFragment fragment = this.owner;

        switch (kind) {
            case 0:
                // a detached fragment has no host activity to hand the focus to
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (((SettingActivity) fragment.getActivity()) == null) {
                        return false;
                    }
                    ((SettingActivity) fragment.getActivity()).focusPortalsList();
                    // Focus moves to the portal list, but returning false still passes the event
                    // on to other handlers.
                    return false;
                }

                if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (fragment.getActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) fragment.getActivity()).focusPortalsList();
                    return false;
                }

                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Returning true consumes the key, so focus does not move toward a grid with
                    // no items.
                    if (fragment.serverGrid.getCount() == 0) {
                        return true;
                    }

                    // Selecting position 0 before requesting focus makes the grid open on its
                    // first item rather than a previous selection.
                    fragment.serverGrid.setSelection(0);
                    fragment.serverGrid.requestFocus();
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Odd positions, and -1 when nothing is selected, leave focus alone;
                        // positions 0, 2, 4 hand it to the portal list.
                        if (fragment.serverGrid.getSelectedItemPosition() % 2 != 0) {
                            return false;
                        }

                        if ((SettingActivity) fragment.getActivity() == null) {
                            return false;
                        }

                        ((SettingActivity) fragment.getActivity()).focusPortalsList();
                        return false;
                    } catch (Exception e) {
                        // A failure while reading the grid or activity is printed and the key is
                        // not consumed.
                        e.printStackTrace();
                        return false;
                    }
                }

                // Anything other than a BACK key-down is passed on untouched.
                if ((keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }

                try {
                    if ((SettingActivity) fragment.getActivity() == null) {
                        return false;
                    }

                    ((SettingActivity) fragment.getActivity()).focusPortalsList();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
        }
    }
}
