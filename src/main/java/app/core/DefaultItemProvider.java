package app.core;

/**
 * The provider a PlayerFactory uses when none is given: HTTP readers with a default HttpClient.
 * The int argument is ignored.
 */
public final class DefaultItemProvider implements ItemProvider {
    public DefaultItemProvider(int i) {
    }

    @Override // app.core.ItemProvider
    public final DataReader provide() {
        return new HttpDataSourceFactory.HttpDataSource(new HttpClient(new HttpClientBuilder()));
    }
}
