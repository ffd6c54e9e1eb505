package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

/**
 * Buttons of the long-press menu of ModernStalkerExpandSeriesSection: code 0 adds the selected
 * series to the series favourites or removes it, code 1 loads the series details, and any other
 * code clears the series watch history. Each closes the dialog afterwards.
 */
public final class StalkerSeriesDialogClickListener implements View.OnClickListener {
    public final int code;
    public final ModernStalkerExpandSeriesSection section;
    public final Dialog dialog;

    public StalkerSeriesDialogClickListener(ModernStalkerExpandSeriesSection section, Dialog dialog, int code) {
        this.code = code;
        this.section = section;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ModernStalkerExpandSeriesSection section = this.section;
        switch (code) {
            case 0:
                try {
                    // The focused series, in the store and table the menu label checks and My Collection reads.
                    if (section.dataRepository.containsVodId(section.currentEpisode.itemId, AppConfig.playlistKey)) {
                        section.dataRepository.deleteFavorite(section.currentEpisode, AppConfig.playlistKey);
                        Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    } else {
                        section.dataRepository.insertVod(section.currentEpisode, AppConfig.playlistKey);
                        Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    section.fetchSeriesDetails();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    section.clickHandler.clearSeries();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
