package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Buttons of the series long-press dialog of TvSeriesMainFragment. Action 2 toggles the selected
 * series in favourites, 1 clears history (the fragment's handleMenuAction 1 and 2), and 0 (info)
 * only closes the dialog.
 */
public final class TvSeriesMainDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TvSeriesMainFragment owner;
    public final Dialog dialog;

    public TvSeriesMainDialogClickListener(TvSeriesMainFragment owner, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (action == 2) {
                owner.handleMenuAction(1);
            } else if (action == 1) {
                owner.handleMenuAction(2);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
