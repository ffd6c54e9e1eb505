package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;

import java.util.Vector;

/**
 * Fetches the seasons of a series from the portal on a background thread and keeps them on the
 * section and in the shared ChannelRegistry.tagList. Kind 0 then opens the season dialog when the
 * portal URL contains "magLoad.php"; other kinds show the resume row when the series has a saved
 * episode, as loadSeasons does.
 */
public final class SeriesLoadTask extends AsyncTask<Integer, Void, String> {
    public final ModernStalkerExpandSeriesSection section;
    public final Category category;
    public final VideoItem series;
    public final int kind;
    public Vector<SeriesItem> seasons;

    public SeriesLoadTask(ModernStalkerExpandSeriesSection section, Category category, VideoItem series, int kind) {
        this.section = section;
        this.category = category;
        this.series = series;
        this.kind = kind;
    }

    @Override
    public final String doInBackground(Integer... params) {
        try {
            this.seasons = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.category, this.series, "0", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        // A failed call leaves the section's seasons as they were.
        if (this.seasons == null) {
            return;
        }
        try {
            this.section.seasons = this.seasons;
            ChannelRegistry.tagList.clear();
            ChannelRegistry.tagList.addAll(this.seasons);
            this.section.seasonsLoaded = true;
            this.section.audioLayout.setClickable(true);
            if (this.kind == 0) {
                String portalUrl = DeviceInfo.portalUrl;
                if (portalUrl != null && portalUrl.contains("magLoad.php")) {
                    new StreamLoader2(0).showSeasonDialog(this.section, this.seasons);
                }
            } else {
                ModernStalkerExpandSeriesSection.showResumeEpisode(this.section);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
