/*
 * Undoes a back-press callback registration. cancel removes the callback from the dispatcher's
 * list and this handle from the callback's list of cancellables, so both sides drop the link.
 */
package app.core;

import androidx.activity.OnBackPressedDispatcher;

public final class OnBackPressedCancellable
    implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;

    public final BackPressCallback callback;

    public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, BackPressCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        this.dispatcher.mOnBackPressedCallbacks.remove(this.callback);
        this.callback.cancellables.remove(this);
    }
}
