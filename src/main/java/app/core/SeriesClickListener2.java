/*
 * Click handler that switches an M3U series section into its seasons view. It binds the section's
 * views, resets the episode and season flags, reloads seasons for the selected series and fades
 * the details layout out, with ModernSeriesFadeListener taking over at the end of the fade.
 * Exceptions are printed and swallowed.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesClickListener2 implements View.OnClickListener {
    public final ModernSeriesM3uSection section;

    public SeriesClickListener2(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernSeriesM3uSection section = this.section;

        try {
            HashMap tmpSeries = ContentStore.seriesCache;

            // An empty or missing series cache ends the click before any view or flag changes.
            if ((tmpSeries == null) || tmpSeries.isEmpty()) {
                return;
            }

            section.progressBar = (GifImageView) section.findViewById(R.id.cir_progress_bar);
            section.sampleSeasonImage = (ImageView) section.findViewById(R.id.sample_season_img);
            section.seasonsListView = (ListView) section.findViewById(R.id.dialog_seasons_listview);
            section.channelsListView = (RearrangeLiveTvChannels) section.findViewById(R.id.channels_list_view);
            section.channelsListView.setNumColumns(1);
            // Flags are reset to the seasons state, with the first season selected and the old
            // season list cleared, before prepareSeasonsView runs.
            section.episodesVisible = false;
            section.episodeSelected = false;
            section.seasonsVisible = true;
            section.seasonsMode = true;
            section.seasonChosen = false;
            section.selectedSeasonIndex = 0;
            section.seasonsList.clear();
            section.prepareSeasonsView();

            // Without a selected series, seriesUrl and seriesTitle keep their previous values for
            // loadSeasons.
            if (section.selectedSeries != null) {
                section.seriesUrl = section.selectedSeries.url;
                section.seriesTitle = section.selectedSeries.title;
            }

            section.loadSeasons();

            // detailTitle falls back to an empty string when no saved season is stored.
            section.detailTitle = ((StalkerTvSeriesDetailActivity.savedSeason != null) && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) ? StalkerTvSeriesDetailActivity.savedSeason : "";

            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new ModernSeriesFadeListener(this)).playOn(this.section.detailsLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
