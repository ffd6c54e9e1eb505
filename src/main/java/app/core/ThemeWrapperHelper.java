/*
 * Abstract ContextWrapper built with a null base context that holds a shared static lock.
 * ensureCompatResources checks whether a context's resources are a RoundRectDrawable.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemeWrapperHelper extends ContextWrapper {
    public static final Object lock;

    static {
        lock = new Object();
    }

    protected ThemeWrapperHelper() {
        super(null);
    }

    public static void ensureCompatResources(Context context) {
        if (!(context.getResources() instanceof RoundRectDrawable)) {
            context.getResources();
            int mode = CustomResources.mode;
        }
    }
}
