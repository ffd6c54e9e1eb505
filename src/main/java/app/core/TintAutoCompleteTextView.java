/*
 * A MultiAutoCompleteTextView that adds support background tinting and compound-drawable tints
 * through two helpers, and applies the popupBackground attribute to its drop-down. The constructor
 * builds both helpers from the same attributes and default style. The overrides forward
 * background, drawable-state and text-appearance changes to those helpers.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

import com.jalvorio.modernz.R;

public final class TintAutoCompleteTextView extends MultiAutoCompleteTextView {

    /**
     * Index 0 in the styled attributes read by the constructor refers to this single entry.
     */
    public static final int[] popupBackgroundAttrs = {android.R.attr.popupBackground};
    public final BackgroundTintHelper backgroundTintHelper;
    public final AppCompatTextHelper textHelper;

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper backgroundTint = this.backgroundTintHelper;
        // The helpers are assigned only after the superclass constructor returns, and that
        // constructor can already call these overrides, so each use checks for null.
        if (backgroundTint != null) {
            backgroundTint.applySupportBackgroundTint();
        }

        AppCompatTextHelper textViewHelper = this.textHelper;
        if (textViewHelper != null) {
            textViewHelper.applyCompoundDrawablesTints();
        }

    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The helper receives the connection and the EditorInfo after the superclass has filled
        // them, and the same connection object is returned.
        InputConnectionHelper.configureInputConnection(ic, outAttrs, this);
        return ic;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        AppCompatTextHelper textViewHelper = this.textHelper;
        if (textViewHelper != null) {
            textViewHelper.onSetTextAppearance(context, resId);
        }

    }


    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        BackgroundTintHelper backgroundTint = this.backgroundTintHelper;
        if (backgroundTint != null) {
            backgroundTint.onSetBackgroundDrawable();
        }

    }

    /**
     * Both getters return null, and both setters do nothing, while the background helper does not
     * exist.
     */
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintMode() : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintMode(tintMode);
        }

    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintList() : null;
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintList(tint);
        }

    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper backgroundTintHelper = this.backgroundTintHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }

    }

    @Override
    public void setDropDownBackgroundResource(int resId) {
        // The drawable is loaded through DrawableLoader rather than through the platform resource
        // call.
        setDropDownBackgroundDrawable(DrawableLoader.getDrawable(this.getContext(), resId));
    }


    public TintAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.autoCompleteTextViewStyle);
        ThemeWrapperHelper.ensureCompatResources(context);
        ThemeUtils.checkAppCompatTheme(this, this.getContext());
        AppHelper a = AppHelper.obtainStyled(this.getContext(), attributeSet, TintAutoCompleteTextView.popupBackgroundAttrs, R.attr.autoCompleteTextViewStyle);

        // The drop-down background is set only when popupBackground is present in the attributes
        // or the style.
        if (a.hasAttr(0)) {
            setDropDownBackgroundDrawable(a.getDrawableAttr(0));
        }

        // The typed attributes are released here and not used again; the helpers read attributeSet
        // on their own.
        a.recycleAttributes();
        this.backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        this.textHelper = new AppCompatTextHelper(this);
        textHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        // Tints are applied once at the end, after the text helper has loaded its attributes.
        textHelper.applyCompoundDrawablesTints();

    }
}
