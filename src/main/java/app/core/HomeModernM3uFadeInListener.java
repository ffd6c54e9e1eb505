/*
 * Image-load callback tied to one M3U movies section: onStart does nothing, and every
 * onResourceReady plays a 700 ms fade-in with no repeats on the section's image view, ignoring the
 * result, model, target and data source.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Fades in the section's image view once the image is ready, for a home-modern M3U section.
 */
public final class HomeModernM3uFadeInListener implements ImageLoadListener {
  public final HomeModernMoviesM3uSection section;

  public HomeModernM3uFadeInListener(HomeModernMoviesM3uSection section) {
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
    // Animation errors are printed and swallowed, so none escape into the loader.
    try {
      YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(section.imageView);
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }
}
