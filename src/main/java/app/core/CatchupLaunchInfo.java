package app.core;

import android.app.Activity;

/**
 * What the guide screen (TvGuideActivity) hands to the catch-up player when the user picks a past
 * programme: the stream url, the programme's base name, description and logo.
 */
public final class CatchupLaunchInfo {
    public final Activity activity;
    public final String url;
    public final String baseName;
    public final String description;
    public final String logo;

    public CatchupLaunchInfo(Activity activity, String url, String baseName, String description, String logo) {
        this.activity = activity;
        this.url = url;
        this.baseName = baseName;
        this.description = description;
        this.logo = logo;
    }
}
