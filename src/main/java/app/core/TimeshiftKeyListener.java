package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

/**
 * Keys on the timeshift menu's option list: D-pad right moves focus to whichever of the two
 * option lists (seek interval or URL format) is shown beside it. DpadFocusListener brings it back
 * with D-pad left. Returns false so the list still handles the key.
 */
public final class TimeshiftKeyListener implements View.OnKeyListener {
    public final LiveTimeshiftStalkerActivity activity;
    public final ListView menuList;
    public final ListView seekBarList;
    public final ListView urlFormatList;

    public TimeshiftKeyListener(LiveTimeshiftStalkerActivity activity, ListView menuList, ListView seekBarList, ListView urlFormatList) {
        this.activity = activity;
        this.menuList = menuList;
        this.seekBarList = seekBarList;
        this.urlFormatList = urlFormatList;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (seekBarList.getVisibility() == View.VISIBLE) {
                seekBarList.requestFocus();
            } else if (urlFormatList.getVisibility() == View.VISIBLE) {
                urlFormatList.requestFocus();
            }
        }
        return false;
    }
}
