/*
 * Handles D-pad and Back key presses for views of a servers fragment hosted in the settings
 * activity, with behaviour chosen by the mode passed in. It either hands focus to the host's
 * portals list or moves it to the first item of the server grid. Every branch returns false except
 * a Down press on an empty grid in modes 0 to 2, so in all other cases the key still reaches the
 * view's own handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

public final class KeyNavListener2 implements View.OnKeyListener {
    /**
     * Modes 0 to 2 share one branch, 3 has its own, and any other value takes the default branch.
     */
    public final int mode;
    public final ServersFragment owner;

    public KeyNavListener2(final ServersFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        final int mode = this.mode;
        final ServersFragment fragment = this.owner;
        switch (mode) {
            default: {
                // In the default branch a Left press, or a Back press, falls through to focusing
                // the portals list if the host exists; a Down press jumps to the grid's first
                // item.
                if (n == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((SettingActivity) fragment.getHostActivity() == null) {
                        return false;
                    }
                } else {
                    if (n == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        fragment.serverGrid.setSelection(0);
                        fragment.serverGrid.requestFocus();
                        return false;
                    }
                    // Any key other than a Back press, or a missing host, ends here without any
                    // action.
                    if (n != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN || (SettingActivity) fragment.getHostActivity() == null) {
                        return false;
                    }
                }
                ((SettingActivity) fragment.getHostActivity()).focusPortalsList();
                return false;
            }
            case 3: {
                if (n == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Left moves focus to the portals list only from an even grid position:
                        // position 4 moves it, position 5 does nothing here.
                        if (fragment.serverGrid.getSelectedItemPosition() % 2 == 0) {
                            if ((SettingActivity) fragment.getHostActivity() == null) {
                                return false;
                            }
                            ((SettingActivity) fragment.getHostActivity()).focusPortalsList();
                            return false;
                        }
                    }
                    catch (Exception ex3) {
                        ex3.printStackTrace();
                    }
                    return false;
                }
                if (n != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                try {
                    if ((SettingActivity) fragment.getHostActivity() == null) {
                        return false;
                    }
                    ((SettingActivity) fragment.getHostActivity()).focusPortalsList();
                    return false;
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    return false;
                }
            }
            case 2:
            case 1:
            case 0: {
                boolean b2 = true;
                // Back hands focus to the portals list whenever the host exists, and still returns
                // false.
                if (n == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (fragment.getHostActivity() != null) {
                        ((SettingActivity) fragment.getHostActivity()).focusPortalsList();
                    }
                    return false;
                }
                if (n == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty grid has nothing to select, so the Down press is consumed by
                    // returning true.
                    if (fragment.serverGrid.getCount() == 0) {
                        return b2;
                    }
                    fragment.serverGrid.setSelection(0);
                    fragment.serverGrid.requestFocus();
                }
                b2 = false;
                return b2;
            }
        }
    }
}
