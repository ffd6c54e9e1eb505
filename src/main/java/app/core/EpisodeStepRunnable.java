/*
 * Runnable for ModernSeriesClickListener. Action 0 asks the section to refresh its episode. Any
 * other action moves back one episode using the static episodeIndex and seasonNumber shared with
 * StalkerTvSeriesDetailActivity, updates the season and episode labels, and starts ActionTask 10
 * with the series id and that episode.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.ArrayList;

public final class EpisodeStepRunnable implements Runnable {
   public final int action;
   public final ModernSeriesClickListener owner;

   public EpisodeStepRunnable(ModernSeriesClickListener owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int action = this.action;
      ModernSeriesClickListener owner = this.owner;
      String seriesId;
      ModernSeriesSection section;
      StringBuilder episodeLabel;
      switch(action) {
      case 0:
         owner.section.refreshEpisode();
         return;
      default:
         section = owner.section;
         // The switch timestamp is reset first, even when no step is made.
         section.episodeSwitchTime = 0L;

         try {
            seriesId = section.seriesId;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         java.util.List episodes = section.episodes;

         try {
            // Returns when there is neither a series id nor any episode; the next check needs
            // both.
            if ((seriesId == null || seriesId.isEmpty()) && episodes.isEmpty()) {
               return;
            }

            seriesId = section.seriesId;
            if (seriesId != null && !seriesId.isEmpty() && episodes != null && !episodes.isEmpty()) {
               // Step back to the previous episode in the list
               int index = StalkerTvSeriesDetailActivity.episodeIndex - 1;
               StalkerTvSeriesDetailActivity.episodeIndex = index;
               // Example: episodeIndex 3 becomes 2 and episodes.get(2) is shown. At 0 it becomes
               // -1, is put back to 0 and nothing loads, so the first episode is the floor.
               if (index >= 0) {
                  String episode = (String)episodes.get(index);
                  section.currentEpisode = episode;
                  section.updateEpisodeInfo(section.seriesInfo.name, StalkerTvSeriesDetailActivity.seasonNumber, episode);
                  section.seasonText.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                  episodeLabel = new StringBuilder();
                  episodeLabel.append("Episode ");
                  episodeLabel.append(section.currentEpisode);
                  section.episodeText.setText(episodeLabel.toString());
                  (new ActionTask(10, section)).execute(new String[]{section.seriesId, section.currentEpisode});
               } else {
                  StalkerTvSeriesDetailActivity.episodeIndex = 0;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
