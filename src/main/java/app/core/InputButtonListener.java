package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class InputButtonListener implements View.OnClickListener {
    public final int kind;
    public final M3uPlaylistFragment owner;

    /**
     * The fragment comes before the kind here. Any kind outside 0 to 7, negative values included,
     * falls to the default branch.
     */
    public InputButtonListener(M3uPlaylistFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditText editText;
        switch (this.kind) {
            case 0:
                // keyboardReady takes priority: when both flags are set, only portalNameEdit
                // receives the text.
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                // ViewUtils3.appendButtonText receives the key and the chosen field, so what gets
                // typed follows the key's current label rather than a fixed letter.
                ViewUtils3.appendButtonText(this.owner.keyE, editText);
                return;
            case 1:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyR, editText);
                return;
            case 2:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyT, editText);
                return;
            case 3:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyZ, editText);
                return;
            case 4:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyU, editText);
                return;
            case 5:
                if (this.owner.keyboardReady) {
                    // While keyI reads a lowercase i, the typed character follows languageText.
                    // ENG, DE, PT and NL type a dotted i, TR types the dotless ı, and any other
                    // label types nothing at all. When keyI reads any other text, that text is
                    // appended unchanged.
                    if (ViewUtils3.buttonTextEquals(this.owner.keyI, "i")) {
                        if ((ButtonStyler.textEquals(this.owner.languageText, "ENG")) || ButtonStyler.textEquals(this.owner.languageText, "DE")) {
                            this.owner.portalNameEdit.append("i");
                            return;
                        } else if (ButtonStyler.textEquals(this.owner.languageText, "TR")) {
                            this.owner.portalNameEdit.append("ı");
                            return;
                        } else {
                            // PT and NL reach the same dotted-i append as ENG and DE; any unlisted
                            // label returns here without typing.
                            if (!ButtonStyler.textEquals(this.owner.languageText, "PT")) {
                                if (!ButtonStyler.textEquals(this.owner.languageText, "NL")) {
                                    return;
                                }
                            }
                            this.owner.portalNameEdit.append("i");
                            return;
                        }
                    }
                    this.owner.portalNameEdit.append(this.owner.keyI.getText().toString());
                    return;
                } else if (this.owner.hostFieldActive) {
                    // Same language rule as for the name field, applied to portalHostEdit.
                    if (ViewUtils3.buttonTextEquals(this.owner.keyI, "i")) {
                        if ((ButtonStyler.textEquals(this.owner.languageText, "ENG")) || ButtonStyler.textEquals(this.owner.languageText, "DE")) {
                            this.owner.portalHostEdit.append("i");
                            return;
                        } else if (ButtonStyler.textEquals(this.owner.languageText, "TR")) {
                            this.owner.portalHostEdit.append("ı");
                            return;
                        } else {
                            if (!ButtonStyler.textEquals(this.owner.languageText, "PT")) {
                                if (!ButtonStyler.textEquals(this.owner.languageText, "NL")) {
                                    return;
                                }
                            }
                            this.owner.portalHostEdit.append("i");
                            return;
                        }
                    }
                    this.owner.portalHostEdit.append(this.owner.keyI.getText().toString());
                    return;
                } else {
                    return;
                }
            case 6:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyO, editText);
                return;
            case 7:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyP, editText);
                return;
            // Kinds 8 and up, and negative kinds, all end up typing keyTurkishU.
            default:
                if (this.owner.keyboardReady) {
                    editText = this.owner.portalNameEdit;
                } else if (this.owner.hostFieldActive) {
                    editText = this.owner.portalHostEdit;
                } else {
                    return;
                }
                ViewUtils3.appendButtonText(this.owner.keyTurkishU, editText);
                return;
        }
    }
}
