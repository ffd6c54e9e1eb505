/*
 * Reacts to the end of an asynchronous typeface request for a chip. With kind 0 the target is a
 * Chip whose text is set again and whose layout and drawing are redone. With any other kind the
 * target is a WeakFontHolder: its text width is marked dirty, and the ChipDrawable it weakly
 * references, if still alive, is refreshed.
 */
package app.core;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontResultCallback extends AbstractCollectionBase {
    /**
     * 0 picks the Chip branch and any other value picks the WeakFontHolder branch; target must
     * match, or the casts throw.
     */
    public final int kind;
    public final Object target;

    public FontResultCallback(int kind, Object target) {
        super(11, 0);
        this.kind = kind;
        this.target = target;
    }

@Override
public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    switch (kind) {
        case 0: {
            final Chip chip = (Chip) target;
            final CharSequence newText = chip.chipDrawable.R0 ? chip.chipDrawable.S : chip.getText();
            chip.setText(newText);
            chip.requestLayout();
            chip.invalidate();
            break;
        }
        default: {
            // Only a late, asynchronously resolved font marks the width dirty and redraws.
            if (!fontResolvedSynchronously) {
                WeakFontHolder weakFontHolder2 = (WeakFontHolder) target;
                weakFontHolder2.textWidthDirty = true;
                final DrawableStateProvider callback = (DrawableStateProvider) weakFontHolder2.delegateReference.get();
                if (callback != null) {
                    final ChipDrawable k = (ChipDrawable) callback;
                    k.t();
                    k.invalidateSelf();
                }
            }
            break;
        }
    }
}

@Override
public void onFontRetrievalFailed(int i)
{
    switch (kind) {
        // A failed request leaves a Chip untouched but refreshes a holder's drawable just as a
        // late success does.
        case 0:
            break;
        default: {
            final WeakFontHolder holder = (WeakFontHolder)target;
            holder.textWidthDirty = true;
            final DrawableStateProvider provider = (DrawableStateProvider) holder.delegateReference.get();
            if (provider != null) {
                final ChipDrawable c = (ChipDrawable)provider;
                c.t();
                c.invalidateSelf();
            }
        }
    }
}
}
