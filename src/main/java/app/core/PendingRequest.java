/*
 * Three untyped slots whose meaning depends on which constructor filled them. dispatch files a new
 * entry under request into the store obtained from the LazySingleton, then releases callback.
 */
package app.core;

public final class PendingRequest {
    public Object callback;
    public Object owner;
    public Object request;

    public PendingRequest(RequestBase requestBase, Object loadOptions, LoadOptions loadOptions2) {
        this.request = requestBase;
        this.owner = loadOptions;
        this.callback = loadOptions2;
    }

    public PendingRequest(Controller controller, ResponseHolder responseHolder, RequestTag requestTag) {
        this.callback = controller;
        this.owner = responseHolder;
        this.request = requestTag;
    }

    public final void dispatch(LazySingleton lazySingleton, LoadOptions loadOptions) {
        try {
            // Requires request to hold a Key, owner a Request and callback a Resource, or the
            // casts throw; callback is released even when put throws.
            lazySingleton.get().put((Key) this.request, new PendingRequest((Request) this.owner, (Resource) this.callback, loadOptions));
        } finally {
            ((Resource) this.callback).release();
        }
    }
}
