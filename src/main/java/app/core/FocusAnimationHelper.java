/*
 * Serves three roles with the same two fields. As a transition it fades an ImageView from its
 * current drawable to a new one. As a view callback it scales items on focus or click through a
 * ZoomAnimator cached in each view's tag. As an interceptor it chooses between an asynchronous
 * codec adapter and a fallback one. zoomIndex is a transition duration in the first role, a zoom
 * level in the second and a mode in the third.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.R;

import java.io.IOException;

public final class FocusAnimationHelper implements ViewCallback, Callback6, Interceptor {
    public boolean crossFade;
    public int zoomIndex;

    public FocusAnimationHelper(int zoomIndex, int i, boolean crossFade) {
        // With i equal to 3 the check is skipped. Otherwise zoomIndex must be 0 or map to a
        // positive fraction resource.
        if (i != 3) {
            if (!(zoomIndex == 0 || MetricsLogger.zoomFractionRes(zoomIndex) > 0)) {
                throw new IllegalArgumentException("Unhandled zoom index");
            }
        }
        this.zoomIndex = zoomIndex;
        this.crossFade = crossFade;
    }

    /**
     * Leaves crossFade at its default of false.
     */
    public FocusAnimationHelper(int i) {
        this.zoomIndex = 0;
    }

    @Override // app.core.Callback6
    public final boolean applyTransition(Object obj, TransitionTarget transitionTarget) {
        Drawable drawable = (Drawable) obj;
        ImageTarget imageTarget = (ImageTarget) transitionTarget;
        Drawable drawable2 = ((ImageView) imageTarget.imageView).getDrawable();
        if (drawable2 == null) {
            // A fully transparent layer stands in for an empty view so the TransitionDrawable
            // always has two layers.
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.zoomIndex);
        ((ImageView) imageTarget.imageView).setImageDrawable(transitionDrawable);
        return true;
    }

    public final ZoomAnimator getFocusAnimator(View view) {
        float f;
        // One animator per view is created lazily and stored under a tag, so later focus changes
        // reuse it.
        ZoomAnimator zoomAnimator = (ZoomAnimator) view.getTag(R.id.lb_focus_animator);
        if (zoomAnimator == null) {
            Resources resources = view.getResources();
            // A zoomIndex of 0 means a scale of 1.0, so the item does not grow.
            if (this.zoomIndex == 0) {
                f = 1.0f;
            } else {
                f = resources.getFraction(MetricsLogger.zoomFractionRes(this.zoomIndex), 1, 1);
            }
            zoomAnimator = new ZoomAnimator(view, f, this.crossFade, 150);
            view.setTag(R.id.lb_focus_animator, zoomAnimator);
        }
        return zoomAnimator;
    }

    @Override // app.core.Interceptor
    public final CodecInterface intercept(SessionBundle sessionBundle) throws IOException {
        // For example, zoomIndex 0 gives the asynchronous adapter on SDK 31 and the fallback on
        // SDK 30, while zoomIndex 1 gives it from SDK 23.
        if (Util.SDK_INT >= 23 && (this.zoomIndex == 1 || (this.zoomIndex == 0 && Util.SDK_INT >= 31))) {
            int i = MediaTypes.getTrackType(sessionBundle.format.mimeType);
            Logger.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeName(i));
            return new TaskParameters(i, this.crossFade).intercept(sessionBundle);
        }
        return new MediaDecoderAdapter(20).intercept(sessionBundle);
    }

    @Override // app.core.ViewCallback
    public final void onItemClicked(View view) {
        getFocusAnimator(view).animateTo(false, true);
    }

    @Override // app.core.ViewCallback
    public final void onItemFocusChanged(View view, boolean z) {
        // The selected state mirrors focus so that selector drawables follow the focused item.
        view.setSelected(z);
        getFocusAnimator(view).animateTo(z, false);
    }
}
