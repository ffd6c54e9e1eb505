package app.core;

import android.content.Context;

/**
 * Collects what a ScreenPlayer is built from. The suppliers are set by the screens' helpers; a
 * builder is used once, which the screens record in built.
 */
public final class PlayerBuilder {
    public final Context context;
    public final PlayerConfig config;
    public boolean built;
    public boolean buildCalled;
    public boolean isImmutableState;
    public Object configRequest, defaultRequest, callbackRequest, primaryRequest, secondaryRequest, responseBodyRequest;
    public Object httpAdapter, okhttpAdapter, eventListenerSource, callbackSource, responseListener, requestConfig;
    public Object trackSelectorSupplier, trackSelector, trackSelectorFactory, trackSelection, selectorSupplier;
    public Object loadControlSupplier, loadControl, controlSupplier;
    public Object mediaSourceFactory, mediaSourceFactorySupplier, renderers, renderersFactory, bandwidthMeter;

    public PlayerBuilder(Context context, PlayerConfig config) {
        this.context = context;
        this.config = config;
    }
}
