/*
 * Image load callback that, once a resource is ready, plays a single 700 ms fade-in on the owner
 * activity's poster image; onStart does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInImageListener2 implements ImageLoadListener2 {

  public final ResponseHandler4 owner;

  public FadeInImageListener2(ResponseHandler4 owner) {
    this.owner = owner;
  }

  @Override
  public final void onStart() {
    // nothing to do here
  }

  @Override
  public final void onResourceReady(
      Object resource,
      Object model,
      DrawableTarget target,
      DataSource origin,
      boolean isFirstResource) {
    Drawable imageDrawable = (Drawable) resource;
    try {
      YoYo.with(Techniques.FadeIn)
          .duration(700)
          .repeat(0)
          .playOn(this.owner.activity.posterImage);
    } catch (Exception ex) {
      // Any exception from the animation call is printed and swallowed, so the load callback still
      // returns normally.
      ex.printStackTrace();
    }
  }
}
