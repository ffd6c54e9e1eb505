/*
 * An Activity subclass holding only a static search query, empty at first.
 */
package com.jalvorio.modernz;

import android.app.Activity;

public class MoviesActivity extends Activity {

    public static String searchQuery = "";

}
