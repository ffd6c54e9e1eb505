/*
 * Plays a 700 ms fade-in animation on the holder activity's loadedImageView once an image load
 * reports its resource ready, while a failed load does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInImageListener implements ImageLoadListener {
    public final ResponseHandler4 holder;

    public FadeInImageListener(ResponseHandler4 responseHandler4) {
        this.holder = responseHandler4;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, DrawableTarget drawableTarget, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        try {
            // repeat(0) plays the fade just once, and any exception from the animation is printed
            // and caught so it does not leave this callback.
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(this.holder.activity.loadedImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
