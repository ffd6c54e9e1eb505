package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

/**
 * D-pad keys in the M3U multiscreen's lists (key-down only). Mode 0 is the category list: right
 * moves into the channel list, or shows a toast when it is empty. Any other mode is the channel
 * list: left goes back to the categories. In both, up on the first row is consumed so focus
 * cannot leave the list upward; every other key passes on.
 */
public final class MultiscreenListKeyListener implements View.OnKeyListener {
    public final M3uNsMultiscreenActivity activity;
    public final int mode;

    public MultiscreenListKeyListener(M3uNsMultiscreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        M3uNsMultiscreenActivity activity = this.activity;
        try {
            if (this.mode == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (activity.channelList.getCount() <= 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                    return false;
                }
                activity.channelList.setSelection(0);
                activity.channelList.requestFocus();
                return true;
            }
            if (this.mode != 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                activity.categoryList.requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                android.widget.ListView list = this.mode == 0 ? activity.categoryList : activity.channelList;
                return list.getSelectedItemPosition() == 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
