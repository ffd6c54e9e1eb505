/*
 * Parcelable wrapper around a result-receiver binder. Unparceling turns the incoming binder into
 * either a same-process receiver or a remote proxy, while writing lazily creates a local receiver
 * bound to this object and sends its binder. onReceiveResult is empty here and open to override.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiverCompat implements Parcelable {
    public ResultReceiverBinder receiver;

    public void onReceiveResult(int resultCode, Bundle resultData) {}

    public ResultReceiverCompat(Parcel in) {
        IBinder b = in.readStrongBinder();
        int transactionCode = LocalResultReceiver.transactionCode;
        // Use the local receiver directly when the binder lives in this process
        IInterface local = b == null ? null : b.queryLocalInterface("android.support.v4.os.IResultReceiver");
        // A null binder leaves receiver null; writeToParcel fills it later.
        this.receiver = b == null ? null :
            ((local instanceof ResultReceiverBinder)
                ? (ResultReceiverBinder) local
                : new ResultReceiverProxy(b));
    }
    @Override public final int describeContents() { return 0; }
    @Override
    public final synchronized void writeToParcel(Parcel out, int flags) {
        // Synchronized on this instance, so concurrent writes create at most one
        // LocalResultReceiver.
        if (receiver == null) receiver = new LocalResultReceiver(this);
        out.writeStrongBinder(receiver.asBinder());
    }
    public static final Parcelable.Creator<ResultReceiverCompat> CREATOR =
        new ReceiverCreator(4);
}
