/*
 * Draws one block of styled content onto a Canvas, either as a bitmap or as text. Text is drawn
 * from two prebuilt StaticLayouts. effectLayout carries an outline or emboss pass, and fillLayout
 * carries the main text. Both share the one textPaint, so the effect settings applied before a
 * draw decide how that pass looks. The constructor fixes line spacing from theme attributes and
 * sizes the stroke and shadow from screen density. The mutable fields (layouts, colours, bounds,
 * translation) must be set by the caller before drawText.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class StyledTextRenderer {
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float shadowOffset;
    public final float shadowRadius;
    public final float strokeWidth;
    public final TextPaint textPaint;

    public Layout.Alignment alignment;
    public Bitmap bitmap;
    public CharSequence text;
    public int backgroundColor;
    public int backgroundPaddingX;
    public Rect bitmapBounds;
    public float bitmapHeight;
    public float bitmapWidth;
    public float bottomPaddingFraction;
    public int drawHeight;
    public StaticLayout effectLayout;
    public int effectType;
    public int drawWidth;

    public int layoutHeight;
    public int layoutWidth;
    public StaticLayout fillLayout;

    public final Paint bitmapPaint;
    public final Paint backgroundPaint;
    public int maxHeight;
    public int maxWidth;
    public int paddingTop;

    public int textColor;
    public int windowColor;
    public int effectColor;

    public float textSize;
    public float topInset;
    public float leftInset;
    public float rightInset;

    public int translateX;
    public int translateY;

    /**
     * strokeWidth is two density-independent pixels. For example, densityDpi 480 gives round(2 ×
     * 480 / 160) = 6 px. The shadow radius and offset use the same value.
     */
    public StyledTextRenderer(Context context) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = a.getFloat(1, 1.0f);
        a.recycle();
        this.strokeWidth = Math.round((2.0f * context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
        this.shadowRadius = this.strokeWidth;
        this.shadowOffset = this.shadowRadius;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    /**
     * When isText is false, the bitmap is scaled into bitmapBounds. A null source rect uses the
     * whole bitmap, and bitmap and bitmapBounds must already be set.
     */
    public final void drawText(Canvas canvas, boolean isText) {
        if (!isText) {
            canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, this.bitmapPaint);
            return;
        }
        StaticLayout layout = this.fillLayout;
        StaticLayout layout2 = this.effectLayout;
        // Text is drawn only when both layouts exist. Otherwise nothing is drawn and the canvas is
        // left untouched.
        if (layout == null || layout2 == null) {
            return;
        }
        // The save count is kept so restoreToCount undoes the translation below, even after the
        // shadow and stroke changes.
        int save = canvas.save();
        canvas.translate(this.translateX, this.translateY);
        // The background is drawn only when its colour is not fully transparent. It spans the
        // layout's height and its width widened by backgroundPaddingX on each side.
        if (Color.alpha(this.backgroundColor) > 0) {
            Paint paint = this.backgroundPaint;
            paint.setColor(this.backgroundColor);
            canvas.drawRect(-this.backgroundPaddingX, 0.0f, layout.getWidth() + this.backgroundPaddingX, layout.getHeight(), paint);
        }
        int effectType = this.effectType;
        TextPaint textPaint = this.textPaint;
        // Type 1 strokes effectLayout in effectColor before the fill pass, so the plain text
        // covers the inner half of the stroke and leaves an outline.
        if (effectType == 1) {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(this.strokeWidth);
            textPaint.setColor(this.effectColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            layout2.draw(canvas);
        } else if (this.effectType == 2) {
            // Type 2 only sets a shadow, so it applies to the fill pass below.
            textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.effectColor);
        } else if (this.effectType == 3 || this.effectType == 4) {
            // Type 3 draws white towards the top left, type 4 towards the bottom right.
            boolean raised = this.effectType == 3;
            int topColor = raised ? -1 : this.effectColor;
            int bottomColor = raised ? this.effectColor : -1;
            float offset = this.shadowRadius / 2.0f;
            textPaint.setColor(this.textColor);
            textPaint.setStyle(Paint.Style.FILL);
            // -1 is the int value of opaque white. One shadow is drawn on the effect pass and the
            // opposite one is set for the fill pass.
            textPaint.setShadowLayer(this.shadowRadius, -offset, -offset, topColor);
            layout2.draw(canvas);
            textPaint.setShadowLayer(this.shadowRadius, offset, offset, bottomColor);
        }
        textPaint.setColor(this.textColor);
        textPaint.setStyle(Paint.Style.FILL);
        layout.draw(canvas);
        // The shadow is cleared on the shared paint so the next drawText call does not inherit it.
        textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        canvas.restoreToCount(save);
    }
}
