/*
 * Adapts typeface loading for a FontTarget: on success it applies the target's textStyle to the
 * loaded typeface, stores it and forwards it to the delegate, and on failure it passes the reason
 * on.
 */
package app.core;

import android.graphics.Typeface;

public final class FontTypefaceListener extends AbstractCollectionBase {
    public final FontTarget target;
    public final AbstractCollectionBase delegate;

    public FontTypefaceListener(FontTarget target, AbstractCollectionBase delegate) {
        super(4, 0);
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void onError(int reason) {
        // The target is marked resolved even on error, so both outcomes end the attempt.
        target.fontResolved = true;
        delegate.onError(reason);
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        FontTarget target = this.target;
        target.font = Typeface.create(typeface, target.textStyle);
        target.fontResolved = true;
        Typeface font = target.font;
        delegate.onTypefaceResolved(font, false);
    }
}
