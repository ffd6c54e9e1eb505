package app.core;

import android.util.Log;
import android.view.View;

import java.io.IOException;

/**
 * Answer listener of the portals list's failure report (ServersFragment.sendErrorReport, kind 1):
 * url is the portal (or empty) whose request failed and baseFetch tells whether the base address
 * was being fetched. The report needs no further work: the answer is logged and the connecting
 * indicator goes away.
 */
public final class TaskParameters implements ResponseCallback {
    public final int kind;
    public final ServersFragment fragment;
    public final String url;
    public final boolean baseFetch;

    public TaskParameters(int kind, ServersFragment fragment, String url, boolean baseFetch) {
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
        this.baseFetch = baseFetch;
    }

    /** Track type and lock setting of the codec adapter factory form (FocusAnimationHelper.intercept). */
    public int trackType;
    public boolean synchronizeCodecInteractions;

    /**
     * The codec adapter factory of one track type. The media engine here is plain: intercept makes,
     * configures and starts the codec the same way as MediaDecoderAdapter does.
     */
    public TaskParameters(int trackType, boolean synchronizeCodecInteractions) {
        this.kind = 0;
        this.fragment = null;
        this.url = null;
        this.baseFetch = false;
        this.trackType = trackType;
        this.synchronizeCodecInteractions = synchronizeCodecInteractions;
    }

    public final CodecInterface intercept(SessionBundle bundle) throws IOException {
        return new MediaDecoderAdapter(20).intercept(bundle);
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.d("ServersFragment", "report sent: " + this.url + " " + this.baseFetch);
            if (this.fragment.connectingIndicator != null) {
                this.fragment.connectingIndicator.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
