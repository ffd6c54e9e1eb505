// Stand-in for Chip (Material Components): a checkable CheckBox drawn on a ChipDrawable
// (chipDrawable) that may show a close icon at its end. onCloseIconClickListener is the close
// icon's click listener, EMPTY_BOUNDS an empty rectangle the library's touch helper uses,
// getCloseIconTouchBoundsInt(chip) the close icon's bounds and hasCloseIcon() whether the close
// icon is shown.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import app.core.ChipDrawable;

public class Chip extends CheckBox {
    public static final Rect EMPTY_BOUNDS = new Rect();

    public View.OnClickListener onCloseIconClickListener;
    public ChipDrawable chipDrawable;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chipDrawable = new ChipDrawable(Color.LTGRAY);
        setBackground(chipDrawable);
        setButtonDrawable(null);
    }

    public static Rect getCloseIconTouchBoundsInt(Chip chip) {
        int side = chip.getHeight();
        return new Rect(chip.getWidth() - side, 0, chip.getWidth(), side);
    }

    public boolean hasCloseIcon() {
        return chipDrawable != null && chipDrawable.closeIconVisible;
    }

    public void setCloseIconVisible(boolean visible) {
        chipDrawable.closeIconVisible = visible;
        chipDrawable.onTextSizeChange();
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        onCloseIconClickListener = listener;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }
}
