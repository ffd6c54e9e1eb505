package app.core;

/**
 * A request for a resource: where it comes from (source) and of which type it is. Releasing it
 * marks it finished, so nothing more is done for it.
 */
public final class RequestConfig {
    public final Object source;
    public final int type;
    public boolean released;

    public RequestConfig(Object source, int type) {
        this.source = source;
        this.type = type;
    }

    public final void release() {
        this.released = true;
    }
}
