/*
 * An Activity subclass with no behavior of its own.
 */
package com.jalvorio.modernz;

import android.app.Activity;

public class HideCatActivity extends Activity {

}
