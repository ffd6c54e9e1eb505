/*
 * Background task that makes one ApiClient call with PortalSession's device code, host and auth
 * token. Mode 0 also passes two strings from its parameters. Any other mode sends the plain
 * request. Failures are printed, and the result is an empty string in every case.
 */
package app.core;

import android.os.AsyncTask;

public final class SyncTask extends AsyncTask {
    public final int mode;

    public SyncTask(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs a String array of at least two values. The cast sits outside the
                // try, so a wrong array type is not caught.
                String[] values = (String[]) params;
                try {
                    ApiClient.requestWithValues(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, values[0], values[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            default:
                // Other modes cast the parameters to an Integer array; its values are not passed
                // to the request.
                Integer[] numbers = (Integer[]) params;
                try {
                    ApiClient.request(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
        }
    }
}
