/*
 * Runs one of two actions on the owner's series section. Mode 0 releases its players. Any other
 * mode steps back one episode in the queue, updates the full-screen season and episode labels, and
 * starts an ActionTask with the series URL and episode key. The episode position and season are
 * static fields of StalkerTvSeriesDetailActivity, shared with whatever else reads them.
 */
package app.core;

import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.ArrayList;

public final class EpisodeTask implements Runnable {
    public final int mode;
    public final SeriesActionClickListener owner;

    public EpisodeTask(SeriesActionClickListener seriesActionClickListener, int i) {
        this.mode = i;
        this.owner = seriesActionClickListener;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SeriesActionClickListener seriesActionClickListener = this.owner;
        switch (i) {
            case 0:
                seriesActionClickListener.section.releasePlayers();
                return;
            default:
                ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = seriesActionClickListener.section;
                // The resume position is cleared before any checks, so it stays cleared even when
                // no episode is loaded.
                modernStalkerExpandSeriesSection.resumePosition = 0L;
                try {
                    String str = modernStalkerExpandSeriesSection.seriesUrl;
                    ArrayList arrayList = modernStalkerExpandSeriesSection.queueList;
                    if ((str != null && !str.isEmpty()) || !arrayList.isEmpty()) {
                        str = modernStalkerExpandSeriesSection.seriesUrl;
                        // Loading needs both a non-empty series URL and a non-null, non-empty
                        // queue. With only one of them, the method returns without loading.
                        if (str != null && !str.isEmpty() && arrayList != null && !arrayList.isEmpty()) {
                            // Step back to the previous episode in the queue
                            StalkerTvSeriesDetailActivity.episodeIndex--;
                            // The index is decremented before the check. Example: index 3 becomes
                            // 2 and queueList.get(2) is loaded. Index 0 becomes -1 and is set back
                            // to 0 without loading anything.
                            if (StalkerTvSeriesDetailActivity.episodeIndex >= 0) {
                                modernStalkerExpandSeriesSection.episodeKey = (String) arrayList.get(StalkerTvSeriesDetailActivity.episodeIndex);
                                // The current item id, season number and new episode key are
                                // recorded before the labels change and the load starts.
                                modernStalkerExpandSeriesSection.upsertEntry(modernStalkerExpandSeriesSection.currentEpisode.itemId, StalkerTvSeriesDetailActivity.seasonNumber, modernStalkerExpandSeriesSection.episodeKey);
                                modernStalkerExpandSeriesSection.fullScreenSeasonText.setText(StalkerTvSeriesDetailActivity.seasonNumber);
                                TextView textView = modernStalkerExpandSeriesSection.fullScreenEpisodeText;
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("Episode ");
                                stringBuilder.append(modernStalkerExpandSeriesSection.episodeKey);
                                textView.setText(stringBuilder.toString());
                                // ActionTask mode 11 receives the series URL first and the episode
                                // key second.
                                ActionTask actionTask = new ActionTask(11, modernStalkerExpandSeriesSection);
                                String[] strArr = new String[2];
                                strArr[0] = modernStalkerExpandSeriesSection.seriesUrl;
                                strArr[1] = modernStalkerExpandSeriesSection.episodeKey;
                                actionTask.execute(strArr);
                                return;
                            }
                            StalkerTvSeriesDetailActivity.episodeIndex = 0;
                            return;
                        }
                    }
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }
}
