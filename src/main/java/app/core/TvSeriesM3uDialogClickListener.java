package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Buttons of the M3U series long-press dialog. Action 0 toggles the selected series in
 * favourites, 2 clears history (the fragment's handleFavouriteAction 1 and 2), and 1 (info) only
 * closes the dialog.
 */
public final class TvSeriesM3uDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TvSeriesM3uMainFragment owner;
    public final Dialog dialog;

    public TvSeriesM3uDialogClickListener(TvSeriesM3uMainFragment owner, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (action == 0) {
                owner.handleFavouriteAction(1);
            } else if (action == 2) {
                owner.handleFavouriteAction(2);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
