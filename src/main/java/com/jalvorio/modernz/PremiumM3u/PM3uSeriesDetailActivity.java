/*
 * Empty Activity subclass; it declares no fields or methods.
 */
package com.jalvorio.modernz.PremiumM3u;

import android.app.Activity;

public class PM3uSeriesDetailActivity extends Activity {
}
