/*
 * Image-load callback used when a movie backdrop finishes loading. Once the resource is ready it
 * plays a YoYo fade-in on the owning handler's activity backImage. Completion needs no action.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class MovieBackdropSecondaryListener implements ImageLoadListener2 {
  public final ResponseHandler4 owner;
  public MovieBackdropSecondaryListener(ResponseHandler4 handler) {
    this.owner = handler;
    return;
  }
  @Override
  public final void onFinished() {}
  @Override
  public final void onResourceReady(Object resource, Object model, DrawableTarget options, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable)resource;
    try {
      // The fade runs for 700 ms and plays once. Any failure, such as an unset activity or view,
      // is only printed, so image loading continues.
      YoYo.with( Techniques.FadeIn )
          .duration( 700L )
          .repeat( 0 )
          .playOn(owner.activity.backImage);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

}
