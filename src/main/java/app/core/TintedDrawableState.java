/*
 * Shared state for TintedDrawable: the model, tints, tint mode, transform, padding, alpha, style
 * and optional bounds. newDrawable builds a TintedDrawable on this state, and the copy constructor
 * gives a separate state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState
{

    public DrawableModel drawable;
    public ColorStateList fillTint;
    public ColorStateList backgroundTint;
    public Rect bounds;
    public ColorStateList strokeTint;
    public PorterDuff.Mode tintMode;
    public int alpha;
    public ShaderProvider shader;
    public float radius;
    public float scaleX;
    public int paddingRight;
    public int paddingLeft;
    public boolean autoMirrored;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public int paddingTop;
    public int paddingBottom;
    public ColorStateList textTint;
    public Paint.Style style;

    /**
     * Starts from defaults: no tints, scale 1, pivot and rotation 0, full alpha 255, no padding or
     * bounds, fill-and-stroke style and SRC_IN tint mode.
     */
    public TintedDrawableState(DrawableModel model2d)
    {
        fillTint = null;
        strokeTint = null;
        textTint = null;
        backgroundTint = null;
        tintMode = null;
        bounds = null;
        scaleX = 1.0F;
        scaleY = 1.0F;
        alpha = 255;
        pivotX = 0.0F;
        pivotY = 0.0F;
        rotation = 0.0F;
        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;
        autoMirrored = false;
        style = Paint.Style.FILL_AND_STROKE;
        // This overrides the null set a few lines above, so a new state always starts with SRC_IN.
        tintMode = PorterDuff.Mode.SRC_IN;
        drawable = model2d;
        shader = null;
    }

    /**
     * Sets the same defaults, then copies every field from the source; the tint mode is taken from
     * the source rather than reset to SRC_IN.
     */
    public TintedDrawableState(TintedDrawableState tintedmappedsizeddrawablestate)
    {
        fillTint = null;
        strokeTint = null;
        textTint = null;
        backgroundTint = null;
        tintMode = null;
        bounds = null;
        scaleX = 1.0F;
        scaleY = 1.0F;
        alpha = 255;
        pivotX = 0.0F;
        pivotY = 0.0F;
        rotation = 0.0F;
        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;
        autoMirrored = false;
        style = Paint.Style.FILL_AND_STROKE;
        drawable = tintedmappedsizeddrawablestate.drawable;
        shader = tintedmappedsizeddrawablestate.shader;
        radius = tintedmappedsizeddrawablestate.radius;
        fillTint = tintedmappedsizeddrawablestate.fillTint;
        strokeTint = tintedmappedsizeddrawablestate.strokeTint;
        tintMode = tintedmappedsizeddrawablestate.tintMode;
        backgroundTint = tintedmappedsizeddrawablestate.backgroundTint;
        alpha = tintedmappedsizeddrawablestate.alpha;
        scaleX = tintedmappedsizeddrawablestate.scaleX;
        paddingRight = tintedmappedsizeddrawablestate.paddingRight;
        paddingLeft = tintedmappedsizeddrawablestate.paddingLeft;
        autoMirrored = tintedmappedsizeddrawablestate.autoMirrored;
        scaleY = tintedmappedsizeddrawablestate.scaleY;
        pivotX = tintedmappedsizeddrawablestate.pivotX;
        pivotY = tintedmappedsizeddrawablestate.pivotY;
        rotation = tintedmappedsizeddrawablestate.rotation;
        paddingTop = tintedmappedsizeddrawablestate.paddingTop;
        paddingBottom = tintedmappedsizeddrawablestate.paddingBottom;
        textTint = tintedmappedsizeddrawablestate.textTint;
        style = tintedmappedsizeddrawablestate.style;
        if (tintedmappedsizeddrawablestate.bounds != null)
        {
            // Bounds are put in a new Rect, so changing them here leaves the source unchanged; a
            // null source leaves bounds null.
            bounds = new Rect(tintedmappedsizeddrawablestate.bounds);
        }
    }

    @Override
    public final int getChangingConfigurations()
    {
        // Reports no configuration changes that would require this state to be rebuilt.
        return 0;
    }

    @Override
    public final Drawable newDrawable()
    {
        TintedDrawable mappedsizeddrawable = new TintedDrawable(this);
        // The flag marks that the drawable was built from this state and not on its own.
        mappedsizeddrawable.createdFromState = true;
        return mappedsizeddrawable;
    }
}
