/*
 * Base inset holder wrapping a WindowInsetsCompat that reports no insets of its own. Its getters
 * return Insets.NONE, a null cutout or false, inset returns the shared CONSUMED instance whatever
 * the amounts, and the setters and installTo do nothing. equals and hashCode compare only five
 * values, read through overridable getters: consumed, round, gesture insets, caption insets and
 * cutout. As a result, overriding a getter in a subclass changes equality, while impl, root insets
 * and stable insets never affect it.
 */
package app.core;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsHolder {

    public static final WindowInsetsCompat CONSUMED;
    public final WindowInsetsCompat impl;

    static {

        int v1 = Build.VERSION.SDK_INT;
        // 30 and up wrap the platform's consumed insets; older levels use the base holder.
        CONSUMED = v1 >= 30 ? ConsumedInsetsCompat.CONSUMED : new WindowInsetsCompat();
    }

    public InsetsHolder(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof InsetsHolder)) {
            return false;
        }
        InsetsHolder other = (InsetsHolder)object;
        // Two holders wrapping different impl objects are equal whenever these five values match.
        return this.isConsumed() == other.isConsumed() && this.isRound() == other.isRound() && Objects.equals(this.getSystemGestureInsets(), other.getSystemGestureInsets()) && Objects.equals(this.getCaptionInsets(), other.getCaptionInsets()) && Objects.equals(this.getDisplayCutout(), other.getDisplayCutout());
    }

    public Insets getCaptionInsets() {
        return Insets.NONE;
    }

    public android.view.DisplayCutout getDisplayCutout() {
        return null;
    }

    public WindowInsetsCompat getImpl() {
        return this.impl;
    }

    public WindowInsetsCompat getRootInsets() {
        return this.impl;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        return Insets.NONE;
    }

    @Override
    public int hashCode() {
        // This hashes exactly the five values equals compares, so equal holders always get equal
        // hash codes.
        return Objects.hash(new Object[]{this.isConsumed(), this.isRound(), this.getSystemGestureInsets(), this.getCaptionInsets(), this.getDisplayCutout()});
    }

    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // The left, top, right and bottom amounts are ignored, so insetting never yields anything
        // but CONSUMED.
        return InsetsHolder.CONSUMED;
    }

    public void installTo(View view) {
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public void setOverrideInsets(Insets[] insetsArray) {
    }

    public void setRootInsets(WindowInsetsCompat insets) {
    }

    public void setStableInsets(Insets insets) {
    }

    /**
     * This follows getSystemGestureInsets, so a subclass that overrides only that getter changes
     * this result as well.
     */
    public Insets getTappableInsets() {
        return this.getSystemGestureInsets();
    }

}
