/*
 * Resolves a playable link for one VodItem off the UI thread and hands the result back to the
 * screen that asked for it. kind picks both the type the owner is cast to and the runnable posted
 * to its UI thread; the link-building steps are the same in every branch. The portal token in
 * PortalSession.authToken is shared with every other user of that field. DeviceInfo.lastErrorCode
 * is read right after each createVodLink call to detect a 403. cancel may be called from another
 * thread; it stops further retries and suppresses the UI callback.
 */
package app.core;

import android.content.Context;

import com.jalvorio.modernz.ActorDetailActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

public final class MediaUrlTask implements Runnable {

    /**
     * Chooses the owner type in run: 0 is ActorDetailActivity, 1 is HomeModernMoviesSection, 2 is
     * ModernMoviesSection, 3 is ModernStalkerExpandMoviesSection, and any other value is
     * HostFragment. The owner passed in must match, or the cast in run throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    /**
     * Volatile so that a cancel from another thread is seen by the retry loop and by the final
     * check in run.
     */
    public volatile boolean cancelled;
    public final Context context;
    public final VodItem media;
    /**
     * Result of run. Each branch resets it to an empty string first, and it stays empty when
     * authentication fails.
     */
    public String url;

    public MediaUrlTask(Object owner, Context context, VodItem media, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.media = media;
    }

    /**
     * Every branch sets the same flag, so cancel has the same effect whatever kind is.
     */
    public final void cancel() {
        switch (this.kind){
            case 0:
                cancelled = true;
                break;
            case 1:
                cancelled = true;
                break;
            case 2:
                cancelled = true;
                break;
            case 3:
                cancelled = true;
                break;
            default:
                cancelled = true;
                break;
        }
    }

    public void run() {

        // Each variant resolves the stream link, re-authenticating and retrying once on a 403 response.
        switch (kind){
            case 0: {
                this.url = "";
                // retry forces a fresh token on the next pass; attempts counts the 403 retries
                // taken so far.
                boolean retry = false;
                int attempts = 0;

                do {
                    // A token is fetched when none is cached or after a 403. The token lives in a
                    // static field on PortalSession, so every other task sees the value written here.
                    if (retry || PortalSession.authToken == null) {
                        PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                        // Status 0 goes straight on to build the link. Status 2 with useCredential
                        // set leads to a login and a second profile check, which must then return
                        // 0. Any other outcome breaks out of the do-while with url still empty,
                        // and the UI callback is still posted unless the task was cancelled.
                        if ((status != 2) || (!PortalSession.portalConfig.useCredential)) {
                            if (status != 0)
                                break;
                        }
                        else {
                            // Logs in with the user name and password from portalConfig; a false
                            // result ends the attempt without a link.
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password))
                                break;
                            status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                            if (status != 0)
                                break;
                        }
                    }

                    // The default path is built from the channel id, e.g. channelId 42 gives
                    // "/media/42.mpg". It is kept only when cmd is an absolute http, https, rtmp
                    // or rtsp address; any other cmd string is sent as the path itself.
                    String path = "/media/" + this.media.channelId + ".mpg";
                    String extraInfo = this.media.extraInfo;
                    if (!this.media.cmd.startsWith("http://") &&
                            !this.media.cmd.startsWith("https://") &&
                            !this.media.cmd.startsWith("rtmp://") &&
                            !this.media.cmd.startsWith("rtsp://")) {
                        path = this.media.cmd;
                    }

                    // The current token is passed in, so on a retry the link is requested with the
                    // token issued just before.
                    this.url = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, extraInfo);
                    // A 403 allows one retry. The first 403 gives nextAttempt 1, which is below 2,
                    // so retry is set. A second 403 gives 2, so the loop ends with whatever url
                    // that second call returned.
                    if (DeviceInfo.lastErrorCode == 403) {
                        int nextAttempt = attempts + 1;
                        if (nextAttempt < 2) {
                            retry = true;
                            attempts = nextAttempt;
                            // In a do-while, continue jumps to the loop condition, so the retry
                            // runs only if the task has not been cancelled in the meantime.
                            continue;
                        }
                    }

                    // Any result other than a 403, or a second 403, ends the loop.
                    retry = false;
                } while(retry && !cancelled);

                // Nothing is posted once the task is cancelled; otherwise the owner runs a
                // runnable built with this task on its UI thread.
                if (!cancelled)
                    ((ActorDetailActivity)owner).runOnUiThread(new DeferredAction(12, this));
                break;
            }
            // Same steps as kind 0; only the owner cast and the posted runnable differ.
            case 1: {
                this.url = "";
                boolean retry = false;
                int attempts = 0;

                do {
                    if (retry || PortalSession.authToken == null) {
                        PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                        if ((status != 2) || (!PortalSession.portalConfig.useCredential)) {
                            if (status != 0)
                                break;
                        }
                        else {
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password))
                                break;
                            status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                            if (status != 0)
                                break;
                        }
                    }

                    String path = "/media/" + this.media.channelId + ".mpg";
                    String extraInfo = this.media.extraInfo;
                    if (!this.media.cmd.startsWith("http://") &&
                            !this.media.cmd.startsWith("https://") &&
                            !this.media.cmd.startsWith("rtmp://") &&
                            !this.media.cmd.startsWith("rtsp://")) {
                        path = this.media.cmd;
                    }

                    this.url = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, extraInfo);
                    if (DeviceInfo.lastErrorCode == 403) {
                        int nextAttempt = attempts + 1;
                        if (nextAttempt < 2) {
                            retry = true;
                            attempts = nextAttempt;
                            continue;
                        }
                    }

                    retry = false;
                } while(retry && !cancelled);

                // For this kind the owner must be a HomeModernMoviesSection.
                if (!cancelled)
                    ((HomeModernMoviesSection)owner).runOnUiThread(new UiActionRunnable(18, this));
                break;
            }
            // Same steps as kind 0, posting back to a ModernMoviesSection owner.
            case 2: {
                this.url = "";
                boolean retry = false;
                int attempts = 0;

                do {
                    if (retry || PortalSession.authToken == null) {
                        PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                        if ((status != 2) || (!PortalSession.portalConfig.useCredential)) {
                            if (status != 0)
                                break;
                        }
                        else {
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password))
                                break;
                            status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                            if (status != 0)
                                break;
                        }
                    }

                    String path = "/media/" + this.media.channelId + ".mpg";
                    String extraInfo = this.media.extraInfo;
                    if (!this.media.cmd.startsWith("http://") &&
                            !this.media.cmd.startsWith("https://") &&
                            !this.media.cmd.startsWith("rtmp://") &&
                            !this.media.cmd.startsWith("rtsp://")) {
                        path = this.media.cmd;
                    }

                    this.url = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, extraInfo);
                    if (DeviceInfo.lastErrorCode == 403) {
                        int nextAttempt = attempts + 1;
                        if (nextAttempt < 2) {
                            retry = true;
                            attempts = nextAttempt;
                            continue;
                        }
                    }

                    retry = false;
                } while(retry && !cancelled);

                if (!cancelled)
                    ((ModernMoviesSection)owner).runOnUiThread(new PosterLoader(25, this));
                break;
            }
            // Same steps as kind 0, posting back to a ModernStalkerExpandMoviesSection owner.
            case 3: {
                this.url = "";
                boolean retry = false;
                int attempts = 0;

                do {
                    if (retry || PortalSession.authToken == null) {
                        PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                        if ((status != 2) || (!PortalSession.portalConfig.useCredential)) {
                            if (status != 0)
                                break;
                        }
                        else {
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password))
                                break;
                            status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                            if (status != 0)
                                break;
                        }
                    }

                    String path = "/media/" + this.media.channelId + ".mpg";
                    String extraInfo = this.media.extraInfo;
                    if (!this.media.cmd.startsWith("http://") &&
                            !this.media.cmd.startsWith("https://") &&
                            !this.media.cmd.startsWith("rtmp://") &&
                            !this.media.cmd.startsWith("rtsp://")) {
                        path = this.media.cmd;
                    }

                    this.url = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, extraInfo);
                    if (DeviceInfo.lastErrorCode == 403) {
                        int nextAttempt = attempts + 1;
                        if (nextAttempt < 2) {
                            retry = true;
                            attempts = nextAttempt;
                            continue;
                        }
                    }

                    retry = false;
                } while(retry && !cancelled);

                if (!cancelled)
                    ((ModernStalkerExpandMoviesSection)owner).runOnUiThread(new DelayedRunnable3(18, this));
                break;
            }
            // Every kind outside 0 to 3 lands here, so the owner must be a HostFragment; its host
            // activity supplies the UI thread.
            default: {
                this.url = "";
                boolean retry = false;
                int attempts = 0;

                do {
                    if (retry || PortalSession.authToken == null) {
                        PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                        if ((status != 2) || (!PortalSession.portalConfig.useCredential)) {
                            if (status != 0)
                                break;
                        }
                        else {
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password))
                                break;
                            status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.context);
                            if (status != 0)
                                break;
                        }
                    }

                    String path = "/media/" + this.media.channelId + ".mpg";
                    String extraInfo = this.media.extraInfo;
                    if (!this.media.cmd.startsWith("http://") &&
                            !this.media.cmd.startsWith("https://") &&
                            !this.media.cmd.startsWith("rtmp://") &&
                            !this.media.cmd.startsWith("rtsp://")) {
                        path = this.media.cmd;
                    }

                    this.url = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, path, extraInfo);
                    if (DeviceInfo.lastErrorCode == 403) {
                        int nextAttempt = attempts + 1;
                        if (nextAttempt < 2) {
                            retry = true;
                            attempts = nextAttempt;
                            continue;
                        }
                    }

                    retry = false;
                } while(retry && !cancelled);

                if (!cancelled)
                    ((HostFragment)owner).getHostActivity().runOnUiThread(new RunnableTask(3, this));
                break;
            }
        }
    }
}
