package app.core;

/**
 * The parts a pending request is made with: four providers, the request's config, the store of
 * requests and the executor.
 */
public final class RequestTag {
    public final LazyProvider first;
    public final LazyProvider second;
    public final LazyProvider third;
    public final LazyProvider fourth;
    public final RequestConfig config;
    public final RequestStore store;
    public final ComponentExecutor executor;

    public RequestTag(LazyProvider first, LazyProvider second, LazyProvider third, LazyProvider fourth, RequestConfig config, RequestStore store, ComponentExecutor executor) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.config = config;
        this.store = store;
        this.executor = executor;
    }
}
