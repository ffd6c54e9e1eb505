/*
 * Serves as an image-load listener shared by several screens: mode, fixed at construction, says
 * what kind of object target is, and once an image is ready applyLoadedState empties that screen's
 * placeholder text and shows its image view. A failed load does nothing, so the placeholder text
 * stays. Mode and target must match, since a target of another class throws ClassCastException in
 * the cast for that mode.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;

public final class ImageLoadCallback2 implements ImageLoadListener {
    /**
     * Its class depends on mode: DelayedRunnable3 for 0 and 1, ExpandSeriesRunnable for 2,
     * ShortEpgTask for 3, RunnableTask for 4, SeasonDetailTask for 5, PlayerTask2 for 9, and
     * UiActionRunnable2 for 7, 8 and any other value; mode 6 never reads it.
     */
    public final Object target;
    /**
     * Values 0 to 9 have their own case; any other value, negatives included, takes the default
     * case.
     */
    public final int mode;

    public ImageLoadCallback2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, DrawableTarget drawableTarget, DataSource usage, boolean isFirstResource) {
        // Every mode does the same thing: casts the resource to Drawable, so a non-Drawable
        // resource throws before any view changes, then applies the loaded state and drops its
        // result.
        switch (mode) {
            case 0:
                Drawable drawable = (Drawable) obj;
                applyLoadedState();
                return;
            case 1:
                Drawable drawable2 = (Drawable) obj;
                applyLoadedState();
                return;
            case 2:
                Drawable drawable3 = (Drawable) obj;
                applyLoadedState();
                return;
            case 3:
                Drawable drawable4 = (Drawable) obj;
                applyLoadedState();
                return;
            case 4:
                Drawable drawable5 = (Drawable) obj;
                applyLoadedState();
                return;
            case 5:
                Drawable drawable6 = (Drawable) obj;
                applyLoadedState();
                return;
            case 6:
                Drawable drawable7 = (Drawable) obj;
                applyLoadedState();
                return;
            case 7:
                Drawable drawable8 = (Drawable) obj;
                applyLoadedState();
                return;
            case 8:
                Drawable drawable9 = (Drawable) obj;
                applyLoadedState();
                return;
            case 9:
                Drawable drawable10 = (Drawable) obj;
                applyLoadedState();
                return;
            default:
                Drawable drawable11 = (Drawable) obj;
                applyLoadedState();
                return;
        }
    }

    /**
     * Clears the placeholder text of the target screen and shows its image views.
     */
    public final boolean applyLoadedState() {
        // The result is false for every mode, whether a case returns directly or breaks to the
        // final return.
        switch (mode) {
            case 0:
                ((ExpandSeriesAnimListener) ((DelayedRunnable3) target).target).holder.section.hintText.setText("");
                return false;
            case 1:
                ((StalkerExpandAnimationListener) ((DelayedRunnable3) target).target).owner.section.hintText.setText("");
                return false;
            case 2:
                ((ModernStalkerExpandSeriesSection) ((ExpandSeriesRunnable) target).target.activity).hintText.setText("");
                return false;
            case 3:
                // Shows the primary image and hides the secondary text after emptying it.
                ShortEpgTask epgTask = (ShortEpgTask) target;
                ((ImageView) epgTask.primary).setVisibility(View.VISIBLE);
                ((TextView) epgTask.secondary).setText("");
                ((TextView) epgTask.secondary).setVisibility(View.GONE);
                return false;
            case 4:
                RunnableTask runnableTask = (RunnableTask) target;
                ((M3uInfoCallback) runnableTask.target).activity.titleText.setText("");
                ((M3uInfoCallback) runnableTask.target).activity.logoImage.setVisibility(View.VISIBLE);
                return false;
            case 5:
                SeasonDetailTask seasonTask = (SeasonDetailTask) target;
                seasonTask.activity.logoTop.setVisibility(View.VISIBLE);
                seasonTask.activity.nameTop.setText("");
                seasonTask.activity.nameTop.setVisibility(View.GONE);
                return false;
            case 6:
                // Mode 6 changes no views.
                break;
            case 7:
                // The target wraps a VodResponseListener, whose activity has its name text emptied
                // and its logo shown.
                UiActionRunnable2 vodAction = (UiActionRunnable2) target;
                VodResponseListener vodResponseListener = (VodResponseListener) vodAction.target;
                vodResponseListener.activity.vodNameView.setText("");
                ((VodResponseListener) vodAction.target).activity.logoView.setVisibility(View.VISIBLE);
                break;
            case 8:
                UiActionRunnable2 infoAction = (UiActionRunnable2) target;
                ((MovieInfoCallback) infoAction.target).activity.vodNameView.setText("");
                ((MovieInfoCallback) infoAction.target).activity.logoView.setVisibility(View.VISIBLE);
                return false;
            case 9:
                PlayerTask2 playerTask = (PlayerTask2) target;
                playerTask.activity.thumbnailImage.setVisibility(View.VISIBLE);
                playerTask.activity.episodeCountText.setText("");
                playerTask.activity.episodeCountText.setVisibility(View.GONE);
                return false;
            default:
                // Example: mode 12 lands here and expects a UiActionRunnable2 wrapping a
                // VlcTvSeriesCallback.
                UiActionRunnable2 playerAction = (UiActionRunnable2) target;
                ((VlcTvSeriesCallback) playerAction.target).activity.playerTitleText.setText("");
                ((VlcTvSeriesCallback) playerAction.target).activity.playerLogoImage.setVisibility(View.VISIBLE);
                return false;
        }
        return false;
    }
}
