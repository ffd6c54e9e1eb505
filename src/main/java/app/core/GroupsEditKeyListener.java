package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Key handling for the controls of MovieGroupsEditFragment: 0 reset button, 1 select-all button,
 * 2 loading layout, 3 smart grouping row. While the loading layout shows, left, Back and moves
 * away are swallowed with a wait toast; otherwise left and Back return focus to the settings list.
 */
public final class GroupsEditKeyListener implements View.OnKeyListener {
    public final MovieGroupsEditFragment fragment;
    public final int mode;

    public GroupsEditKeyListener(MovieGroupsEditFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        boolean loading = fragment.loadingLayout.getVisibility() == View.VISIBLE;
        boolean back = keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        // The loading layout itself also keeps down; the smart grouping row keeps up.
        boolean blocked = back || (mode == 2 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                || (mode == 3 && keyCode == KeyEvent.KEYCODE_DPAD_UP);
        if ((mode == 2 || mode == 3) && loading && blocked) {
            Toast.makeText(fragment.getHostActivity(), fragment.getHostResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (back && (SettingActivity) fragment.getHostActivity() != null) {
            ((SettingActivity) fragment.getHostActivity()).focusSettingsList();
        }
        return false;
    }
}
