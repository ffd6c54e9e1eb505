/*
 * Handles a click in the series section by choosing between an in-place seasons view and a
 * separate detail screen. When ChannelRegistry.tagList holds a first SeriesItem with a non-empty
 * cmd, it binds the season views, resets the season and episode flags, shows the seasons layout,
 * loads the seasons and fades out the content view. Otherwise it publishes the current channel and
 * entry to ChannelRegistry when the tagged fragment exists, clears the list and starts
 * StalkerTvSeriesDetailActivity for a result.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesSectionClickListener2 implements View.OnClickListener {

    public final HomeModernSeriesSection section;

    public SeriesSectionClickListener2(HomeModernSeriesSection seriesSection) {
        this.section = seriesSection;
    }

    @Override
    public final void onClick(View view) {
        Vector vector;
        try {
            // Shared static list read once per click; the in-place path needs its first element to
            // carry a command.
            vector = ChannelRegistry.tagList;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        HomeModernSeriesSection seriesSection = this.section;
        try {
            if (vector != null) {
                try {
                    // Only the first element is checked: a list whose item 0 has a null or empty
                    // cmd goes to the detail screen even if later items have one.
                    if (!vector.isEmpty() && ((SeriesItem) vector.get(0)).cmd != null && !((SeriesItem) vector.get(0)).cmd.isEmpty()) {
                        // Views are looked up again on each click, so the fields always point at
                        // the current layout before showSeasonsLayout uses them.
                        seriesSection.progressBar = (GifImageView) seriesSection.findViewById(R.id.cir_progress_bar);
                        seriesSection.seasonImage = (ImageView) seriesSection.findViewById(R.id.sample_season_img);
                        seriesSection.seasonsListView = (ListView) seriesSection.findViewById(R.id.dialog_seasons_listview);
                        seriesSection.channelsListView = (RearrangeLiveTvChannels) seriesSection.findViewById(R.id.channels_list_view);
                        seriesSection.channelsListView.setNumColumns(1);
                        seriesSection.episodesVisible = false;
                        seriesSection.episodeDialogVisible = false;
                        seriesSection.seasonsMode = true;
                        seriesSection.firstSeasonLoad = true;
                        seriesSection.loadingEpisodes = false;
                        seriesSection.selectedSeasonIndex = 0;
                        // Season items are cleared and selectedSeasonIndex reset before
                        // loadSeasons, so loading starts from an empty list at index 0 rather than
                        // adding to an earlier series.
                        seriesSection.seasonItems.clear();
                        seriesSection.showSeasonsLayout();
                        VideoItem channelItem = seriesSection.currentChannel;
                        if (channelItem != null) {
                            seriesSection.seriesLogoUrl = channelItem.logoUrl;
                            seriesSection.seriesName = channelItem.name;
                        }
                        seriesSection.loadSeasons();
                        // A null or empty saved season from StalkerTvSeriesDetailActivity becomes
                        // an empty title.
                        seriesSection.seriesTitle = (StalkerTvSeriesDetailActivity.savedSeason == null || StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) ? "" : StalkerTvSeriesDetailActivity.savedSeason;
                        // A single 700 ms fade-out with no repeats, and FadeOutListener receives
                        // this listener when the animation reports its events.
                        YoYo.with(Techniques.FadeOut).duration(700L).repeat(0).withListener(new FadeOutListener(this)).playOn(seriesSection.contentView);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The channel and entry are copied to ChannelRegistry only when a fragment tagged
            // HomeModernSeriesSection is found.
            if (((HomeTvSeriesFragment) seriesSection.M().findFragmentByTag("HomeModernSeriesSection")) != null) {
                ChannelRegistry.currentFn = seriesSection.currentChannel;
                ChannelRegistry.currentEn = seriesSection.currentEntry;
            }
            // The list is cleared before the detail screen opens, so a later click starts without
            // the old items.
            vector.clear();
            Intent intent = new Intent(seriesSection, StalkerTvSeriesDetailActivity.class);
            intent.putExtra("mIndex", 0);
            intent.putExtra("catIndex", seriesSection.categoryIndex);
            // Request code 22 identifies this launch when the result comes back to the section,
            // with mIndex always 0 and catIndex taken from the section.
            seriesSection.startActivityForResult(intent, 22);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
