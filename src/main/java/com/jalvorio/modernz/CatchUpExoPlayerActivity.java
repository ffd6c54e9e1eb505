package com.jalvorio.modernz;

import android.app.Activity;

/**
 * Holds only a mutable static encoded string; this activity defines no behaviour of its own.
 */
public class CatchUpExoPlayerActivity extends Activity {
    public static String encodedToken = "9jXcBj6Z9JFOjmw_snNALq9QgNnpjxPlJBpy9KE-r1M=";
    // The encrypted address of the Xtream portal service; its value is not in the sources.
    public static String encodedBaseUrl = "";
}
