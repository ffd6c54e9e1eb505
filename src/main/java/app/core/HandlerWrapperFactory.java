/*
 * Builds a HandlerWrapper around a new Handler on the given looper and callback; RegionConfig
 * takes SharedDefaults' shared instance.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class HandlerWrapperFactory implements SharedDefaults {

    public final HandlerWrapper create(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
