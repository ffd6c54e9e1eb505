/*
 * Runnable whose work is chosen by mode. Modes 1, 2 and every value other than 0 and 3 get a
 * stream link for a VodItem from the portal, then hand the task to the target activity's UI
 * thread. They reuse or refresh the shared PortalSession token and retry once after response code
 * 403. Mode 3 queues an episode-details request for an EpisodeInfoDialog, and mode 0 reports a
 * fragment transition. The untyped fields mean different things depending on which constructor
 * filled them, and cancel() stops the link loop.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

public final class MovieLoadTask implements Runnable {
    /**
     * Set by cancel(). The link modes read it after each attempt, stop retrying once it is true,
     * and then skip the UI post.
     */
    public boolean cancelled;
    /**
     * In the first constructor, context holds the Context, argument the tracking string, target
     * the activity, extra the VodItem and key the resolution. In the mode 3 constructor, argument
     * holds the Context, while context, extra, key and result hold the TV id, language, episode
     * and season label.
     */
    public final Object context;
    public final Object argument;
    public final Object target;
    public final Object extra;
    public final Object key;
    public final int mode;
    /**
     * In the link modes this is reset to "" and then holds the latest createLink return. In mode 3
     * it carries the season label in.
     */
    public Object result;

    /**
     * run() casts target to a different activity class for each link mode, so the activity passed
     * in must match mode.
     */
    public MovieLoadTask(BaseActivity nmpActivity, Context context, String tracking,
                         VodItem channel, String resolution, int mode) {
        this.mode = mode;
        this.target = nmpActivity;
        this.context = context;
        this.argument = tracking;
        this.extra = channel;
        this.key = resolution;
    }

    /**
     * Always builds a mode 3 task.
     */
    public MovieLoadTask(EpisodeInfoDialog episodeInfoDialog, Context context, boolean cancelled, String tvId, String language, String episode, String seasonLabel) {
        this.mode = 3;
        this.target = episodeInfoDialog;
        this.argument = context;
        this.cancelled = cancelled;
        this.context = tvId;
        this.extra = language;
        this.key = episode;
        this.result = seasonLabel;
    }

    /**
     * Every branch sets the same flag; mode 3 never checks it after construction.
     */
    public final void cancel() {
        switch (mode) {
            default:
                this.cancelled = true;
                return;
            case 2:
                this.cancelled = true;
                return;
            case 1:
                this.cancelled = true;
                return;
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            // Casts argument and context to BaseFragment and target to Rect. If key holds a view,
            // its on-screen bounds are written into that Rect.
            case 0: {
                FragmentTransitionUtil.notifyTransition((BaseFragment) this.argument, (BaseFragment) this.context, this.cancelled);
                View view = (View) this.key;
                if (view != null) {
                    TransitionBridge.getBoundsOnScreen(view, (Rect) this.target);
                }
                return;
            }
            default: {
                // result starts empty, so a failed authentication on the first pass leaves "" for
                // the UI side.
                this.result = "";
                int attempts = 0;
                boolean retry = false;
                // At most two link attempts are made. attempts grows only on a 403: the first 403
                // gives attempts 1 < 2, so the loop re-authenticates and retries; a second 403
                // gives attempts 2 and ends the loop with that response's link in result.
                do {
                    // A new token is fetched when none is cached or when retrying after a 403.
                    // Otherwise the shared PortalSession token is reused as is.
                    if (retry || PortalSession.authToken == null) {
                        String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        Context appContext = (Context) this.context;
                        // Status 0 goes on to link creation. Status 2 with useCredential set
                        // triggers a login, and the second profile check must then return 0. Any
                        // other outcome breaks out, leaving result as "" on the first pass or as
                        // the previous attempt's link on a retry.
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, appContext);
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            String deviceCode = PortalSession.deviceCode;
                            String host = PortalSession.getHost();
                            PortalEntry portalConfig = PortalSession.portalConfig;
                            if (!DeviceInfo.login(deviceCode, host, token, portalConfig.user, portalConfig.password)
                                    || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, appContext) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    // Starts from the path built from "/media/", the channelId and ".mpg". cmd
                    // must not be null.
                    StringBuilder builder = new StringBuilder("/media/");
                    VodItem liveChannelItem = (VodItem) this.extra;
                    String path = TextUtil.appendAndBuild(builder, liveChannelItem.channelId, ".mpg");
                    String linkOption = liveChannelItem.extraInfo;
                    if (!liveChannelItem.cmd.startsWith("http://") && !liveChannelItem.cmd.startsWith("https://") && !liveChannelItem.cmd.startsWith("rtmp://") && !liveChannelItem.cmd.startsWith("rtsp://")) {
                        path = liveChannelItem.cmd;
                    }
                    this.result = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, linkOption);
                    // DeviceInfo.responseCode is static shared state and must be read right after
                    // createLink, before any other DeviceInfo call can change it.
                    retry = DeviceInfo.responseCode == 403 && ++attempts < 2;
                } while (retry && !this.cancelled);
                // The default mode posts a UiActionRunnable2 with code 20 that carries this task,
                // and only if the task was not cancelled.
                if (!this.cancelled) {
                    ((VlcNewMoviesPlayerActivity) this.target).runOnUiThread(new UiActionRunnable2(20, this));
                }
                return;
            }
            case 3: {
                EpisodeInfoDialog episodeInfoDialog = (EpisodeInfoDialog) this.target;
                Context context = (Context) this.argument;
                boolean cancelled = this.cancelled;
                String tvId = (String) this.context;
                String language = (String) this.extra;
                String episode = (String) this.key;
                String seasonLabel = (String) this.result;
                String season = "";
                try {
                    // Pending tasks on the dialog are cleared before the new request is built.
                    episodeInfoDialog.tasks.clear();
                    if (seasonLabel != null) {
                        try {
                            if (!seasonLabel.isEmpty()) {
                                // The season is the second space-separated word, e.g. "Season 3"
                                // gives "3". A one-word label throws, the exception is printed,
                                // and season stays "", so the request is not sent.
                                season = seasonLabel.split(" ")[1];
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    // All four values must be non-empty. Otherwise a toast is shown and the dialog
                    // is hidden without any request.
                    if (season != null && !season.isEmpty() && episode != null && !episode.isEmpty() && tvId != null && !tvId.isEmpty() && language != null && !language.isEmpty()) {
                        // The URL combines the TV id, season, episode, AppConfig.apiKey and
                        // language, and asks for credits to be appended.
                        String url = "https://api.themoviedb.org/3/tv/" + tvId + "/season/" + season + "/episode/" + episode + "?api_key=" + AppConfig.apiKey + "&append_to_response=credits&language=" + language;
                        // The request queue is created once and then kept on the dialog in
                        // castAdapter for later calls.
                        if (episodeInfoDialog.castAdapter == null) {
                            episodeInfoDialog.castAdapter = Assertions.newRequestQueue(context);
                        }
                        // Two EpisodeResponseListener instances, differing only in their mode
                        // argument, receive the outcome. The request is sent with caching turned
                        // off.
                        TextRequest request = new TextRequest(0, url, new EpisodeResponseListener(episodeInfoDialog, context, 2), new EpisodeResponseListener(episodeInfoDialog, context, 3));
                        request.retryPolicy = new RetryPolicy(6000, 1);
                        request.shouldCache = false;
                        episodeInfoDialog.castAdapter.add(request);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        episodeInfoDialog.hideDialog();
                    }
                }
                catch (Exception exception) {
                    // Any other exception during setup is only printed. The dialog is not hidden
                    // on this path.
                    exception.printStackTrace();
                }
                return;
            }
            // Same token, profile, link and 403-retry flow as the default case. Only the activity
            // cast and the posted DeferredAction with code 25 differ.
            case 2: {
                int attempts = 0;
                this.result = "";
                boolean retry = false;
                do {
                    if (retry || PortalSession.authToken == null) {
                        String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        Context appContext = (Context) this.context;
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, appContext);
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            String deviceCode = PortalSession.deviceCode;
                            String host = PortalSession.getHost();
                            PortalEntry portalConfig = PortalSession.portalConfig;
                            if (!DeviceInfo.login(deviceCode, host, token, portalConfig.user, portalConfig.password)
                                    || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, appContext) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    StringBuilder builder = new StringBuilder("/media/");
                    VodItem liveChannelItem = (VodItem) this.extra;
                    String path = TextUtil.appendAndBuild(builder, liveChannelItem.channelId, ".mpg");
                    String linkOption = liveChannelItem.extraInfo;
                    if (!liveChannelItem.cmd.startsWith("http://") && !liveChannelItem.cmd.startsWith("https://") && !liveChannelItem.cmd.startsWith("rtmp://") && !liveChannelItem.cmd.startsWith("rtsp://")) {
                        path = liveChannelItem.cmd;
                    }
                    this.result = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, linkOption);
                    retry = DeviceInfo.responseCode == 403 && ++attempts < 2;
                } while (retry && !this.cancelled);
                if (!this.cancelled) {
                    ((ExoVivaMoviesPlayerActivity) this.target).runOnUiThread(new DeferredAction(25, this));
                }
                return;
            }
            // Same flow again, posting a DeferredAction with code 21 on its own activity class.
            case 1: {
                this.result = "";
                int attempts = 0;
                boolean retry = false;
                do {
                    if (retry || PortalSession.authToken == null) {
                        String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        Context appContext = (Context) this.context;
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, appContext);
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            String deviceCode = PortalSession.deviceCode;
                            String host = PortalSession.getHost();
                            PortalEntry portalConfig = PortalSession.portalConfig;
                            if (!DeviceInfo.login(deviceCode, host, token, portalConfig.user, portalConfig.password)
                                    || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, appContext) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    StringBuilder builder = new StringBuilder("/media/");
                    VodItem liveChannelItem = (VodItem) this.extra;
                    String path = TextUtil.appendAndBuild(builder, liveChannelItem.channelId, ".mpg");
                    String linkOption = liveChannelItem.extraInfo;
                    if (!liveChannelItem.cmd.startsWith("http://") && !liveChannelItem.cmd.startsWith("https://") && !liveChannelItem.cmd.startsWith("rtmp://") && !liveChannelItem.cmd.startsWith("rtsp://")) {
                        path = liveChannelItem.cmd;
                    }
                    this.result = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, linkOption);
                    retry = DeviceInfo.responseCode == 403 && ++attempts < 2;
                } while (retry && !this.cancelled);
                if (!this.cancelled) {
                    ((ExoNewMoviesPlayerActivity) this.target).runOnUiThread(new DeferredAction(21, this));
                }
                return;
            }
        }
    }
}
