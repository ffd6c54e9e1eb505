package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

/**
 * One click listener shared by several screens. kind selects the action and fixes what owner and
 * extra are: 4 is the exit button of the mobile player's options dialog (owner the player, extra
 * the dialog), 0 a series card of the M3U expand screen (owner its holder, extra the adapter), 6 the cancel button of a lock dialog (extra the dialog), 8 the favourite button of
 * the old Stalker series screen (owner that screen, extra the button), 3 a series card of the
 * Stalker expand screen (owner its holder, extra the adapter).
 */
public final class ClickAdapter implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ClickAdapter(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 4:
                    ((Dialog) extra).dismiss();
                    ((Activity) owner).finish();
                    return;
                case 6:
                    ((Dialog) extra).dismiss();
                    return;
                case 8:
                    toggleFavourite((TvSeriesOldStalkerDetailActivity) owner, (Button) extra);
                    return;
                case 0:
                    // A series card of the expand screen's grid: that series opens.
                    ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) ((PosterAdapter) extra).activity;
                    section.selectedSeries = (SeriesItem2) section.seriesList.get(((MovieCardViewHolder) owner).getAdapterPosition());
                    section.openSeries("click");
                    return;
                case 3:
                    // A series card of the Stalker expand screen's grid (the focused card is its
                    // currentEpisode): the grid's bar slides away and SeriesAnimatorListener3 0
                    // opens the series ("poster click").
                    com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection stalker = (com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection) ((PosterAdapter3) extra).activity;
                    if (!stalker.isBusy2) {
                        stalker.bottomBarFrame.animate().translationY(675.0f).setDuration(400L).setListener(new SeriesAnimatorListener3(stalker, 0));
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The button's label holds the state: add_fav means the series is not a favourite yet. */
    private static void toggleFavourite(TvSeriesOldStalkerDetailActivity activity, Button button) {
        if (activity.movie == null || activity.favoritelocal == null) {
            return;
        }
        if (button.getText().toString().equals(activity.getResources().getString(R.string.add_fav))) {
            Toast.makeText(activity, "Added To Favorites.", Toast.LENGTH_LONG).show();
            button.setText(activity.getResources().getString(R.string.remove_fav));
            activity.favoritelocal.insertVod(activity.movie, AppConfig.playlistKey);
        } else {
            Toast.makeText(activity, "Removed From Favorites.", Toast.LENGTH_LONG).show();
            button.setText(activity.getResources().getString(R.string.add_fav));
            activity.favoritelocal.deleteFavorite(activity.movie, AppConfig.playlistKey);
        }
    }
}
