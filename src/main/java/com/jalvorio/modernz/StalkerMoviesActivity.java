/*
 * Declares an empty Activity subclass; all behaviour comes from Activity.
 */
package com.jalvorio.modernz;

import android.app.Activity;

public class StalkerMoviesActivity extends Activity {
}
