package app.core;

import android.util.Log;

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

    @Override
    public final void onResponse(String response) {
        try {
            Log.d("ServersFragment", "report sent: " + this.url + " " + this.baseFetch);
            if (this.fragment.connectingIndicator != null) {
                this.fragment.connectingIndicator.setVisibility(8);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
