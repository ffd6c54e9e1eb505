/*
 * Clicks the numeric keypad's buttons through PinKeyboardController into a SquarePinField. Digits
 * reach the field through its own input connection. The completion listener fires only once the
 * field is full, delete removes one digit and delete-all empties the field.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PIN entry on the on-screen keypad, as the parental-lock dialogs use it. */
@RunWith(RobolectricTestRunner.class)
public class PinKeyboardControllerTest {

    @Test
    public void keypadTypesThePinAndHandsItOverWhenFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View keyboard = LayoutInflater.from(activity).inflate(R.layout.numeric_buttons_keyboard, null);
        activity.setContentView(keyboard);
        SquarePinField pinField = new SquarePinField(activity);
        // A one-element array lets the lambda record the completed PIN, since a lambda cannot
        // assign a local variable.
        String[] entered = new String[1];
        pinField.setOnTextCompleteListener(pin -> entered[0] = pin);
        // The controller is handed the field's input connection, so its buttons type into the
        // field as a keyboard would.
        PinKeyboardController keypad = new PinKeyboardController(activity, true, false,
                pinField.onCreateInputConnection(new EditorInfo()), null, keyboard, pinField, null);
        // bindViews runs before any button field is used, because every click below goes through
        // those fields.
        keypad.bindViews();

        keypad.buttonOne.performClick();
        keypad.buttonTwo.performClick();
        keypad.buttonThree.performClick();
        // Traced: 1, 2, 3 gives "123", which is not full, so no PIN has been handed over yet.
        assertNull(entered[0]);
        keypad.deleteLayout.performClick();
        assertEquals("12", pinField.getText().toString());
        // Delete left "12", so 9 and then 0 make "1290", which fills the field and fires the
        // listener.
        keypad.buttonNine.performClick();
        keypad.buttonZero.performClick();
        assertEquals("1290", entered[0]);

        keypad.deleteAllLayout.performClick();
        assertEquals("", pinField.getText().toString());
    }
}
