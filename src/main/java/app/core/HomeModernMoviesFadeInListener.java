/*
 * Image-load callback tied to one movies section: onStart is empty, and each ready resource
 * triggers a single 700 ms fade-in on that section's image view, whatever the result, model or
 * data source.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Fades in the section's image view once the image is ready, for a home-modern movies section.
 */
public final class HomeModernMoviesFadeInListener implements ImageLoadListener {
  public final HomeModernMoviesSection section;

  public HomeModernMoviesFadeInListener(HomeModernMoviesSection section) {
    this.section = section;
  }

  @Override
  public void onStart() {}

  @Override
  public void onResourceReady(
      Object result,
      Object model,
      DrawableTarget target,
      DataSource dataSource,
      boolean isNewResourceSet) {
    // Any animation exception is printed and dropped rather than thrown back to the caller.
    try {
      YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(section.imageView);
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }
}
