/*
 * Creates MediaPlayerEngine instances for an application context, giving each one the result of
 * the wrapped ItemProvider and attaching the stored TransferListener when one is set. Because the
 * class is itself an ItemProvider, provide returns a new engine on each call, so it can sit
 * wherever a provider is expected. The two-argument constructor sets mode 0 with no listener; the
 * three-argument one sets mode 1 with a bandwidth listener and an HTTP factory.
 */
package app.core;

import android.content.Context;

public final class PlayerFactory implements ItemProvider {
    public final Context context;
    public final ItemProvider engineFactory;
    public int mode;
    public TransferListener listener;

    public PlayerFactory(Context context) {
        this(context, new DefaultItemProvider(1));
    }

    public PlayerFactory(Context context, DefaultItemProvider defaultItemProvider) {
        this.mode = 0;
        // The application context is kept rather than the caller's, so the factory does not hold a
        // short-lived Activity.
        this.context = context.getApplicationContext();
        this.engineFactory = defaultItemProvider;
    }

    public final MediaPlayerEngine createPlayer() {
        int i = this.mode;
        TransferListener transferListener = this.listener;
        Context context = this.context;
        ItemProvider itemProvider = this.engineFactory;
        switch (i) {
            case 0:
                MediaPlayerEngine engine = new MediaPlayerEngine(context, itemProvider.provide());
                if (transferListener != null) {
                    engine.addTransferListener(transferListener);
                }
                return engine;
            default:
                MediaPlayerEngine engine2 = new MediaPlayerEngine(context, itemProvider.provide());
                if (transferListener != null) {
                    engine2.addTransferListener(transferListener);
                }
                return engine2;
        }
    }

    @Override // app.core.ItemProvider
    public final DataReader provide() {
        switch (this.mode) {
            case 0:
                return createPlayer();
            default:
                return createPlayer();
        }
    }

    public PlayerFactory(Context context, BandwidthMeterImpl defaultTransferListener, HttpDataSourceFactory categoryStore) {
        this.mode = 1;
        this.context = context.getApplicationContext();
        this.listener = defaultTransferListener;
        this.engineFactory = categoryStore;
    }
}
