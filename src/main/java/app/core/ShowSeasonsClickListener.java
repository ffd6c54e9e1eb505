/*
 * Switches the section into seasons mode on click. It does nothing while ContentStore.handlersById
 * is null or empty. Otherwise it binds the progress bar, sample image and list views, sets the
 * mode flags, resets the selected season to 0, and rebuilds the season list. It then copies the
 * title and poster from the selected series if there is one, refreshes the layout, records the
 * series category, and fades out mainContainer over 700 ms with a SeasonsFadeOutListener built
 * from this listener.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShowSeasonsClickListener implements android.view.View.OnClickListener {
    public final HomeModernSeriesM3uSection section;

    public ShowSeasonsClickListener(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override public final void onClick(android.view.View view) {
        HomeModernSeriesM3uSection section = this.section;
        try {
            java.util.HashMap hashMap = app.core.ContentStore.handlersById;
            // An empty map is treated like a missing one, and the click is ignored before any view
            // or flag changes.
            if (hashMap == null || hashMap.isEmpty()) {
                return;
            }
            section.seasonsProgressBar = section.findViewById(R.id.cir_progress_bar);
            section.sampleSeasonImage = (android.widget.ImageView) section.findViewById(R.id.sample_season_img);
            section.seasonsListView = (android.widget.ListView) section.findViewById(R.id.dialog_seasons_listview);
            section.channelsListView = (RearrangeLiveTvChannels) section.findViewById(R.id.channels_list_view);
            section.channelsListView.setNumColumns(1);
            section.episodesVisible = false;
            section.episodePlaying = false;
            section.seasonsVisible = true;
            section.seasonsMode = true;
            section.searchActive = false;
            section.selectedSeasonIndex = 0;
            // The season items are cleared before setupSeasonsList runs, so entries from an
            // earlier click are not kept.
            section.seasonItems.clear();
            section.setupSeasonsList();
            if (section.selectedSeries != null) {
                section.seriesTitle = section.selectedSeries.name;
                section.seriesPoster = section.selectedSeries.streamIcon;
            }
            section.refreshLayout();
            String str = AppConfig.seriesCategory;
            // A null or empty AppConfig.seriesCategory both store an empty string, so this path
            // never leaves seriesCategory null.
            if (str == null || str.isEmpty()) {
                section.seriesCategory = "";
            } else {
                section.seriesCategory = AppConfig.seriesCategory;
            }
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new app.core.SeasonsFadeOutListener(this)).playOn(section.mainContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
