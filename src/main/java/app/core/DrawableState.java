/*
 * Constant state that shares one GIF frame loader among drawables: every new drawable, with or
 * without resources, is an AnimatedFrameDrawable built on this state, and no configuration changes
 * are reported.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
    public final GifFrameLoader source;

    public DrawableState(GifFrameLoader loader) {
        this.source = loader;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new AnimatedFrameDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new AnimatedFrameDrawable(this);
    }
}
