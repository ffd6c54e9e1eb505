package app.core;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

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
                ic.commitText(digitButton().getText(), 1);
        }
    }

    private Button digitButton() {
        PinKeyboardController h = this.holder;
        switch (code) {
            case 0:
                return h.buttonEight;
            case 1:
                return h.buttonNine;
            case 2:
                return h.buttonZero;
            case 5:
                return h.buttonOne;
            case 6:
                return h.buttonTwo;
            case 7:
                return h.buttonThree;
            case 8:
                return h.buttonFour;
            case 9:
                return h.buttonFive;
            case 10:
                return h.buttonSix;
            default:
                return h.buttonSeven;
        }
    }
}
