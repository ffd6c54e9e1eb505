package app.core;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalvorio.modernz.HomeActivity;

import org.json.JSONObject;

/**
 * Applies the device configuration the backend sent for the home screen (the reply to
 * HomeActivity.checkPortals): the portal, Xtream and playlist lists are stored in the background,
 * then the passwords and language are applied and the active service is opened.
 */
public final class ExtraInfoTask extends AsyncTask {
    public final HomeActivity activity;
    public final JSONObject config;

    public ExtraInfoTask(HomeActivity activity, JSONObject config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HomeActivity.saveStalkerPortals(this.activity, this.config);
        HomeActivity.saveXtreamPortals(this.activity, this.config);
        HomeActivity.savePlaylists(this.activity, this.config);
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        HomeActivity activity = this.activity;
        try {
            HomeActivity.applyParentPassword(activity, this.config);
            boolean restart = HomeActivity.applyLanguage(activity, this.config);
            restart |= HomeActivity.applyAppPassword(activity, this.config);
            // The backend is told the configuration arrived.
            HomeActivity.refreshPortals(activity);
            if (restart) {
                // A new language or app password takes effect from a fresh home screen.
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(268468224);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            HomeActivity.checkUploadedPlaylists(activity, this.config);
            activity.scheduleFallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
