package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.CatchUpTvActivity;

/**
 * Keys of the catch-up screen. Mode 0 is the category list: RIGHT moves to the channel grid when
 * it has channels, LEFT closes the screen. Mode 1 is the channel grid: LEFT in the first column
 * goes back to the categories.
 */
public final class CatchUpKeyListener implements View.OnKeyListener {
    public final CatchUpTvActivity activity;
    public final int mode;

    public CatchUpKeyListener(CatchUpTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        CatchUpTvActivity activity = this.activity;
        try {
            if (mode == 0) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (activity.channelList.getCount() > 0) {
                        activity.channelList.requestFocus();
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    activity.finish();
                    return true;
                }
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    && activity.channelList.getSelectedItemPosition() % Math.max(1, activity.channelList.getNumColumns()) == 0) {
                activity.categoryList.requestFocus();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
