/*
 * Request3 subclass whose headers and form parameters are chosen by an integer mode and read from
 * a HomeActivity. createHeaders gives a single form-urlencoded Content-Type for modes 0, 5, 6 and
 * any unlisted mode. For modes 1 to 4 it gives a JSON Accept header, a User-Agent and four X-
 * headers taken from static values on SettingActivity and AppConfig. createParams copies the
 * activity's vodInfoParams for mode 0, or its loginParams for modes 5, 6 and 7, and returns null
 * for any other mode or when the chosen source map is null. Both methods read their sources on
 * every call, so results follow the current state of the activity and settings.
 */
package app.core;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Request whose headers and form parameters depend on {@code mode}.
 */
public final class HomeRequest2 extends Request3
{
    /**
     * Only 0 to 7 are matched in the switches; any other value gets form-urlencoded headers and
     * null params.
     */
    public final int mode;
    /**
     * Not read in the constructor; its parameter maps are read only when createParams runs.
     */
    public final HomeActivity activity;

    /**
     * Method, url and both callbacks go to Request3 in the order shown; mode and activity are just
     * stored.
     */
    public HomeRequest2(final HomeActivity activity, int method, final String url, final ResponseCallback errorListener, final ErrorListener2 listener, final int mode)
    {
        super(method, url, errorListener, listener);

        this.mode     = mode;
        this.activity = activity;
    }



    @Override
    public final Map createHeaders()
    {
        switch (this.mode)
        {
            case 0:
            {
                return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            }
            case 1:
            {
            // Modes 1 to 4 build identical maps, each a new HashMap per call, so a caller can
            // change the result without affecting later requests.
            HashMap params = new HashMap();
            // If a put throws, the entries added before it stay and that partial map is still
            // returned.
            try
            {
                params.put("Accept", "application/json");
                params.put("User-Agent", "YOUR_APP_USER_AGENT");

                // Static fields are read at call time, so a changed setting applies to the next
                // request whose headers are built.
                params.put("X-MAC", SettingActivity.defaultUploadName);
                params.put("X-V", AppConfig.versionName);
                params.put("X-ABC", SettingActivity.defaultPortalName);
                params.put("X-APPCAT", SettingActivity.defaultPlaylistName);
            }

            catch (Exception localException)
            {
            }

            return params;
            }

            case 2:
            {
                HashMap localHashMap = new HashMap();
                try
                {
                    localHashMap.put("Accept", "application/json");
                    localHashMap.put("User-Agent", "YOUR_APP_USER_AGENT");

                    localHashMap.put("X-MAC", SettingActivity.defaultUploadName);
                    localHashMap.put("X-V", AppConfig.versionName);
                    localHashMap.put("X-ABC", SettingActivity.defaultPortalName);
                    localHashMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                }
                catch (Exception localException)
                {
                }
                return localHashMap;
            }

            case 3:
            {
                HashMap localHashMap = new HashMap();
                try
                {
                    localHashMap.put("Accept", "application/json");
                    localHashMap.put("User-Agent", "YOUR_APP_USER_AGENT");
                    localHashMap.put("X-MAC", SettingActivity.defaultUploadName);
                    localHashMap.put("X-V", AppConfig.versionName);
                    localHashMap.put("X-ABC", SettingActivity.defaultPortalName);
                    localHashMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                }
                catch (Exception localException)
                {
                }
                return localHashMap;
            }

            case 4:
            {
                HashMap localHashMap = new HashMap();
                try
                {
                    localHashMap.put("Accept", "application/json");
                    localHashMap.put("User-Agent", "YOUR_APP_USER_AGENT");
                    localHashMap.put("X-MAC", SettingActivity.defaultUploadName);
                    localHashMap.put("X-V", AppConfig.versionName);
                    localHashMap.put("X-ABC", SettingActivity.defaultPortalName);
                    localHashMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                }
                catch (Exception localException)
                {
                }
                return localHashMap;
            }

            // Modes 5, 6 and the default return the same single header as mode 0.
            case 5: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            case 6: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");

            default: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }

    }



    @Override
    public final Map createParams()
    {
        switch (this.mode)
        {
            case 0:
            {
                // A null vodInfoParams yields null rather than an empty map.
                if (activity.vodInfoParams != null)
                {
                    // Entries go into a fresh HashMap, so later puts or removals on vodInfoParams
                    // do not change the returned map.
                    Map params = new HashMap();
                    // The raw key set is cast to Set<String>; a key that is not a String makes the
                    // loop throw ClassCastException.
                    for (final String key : (Set<String>) activity.vodInfoParams.keySet())
                    {
                        params.put(key, activity.vodInfoParams.get(key));
                    }
                    return params;
                }
                return null;
            }

            // Modes 7, 5 and 6 copy loginParams the same way, casting each key to String as it is
            // read.
            case 7:
            {
                if (activity.loginParams != null)
                {
                    Map localHashMap = new HashMap();
                    Iterator localIterator = activity.loginParams.keySet().iterator();
                    while (localIterator.hasNext())
                    {
                        String str = (String)localIterator.next();
                        localHashMap.put(str, activity.loginParams.get(str));
                    }
                    return localHashMap;
                }
                return null;
            }

            case 5:
            {

                if (activity.loginParams!= null)
                {
                    Map localHashMap = new HashMap();
                    Iterator localIterator = activity.loginParams.keySet().iterator();
                    while (localIterator.hasNext())
                    {
                        String str = (String)localIterator.next();
                        localHashMap.put(str, activity.loginParams.get(str));
                    }
                    return localHashMap;
                }
                return null;

            }

            case 6:
            {
                // When loginParams is null this block has no return, so control falls through to
                // default and returns null, the same result as modes 5 and 7.
                if (activity.loginParams != null)
                {
                    Map localHashMap = new HashMap();
                    Iterator localIterator = activity.loginParams.keySet().iterator();
                    while (localIterator.hasNext())
                    {
                        String str = (String)localIterator.next();
                        localHashMap.put(str, activity.loginParams.get(str));
                    }
                    return localHashMap;
                }
            }

            // Modes 1 to 4 and any unlisted mode get null params.
            default: return null;
        }
    }
}
