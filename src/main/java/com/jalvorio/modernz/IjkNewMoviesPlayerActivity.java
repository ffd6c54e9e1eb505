/*
 * An Activity subclass whose only member is the public constant 0.
 */
package com.jalvorio.modernz;

import android.app.Activity;

public class IjkNewMoviesPlayerActivity extends Activity {
    public static final int defaultValue = 0;
}
