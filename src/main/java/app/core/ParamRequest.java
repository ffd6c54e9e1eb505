/*
 * Request3 subclass for a VodCategoriesFragment. Headers are always a single form-urlencoded
 * Content-Type. Params are a fresh copy of the fragment's requestParams, or null when that map is
 * null, read at call time. mode is stored, yet both switches give the same result for every value.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParamRequest extends Request3
{

    public final int mode;
    public final VodCategoriesFragment fragment;

    /**
     * Listener is passed to Request3 before errorListener, in the order given here.
     */
    public ParamRequest(VodCategoriesFragment fragment, int method, final String url, final CategoryCallback listener, final CategoryCallback errorListener, final int mode)
    {
        super(method, url, listener, errorListener);

        this.mode = mode;
        this.fragment = fragment;
    }



    @Override
    public final Map createHeaders()
    {
        switch (mode)
        {
            case 0: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }

    }



    @Override
    public final Map createParams()
    {
        switch (mode)
        {
            case 0:
            {
                if (fragment.requestParams != null)
                {
                    Map params = new HashMap();
                    // The raw key set is cast to Set<String>; a non-String key makes this loop
                    // throw ClassCastException.
                    for (String key : (Set<String>) fragment.requestParams.keySet())
                    {
                        params.put(key, fragment.requestParams.get(key));
                    }

                    return params;
                }
            }

            // Mode 0 with a null requestParams falls through to here, where the check repeats and
            // null is returned.
            default:
            {
                if (fragment.requestParams != null)
                {
                    Map params = new HashMap();
                    for (String key : (Set<String>) fragment.requestParams.keySet())
                    {
                        params.put(key, fragment.requestParams.get(key));
                    }

                    return params;
                }
                return null;
            }
        }
    }
}
