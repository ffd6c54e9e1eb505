/*
 * Handles the passcode callbacks of AppPasswordFragment in one object, with kind, fixed at
 * construction, deciding what each callback does. Responses go through handleResponse, which
 * passes the string to the fragment's xorWithKey. A full PIN goes straight to onSuccess. There,
 * kind 1 moves focus to the new-passcode field and binds a PinKeyboardController, while kinds 0, 2
 * and any other value dismiss the passcode dialog if there is one and focus a fragment button.
 * Errors are only printed.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;

/**
 * Callbacks for {@link AppPasswordFragment}; {@code kind} selects the
 * behaviour of each callback.
 */
public final class PasswordResultHandler implements ResponseListener, ErrorListener,
        ResponseListener2, PinEntryListener {

    public final int kind;

    public final AppPasswordFragment fragment;

    public PasswordResultHandler(AppPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches call handleResponse, so kind only changes behaviour inside it.
        switch (kind) {
            case 3:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    @Override // app.core.PinEntryListener: the PIN field is full
    public final void onPinEntered(String pin) {
        // A full PIN is handled like a success; the PIN is passed as the response, which onSuccess
        // does not read.
        onSuccess(pin);
    }

    public final void onSuccess(String response) {
        AppPasswordFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                try {
                    Dialog dialog = fragment.passcodeDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    fragment.removePasscodeButton.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    fragment.newPasscodeField.requestFocus();
                    // The controller receives the current values of both enable flags, so they
                    // must already be set when a kind-1 success arrives.
                    new PinKeyboardController(fragment.getActivity(), fragment.firstFieldEnabled,
                            fragment.secondFieldEnabled, fragment.inputConnection, fragment.secondInputConnection,
                            fragment.keyboardView, fragment.currentPasscodeField,
                            fragment.newPasscodeField).bindViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    // Both flags are cleared before the dialog closes, so a controller built
                    // afterwards from these fields receives false for both.
                    fragment.secondFieldEnabled = false;
                    fragment.firstFieldEnabled = false;
                    Dialog dialog = fragment.passcodeDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    fragment.updatePassButton.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Dialog dialog = fragment.passcodeDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    fragment.registerPasscodeButton.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onError(ApiError error) {
        switch (kind) {
            case 4:
                error.printStackTrace();
                return;
            default:
                error.printStackTrace();
                return;
        }

    }

    public final void handleResponse(final String responseString) {
        AppPasswordFragment fragment = this.fragment;
        switch (kind) {
            case 3:
                try {
                    // Kind 3 calls xorWithKey and discards the returned value; every other kind
                    // logs it under the ApplicationPasswordFrag tag.
                    fragment.xorWithKey(responseString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Log.e("ApplicationPasswordFrag", "onResponse: " + fragment.xorWithKey(responseString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }

    }
}
