/*
 * Works out the pixel size an image should be loaded at for a view, one axis at a time. Each axis
 * prefers the layout-param size minus padding, then the current view size minus padding. For
 * WRAP_CONTENT on a view already laid out it uses the larger screen side, which is read once into
 * a static cache. A result of 0 means no size could be determined.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

public final class ViewSizeResolver {
    public static Integer screenDimension;
    public final ArrayList callbacks;
    public LayoutPreDrawListener sizeRequest;
    public final View view;

    public ViewSizeResolver(final View view) {
        this.callbacks = new ArrayList();
        this.view = view;
    }

    /**
     * With padding 20, a param size of 200 gives 180. MATCH_PARENT (-1) or WRAP_CONTENT (-2) gives
     * a negative value and falls through to the view size, so a 300-pixel view gives 280.
     */
    public final int resolveDimension(final int viewSize, final int paramSize, final int paddingSize) {
        final int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        final int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        final View view = this.view;
        // WRAP_CONTENT on a laid-out view falls back to the larger screen dimension.
        if (!view.isLayoutRequested() && paramSize == -2) {
            // Priority 4 is Log.INFO, so the message is written only when INFO logging is enabled
            // for that tag.
            if (Log.isLoggable("ViewTarget", 4)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            final Context context = view.getContext();
            // Computed once and shared by every instance. Taking the larger of the display's width
            // and height makes the value the same in either orientation.
            if (ViewSizeResolver.screenDimension == null) {
                final WindowManager windowManager = (WindowManager)context.getSystemService("window");
                Assertions.checkNotNull(windowManager);
                final Display defaultDisplay = windowManager.getDefaultDisplay();
                final Point point = new Point();
                defaultDisplay.getSize(point);
                ViewSizeResolver.screenDimension = Math.max(point.x, point.y);
            }
            return ViewSizeResolver.screenDimension;
        }
        // Reached while no size is known: the view is unmeasured, layout is still pending, or the
        // params hold neither a positive size nor WRAP_CONTENT.
        return 0;
    }

    public final int getTargetHeight() {
        final View view = this.view;
        final int padding = view.getPaddingTop() + view.getPaddingBottom();
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height;
        // Without layout params the param size counts as 0, so only the view's current height can
        // give a positive result.
        if (layoutParams != null) {
            height = layoutParams.height;
        }
        else {
            height = 0;
        }
        return this.resolveDimension(view.getHeight(), height, padding);
    }

    public final int getTargetWidth() {
        final View view = this.view;
        final int padding = view.getPaddingLeft() + view.getPaddingRight();
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width;
        // As for the height: missing params count as 0, so only the view's current width can give
        // a positive result.
        if (layoutParams != null) {
            width = layoutParams.width;
        }
        else {
            width = 0;
        }
        return this.resolveDimension(view.getWidth(), width, padding);
    }
}
