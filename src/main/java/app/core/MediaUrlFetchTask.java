/*
 * Asks the portal for a playable link for a VOD item and posts the outcome back to the detail
 * activity on the UI thread. run() branches on mode: mode 0 builds the media path from the item
 * and the activity's selected file, and any other mode uses the given url. Both branches run the
 * same loop. The loop gets and checks a token held in the static PortalSession when none is cached
 * or a retry is due, then calls createLink, and retries once after a 403 response. The result
 * field carries the link to the posted RunnableTask, and cancel() ends the loop and suppresses the
 * post.
 */
package app.core;

import android.content.Context;

import com.jalvorio.modernz.MoviesNewVivaDetailActivity;

public final class MediaUrlFetchTask implements Runnable {
    public final Context context;
    public final MoviesNewVivaDetailActivity activity;
    public final VodItem item;
    public final String url;
    public final int mode;

    /**
     * Volatile, so a cancel() from another thread is seen by the loop. The loop checks it only
     * after each attempt.
     */
    public volatile boolean cancelled;
    /**
     * Reset to empty before the first attempt. It stays empty when token setup fails, and that
     * empty value is still posted.
     */
    public String result;

    public MediaUrlFetchTask(MoviesNewVivaDetailActivity activity, MoviesNewVivaDetailActivity context, String url, VodItem item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.context = context;
        this.url = url;
        this.item = item;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                this.result = "";
                boolean retry = false;
                // Counts 403 responses. With the check at the loop end, createLink runs at most
                // twice: a first 403 gives attempts 1 and a retry, and a second 403 gives attempts
                // 2 and ends the loop.
                int attempts = 0;
                do {
                    // obtain a fresh token on retry or when none is cached
                    if (retry || PortalSession.authToken == null) {
                        // The new token is stored in the shared session before it is checked, so
                        // it stays there even if the check fails.
                        String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        int status = DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), token, context);
                        // Status 2 with useCredential set gets one login with the stored user and
                        // password, and a second check must then return 0.
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            String deviceCode = PortalSession.deviceCode;
                            String host = PortalSession.getHost();
                            PortalEntry account = PortalSession.portalConfig;
                            if (!DeviceInfo.authenticate(deviceCode, host, token, account.user, account.password) || DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), token, context) != 0) {
                                // Leaving the loop here skips createLink, but the UI post below
                                // still runs unless the task was cancelled.
                                break;
                            }
                        } else if (status != 0) {
                            // Any other nonzero status ends the loop the same way.
                            break;
                        }
                    }
                    VodItem item = this.item;
                    // The default path joins "/media/", the channel id and ".mpg".
                    String path = TextUtil.buildString(new StringBuilder("/media/"), item.channelId, ".mpg");
                    String str = item.extraInfo;
                    // A cmd with no http, https, rtmp or rtsp prefix is used as the path itself.
                    if (!item.cmd.startsWith("http://") && !item.cmd.startsWith("https://") && !item.cmd.startsWith("rtmp://") && !item.cmd.startsWith("rtsp://")) {
                        path = item.cmd;
                    }
                    // When the item has files and the activity has a selected file, the path
                    // becomes "/media/file_" plus the file id plus ".mpg". Only a file with a
                    // series id, a parent with a series number and its own id also swaps the extra
                    // info for the parent's series number.
                    if (item.hasFiles > 0) {
                        MediaEntry selected = this.activity.selectedVodFile;
                        if (selected != null) {
                            MediaEntry parent;
                            if (selected.seriesId != null && (parent = selected.parent) != null && parent.seriesNumber != null && selected.id != null) {
                                path = TextUtil.buildString(new StringBuilder("/media/file_"), selected.id, ".mpg");
                                str = parent.seriesNumber;
                            } else {
                                path = TextUtil.buildString(new StringBuilder("/media/file_"), selected.id, ".mpg");
                            }
                        }
                    }
                    this.result = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, str);
                    // retry once more on HTTP 403
                    retry = DeviceInfo.lastResponseCode == 403 && ++attempts < 2;
                } while (retry && !cancelled);
                if (!cancelled) {
                    // Posts a RunnableTask with code 4 and this task. The other branch uses code
                    // 5.
                    activity.runOnUiThread(new RunnableTask(4, this));
                }
                return;
            }
            default: {
                this.result = "";
                boolean retry = false;
                int attempts = 0;
                do {
                    // obtain a fresh token on retry or when none is cached
                    if (retry || PortalSession.authToken == null) {
                        String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        int status = DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), token, context);
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            String deviceCode = PortalSession.deviceCode;
                            String host = PortalSession.getHost();
                            PortalEntry account = PortalSession.portalConfig;
                            if (!DeviceInfo.authenticate(deviceCode, host, token, account.user, account.password) || DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), token, context) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    // Uses the caller's url as the path and a fixed "0" as the extra argument,
                    // with no item or file lookup.
                    this.result = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, url, "0");
                    // retry once more on HTTP 403
                    retry = DeviceInfo.lastResponseCode == 403 && ++attempts < 2;
                } while (retry && !cancelled);
                if (!cancelled) {
                    activity.runOnUiThread(new RunnableTask(5, this));
                }
                return;
            }
        }
    }
}
