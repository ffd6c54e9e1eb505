/*
 * Reads button-drawable and tint attributes into a CompoundButton, and can re-apply tint values
 * held in this helper. loadFromAttributes sets the drawable from attribute index 1, falling back
 * to index 0, then sets the tint list from index 2 and the tint mode from index 3 directly on the
 * button. applyButtonTint works separately from that path: it applies this helper's own
 * buttonTintList and buttonTintMode fields to a mutated copy of the current drawable, each only
 * when its has-flag is set.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonHelper {

    public ColorStateList buttonTintList;

    public PorterDuff.Mode buttonTintMode;

    /**
     * Each flag gates its own value in applyButtonTint, so a flag set with a null list still calls
     * setTintList(null).
     */
    public boolean hasButtonTintList;
    public boolean hasButtonTintMode;
    public boolean hasDeferredTint;
    public final CompoundButton button;

    public CompoundButtonHelper(CompoundButton view) {
        buttonTintList = null;
        buttonTintMode = null;
        hasButtonTintList = false;
        hasButtonTintMode = false;
        button = view;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean buttonDrawable;
        CompoundButton button = this.button;
        Context context = button.getContext();
        int compoundButton[] = vc2.l;
        f5 compoundButtonAttrs = f5.A(context, attrs, compoundButton, defStyleAttr);
        e93.k(button, button.getContext(), compoundButton, attrs, (TypedArray) compoundButtonAttrs.q, defStyleAttr);
        try {
            buttonDrawable = false;
            if (compoundButtonAttrs.y(1)) {
                // A zero resource id is skipped, leaving buttonDrawable false so that index 0 is
                // tried next.
                int resourceId = compoundButtonAttrs.v(1, 0);
                if (resourceId != 0) {
                    try {
                        button.setButtonDrawable(z7.a(button.getContext(), resourceId));
                        buttonDrawable = true;
                    } catch (Resources.NotFoundException notfoundexception) {
                        buttonDrawable = false;
                    }
                }
            }
            // Fall back to the second drawable attribute when the first one is missing or unresolvable
            if (!buttonDrawable && compoundButtonAttrs.y(0)) {
                int resourceId = compoundButtonAttrs.v(0, 0);
                if (resourceId != 0) {
                    // This lookup is not wrapped in its own NotFoundException catch, so a bad id
                    // here escapes the method after the finally block runs.
                    button.setButtonDrawable(z7.a(button.getContext(), resourceId));
                }
            }
            if (compoundButtonAttrs.y(2)) {
                button.setButtonTintList(compoundButtonAttrs.n(2));
            }
            if (compoundButtonAttrs.y(3)) {
                button.setButtonTintMode(w30.c(compoundButtonAttrs.t(3, -1), null));
            }
        } finally {
            // Runs on every path out of the try, including an escaping exception, so K() is always
            // called on the attribute wrapper.
            compoundButtonAttrs.K();
        }
    }

    /**
     * Does nothing when the button has no drawable or when neither flag is set.
     */
    public final void applyButtonTint() {
        CompoundButton button = this.button;
        Drawable buttonDrawable = button.getButtonDrawable();
        if (buttonDrawable != null && (hasButtonTintList || hasButtonTintMode)) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables built from the same resource.
            buttonDrawable = buttonDrawable.mutate();
            if (hasButtonTintList) {
                buttonDrawable.setTintList(buttonTintList);
            }
            if (hasButtonTintMode) {
                buttonDrawable.setTintMode(buttonTintMode);
            }
            if (buttonDrawable.isStateful()) {
                // Copies the button's current state so a stateful tint shows the right colour
                // immediately rather than after the next state change.
                buttonDrawable.setState(button.getDrawableState());
            }
            button.setButtonDrawable(buttonDrawable);
            return;
        }
    }
}
