/*
 * Runs one of four actions chosen by type, reading owner, payload, target and result differently
 * in each branch. Type 0 closes a track's stream and opens a menu item's submenu, and type 1
 * applies a clip rectangle to a view. Type 2 gets an auth token and a link for the catch-up
 * activity, then posts DeferredAction 14 to its UI thread with result holding the link. Any other
 * type validates an M3U playlist address and credentials before filling the fragment's pending
 * server.
 */
package app.core;

import android.graphics.Rect;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

public final class PlaylistTask implements Runnable {
    // Selects which branch of run() this task executes
    public final int type;
    /**
     * Cast per branch: an UnhandledKeyListener for type 0, the activity for type 2, and an
     * M3uPlaylistUploadFragment for other types; type 1 does not read it.
     */
    public final Object owner;
    /**
     * Input for type 0 (menu builder), type 1 (clip Rect) and other types (password string);
     * output of type 2.
     */
    public Object result;
    public final Object payload;
    public final Object target;

    /**
     * Builds a type 2 task. The string given here becomes payload, the fourth argument to
     * createLink, and the two activity arguments become owner and target.
     */
    public PlaylistTask(final CatchUpTvActivity catchUpTvActivity, final CatchUpTvActivity catchUpTvActivity2, final String authToken) {
        this.type = 2;
        this.owner = catchUpTvActivity;
        this.target = catchUpTvActivity2;
        this.payload = authToken;
    }

    @Override
    public final void run() {
        final Object payload = this.payload;
        final Object target = this.target;
        final Object owner = this.owner;

        switch (this.type) {
            case 0: {
                final TrackInfo track = (TrackInfo) payload;
                // Without a track the close is skipped, but the submenu step below still runs.
                if (track != null) {
                    final UnhandledKeyListener delegate = (UnhandledKeyListener) owner;
                    ((MenuController2) delegate.target).ignoreChanges = true;
                    // ignoreChanges is held true only across this close(false) call.
                    track.stream.close(false);
                    ((MenuController2) delegate.target).ignoreChanges = false;
                }
                final MenuItem menuItem = (MenuItem) target;
                // The submenu action fires only for enabled items that have a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.result).performIdentifierAction(menuItem.getItemId(), 4);
                }
                return;
            }
            case 1: {
                ((View) target).setClipBounds((Rect) this.result);
                return;
            }
            case 2: {
                // Starts empty, so the deferred action finds an empty string if the token or
                // profile checks break out before createLink runs.
                this.result = "";
                boolean retry = false;
                int attempts = 0;
                // Fetches a new token when none is cached or the previous request was rejected with 403, retrying once
                do {
                    if (retry || PortalSession.authToken == null) {
                        final String token = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                        PortalSession.authToken = token;
                        final CatchUpTvActivity activity = (CatchUpTvActivity) target;
                        final int status = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity);
                        // Status 0 means ready. Status 2 with stored credentials triggers a login
                        // followed by a second profile check that must return 0, and any other
                        // outcome ends the loop.
                        if (status == 2 && PortalSession.portalConfig.useCredential) {
                            if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), token,
                                    PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                                    || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), token, activity) != 0) {
                                break;
                            }
                        } else if (status != 0) {
                            break;
                        }
                    }
                    this.result = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (String) payload, "");
                    // attempts limits the loop to two createLink calls. A first 403 sets it to 1
                    // and retries with a fresh token, and a second 403 makes it 2 and stops. The
                    // deferred action is posted whether or not a link was obtained.
                    retry = DeviceInfo.lastResponseCode == 403 && ++attempts < 2;
                } while (retry);
                ((CatchUpTvActivity) target).runOnUiThread(new DeferredAction(14, this));
                return;
            }
            default: {
                final Object mode = this.result;

                // payload is the URL, target the username and result the password; a null or empty
                // one shows the invalid-playlist message.
                if (payload != null && target != null && mode != null) {
                    if (!((String) payload).isEmpty() && !((String) target).isEmpty() && !((String) mode).isEmpty()) {
                        final M3uPlaylistUploadFragment pluginFragm = (M3uPlaylistUploadFragment) owner;
                        boolean exist = false;

                            // Addresses that don't match Patterns.WEB_URL are rejected before any
                            // database lookup.
                            if (Patterns.WEB_URL.matcher((CharSequence) payload).matches()) {
                            try {
                                // An exception while reading stored URLs leaves exist false, so
                                // the playlist is treated as new.
                                final Vector<String> allUrl = ServerDatabase3.getInstance(pluginFragm.getHostActivity()).getServerUrls();

                                if (!allUrl.isEmpty() && allUrl.contains(payload))
                                {
                                    exist = true;
                                }

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                           // A URL already stored is still accepted when the fragment's
                           // playlistRegistered is set.
                           if (!exist || pluginFragm.playlistRegistered)
                           {
                              final PlaylistItem server = pluginFragm.pendingServer;
                              server.name = pluginFragm.playlistName;
                              // The fragment's own username field fills macAddress, while the
                              // entered username goes to username.
                              server.macAddress = pluginFragm.username;
                              server.url = (String) payload;
                              server.username = (String) target;
                              server.password = (String) this.result;
                              server.useCredential = true;
                              pluginFragm.selectServer(server, true);

                           }
                           else
                           {
                              Toast.makeText(pluginFragm.getHostActivity(), pluginFragm.getAppResources().getString(R.string.playlist_already_exist), Toast.LENGTH_SHORT).show();
                           }
                        }
                        else
                        {
                            Toast.makeText(pluginFragm.getHostActivity(), pluginFragm.getAppResources().getString(R.string.playlist_address_not_valid), Toast.LENGTH_SHORT).show();
                        }

                    }
                   else
                   {
                        final M3uPlaylistUploadFragment pluginFragm2 = (M3uPlaylistUploadFragment) owner;
                        Toast.makeText(pluginFragm2.getHostActivity(), pluginFragm2.getAppResources().getString(R.string.playlist_invalid_msg), Toast.LENGTH_SHORT).show();
                    }

                } else {
                   final M3uPlaylistUploadFragment pluginFragm2 = (M3uPlaylistUploadFragment) owner;
                    Toast.makeText(pluginFragm2.getHostActivity(), pluginFragm2.getAppResources().getString(R.string.playlist_invalid_msg), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public PlaylistTask(final Object owner, final Object payload, final Object target, final Object result, final int type) {
        this.type    = type;
        this.owner   = owner;
        this.payload = payload;
        this.target  = target;
        this.result  = result;
    }

}
