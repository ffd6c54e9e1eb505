/*
 * Wraps a given IBinder as an IInterface and returns it unchanged from asBinder.
 */
package app.core;

import android.os.IBinder;

public final class BinderWrapper implements android.os.IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final IBinder asBinder() {
        return this.binder;
    }
}
