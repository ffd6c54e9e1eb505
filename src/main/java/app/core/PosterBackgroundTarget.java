/*
 * Image-load callbacks that paint the top layout of a TV series actor detail screen. It shows a
 * fixed color while loading or after a failure, then uses the loaded drawable as its background.
 * The variant passed in only decides which colors are used, since every variant receives the
 * drawable once it is ready.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.Premium.PStalkerTvSeriesActorDetailActivity;
import com.jalvorio.modernz.R;

public final class PosterBackgroundTarget extends ImageTarget {
    /**
     * Variants 0 and 1 behave the same in every callback. Variant 2 differs only on failure, where
     * it gets black. Any other value sets no color on load start or on failure.
     */
    public final int variant;
    public final PStalkerTvSeriesActorDetailActivity activity;

    public PosterBackgroundTarget(PStalkerTvSeriesActorDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onLoadStarted(Drawable backgroundImage) {
        // The placeholder drawable is not used; only variants 0 and 1 set a color here, and other
        // variants keep whatever background topLayout already has.
        switch (this.variant) {
            case 0:
                this.activity.topLayout.setBackgroundColor(ColorResolver.getColor(this.activity, R.color.colorSettingBackground));
                break;
            case 1:
                this.activity.topLayout.setBackgroundColor(ColorResolver.getColor(this.activity, R.color.colorSettingBackground));
                break;
            default: return;

        }
    }

    @Override
    public final void onLoadFailed(Drawable loadErrorDrawable) {
        switch (this.variant) {

            case 0:
                this.activity.topLayout.setBackgroundColor(ColorResolver.getColor(this.activity, R.color.colorSettingBackground));
                break;
            case 1:
                this.activity.topLayout.setBackgroundColor(ColorResolver.getColor(this.activity, R.color.colorSettingBackground));
                break;
            case 2:
                this.activity.topLayout.setBackgroundColor(ColorResolver.getColor(this.activity, R.color.colorBlack));
                break;
            default: break;
        }
    }

    @Override
    public final void onResourceReady(Object resource, Callback6 transition) {
        // The resource is cast to Drawable for every variant, so a load that delivers any other
        // type fails here with a ClassCastException.
        switch (this.variant) {
            case 0:
                applyBackground((Drawable) resource);
                break;
            case 1:
                applyBackground((Drawable) resource);
                break;
            case 2:
                applyBackground((Drawable) resource);
                break;
            default:
                applyBackground((Drawable) resource);
                break;
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) { }

    public final void applyBackground(Drawable backgroundImage) {
        switch (this.variant) {
            case 0:
                this.activity.topLayout.setBackground(backgroundImage);
                break;
            case 1:
                this.activity.topLayout.setBackground(backgroundImage);
                break;
            case 2:
                this.activity.topLayout.setBackground(backgroundImage);
                break;
            default:
                this.activity.topLayout.setBackground(backgroundImage);
                break;
        }
    }
}
