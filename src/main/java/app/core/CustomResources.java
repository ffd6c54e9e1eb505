/*
 * Abstract Resources base whose only constructor passes a single null argument to the superclass.
 */
package app.core;

import android.content.res.Resources;

public abstract class CustomResources extends Resources {

    protected CustomResources() { super(null); }

    public static final int ZERO = 0;

}
