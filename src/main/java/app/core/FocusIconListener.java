/*
 * Restyles the PIN keyboard's delete and delete-all keys when their focus changes. `kind` 0
 * targets the delete key and any other value targets the delete-all key. The listener ignores the
 * `View` passed in and works only on the label and icon views held by the `PinKeyboardController`.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class FocusIconListener implements View.OnFocusChangeListener
{
    public final int kind;
    public final PinKeyboardController holder;

    public FocusIconListener(final PinKeyboardController holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final PinKeyboardController holder = this.holder;
        switch (this.kind) {
            case 0: {
                final TextView deleteText = holder.deleteText;
                final Context context = holder.context;
                int n;
                // On gaining focus the label turns black and the icon becomes
                // `delete_light_mode_focus`. On losing focus the label becomes `transparent60` and
                // the icon returns to `delete_icon`.
                if (hasFocus) {
                    deleteText.setTextColor(ColorResolver.getColor(context, R.color.black));
                    n = R.drawable.delete_light_mode_focus;
                }
                else {
                    deleteText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
                    n = R.drawable.delete_icon;
                }
                holder.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(context, n));
                return;
            }
            // This branch mirrors case 0 with the same colors and drawables, but it updates the
            // delete-all label and icon.
            default: {
                final TextView deleteAllText = holder.deleteAllText;
                final Context context2 = holder.context;
                int n2;
                if (hasFocus) {
                    deleteAllText.setTextColor(ColorResolver.getColor(context2, R.color.black));
                    n2 = R.drawable.delete_light_mode_focus;
                }
                else {
                    deleteAllText.setTextColor(ColorResolver.getColor(context2, R.color.transparent60));
                    n2 = R.drawable.delete_icon;
                }
                holder.deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(context2, n2));
                return;
            }
        }
    }
}
