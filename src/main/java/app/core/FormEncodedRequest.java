/*
 * Builds a form-encoded request whose body parameters come from the owning fragment's paramMap.
 * The constructor passes the first four arguments to Request3 and stores mode. getHeaders and
 * getParams both switch on mode, but every branch does the same thing.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FormEncodedRequest extends Request3 {

    public final int mode;
    public final M3uDirectServersFragment owner;

    /**
     * i2 becomes mode and owner is kept; every other argument goes straight to the Request3
     * constructor.
     */
    public FormEncodedRequest(final M3uDirectServersFragment owner, final int i, final String str, final ResponseCallback listener, final LoginResponseHandler loginResponseHandler, final int i2) {
        super(i, str, listener, loginResponseHandler);
        this.mode = i2;
        this.owner = owner;
    }

    @Override
    public final Map getHeaders() {
        // All three branches return the same single Content-Type header, so mode has no effect on
        // the headers.
        switch (this.mode) {
            case 0:
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            case 1:
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    @Override
    public final Map getParams() {
        // paramMap is read here at call time, not in the constructor, so this returns the map's
        // contents as they are when getParams runs.
        final int i = this.mode;
        final M3uDirectServersFragment m3uDirectServersFragment = this.owner;
        switch (i) {
            case 0:
                // A null paramMap gives null rather than an empty map. Otherwise every entry is
                // copied into a new HashMap, and a value that is not a String throws
                // ClassCastException.
                HashMap hashMap = null;
                if (m3uDirectServersFragment.paramMap != null) {
                    hashMap = new HashMap();
                    for (final String str : (Set<String>) m3uDirectServersFragment.paramMap.keySet()) {
                        hashMap.put(str, (String) m3uDirectServersFragment.paramMap.get(str));
                    }
                }
                return hashMap;
            case 1:
                HashMap hashMap2 = null;
                if (m3uDirectServersFragment.paramMap != null) {
                    hashMap2 = new HashMap();
                    for (final String str2 : (Set<String>) m3uDirectServersFragment.paramMap.keySet()) {
                        hashMap2.put(str2, (String) m3uDirectServersFragment.paramMap.get(str2));
                    }
                }
                return hashMap2;
            default:
                HashMap hashMap3 = null;
                if (m3uDirectServersFragment.paramMap != null) {
                    hashMap3 = new HashMap();
                    for (final String str3 : (Set<String>) m3uDirectServersFragment.paramMap.keySet()) {
                        hashMap3.put(str3, (String) m3uDirectServersFragment.paramMap.get(str3));
                    }
                }
                return hashMap3;
        }
    }
}
