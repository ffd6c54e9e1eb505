package app.core;

/**
 * Failure listener of the portals list's access check (ServersFragment.checkPortalAccess, kind
 * 16): host is the fragment and payload the portal being checked. A failed check never lets the
 * portal through: the connecting indicator goes away and the failure is reported like the
 * fragment's other failed requests.
 */
public final class ResponseDispatcher implements ErrorListener2 {
    public final Object host;
    public final Object payload;
    public final int kind;

    public ResponseDispatcher(ServersFragment host, PortalEntry payload, int kind) {
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onFailure(LoadException2 error) {
        if (error != null) {
            error.printStackTrace();
        }
        try {
            switch (this.kind) {
                case 16: {
                    ServersFragment fragment = (ServersFragment) this.host;
                    PortalEntry portal = (PortalEntry) this.payload;
                    fragment.connectingIndicator.setVisibility(8);
                    fragment.sendErrorReport(portal == null ? "" : portal.url, false);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
