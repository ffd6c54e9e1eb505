package app.core;

import android.content.Context;

/**
 * Start-up work of the app, run by HomeActivity before its first request: the requests send
 * the app's version in their "X-V" header, so the version is read from the package here.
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
    }
}
