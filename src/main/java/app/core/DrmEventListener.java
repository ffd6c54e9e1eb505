/*
 * Turns each MediaDrm event into a message on the event handler of the relay's session manager,
 * with the event code as what and the session id as obj; extra and data are not passed on.
 */
package app.core;

import android.media.MediaDrm;
import android.os.Handler;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final MediaDrmBridge sink;
    public final DrmEventRelay holder;

    public DrmEventListener(MediaDrmBridge mediaDrmBridge, DrmEventRelay drmEventRelay) {
        this.sink = mediaDrmBridge;
        this.holder = drmEventRelay;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        MediaDrmBridge drm = this.sink;
        DrmEventRelay relay = this.holder;
        // These getClass calls act only as null checks on the bridge and the handler.
        drm.getClass();
        Handler handler = relay.sessionManager.eventHandler;
        handler.getClass();
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
