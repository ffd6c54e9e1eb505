// Stand-in for org.videolan.libvlc.LibVLC (libvlc needs native code): the library instance keeps
// its options and the HTTP user agent headers that its players send.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LibVLC {
    final Context context;
    final List<String> options;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean released;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    /** Old LibVLC took (name, http) here; the app passes a header name and its value. */
    public void setUserAgent(String name, String value) {
        headers.put(name, value);
    }

    public void release() {
        released = true;
    }
}
