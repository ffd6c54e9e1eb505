/*
 * Activity subclass with no members of its own, so it behaves exactly like a plain Activity.
 */
package com.jalvorio.modernz.Premium;

import android.app.Activity;

public class PStalkerTvSeriesActivity extends Activity {

}
