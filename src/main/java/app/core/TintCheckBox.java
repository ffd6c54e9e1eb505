/*
 * CheckBox that supports button tint, background tint and compound drawable tints through three
 * helpers. The constructor first runs a resource check on the context, then a theme check, then
 * lets each helper read its settings from the XML attributes and default style. Later overrides
 * pass background changes, drawable state changes and button tint changes to the matching helper
 * so that the tint is applied again.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TintCheckBox extends CheckBox {

    public final CompoundButtonHelper buttonTintHelper;
    public final BackgroundTintHelper backgroundTintHelper;
    public final AppCompatTextHelper textHelper;

    public TintCheckBox(@NonNull final Context ctx, @Nullable final AttributeSet attrs, final int style) {
        // checkedContext runs inside the super call because no statement may come before it in a
        // constructor.
        super(checkedContext(ctx), attrs, style);
        ThemeUtils.checkAppCompatTheme(this, getContext());

        // Each helper is created and loaded in turn, and all three read from the same attrs and
        // style.
        buttonTintHelper = new CompoundButtonHelper(this);
        buttonTintHelper.loadFromAttributes(attrs, style);

        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, style);

        textHelper = new AppCompatTextHelper(this);
        textHelper.loadFromAttributes(attrs, style);
    }

    // Runs the context check before the superclass constructor; the context itself is passed on unchanged.
    private static Context checkedContext(final Context ctx) {
        ResourceContextWrapper.ensureCompatResources(ctx);
        return ctx;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // The null checks are needed because the superclass constructor can call these overrides
        // before the final helper fields are assigned.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySupportBackgroundTint();
        }
        if (textHelper != null) {
            textHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        final int paddingLeft = super.getCompoundPaddingLeft();
        return paddingLeft;
    }

    @Nullable
    public ColorStateList getSupportBackgroundTintList() {
        // Both background getters return null when the helper is absent instead of throwing.
        return (backgroundTintHelper != null) ? backgroundTintHelper.getSupportBackgroundTintList() : null;
    }

    @Nullable
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return (backgroundTintHelper != null) ? backgroundTintHelper.getSupportBackgroundTintMode() : null;
    }

    @Nullable
    public ColorStateList getSupportButtonTintList() {
        // Reads the helper's field directly, so it returns whatever the attributes or
        // setSupportButtonTintList last stored there.
        return (buttonTintHelper != null) ? buttonTintHelper.buttonTintList : null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return (buttonTintHelper != null) ? buttonTintHelper.buttonTintMode : null;
    }

    @Override
    public void setBackgroundDrawable(final Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(final int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setButtonDrawable(final int resId) {
        // Resolves the id to a Drawable through DrawableResources and goes through the Drawable
        // overload, so the tint handling there also applies.
        setButtonDrawable(DrawableResources.getDrawable(getContext(), resId));
    }

    public void setSupportBackgroundTintList(final ColorStateList tint) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintList(tint);
        }
    }

    public void setSupportBackgroundTintMode(final PorterDuff.Mode tintMode) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    public void setSupportButtonTintList(final ColorStateList buttonTintList) {
        if (buttonTintHelper != null) {
            // hasButtonTint records that the tint was set in code, and the tint is applied at
            // once.
            buttonTintHelper.buttonTintList = buttonTintList;
            buttonTintHelper.hasButtonTint = true;
            buttonTintHelper.applyButtonTint();
        }
    }

    public void setSupportButtonTintMode(final PorterDuff.Mode buttonTintMode) {
        if (buttonTintHelper != null) {
            buttonTintHelper.buttonTintMode = buttonTintMode;
            buttonTintHelper.hasButtonTintMode = true;
            buttonTintHelper.applyButtonTint();
        }
    }

    @Override
    public void setButtonDrawable(final Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        if (buttonTintHelper != null) {
            // The flag makes every second call skip re-applying the tint.
            if (buttonTintHelper.skipNextApply) {
                buttonTintHelper.skipNextApply = false;
            } else {
                buttonTintHelper.skipNextApply = true;
                buttonTintHelper.applyButtonTint();
            }
        }
    }

}
