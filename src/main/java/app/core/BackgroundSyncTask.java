/*
 * Runs one of two ApiClient calls on a background thread, chosen by kind. Both calls use the
 * device code, host and auth token held in PortalSession.
 */
package app.core;

import android.os.AsyncTask;

public final class BackgroundSyncTask extends AsyncTask {


    public final int kind;

    public BackgroundSyncTask( int kind) {

        this.kind=kind;
    }

    @Override
    public final Object doInBackground(Object[] objects) {



        // Kind 0 expects a String array and passes its first two elements as extra values; any
        // other kind makes a plain request. Exceptions are printed and not rethrown, so the task
        // always returns an empty string.
        switch (kind){

            case 0:


                String [] syncValues = (String[]) objects;

                try {

                    ApiClient.requestWithValues(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,syncValues[0], syncValues[1]);


                }catch (Exception e ){

                    e.printStackTrace();
                }



                break;


            default:

                Integer [] integerParams = (Integer[]) objects;


                try {

                    ApiClient.request(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);


                }catch (Exception e ){

                    e.printStackTrace();
                }

                break;

        }


        return "";
    }
}
