/*
 * Handles the buttons of a dialog on the Stalker movies section, with mode picking the action: 0
 * resets the section, 1 runs its pending callback, and any other value clears the stored
 * favourites, shows the empty state and toasts a confirmation. Each path then dismisses the
 * dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class StalkerExpandClickListener implements View.OnClickListener {

    public final ModernStalkerExpandMoviesSection section;
    public final Dialog dialog;
    public final int mode;

    public StalkerExpandClickListener(ModernStalkerExpandMoviesSection section, Dialog dialog, int mode) {
        this.mode = mode;
        this.section = section;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Exceptions here are swallowed silently, and because dismiss comes after the
                // reset, the dialog stays open if the reset throws.
                try {
                    ModernStalkerExpandMoviesSection.resetSection(section);
                    dialog.dismiss();
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    // With no pending callback the dialog is simply dismissed.
                    if (section.pendingCallback != null) {
                        section.runPendingCallback();
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    // Without a database nothing is cleared and no toast appears, but the dialog
                    // is still dismissed below.
                    if (section.favouritesDb != null) {
                        section.favouritesDb.clearTable(AppConstants.playlistKey);
                        section.movieList.clear();
                        section.moviesGridAdapter.notifyDataSetChanged();
                        section.moviesGridView.invalidate();
                        if (section.totalChannelCount != null) {
                            section.movieList.size();
                            section.totalChannelCount.setText("0/0");
                        }
                        // The list was just cleared, so this check holds and the empty panel
                        // replaces the grid.
                        if (section.moviesGridAdapter.getItemCount() == 0 || section.movieList.isEmpty()) {
                            ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).withDefaults()).into(section.noFavouritesImage);
                            section.noFavouritesPanel.setVisibility(View.VISIBLE);
                            section.gridContainer.setVisibility(View.GONE);
                        }
                        String history_cleared = section.getResources().getString(R.string.history_cleared);
                        Toast.makeText(section, history_cleared, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A separate try, so the dialog closes even when clearing fails.
                try {
                    dialog.dismiss();
                } catch (Exception e3) {
                }
                break;
        }
    }
}
