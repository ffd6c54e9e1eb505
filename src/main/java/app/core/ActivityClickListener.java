/*
 * Picks the action from the activity's runtime type and the mode fixed at construction. On
 * AccountExpireNewActivity it opens SettingActivity or dismisses the expiry dialog. Any other
 * activity is taken as MoviesM3uDetailActivity, which either finishes or records the movie in
 * history and starts M3uExoMoviesMobilePlayer. The player gets a stream url built from
 * AppConfig.serverUrl and the detail screen's credentials and stream fields.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvorio.modernz.AccountExpireNewActivity;
import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;
import com.jalvorio.modernz.Mobile.MoviesM3uDetailActivity;
import com.jalvorio.modernz.SettingActivity;

/**
 * Button clicks of the account-expiry screen and of the mobile movie detail screen. Mode 0 is the
 * screen's first button (expiry: open settings; movie: close), mode 1 the second (expiry: close
 * the dialog; movie: play).
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Screen the click acts on; its class selects the branch below.
     */
    public final Activity activity;
    public final int mode;

    public ActivityClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (activity instanceof AccountExpireNewActivity) {
                AccountExpireNewActivity expire = (AccountExpireNewActivity) activity;
                if (mode == 0) {
                    expire.startActivity(new Intent(expire, SettingActivity.class));
                } else if (expire.expireDialog != null && expire.expireDialog.isShowing()) {
                    expire.expireDialog.dismiss();
                }
                return;
            }
            // Every activity other than the expiry screen is treated as the movie detail screen.
            MoviesM3uDetailActivity detail = (MoviesM3uDetailActivity) activity;
            if (mode == 0) {
                detail.finish();
                return;
            }
            // History is written before the url is built and the player started.
            MoviesM3uDetailActivity.addToHistory(detail);
            // server/movie/user/password/streamId.extension, as the other Xtream movie screens build it
            String url = AppConfig.serverUrl + "/movie/" + detail.username + "/" + detail.password + "/" + detail.streamId + "." + detail.streamExt;
            // For serverUrl S, username u, password p, streamId 12 and streamExt mkv the url is
            // S/movie/u/p/12.mkv; the name goes in as both name and orgName, and the indexes let
            // the player locate the movie in its category.
            Intent intent = new Intent(detail, M3uExoMoviesMobilePlayer.class);
            intent.putExtra("url", url);
            intent.putExtra("name", detail.name);
            intent.putExtra("orgName", detail.name);
            intent.putExtra("logo", detail.movieImage);
            intent.putExtra("description", detail.moviePlot);
            intent.putExtra("vodOrSeries", "vod");
            intent.putExtra("streamId", detail.streamId);
            intent.putExtra("mIndex", detail.movieIndex);
            intent.putExtra("catIndex", detail.categoryIndex);
            detail.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
