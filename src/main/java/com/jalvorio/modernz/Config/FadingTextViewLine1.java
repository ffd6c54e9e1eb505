/*
 * Draws the text and, when it spans more than one line, fades out the trailing 40% of the first
 * line. onDraw trims the first line's selection bounds toward the end of the line, places them in
 * view coordinates and tests them against the padded content box. When the strip is visible, the
 * text is drawn into an offscreen layer and a gradient rectangle erases its end; otherwise the
 * text is drawn as usual.
 */
package com.jalvorio.modernz.Config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;

import app.core.BaseTextView;

public class FadingTextViewLine1 extends BaseTextView {

    public final RectF selectionBounds = new RectF();
    public final Rect clipBounds = new Rect();
    public final Path selectionPath = new Path();
    public final Matrix gradientMatrix = new Matrix();
    public final Paint fadePaint = new Paint();
    /**
     * Transparent at x 0, black at x 1, clamped beyond; onDraw's matrix stretches this unit ramp
     * over the strip.
     */
    public final LinearGradient fadeGradient = new LinearGradient(0.0F, 0.0F, 1.0F, 0.0F, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);

    public FadingTextViewLine1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        fadePaint.setShader(fadeGradient);
        // DST_OUT keeps the text at one minus the gradient alpha, so the text disappears where the
        // gradient is opaque.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RectF selectionBounds = this.selectionBounds;
        Path selectionPath = this.selectionPath;
        Layout layout = getLayout();
        int lineCount = getLineCount();
        // Two lines give 1, which passes the check below; a single line gives 0, so it is never
        // faded.
        int lastLineIndex = lineCount - 1;

        layout.getSelectionPath(layout.getLineStart(lastLineIndex), layout.getLineEnd(lastLineIndex), selectionPath);
        selectionPath.computeBounds(selectionBounds, false);

        // A value of -1 marks a right-to-left paragraph; any other value is treated as
        // left-to-right.
        boolean isRtl = layout.getParagraphDirection(lastLineIndex) == -1;
        if (isRtl) {
            selectionBounds.right = selectionBounds.left + selectionBounds.width() * 0.4F;
        } else {
            selectionBounds.left = selectionBounds.right - selectionBounds.width() * 0.4F;
        }

        selectionBounds.offset(getTotalPaddingLeft(), getTotalPaddingTop());

        Rect clipBounds = this.clipBounds;
        selectionBounds.round(clipBounds);
        // The rounded rectangle is offset by the scroll so the visibility test uses on-screen
        // positions.
        clipBounds.offset(-getScrollX(), -getScrollY());
        boolean isVisible = clipBounds.intersects(getTotalPaddingLeft(), getTotalPaddingTop(), getWidth() - getTotalPaddingRight(), getHeight() - getTotalPaddingBottom());

        if (lastLineIndex > 0) {
            layout.getSelectionPath(layout.getLineStart(0), layout.getLineEnd(0), selectionPath);
            selectionPath.computeBounds(selectionBounds, false);

            isRtl = layout.getParagraphDirection(0) == -1;
            if (isRtl) {
                selectionBounds.right = selectionBounds.left + selectionBounds.width() * 0.4F;
            } else {
                // A line from x 0 to 250 keeps 150 to 250; a right-to-left line keeps 0 to 100.
                selectionBounds.left = selectionBounds.right - selectionBounds.width() * 0.4F;
            }

            selectionBounds.offset(getTotalPaddingLeft(), getTotalPaddingTop());
            selectionBounds.round(clipBounds);
            clipBounds.offset(-getScrollX(), -getScrollY());
            isVisible = clipBounds.intersects(getTotalPaddingLeft(), getTotalPaddingTop(), getWidth() - getTotalPaddingRight(), getHeight() - getTotalPaddingBottom());

            if (isVisible) {
                Matrix gradientMatrix = this.gradientMatrix;
                gradientMatrix.reset();
                gradientMatrix.setScale(selectionBounds.width(), 1.0F);

                if (isRtl) {
                    // Mirroring x about the strip's centre moves the opaque end to the left, where
                    // right-to-left text ends.
                    gradientMatrix.postRotate(180.0F, selectionBounds.width() / 2.0F, 0.0F);
                }

                gradientMatrix.postTranslate(selectionBounds.left, selectionBounds.top);
                fadeGradient.setLocalMatrix(gradientMatrix);

                // The offscreen layer keeps the erase on this text and leaves whatever lies
                // beneath the view untouched.
                int layerId = canvas.saveLayer(null, null);
                super.onDraw(canvas);
                canvas.drawRect(selectionBounds, fadePaint);
                canvas.restoreToCount(layerId);
                return;
            }
        }
        // Reached for single-line text or when the first line's strip lies outside the content
        // box.
        super.onDraw(canvas);
    }
}
