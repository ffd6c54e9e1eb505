/*
 * Holds a Handler and a ConfigHolder2 together, both fixed at construction.
 */
package app.core;

import android.os.Handler;

public final class HandlerConfig {

    public final Handler handler;
    public final ConfigHolder2 config;

    public HandlerConfig(Handler handler, ConfigHolder2 config) {
        this.handler = handler;
        this.config = config;
    }

}
