package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.TvGuideActivity;

/**
 * Keys of the guide lists. Mode 0 (programme list): down on the last row turns to the next page,
 * up on the first row to the previous one, left goes back to the day list. Mode 1 (day list):
 * right moves to the programme list.
 */
public final class TvGuideKeyListener implements View.OnKeyListener {

    public final TvGuideActivity activity;
    public final int mode;

    public TvGuideKeyListener(TvGuideActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        TvGuideActivity activity = this.activity;
        try {
            if (mode == 1) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    activity.programList.requestFocus();
                    return true;
                }
                return false;
            }
            int position = activity.programList.getSelectedItemPosition();
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position == activity.programList.getCount() - 1) {
                activity.nextButton.performClick();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                activity.prevButton.performClick();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                activity.dayList.requestFocus();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
