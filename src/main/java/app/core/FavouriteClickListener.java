/*
 * Handles a dialog button for a VOD category screen. Kind 0 updates the favourite state through
 * the fragment, and any other kind toggles the host activity's info panel; both then close the
 * dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.HomeActivity;

public final class FavouriteClickListener implements View.OnClickListener {
    public final VodCategoriesFragment fragment;
    public final Dialog dialog;
    public final boolean isPositive;
    public final int kind;

    public FavouriteClickListener(VodCategoriesFragment fragment, boolean isPositive, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.isPositive = isPositive;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                boolean z = this.isPositive;
                VodCategoriesFragment vodCategoriesFragment = this.fragment;
                Dialog dialog = this.dialog;
                try {
                    // Codes chosen: series with a positive answer gives 3, series negative 4,
                    // non-series positive 1, non-series negative 2.
                    if (vodCategoriesFragment.isTvSeries) {
                        if (z) {
                            vodCategoriesFragment.updateFavourite(3);
                        } else {
                            vodCategoriesFragment.updateFavourite(4);
                        }
                    } else {
                        if (z) {
                            vodCategoriesFragment.updateFavourite(1);
                        } else {
                            vodCategoriesFragment.updateFavourite(2);
                        }
                    }
                    // Dismissal runs only after the update succeeds; an exception skips it and is
                    // swallowed, leaving the dialog open.
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            }
            default: {
                boolean z = this.isPositive;
                VodCategoriesFragment vodCategoriesFragment = this.fragment;
                Dialog dialog = this.dialog;
                try {
                    // A null host skips the toggle but the dialog is still dismissed, while a host
                    // of another type throws ClassCastException, which is swallowed before
                    // dismissal.
                    if (((HomeActivity) vodCategoriesFragment.getHostActivity()) != null) {
                        ((HomeActivity) vodCategoriesFragment.getHostActivity()).toggleInfoPanel(z, vodCategoriesFragment.isTvSeries);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
