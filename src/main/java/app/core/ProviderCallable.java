/*
 * Wraps one ProviderFactory.requestFont call, with its key, context, config and option, so it can
 * run as a Callable. In mode 0 any Throwable from the request reaches the caller. Any other mode
 * catches it and returns a TypefaceResult built with -3.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final int mode;
    public final String key;
    public final Context context;
    public final ServerConfig config;
    public final int option;

    /**
     * The fourth argument becomes option and the fifth becomes mode.
     */
    public ProviderCallable(String str, Context context, ServerConfig serverConfig, int i, int i2) {
        this.mode = i2;
        this.key = str;
        this.context = context;
        this.config = serverConfig;
        this.option = i;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return fetchResult();
            default:
                return fetchResult();
        }
    }

    public final TypefaceResult fetchResult() {
        switch (this.mode) {
            case 0:
                return ProviderFactory.requestFont(this.key, this.context, this.config, this.option);
            default:
                try {
                    return ProviderFactory.requestFont(this.key, this.context, this.config, this.option);
                } catch (Throwable unused) {
                    return new TypefaceResult(-3);
                }
        }
    }
}
