package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;

/**
 * Buttons of the home series long-press dialog. Action 2 toggles the selected series
 * (categoryModel) in the favourites store, 1 clears history, and 0 (info) only closes the dialog.
 */
public final class HomeTvSeriesDialogClickListener implements View.OnClickListener {
    public final int action;
    public final HomeTvSeriesFragment owner;
    public final Dialog dialog;

    public HomeTvSeriesDialogClickListener(HomeTvSeriesFragment owner, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HomeTvSeriesFragment host = owner;
        try {
            switch (action) {
                case 1:
                    host.clearHistory();
                    break;
                case 2:
                    if (host.primaryRow != null && host.categoryModel != null) {
                        // A present id means remove, otherwise insert, so the same button flips the state.
                        if (host.primaryRow.containsVodId(host.categoryModel.itemId, AppConfig.playlistKey)) {
                            host.primaryRow.deleteFavorite(host.categoryModel, AppConfig.playlistKey);
                            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        } else {
                            host.primaryRow.insertVod(host.categoryModel, AppConfig.playlistKey);
                            Toast.makeText(host.getActivity(), host.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
