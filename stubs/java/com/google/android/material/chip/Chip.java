// Stand-in for Chip (Material Components): a checkable CheckBox drawn on a ChipDrawable (r) that
// may show a close icon at its end. u is the close icon's click listener, H an empty rectangle the
// library's touch helper uses, b(chip) the close icon's bounds and d() whether the close icon is
// shown.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import app.core.ChipDrawable;

public class Chip extends CheckBox {
    public static final Rect H = new Rect();

    public View.OnClickListener u;
    public ChipDrawable r;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        r = new ChipDrawable(Color.LTGRAY);
        setBackground(r);
        setButtonDrawable(null);
    }

    public static Rect b(Chip chip) {
        int side = chip.getHeight();
        return new Rect(chip.getWidth() - side, 0, chip.getWidth(), side);
    }

    public boolean d() {
        return r != null && r.closeIconVisible;
    }

    public void setCloseIconVisible(boolean visible) {
        r.closeIconVisible = visible;
        r.onTextSizeChange();
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        u = listener;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }
}
