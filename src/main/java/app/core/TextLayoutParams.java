/*
 * A value object for text layout inputs: paint, direction heuristic, break strategy and
 * hyphenation frequency. Equality and hashing read the paint's text-affecting attributes rather
 * than its identity, so two separate TextPaint objects with matching settings compare equal. One
 * constructor takes raw values and, on API 29 and later, also runs them through
 * PrecomputedText.Params building via ApiHelper; the other copies the four values out of an
 * existing Params.
 */
package app.core;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams textLayoutParams = (TextLayoutParams)o;
        int sameParams;
        if (this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency) {
            final Paint paint = this.textPaint;
            final Paint otherPaint = textLayoutParams.textPaint;
            // TextUtils.equals treats two null font feature strings as equal. The typeface check
            // is null-aware, so two paints without a typeface also match.
            if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX()
                    && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                    && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                    && paint.getFlags() == otherPaint.getFlags() && paint.getTextLocales().equals(otherPaint.getTextLocales())
                    && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                    && (paint.getTypeface() == null ? otherPaint.getTypeface() == null : paint.getTypeface().equals(otherPaint.getTypeface()))) {
                sameParams = 1;
            }
            else {
                sameParams = 0;
            }
        }
        else {
            sameParams = 0;
        }
        if (sameParams == 0) {
            return false;
        }
        // The direction heuristic is compared by reference, so two distinct instances with the
        // same behaviour count as different.
        return this.textDirection == textLayoutParams.textDirection;
    }

    @Override
    public int hashCode() {
        // Every value hashed here is also compared in equals, so equal objects produce equal
        // hashes. Font feature settings are compared but not hashed, which only widens hash
        // collisions.
        return Objects.hash(new Object[] { this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency });
    }

    @Override
    public String toString() {
        // Builds a brace-delimited list of name=value pairs in a fixed order.
        final StringBuilder sb = new StringBuilder("{");
        final StringBuilder textSize = new StringBuilder();
        textSize.append("textSize=");
        textSize.append(this.textPaint.getTextSize());
        sb.append(textSize.toString());
        final StringBuilder textScaleX = new StringBuilder();
        textScaleX.append(", textScaleX=");
        textScaleX.append(this.textPaint.getTextScaleX());
        sb.append(textScaleX.toString());
        final StringBuilder textSkewX = new StringBuilder();
        textSkewX.append(", textSkewX=");
        textSkewX.append(this.textPaint.getTextSkewX());
        sb.append(textSkewX.toString());
        final StringBuilder letterSpacing = new StringBuilder();
        letterSpacing.append(", letterSpacing=");
        letterSpacing.append(this.textPaint.getLetterSpacing());
        sb.append(letterSpacing.toString());
        final StringBuilder elegantTextHeight = new StringBuilder();
        elegantTextHeight.append(", elegantTextHeight=");
        elegantTextHeight.append(this.textPaint.isElegantTextHeight());
        sb.append(elegantTextHeight.toString());
        final StringBuilder textLocale = new StringBuilder();
        textLocale.append(", textLocale=");
        textLocale.append(this.textPaint.getTextLocales());
        sb.append(textLocale.toString());
        final StringBuilder typeface = new StringBuilder();
        typeface.append(", typeface=");
        typeface.append(this.textPaint.getTypeface());
        sb.append(typeface.toString());
        // Paint.getFontVariationSettings exists only from API 26, so older devices omit that pair.
        if (Build.VERSION.SDK_INT >= 26) {
            final StringBuilder variationSettings = new StringBuilder();
            variationSettings.append(", variationSettings=");
            variationSettings.append(this.textPaint.getFontVariationSettings());
            sb.append(variationSettings.toString());
        }
        final StringBuilder textDir = new StringBuilder();
        textDir.append(", textDir=");
        textDir.append(this.textDirection);
        sb.append(textDir.toString());
        final StringBuilder breakStrategy = new StringBuilder();
        breakStrategy.append(", breakStrategy=");
        breakStrategy.append(this.breakStrategy);
        sb.append(breakStrategy.toString());
        final StringBuilder hyphenationFrequency = new StringBuilder();
        hyphenationFrequency.append(", hyphenationFrequency=");
        hyphenationFrequency.append(this.hyphenationFrequency);
        sb.append(hyphenationFrequency.toString());
        sb.append("}");
        return sb.toString();
    }

    public TextLayoutParams(final TextPaint textPaint, final TextDirectionHeuristic textDirection, final int breakStrategy, final int hyphenationFrequency) {
        // PrecomputedText.Params.Builder setters are reached only on API 29 and later; the stored
        // fields are assigned the same way on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            ApiHelper.buildParams(ApiHelper.newParamsBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
        }
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads all four values from an existing Params object; PrecomputedText.Params exists from API
     * 28.
     */
    public TextLayoutParams(final PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
