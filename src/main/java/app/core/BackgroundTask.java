/*
 * Runs one of two PortalClient calls off the main thread, chosen by the mode fixed at
 * construction: mode 0 sends two string values, and any other mode sends a plain request. Both
 * read the device code, host and token from PortalSession when the task runs. Failures are
 * printed, and the result is always an empty string.
 */
package app.core;

import android.os.AsyncTask;

public final class BackgroundTask extends AsyncTask
{
    public final int mode;
   
    
    public BackgroundTask(int value)
    {
        mode = value;
    }
    
    @Override
    public final Object doInBackground(Object[] params) 
    {
        switch (mode)
        {
            case 0:
                
                String[] data = (String[]) params;
                
                try 
                {
                    // data[0] and data[1] are read inside the try, so a call with fewer than two
                    // parameters is printed rather than thrown.
                    PortalClient.sendValues(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, data[0], data[1]);
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
                
                break;
            default:
                
                    // The parameters are only cast here; their values are not sent.
                    Integer[] rawData = (Integer[]) params;
                    
                    try 
                    {
                        PortalClient.sendRequest(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);
                    } 
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                    }
                
                break;
        }
      
       
        return "";
    }
}
