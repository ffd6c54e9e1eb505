/*
 * Image-load listener that fades in the home activity's background image once a resource is ready.
 * Start events do nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.HomeActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


public final class FadeInListener implements ImageLoadListener {
    
    public final HomeActivity activity;
    
    public FadeInListener(HomeActivity activity) {
        this.activity = activity;}
    
    @Override
    public void onStart() {}
    
    @Override
    public void onResourceReady(final Object o, final Object o2, final DrawableTarget drawableImageViewTarget, final DataSource dataSource, final boolean b) {
        // The cast sits outside the try, so a resource that is not a Drawable throws
        // ClassCastException out of this callback.
        Drawable obj = (Drawable)o;
        try {
            // The fade lasts 700 ms and plays once. Animation failures are only logged.
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(this.activity.backImage);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
