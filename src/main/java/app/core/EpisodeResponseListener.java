package app.core;

import android.content.Context;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the episode details request of EpisodeInfoDialog (a TMDb episode with its credits).
 * Mode 2 receives the body: the episode name, number, vote, runtime, air date and overview are
 * shown and the cast names are kept in the dialog's tasks. Mode 3 receives the error: the user is
 * told and the dialog is hidden.
 */
public final class EpisodeResponseListener implements ResponseCallback, ErrorListener2 {
    public final EpisodeInfoDialog dialog;
    public final Context context;
    public final int mode;

    public EpisodeResponseListener(EpisodeInfoDialog dialog, Context context, int mode) {
        this.dialog = dialog;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject episode = new JSONObject(response);
            dialog.epNameText.setText(episode.optString("name", ""));
            dialog.epNumText.setText("Episode " + episode.optString("episode_number", ""));
            dialog.votingText.setText(episode.optString("vote_average", ""));
            dialog.runtimeText.setText(episode.optString("runtime", "") + " min");
            dialog.releaseDateText.setText(episode.optString("air_date", ""));
            dialog.descriptionText.setText(episode.optString("overview", ""));
            JSONObject credits = episode.optJSONObject("credits");
            JSONArray cast = credits != null ? credits.optJSONArray("cast") : null;
            if (cast != null) {
                for (int i = 0; i < cast.length(); i++) {
                    dialog.tasks.add(cast.getJSONObject(i).optString("name", ""));
                }
            }
            dialog.showTextViews();
        } catch (Exception e) {
            e.printStackTrace();
            onErrorResponse((ApiError) null);
        }
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        dialog.hideDialog();
    }
}
