package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Key listener shared by list rows and screens; kind says whose. The live edit-groups screen
 * (built with the fragment) hands left and Back to the settings list and, while its loading layout
 * shows, holds the keys that would leave it with a wait toast: kind 0 is the reset button, 1 the
 * select-all button, 2 the loading layout and 3 the smart-grouping row. Rows and the other screens
 * leave every key to the list's own D-pad navigation (onKey returns false).
 */
public final class KeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;
    public final Object owner;

    public KeyListener(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    public KeyListener(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (!(target instanceof LiveEditGroupsFragment) || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        LiveEditGroupsFragment fragment = (LiveEditGroupsFragment) target;
        boolean loading = fragment.loadingLayout.getVisibility() == View.VISIBLE;
        boolean leaving = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK;
        switch (kind) {
            case 0:
                if (leaving) {
                    focusSettingsList(fragment);
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    focusSettingsList(fragment);
                }
                return false;
            case 2:
                if (loading && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                    pleaseWait(fragment);
                    return true;
                }
                return false;
            default:
                if (loading && (leaving || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                    pleaseWait(fragment);
                    return true;
                }
                if (leaving) {
                    focusSettingsList(fragment);
                }
                return false;
        }
    }

    private static void focusSettingsList(LiveEditGroupsFragment fragment) {
        if (fragment.getActivity() != null) {
            ((SettingActivity) fragment.getActivity()).focusSettingsList();
        }
    }

    private static void pleaseWait(LiveEditGroupsFragment fragment) {
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
    }
}
