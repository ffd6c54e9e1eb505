// Stand-in for SquarePinField (com.poovam.pinedittextfield): an EditText for a PIN of a fixed
// number of boxes (app:noOfFields, default 4). When the last box is filled it hands the text to
// the listener given with setOnTextCompleteListener.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.core.PinEntryListener;

public class SquarePinField extends EditText {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int numberOfFields;
    private PinEntryListener onTextCompleteListener;

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numberOfFields = attrs == null ? 4 : attrs.getAttributeIntValue(APP_NS, "noOfFields", 4);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(numberOfFields)});
        // No boxes are drawn here, so the text shows as in a plain EditText, unlike the library's
        // field, which draws one square for each digit.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == numberOfFields && onTextCompleteListener != null) {
                    onTextCompleteListener.onPinEntered(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnTextCompleteListener(PinEntryListener listener) {
        this.onTextCompleteListener = listener;
    }
}
