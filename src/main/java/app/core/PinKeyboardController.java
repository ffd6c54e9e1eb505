/*
 * Wires up an on-screen numeric keypad found inside rootView. bindViews must be called after
 * construction: it looks up ten digit buttons and the delete and delete-all controls, links their
 * directional focus, and attaches focus and click listeners, each of which is given this
 * controller. Until bindViews runs, every view field is null. The two input connections and two
 * pin fields are held as final fields alongside the views.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

public final class PinKeyboardController {
    public final Context context;
    public final InputConnection firstConnection;
    public final InputConnection secondConnection;
    public final View rootView;
    public final SquarePinField firstPinField;
    public final SquarePinField secondPinField;
    public final boolean showDelete;
    public final boolean showDeleteAll;

    public Button buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive,
            buttonSix, buttonSeven, buttonEight, buttonNine, buttonZero;
    public RelativeLayout deleteLayout, deleteAllLayout;
    public TextView deleteText, deleteAllText;
    public ImageView deleteIcon, deleteAllIcon;

    public PinKeyboardController(Context c, boolean showDel, boolean showDelAll,
                          InputConnection ic, InputConnection ic2, View root,
                          SquarePinField pinField, SquarePinField pinField2) {
        this.context = c;
        firstConnection = ic;
        secondConnection = ic2;
        rootView = root;
        firstPinField = pinField;
        secondPinField = pinField2;
        showDelete = showDel;
        showDeleteAll = showDelAll;
    }

    /**
     * Lookups, focus links and listener setup sit in three separate try blocks, so a failure in
     * one is printed and the next block still runs. A view that is not found leaves its field
     * null, and the later calls on it throw inside their own block.
     */
    public final void bindViews() {
        try {
            LinearLayout keyboardLayout = rootView.findViewById(R.id.numeric_keyboard_layout);
            buttonOne = rootView.findViewById(R.id.numeric_button_one);
            buttonTwo = rootView.findViewById(R.id.numeric_button_two);
            buttonThree = rootView.findViewById(R.id.numeric_button_three);
            buttonFour = rootView.findViewById(R.id.numeric_button_four);
            buttonFive = rootView.findViewById(R.id.numeric_button_five);
            buttonSix = rootView.findViewById(R.id.numeric_button_six);
            buttonSeven = rootView.findViewById(R.id.numeric_button_seven);
            buttonEight = rootView.findViewById(R.id.numeric_button_eight);
            buttonNine = rootView.findViewById(R.id.numeric_button_nine);
            buttonZero = rootView.findViewById(R.id.numeric_button_zero);
            deleteLayout = rootView.findViewById(R.id.delete_layout);
            deleteAllLayout = rootView.findViewById(R.id.delete_all_layout);
            deleteText = rootView.findViewById(R.id.delete_tv);
            deleteAllText = rootView.findViewById(R.id.delete_all_tv);
            deleteIcon = rootView.findViewById(R.id.delete_iv);
            deleteAllIcon = rootView.findViewById(R.id.delete_all_iv);
            // set directional focus
            buttonOne.setNextFocusLeftId(R.id.numeric_button_five);
            buttonFive.setNextFocusRightId(R.id.numeric_button_one);
            buttonSix.setNextFocusLeftId(R.id.numeric_button_zero);
            buttonZero.setNextFocusRightId(R.id.numeric_button_six);
            deleteAllLayout.setNextFocusLeftId(R.id.delete_layout);
            deleteLayout.setNextFocusRightId(R.id.delete_all_layout);

            // Vertical links join the keypad to the delete controls: up from one reaches
            // delete-all and down from delete-all returns to one, while five and delete are paired
            // the same way.
            buttonOne.setNextFocusUpId(R.id.delete_all_layout);
            deleteAllLayout.setNextFocusDownId(R.id.numeric_button_one);
            buttonFive.setNextFocusUpId(R.id.delete_layout);
            deleteLayout.setNextFocusDownId(R.id.numeric_button_five);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The second argument tells FocusIconListener which control it serves: 0 for delete
            // and 1 for delete-all.
            deleteLayout.setOnFocusChangeListener(new FocusIconListener(this, 0));
            deleteAllLayout.setOnFocusChangeListener(new FocusIconListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The DigitKeyListener codes are not the digits themselves: one to seven use 5 to 11,
            // eight, nine and zero use 0, 1 and 2, and delete and delete-all use 3 and 4.
            buttonOne.setOnClickListener(new DigitKeyListener(this, 5));
            buttonTwo.setOnClickListener(new DigitKeyListener(this, 6));
            buttonThree.setOnClickListener(new DigitKeyListener(this, 7));
            buttonFour.setOnClickListener(new DigitKeyListener(this, 8));
            buttonFive.setOnClickListener(new DigitKeyListener(this, 9));
            buttonSix.setOnClickListener(new DigitKeyListener(this, 10));
            buttonSeven.setOnClickListener(new DigitKeyListener(this, 11));
            buttonEight.setOnClickListener(new DigitKeyListener(this, 0));
            buttonNine.setOnClickListener(new DigitKeyListener(this, 1));
            buttonZero.setOnClickListener(new DigitKeyListener(this, 2));
            deleteLayout.setOnClickListener(new DigitKeyListener(this, 3));
            deleteAllLayout.setOnClickListener(new DigitKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
