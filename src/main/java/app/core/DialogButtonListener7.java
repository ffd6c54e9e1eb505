package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Buttons of VodCategoriesFragment's long-press dialog. Kind 0 adds the pressed item to its
 * favourites or removes it (movie when isMovie, else series; stalker or xtream store by
 * isTvSeries); kind 1 opens the selected item's details as a click on it would.
 */
public final class DialogButtonListener7 implements View.OnClickListener {
    public final VodCategoriesFragment fragment;
    public final boolean isMovie;
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener7(VodCategoriesFragment fragment, boolean isMovie, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.isMovie = isMovie;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            dialog.dismiss();
            if (kind == 0) {
                // updateFavourite types: 1 xtream movie, 2 xtream series, 3 stalker movie, 4
                // stalker episode.
                fragment.updateFavourite(fragment.isTvSeries ? (isMovie ? 3 : 4) : (isMovie ? 1 : 2));
            } else {
                fragment.isActive = true;
                new HomeFragmentTask(fragment, 0).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
