/*
 * Handles a click that opens a series from a ModernSeriesSection. When the first entry of
 * ChannelRegistry.tagList has a non-empty cmd, the section resets its season and episode state,
 * loads seasons in place and fades out its details layout. Otherwise the current channel and entry
 * may be stashed in ChannelRegistry, the list is cleared, and StalkerTvSeriesDetailActivity is
 * started for a result.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesPlayClickListener implements View.OnClickListener {
    public final ModernSeriesSection section;

    @Override
    public final void onClick(View view) {
        Vector list;
        try {
            list = ChannelRegistry.tagList;
            // Only the first entry's cmd decides between the in-place season path and launching
            // the detail activity.
            if (list != null && !list.isEmpty() && ((SeriesItem) list.get(0)).cmd != null && !((SeriesItem) list.get(0)).cmd.isEmpty()) {
                // Views are looked up again on each click before the season UI is rebuilt, and the
                // channel grid is forced to one column.
                this.section.progressBar = (GifImageView) this.section.findViewById(R.id.cir_progress_bar);
                this.section.seasonImage = (ImageView) this.section.findViewById(R.id.sample_season_img);
                this.section.seasonsListView = (ListView) this.section.findViewById(R.id.dialog_seasons_listview);
                this.section.channelsListView = (RearrangeLiveTvChannels) this.section.findViewById(R.id.channels_list_view);
                this.section.channelsListView.setNumColumns(1);
                ModernSeriesSection modernSeriesSection = this.section;
                // Flags, the selected season and the episode list are reset before
                // prepareSeasonViews and loadSeasons run, so state from an earlier series is not
                // reused.
                modernSeriesSection.seasonsLoaded = false;
                modernSeriesSection.episodesLoaded = false;
                modernSeriesSection.showingSeasons = true;
                modernSeriesSection.firstSeasonLoad = true;
                modernSeriesSection.episodeSelected = false;
                modernSeriesSection.selectedSeason = 0;
                modernSeriesSection.episodes.clear();
                modernSeriesSection.prepareSeasonViews();
                Channel channel = modernSeriesSection.currentChannel;
                if (channel != null) {
                    modernSeriesSection.seriesLogo = channel.logoUrl;
                    modernSeriesSection.seriesName = channel.name;
                }
                modernSeriesSection.loadSeasons();
                // A saved season from StalkerTvSeriesDetailActivity becomes the series title;
                // otherwise the title is blank. Both cases then run the same 700 ms fade-out of
                // detailsLayout with AnimationEndListener2.
                if (StalkerTvSeriesDetailActivity.savedSeason != null && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) {
                    this.section.seriesTitle = StalkerTvSeriesDetailActivity.savedSeason;
                    YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new AnimationEndListener2(this)).playOn(this.section.detailsLayout);
                    return;
                }
                this.section.seriesTitle = "";
                YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new AnimationEndListener2(this)).playOn(this.section.detailsLayout);
                return;
            }
            // The channel and entry are stashed only while a fragment tagged ModernSeriesSection
            // is present.
            if (this.section.M().findFragmentByTag("ModernSeriesSection") != null) {
                ChannelRegistry.currentFn = this.section.currentChannel;
                ChannelRegistry.currentEn = this.section.selectedEntry;
            }
            list.clear();
            ModernSeriesSection modernSeriesSection2 = this.section;
            Intent intent = new Intent(modernSeriesSection2, StalkerTvSeriesDetailActivity.class);
            // The activity opens at index 0 of the section's category, with request code 22.
            intent.putExtra("mIndex", 0);
            intent.putExtra("catIndex", modernSeriesSection2.categoryIndex);
            modernSeriesSection2.startActivityForResult(intent, 22);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public SeriesPlayClickListener(ModernSeriesSection modernSeriesSection) {
        this.section = modernSeriesSection;
    }
}
