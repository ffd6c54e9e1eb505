package app.core;

import android.app.Dialog;

/**
 * Behaviour depends on kind. 0 moves focus to the new-PIN field and binds the PIN keyboard to both
 * fields. Any other value resets the keyboard modes, closes the dialog and focuses the send
 * button.
 */
public final class FocusDismissTask implements ResponseListener, ResponseCallback, ErrorListener2, PinEntryListener {
    public final ParentalControlFragment host;
    public final int kind;

    public FocusDismissTask(ParentalControlFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // app.core.ResponseCallback
    public final void onResponse(String response) {
    }

    @Override // app.core.PinEntryListener: the PIN field is full
    public final void onPinEntered(String pin) {
        onSuccess(pin);
    }

    @Override // app.core.ResponseListener
    public final void onSuccess(String response) {
        // Only onSuccess acts. onResponse does nothing and onFailure only logs.
        int i = this.kind;
        ParentalControlFragment parentalControlFragment = this.host;
        switch (i) {
            case 0:
                try {
                    parentalControlFragment.newPinField.requestFocus();
                    new PinKeyboardController(parentalControlFragment.hostActivity(), parentalControlFragment.secureMode, parentalControlFragment.numericOnly, parentalControlFragment.pinInputConnection, parentalControlFragment.newPinInputConnection, parentalControlFragment.keyboardView, parentalControlFragment.pinField, parentalControlFragment.newPinField).bindViews();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Both modes are reset before the dialog is dismissed. A null dialog is
                    // skipped, but focus still moves to the send button.
                    parentalControlFragment.numericOnly = false;
                    parentalControlFragment.secureMode = false;
                    Dialog dialog = parentalControlFragment.keyboardDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    parentalControlFragment.sendButton.requestFocus();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override // app.core.ErrorListener2
    public final void onFailure(LoadException2 loadException) {
        loadException.printStackTrace();
    }
}
