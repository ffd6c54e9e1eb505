/*
 * An empty Activity subclass with no behaviour of its own.
 */
package com.jalvorio.modernz;

import android.app.Activity;

public class PremiumMoviesDetialActivity extends Activity {
}
