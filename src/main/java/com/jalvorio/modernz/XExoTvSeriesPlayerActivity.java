/*
 * Declares an activity with no members, relying entirely on Activity.
 */
package com.jalvorio.modernz;

import android.app.Activity;

public class XExoTvSeriesPlayerActivity extends Activity {
}
