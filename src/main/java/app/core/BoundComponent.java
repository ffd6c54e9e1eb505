package app.core;

/** A component bound to its source and to the executor it runs on. */
public final class BoundComponent {
    public final ComponentSource source;
    public final ComponentExecutor executor;

    public BoundComponent(ComponentSource source, ComponentExecutor executor) {
        this.source = source;
        this.executor = executor;
    }
}
