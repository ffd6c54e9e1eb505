/*
 * Reacts to a finished image load on one of many screens. The mode given at construction picks the
 * concrete type of action and the views it changes. On success, most modes show a logo or image
 * view and clear, and often hide, a name text. Several modes only clear a title text. A failed
 * load changes nothing.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;

public final class ImageLoadCallback implements ImageLoadListener2 {
    public final int mode;
    public final Runnable action;

    public ImageLoadCallback(Runnable runnable, int i) {
        this.mode = i;
        this.action = runnable;
    }

    /**
     * On failure, no view is shown and no text is cleared; the existing name or title text stays
     * as it was.
     */
    public final void onImageFailed() {
    }

    public final void onImageReady(Object obj, Object obj2, DrawableTarget loadOptions, DataSource dataSource, boolean z) {
        // Every mode, including any beyond 28 through default, calls runAction and ignores its
        // result. Only the switch in runAction makes the modes differ.
        switch (this.mode) {
            case 0:
                runAction();
                return;
            case 1:
                runAction();
                return;
            case 2:
                runAction();
                return;
            case 3:
                runAction();
                return;
            case 4:
                runAction();
                return;
            case 5:
                runAction();
                return;
            case 6:
                runAction();
                return;
            case 7:
                runAction();
                return;
            case 8:
                runAction();
                return;
            case 9:
                runAction();
                return;
            case 10:
                runAction();
                return;
            case 11:
                runAction();
                return;
            case 12:
                runAction();
                return;
            case 13:
                runAction();
                return;
            case 14:
                runAction();
                return;
            case 15:
                runAction();
                return;
            case 16:
                runAction();
                return;
            case 17:
                runAction();
                return;
            case 18:
                runAction();
                return;
            case 19:
                runAction();
                return;
            case 20:
                runAction();
                return;
            case 21:
                runAction();
                return;
            case 22:
                runAction();
                return;
            case 23:
                runAction();
                return;
            case 24:
                runAction();
                return;
            case 25:
                runAction();
                return;
            case 26:
                runAction();
                return;
            case 27:
                runAction();
                return;
            case 28:
                runAction();
                return;
            default:
                runAction();
                return;
        }
    }

    /**
     * Each case casts action, and often its target, to the type that mode expects. A mismatch
     * throws ClassCastException at the cast. Every branch returns false.
     */
    public final boolean runAction() {
        switch (this.mode) {
            // Mode 0 sets the owner panel's visible flag, shows its logo, then clears and hides
            // the name text.
            case 0: {
                PosterLoadTask panelLogoTask = (PosterLoadTask) this.action;
                MovieInfoDialog panel = panelLogoTask.owner;
                panel.visible = true;
                panel.logo.setVisibility(View.VISIBLE);
                // owner is read again and resolves to the same panel, so the flag, logo and name
                // text all belong to one object.
                panel = panelLogoTask.owner;
                panel.nameText.setText("");
                panel.nameText.setVisibility(View.GONE);
                return false;
            }
            // Mode 1 does exactly the same as mode 0.
            case 1: {
                PosterLoadTask panelLogoTask = (PosterLoadTask) this.action;
                MovieInfoDialog panel = panelLogoTask.owner;
                panel.visible = true;
                panel.logo.setVisibility(View.VISIBLE);
                panel = panelLogoTask.owner;
                panel.nameText.setText("");
                panel.nameText.setVisibility(View.GONE);
                return false;
            }
            // Mode 2 clears the movie name text and shows the player logo, but leaves the text's
            // visibility unchanged, unlike modes 0 and 1.
            case 2: {
                DeferredAction deferredAction = (DeferredAction) this.action;
                ((M3uMovieInfoListener) deferredAction.target).activity.movieNameText.setText("");
                ((M3uMovieInfoListener) deferredAction.target).activity.playerLogo.setVisibility(View.VISIBLE);
                return false;
            }
            // Mode 3 clears the name text and shows the logo, with the same text-not-hidden
            // pattern as mode 2.
            case 3: {
                DeferredAction deferredAction = (DeferredAction) this.action;
                ((ResponseListener3) deferredAction.target).activity.nameText.setText("");
                ((ResponseListener3) deferredAction.target).activity.logoImage.setVisibility(View.VISIBLE);
                return false;
            }
            // Mode 4 shows backwardIcon rather than a logo field, then clears and hides
            // vodNameText.
            case 4: {
                PlayerTask playerLogoTask = (PlayerTask) this.action;
                playerLogoTask.activity.backwardIcon.setVisibility(View.VISIBLE);
                ExoTvSeriesPlayerActivity activity = playerLogoTask.activity;
                activity.vodNameText.setText("");
                activity.vodNameText.setVisibility(View.GONE);
                return false;
            }
            // Mode 5 clears vodNameText and shows logoInPlayer, without hiding the text.
            case 5: {
                DeferredAction deferredAction = (DeferredAction) this.action;
                ((TvSeriesCallback) deferredAction.target).activity.vodNameText.setText("");
                ((TvSeriesCallback) deferredAction.target).activity.logoInPlayer.setVisibility(View.VISIBLE);
                return false;
            }
            // Mode 6 clears titleView and shows logoView, without hiding the text.
            case 6: {
                DeferredAction deferredAction = (DeferredAction) this.action;
                ((MovieDetailsListener) deferredAction.target).activity.titleView.setText("");
                ((MovieDetailsListener) deferredAction.target).activity.logoView.setVisibility(View.VISIBLE);
                return false;
            }
            // Mode 7 sets isInfoShown before showing logoInfo, then clears and hides nameInfo.
            case 7: {
                HomeActionTask homeLogoTask = (HomeActionTask) this.action;
                HomeActivity activity = homeLogoTask.activity;
                activity.isInfoShown = true;
                activity.logoInfo.setVisibility(View.VISIBLE);
                HomeActivity activity2 = homeLogoTask.activity;
                activity2.nameInfo.setText("");
                activity2.nameInfo.setVisibility(View.GONE);
                return false;
            }
            // Modes 8, 9, 11, 12, 14, 15, 17, 20, 21, 22, 24, 25, 28 and default only clear a
            // text. They change no view's visibility.
            case 8:
                ((FadeOutAnimationListener) ((UiActionRunnable) this.action).target).owner.section.titleText.setText("");
                return false;
            case 9:
                ((PosterAnimatorListener) ((UiActionRunnable) this.action).target).owner.section.titleText.setText("");
                return false;
            // In mode 10 the view made visible is posterTitleText, a text field, and
            // logoFallbackText is cleared and hidden.
            case 10: {
                UiActionRunnable uiActionRunnable = (UiActionRunnable) this.action;
                ((MovieInfoCallback2) uiActionRunnable.target).section.posterTitleText.setVisibility(View.VISIBLE);
                Object target = uiActionRunnable.target;
                ((MovieInfoCallback2) target).section.logoFallbackText.setText("");
                ((MovieInfoCallback2) target).section.logoFallbackText.setVisibility(View.GONE);
                return false;
            }
            case 11:
                ((ViewFadeListener) ((UiActionRunnable) this.action).target).clickListener.section.urlText.setText("");
                return false;
            case 12:
                ((HomeMoviesAnimatorListener) ((UiActionRunnable) this.action).target).section.posterTitleText.setText("");
                return false;
            // Mode 13 reaches its section through ResponseDispatcher.host, cast to
            // HomeModernMoviesSection. It shows logoImage and clears and hides logoFallbackText.
            case 13: {
                UiActionRunnable uiActionRunnable = (UiActionRunnable) this.action;
                ((HomeModernMoviesSection) ((ResponseDispatcher) uiActionRunnable.target).host).logoImage.setVisibility(View.VISIBLE);
                Object target = uiActionRunnable.target;
                ((HomeModernMoviesSection) ((ResponseDispatcher) target).host).logoFallbackText.setText("");
                ((HomeModernMoviesSection) ((ResponseDispatcher) target).host).logoFallbackText.setVisibility(View.GONE);
                return false;
            }
            case 14:
                ((HomeSeriesFadeListener) ((UiActionRunnable) this.action).target).owner.section.seriesTitleText.setText("");
                return false;
            case 15:
                ((HomeSectionAnimListener) ((UiActionRunnable) this.action).target).holder.section.seriesTitleText.setText("");
                return false;
            // Mode 16 uses a ShortEpgTask directly. primary must be an ImageView, which is shown,
            // and secondary a TextView, which is cleared and hidden.
            case 16: {
                ShortEpgTask shortEpgTask = (ShortEpgTask) this.action;
                ((ImageView) shortEpgTask.primary).setVisibility(View.VISIBLE);
                Object second = shortEpgTask.secondary;
                ((TextView) second).setText("");
                ((TextView) second).setVisibility(View.GONE);
                return false;
            }
            // In mode 17, owner.activity must be a HomeModernSeriesM3uSection, or the cast throws.
            case 17:
                ((HomeModernSeriesM3uSection) ((SeriesActionRunnable) this.action).owner.activity).seriesTitleText.setText("");
                return false;
            // Mode 18 shows seriesLogoImage and clears and hides seriesFallbackText.
            case 18: {
                UiActionRunnable uiActionRunnable = (UiActionRunnable) this.action;
                ((SeriesDetailResponseHandler) uiActionRunnable.target).section.seriesLogoImage.setVisibility(View.VISIBLE);
                Object target = uiActionRunnable.target;
                ((SeriesDetailResponseHandler) target).section.seriesFallbackText.setText("");
                ((SeriesDetailResponseHandler) target).section.seriesFallbackText.setVisibility(View.GONE);
                return false;
            }
            // Mode 19 shows logoView and clears and hides seriesNameText on
            // mIAmModernSeriesSection.
            case 19: {
                UiActionRunnable uiActionRunnable = (UiActionRunnable) this.action;
                ((SeriesDetailsListener) uiActionRunnable.target).mIAmModernSeriesSection.logoView.setVisibility(View.VISIBLE);
                Object target = uiActionRunnable.target;
                ((SeriesDetailsListener) target).mIAmModernSeriesSection.seriesNameText.setText("");
                ((SeriesDetailsListener) target).mIAmModernSeriesSection.seriesNameText.setVisibility(View.GONE);
                return false;
            }
            case 20:
                ((SeriesPreviewBackdropLoader) ((UiActionRunnable) this.action).target).holder.section.seriesNameText.setText("");
                return false;
            case 21:
                ((AnimationListener) ((PosterLoader) this.action).target).host.section.seriesNameText.setText("");
                return false;
            // In mode 22, holder.activity must be a HomeModernSeriesSection.
            case 22:
                ((HomeModernSeriesSection) ((DetailRunnable) this.action).holder.activity).seriesNameText.setText("");
                return false;
            // Mode 23 repeats mode 16 on a separate ShortEpgTask.
            case 23: {
                ShortEpgTask shortEpgTask2 = (ShortEpgTask) this.action;
                ((ImageView) shortEpgTask2.primary).setVisibility(View.VISIBLE);
                Object second = shortEpgTask2.secondary;
                ((TextView) second).setText("");
                ((TextView) second).setVisibility(View.GONE);
                return false;
            }
            // Modes 24 and 25 are identical and clear only the movie section's nameText.
            case 24:
                ((FadeOutListener3) ((PosterLoader) this.action).target).holder.movieSection.nameText.setText("");
                return false;
            case 25:
                ((FadeOutListener3) ((PosterLoader) this.action).target).holder.movieSection.nameText.setText("");
                return false;
            // Mode 26 sets logoLoaded before showing logoView, then clears and hides nameText.
            case 26: {
                SectionTask sectionTask = (SectionTask) this.action;
                ModernM3uExpandMoviesSection section = sectionTask.section;
                section.logoLoaded = true;
                section.logoView.setVisibility(View.VISIBLE);
                ModernM3uExpandMoviesSection section2 = sectionTask.section;
                section2.nameText.setText("");
                section2.nameText.setVisibility(View.GONE);
                return false;
            }
            // Mode 27 shows logoView and clears and hides nameText on the section of a
            // MovieInfoCallback4 target.
            case 27: {
                PosterLoader posterLoader = (PosterLoader) this.action;
                ((MovieInfoCallback4) posterLoader.target).section.logoView.setVisibility(View.VISIBLE);
                Object target = posterLoader.target;
                ((MovieInfoCallback4) target).section.nameText.setText("");
                ((MovieInfoCallback4) target).section.nameText.setVisibility(View.GONE);
                return false;
            }
            // Mode 28 and default are identical and clear only titleView.
            case 28:
                ((ExpandSeriesAnimatorListener) ((PosterLoader) this.action).target).holder.section.titleView.setText("");
                return false;
            default:
                ((ExpandSeriesAnimatorListener) ((PosterLoader) this.action).target).holder.section.titleView.setText("");
                return false;
        }
    }
}
