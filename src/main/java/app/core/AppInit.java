package app.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalvorio.modernz.R;

/**
 * Start-up work of the app, run by HomeActivity before its first request: the requests send
 * the app's version in their "X-V" header, so the version is read from the package here. The
 * language names the players and the Audio/Subtitle Language pages read from App_Tracks_Pref are
 * shipped in res/xml/app_tracks.xml and stored on the first start (again after a reset deletes them).
 */
public final class AppInit {

    private AppInit() {
    }

    public static void init(Context context) {
        try {
            AppConfig.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceManager.setDefaultValues(context, "App_Tracks_Pref", Context.MODE_PRIVATE, R.xml.app_tracks, false);
    }
}
