/*
 * A SeekBar styled through seekBarStyle that keeps a b8 helper in step with its own view
 * lifecycle. The helper's drawable e receives state changes and jumps to the current state, and
 * the helper draws after the standard SeekBar drawing.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.jalvorio.modernz.R;

public final class TintedSeekBar extends SeekBar {

    public final b8 tintHelper;

    public TintedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        // Runs before the helper is built, since the helper's constructor and a() read this view.
        bz2.a(this, getContext());
        tintHelper = new b8(this);
        tintHelper.a(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        b8 helper = tintHelper;
        Drawable tickMark = helper.e;
        if (tickMark != null && tickMark.isStateful() &&
                tickMark.setState(helper.d.getDrawableState())) {
            helper.d.invalidateDrawable(tickMark);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        Drawable tickMark = tintHelper.e;
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after super.onDraw, so whatever the helper draws sits on top of the track and
        // thumb.
        tintHelper.d(canvas);
    }
}
