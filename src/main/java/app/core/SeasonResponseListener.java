package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the episode details request of the season screen (a TMDb episode with its credits).
 * Mode 2 receives the body: the episode name, number, vote, runtime, air date and overview are
 * shown in the info panel and the cast names are kept. Mode 3 receives the error: the user is
 * told and the panel is closed.
 */
public final class SeasonResponseListener implements ResponseCallback, ErrorListener2 {
    public final PStalkerTvSeriesSeasonDetailActivity activity;
    public final int mode;

    public SeasonResponseListener(PStalkerTvSeriesSeasonDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject episode = new JSONObject(response);
            activity.epNameText.setText(episode.optString("name", ""));
            activity.epNumText.setText("Episode " + episode.optString("episode_number", ""));
            activity.votingText.setText(episode.optString("vote_average", ""));
            activity.runtimeText.setText(episode.optString("runtime", "") + " min");
            activity.releaseDateText.setText(episode.optString("air_date", ""));
            activity.descriptionInfoText.setText(episode.optString("overview", ""));
            JSONObject credits = episode.optJSONObject("credits");
            JSONArray cast = credits != null ? credits.optJSONArray("cast") : null;
            if (cast != null) {
                for (int i = 0; i < cast.length(); i++) {
                    activity.itemsBuffer.add(cast.getJSONObject(i).optString("name", ""));
                }
            }
            PStalkerTvSeriesSeasonDetailActivity.showInfoViews(activity);
        } catch (Exception e) {
            e.printStackTrace();
            onErrorResponse((ApiError) null);
        }
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        activity.hideInfoPanel();
    }
}
