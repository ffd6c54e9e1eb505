/*
 * Handles the Back key with no state of its own. It reads the visibility of the dialog's views to
 * find the current menu level, then changes visibility and focus to go back one level. The checks
 * run from the innermost level outwards.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * Back key of a VLC player's menu dialog (mode 1 the M3U movies player, 2 the movies player, 3 the
 * series player). Back steps out one level: from the colour grid to the subtitle options, from the
 * sub menu to the main menu, and from the main menu it closes the dialog.
 */
public final class MenuKeyListener implements DialogInterface.OnKeyListener {
    public final BaseActivity activity;
    public final RelativeLayout subMenuLayout;
    public final GridView colorGrid;
    public final RelativeLayout menuLayout;
    public final RelativeLayout rightMenuLayout;
    public final ListView optionsList;
    public final ListView subOptionsList;
    public final ListView audioTrackList;
    public final ListView subtitleTrackList;
    public final ListView screenSizeList;
    public final ListView subtitleOptionsList;
    public final int mode;

    public MenuKeyListener(BaseActivity activity, RelativeLayout subMenuLayout, GridView colorGrid, RelativeLayout menuLayout,
                           RelativeLayout rightMenuLayout, ListView optionsList, ListView subOptionsList, ListView audioTrackList,
                           ListView subtitleTrackList, ListView screenSizeList, ListView subtitleOptionsList, int mode) {
        this.activity = activity;
        this.subMenuLayout = subMenuLayout;
        this.colorGrid = colorGrid;
        this.menuLayout = menuLayout;
        this.rightMenuLayout = rightMenuLayout;
        this.optionsList = optionsList;
        this.subOptionsList = subOptionsList;
        this.audioTrackList = audioTrackList;
        this.subtitleTrackList = subtitleTrackList;
        this.screenSizeList = screenSizeList;
        this.subtitleOptionsList = subtitleOptionsList;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down half of Back is handled. Its up event and every other key return false, so
        // the dialog's default handling still runs for them.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // The grid is checked before the sub menu. When both are visible, one Back press closes
        // only the grid, and a second press closes the sub menu.
        if (colorGrid.getVisibility() == View.VISIBLE) {
            colorGrid.setVisibility(View.GONE);
            subOptionsList.setVisibility(View.VISIBLE);
            subOptionsList.requestFocus();
            return true;
        }
        // Returning from the sub menu shows both menu columns again and gives focus to the
        // subtitle options list, not to the main options list.
        if (subMenuLayout.getVisibility() == View.VISIBLE) {
            subMenuLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            rightMenuLayout.setVisibility(View.VISIBLE);
            subtitleOptionsList.setVisibility(View.VISIBLE);
            subtitleOptionsList.requestFocus();
            return true;
        }
        // With neither inner level visible, the dialog is at its top level. True is returned so
        // the key is not handled again after the dialog is dismissed.
        dialog.dismiss();
        return true;
    }
}
