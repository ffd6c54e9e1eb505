/*
 * Span that draws a row of small bitmaps over the measured width of the text it replaces, mirrored
 * for right-to-left layouts. A fixed seed resets the owning view's random generator on each draw,
 * so every redraw repeats the same alpha and bitmap choice for each icon. No icon is drawn once
 * offset plus its index reaches the view's count.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.leanback.widget.SearchEditText;

public final class IconRepeatSpan extends ReplacementSpan {
    public final int offset;
    public final DottedTextView textView;
    public final int seed;

    public IconRepeatSpan(DottedTextView view, int i, int i2) {
        this.textView = view;
        this.seed = i;
        this.offset = i2;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        int textWidth = (int) paint.measureText(charSequence, i, i2);
        DottedTextView view = this.textView;
        int width = view.bitmap.getWidth();
        int i6 = width * 2;
        // Each icon takes a slot twice the bitmap width, and half the leftover space goes before
        // the first slot: text width 250 and bitmap width 20 give slots of 40, 6 icons and a lead
        // of 5.
        int i7 = textWidth / i6;
        int i8 = (textWidth % i6) / 2;
        int layoutDirection = view.getLayoutDirection();
        boolean z = true;
        if (1 != layoutDirection) {
            z = false;
        }
        view.random.setSeed(this.seed);
        int alpha = paint.getAlpha();
        for (int i9 = 0; i9 < i7 && this.offset + i9 < view.count; i9++) {
            float f1 = (width / 2) + (i9 * i6) + i8;
            // right-to-left layouts mirror the icon position
            float f2 = z ? (f + textWidth) - f1 - width : f + f1;
            // Alpha is 63, 126, 189 or 252.
            paint.setAlpha((view.random.nextInt(4) + 1) * 63);
            Bitmap bitmap = view.random.nextBoolean() ? view.altBitmap : view.bitmap;
            // The bitmap's bottom edge sits on the baseline y.
            canvas.drawBitmap(bitmap, f2, i4 - bitmap.getHeight(), paint);
        }
        paint.setAlpha(alpha);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        return (int) paint.measureText(charSequence, i, i2);
    }
}
