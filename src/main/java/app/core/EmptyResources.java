/*
 * Abstract Resources base that passes null to the parent constructor and leaves all behaviour to
 * subclasses.
 */
package app.core;

import android.content.res.Resources;

public abstract class EmptyResources extends Resources {
    protected EmptyResources() {
        super(null);
    }
}
