/*
 * Callback for the parental-control screen whose behaviour depends on kind. With kind 0 it moves
 * focus to the new-password field and attaches a PIN keyboard controller to the screen's fields.
 * Any other kind clears the screen's pin and secure-mode flags, dismisses its dialog and focuses
 * the send button. A success response and a completed PIN entry both go through onSuccess, plain
 * responses are ignored, and failures are only logged.
 */
package app.core;

import android.app.Dialog;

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
        // The entered PIN is passed on as the response string; onSuccess does not read it.
        onSuccess(pin);
    }

    // app.core.ResponseListener
    public final void onSuccess(String response) {
        int i = this.kind;
        ParentalControlFragment parentalControlFragment = this.host;
        switch (i) {
            case 0:
                try {
                    parentalControlFragment.new_pass_et.requestFocus();
                    new PinKeyboardController(parentalControlFragment.hostActivity(), parentalControlFragment.secureMode, parentalControlFragment.pin, parentalControlFragment.ic_parent_pass, parentalControlFragment.ic_new_pass, parentalControlFragment.keyboardView, parentalControlFragment.parent_pass_et, parentalControlFragment.new_pass_et).bindViews();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // An exception at any step, such as a null send button, is logged and skips the
                // steps after it; flags already cleared stay cleared.
                try {
                    parentalControlFragment.pin = false;
                    parentalControlFragment.secureMode = false;
                    Dialog dialog = parentalControlFragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    parentalControlFragment.req_send_button.requestFocus();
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
