package app.core;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.poovam.pinedittextfield.SquarePinField;

/**
 * Click listener for one key of the PinKeyboardController keypad. code picks the key: 5 to 11 are
 * the buttons one to seven, 0 is eight, 1 nine, 2 zero, 3 deletes one digit and 4 deletes all.
 * Keys type into the PIN field that is being filled: the first one while showDelete is set,
 * otherwise the second one while showDeleteAll is set; with neither set the press is dropped.
 */
public final class DigitKeyListener implements View.OnClickListener {
    public final PinKeyboardController holder;
    public final int code;

    public DigitKeyListener(PinKeyboardController holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        PinKeyboardController holder = this.holder;
        InputConnection ic;
        SquarePinField field;
        if (holder.showDelete) {
            ic = holder.firstConnection;
            field = holder.firstPinField;
        } else if (holder.showDeleteAll) {
            ic = holder.secondConnection;
            field = holder.secondPinField;
        } else {
            return;
        }
        switch (code) {
            case 3:
                ic.deleteSurroundingText(1, 0);
                return;
            case 4:
                field.getText().clear();
                return;
            default:
                ic.commitText(digit(), 1);
        }
    }

    /** The digit of the key: codes 5 to 11 are one to seven, 0 is eight, 1 nine and 2 zero. */
    private String digit() {
        switch (code) {
            case 0:
                return "8";
            case 1:
                return "9";
            case 2:
                return "0";
            default:
                return String.valueOf(code - 4);
        }
    }
}
