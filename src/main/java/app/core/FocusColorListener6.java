/*
 * Tints an icon and colours a label black while the view has focus, and white (-1) when it loses
 * focus. Both kinds end in the same colours and differ only in branch order.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusColorListener6
implements View.OnFocusChangeListener {
    public final int kind;
    public final TextView label;
    public final ImageView icon4;

    public FocusColorListener6(ImageView imageView, TextView textView, int kind) {
        this.kind = kind;
        this.icon4 = imageView;
        this.label = textView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.kind == 0) {
            if (hasFocus) {
                // setColorFilter with a colour int tints the image; the -16777216 used below is
                // opaque black, matching the parsed "#000000".
                this.icon4.setColorFilter(Color.parseColor("#000000"));
            } else {
                this.icon4.setColorFilter(-1);
                this.label.setTextColor(-1);
                return;
            }
            this.label.setTextColor(-16777216);
            return;
        }
        if (!hasFocus) {
            this.icon4.setColorFilter(-1);
            this.label.setTextColor(-1);
            return;
        }
        this.icon4.setColorFilter(Color.parseColor("#000000"));
        this.label.setTextColor(-16777216);
    }
}
