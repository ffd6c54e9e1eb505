/*
 * Works out where and how one line of text is drawn as it moves between an expanded rectangle and
 * a collapsed one, with expandedFraction running from 0 (expanded) to 1 (collapsed). recalculate
 * lays the text out at the collapsed size to fix collapsedTop and collapsedLeft, then at the
 * expanded size for expandedTop and expandedLeft. It then interpolates bounds, position, size,
 * color, spacing and shadow for the current fraction. setExpandedFraction reuses those anchors, so
 * bounds, sizes and gravities must be set and recalculate must have run on a laid-out view first.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.WeakHashMap;

/**
 * This class handles text size, position, and color changes.
 */
public final class CollapsingTextHelper {

  /**
   * True only when both collapsedBounds and expandedBounds have positive width and height. It is
   * set by updateRectValidity, not by changing the rects.
   */
  public boolean hasValidBounds;

  public final View view;

  /**
   * Set from the text on every layout rebuild. It chooses the alignment and text direction, and
   * decides how start and end gravity resolve to left or right.
   */
  public boolean isRtl;

  /**
   * Clamped to 0..1 by setExpandedFraction; 0 puts every interpolated value at its expanded end
   * and 1 at its collapsed end.
   */
  public float expandedFraction;
  public final Rect collapsedBounds;
  public final Rect expandedBounds;
  public final RectF currentBounds;
  public int expandedGravity = Gravity.CENTER_VERTICAL;
  public int collapsedGravity = Gravity.CENTER_VERTICAL;

  /**
   * Both sizes default to 15. calculateLayout divides by expandedTextSize, so a zero value turns
   * textScale and the size ratio into infinity or NaN.
   */
  public float expandedTextSize = 15;
  public float collapsedTextSize = 15;
  /**
   * Anchors computed by recalculate; setExpandedFraction interpolates between them without
   * recomputing them.
   */
  public float collapsedTop;
  public float expandedTop;
  public float collapsedLeft;
  public float expandedLeft;
  public float currentLeft;
  public float currentTop;

  public ColorStateList collapsedTextColor;
  public ColorStateList expandedTextColor;

  /**
   * The size the current layout was built at. It changes only when calculateLayout sees a positive
   * available width.
   */
  public float currentTextSize;

  public CharSequence text;

  /**
   * Forces calculateLayout to rebuild on its next call with a positive width, even when size and
   * typeface are unchanged; it is cleared there.
   */
  public boolean needsRecalc;

  public Bitmap expandedTexture;
  public final TextPaint textPaint;
  public final TextPaint expandedPaint;

  /**
   * 1 when laying out at either end size; otherwise the requested size divided by
   * expandedTextSize, for example 20 / 30 ≈ 0.667.
   */
  public float textScale;

  /**
   * When null, colors come from each list's default color instead of a per-state lookup.
   */
  public int[] stateSet;

  public StaticLayout textLayout;
  public TextStyleHelper textStyleHelper;

  public CharSequence ellipsizedText;

  /**
   * Text of the last built layout; null forces calculateLayout to build one whatever else has
   * changed.
   */
  public CharSequence displayText;

  public Typeface collapsedTypeface;
  public Typeface expandedTypeface;
  public Typeface currentTypeface;

  public float letterSpacing;
  public ColorStateList shadowColor;
  public float shadowDx;
  public float shadowDy;
  public float shadowRadius;

  public TimeInterpolator positionInterpolator;
  public TimeInterpolator sizeInterpolator;




  public CollapsingTextHelper(View view) {
    this.view = view;
    // expandedPaint starts as a copy of textPaint and, in this class, is used only for measuring
    // in getTextWidth, so measuring never alters the drawing paint.
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    expandedPaint = new TextPaint(textPaint);
    collapsedBounds = new Rect();
    expandedBounds = new Rect();
    currentBounds = new RectF();
  }

  /**
   * Mixes each ARGB channel linearly, with ratio 0 giving color1 and 1 giving color2. Channels are
   * truncated, so blending 0 and 255 at 0.5 gives 127.
   */
  public static int blendColors(float ratio, int color1, int color2) {
    float inverseRatio = 1f - ratio;
    float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
    float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
    float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
    float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

  /**
   * Runs fraction through the interpolator when one is given, then maps it linearly, so lerp(10,
   * 20, 0.25, null) is 12.5. Interpolator outputs outside 0..1 overshoot the range.
   */
  public static float lerp(
      float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
    if (interpolator != null) {
      fraction = interpolator.getInterpolation(fraction);
    }
    LinearInterpolator linearInterpolator = Interpolators.LINEAR_INTERPOLATOR;
    return (endValue - startValue) * fraction + startValue;
  }

  /**
   * Width of the whole unellipsized text at the collapsed size, typeface and letter spacing; 0
   * when there is no text.
   */
  public float getTextWidth() {
    if (text == null) {
      return 0;
    }
    Paint paint = expandedPaint;
    paint.setTextSize(collapsedTextSize);
    paint.setTypeface(collapsedTypeface);
    paint.setLetterSpacing(letterSpacing);
    return paint.measureText(text, 0, text.length());
  }

  /**
   * Chooses TokenConstants.ROOT_SESSION_RETAINED when the view's layout direction is RTL,
   * otherwise TokenConstants.ROOT_SESSION, and asks it whether the whole text reads right to left.
   * The text must not be null.
   */
  public boolean isRtlText(CharSequence text) {
    WeakHashMap viewMap = ViewCompat.viewMap;
    boolean isRtl = ViewCompatHelper.getLayoutDirection(this.view) == View.LAYOUT_DIRECTION_RTL;
    return (isRtl ? TokenConstants.ROOT_SESSION_RETAINED : TokenConstants.ROOT_SESSION).isRtl(text, text.length());
  }

  /**
   * A size within 0.001 of collapsedTextSize lays out at the collapsed size in the collapsed
   * width. Any other size lays out at expandedTextSize and records the ratio in textScale. The
   * layout is rebuilt only when size, typeface or needsRecalc call for it, or when none exists
   * yet.
   */
  public void calculateLayout(float textSize) {
    if (text == null) {
      return;
    }
    final float collapsedWidth = collapsedBounds.width();
    final float expandedWidth = expandedBounds.width();

    float availableWidth;
    final float newTextSize;
    boolean updateDraw = false;

    if (isClose(textSize, collapsedTextSize)) {
      newTextSize = collapsedTextSize;
      textScale = 1f;
      if (currentTypeface != collapsedTypeface) {
        currentTypeface = collapsedTypeface;
        updateDraw = true;
      }
      availableWidth = collapsedWidth;
    } else {
      newTextSize = expandedTextSize;
      if (currentTypeface != expandedTypeface) {
        currentTypeface = expandedTypeface;
        updateDraw = true;
      }
      if (isClose(textSize, expandedTextSize)) {
        // If we're close to the expanded text size, just set the scale to be 1
        textScale = 1f;
      } else {
        textScale = textSize / expandedTextSize;
      }

      // Example: collapsed width 100, expanded width 300 and sizes 15 and 30 give a ratio of 0.5
      // and a scaled width of 150. That exceeds 100, so the available width becomes min(100 / 0.5,
      // 300) = 200.
      float textSizeRatio = collapsedTextSize / expandedTextSize;
      // This is the size of the expanded bounds when it is scaled to match the
      // collapsed text size
      float scaledDownWidth = expandedWidth * textSizeRatio;

      if (scaledDownWidth > collapsedWidth) {
        // If the scaled down size is larger than the actual collapsed width, we need to
        // cap the available width so that when the expanded text scales down, it matches
        // the collapsed width
        availableWidth = Math.min(collapsedWidth / textSizeRatio, expandedWidth);
      } else {
        // Otherwise we'll just use the expanded width
        availableWidth = expandedWidth;
      }
    }

    // A zero or negative width keeps the old size and leaves needsRecalc set, so then only a
    // typeface change or a missing displayText can trigger a rebuild.
    if (availableWidth > 0) {
      updateDraw = currentTextSize != newTextSize || needsRecalc || updateDraw;
      currentTextSize = newTextSize;
      needsRecalc = false;
    }

    if (displayText == null || updateDraw) {
      TextPaint textPaint = this.textPaint;
      textPaint.setTextSize(currentTextSize);
      textPaint.setTypeface(currentTypeface);

      textPaint.setLinearText(textScale != 1f);

      // Direction is recomputed before building because createStaticLayoutForMeasuring reads isRtl
      // for alignment and text direction.
      isRtl = isRtlText(text);

      StaticLayout textLayout = null;
      try {
        textLayout = createStaticLayoutForMeasuring(text, textPaint, availableWidth);
      } catch (LayoutBuilderException e) {
        Log.e("CollapsingTextHelper", e.getCause().getMessage(), e);
      }
      // Dereferences the result, so a layout that failed to build throws NullPointerException
      // here, after logging, before any field is updated.
      textLayout.getClass();
      this.textLayout = textLayout;
      displayText = textLayout.getText();
    }
  }

  // Builds a single-line, end-ellipsized layout of the text for the given width
  private StaticLayout createStaticLayoutForMeasuring(
      CharSequence text, TextPaint textPaint, float availableWidth)
      throws LayoutBuilderException {

    Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    // Negative widths are clamped to 0 before both ellipsizing and layout.
    int width = Math.max(0, (int) availableWidth);

    // The text is ellipsized to the width first. The builder range is capped at the shorter of the
    // two lengths so that it stays inside textToMeasure.
    CharSequence textToMeasure =
        TextUtils.ellipsize(text, textPaint, width, TextUtils.TruncateAt.END);
    int textToMeasureLength = Math.min(textToMeasure.length(), text.length());
    TextDirectionHeuristic textDirHeuristic = isRtl
        ? TextDirectionHeuristics.RTL
        : TextDirectionHeuristics.LTR;

    StaticLayout.Builder builder =
          StaticLayout.Builder.obtain(textToMeasure, 0, textToMeasureLength, textPaint, width)
          .setAlignment(isRtl ? Layout.Alignment.ALIGN_OPPOSITE : alignment)
          .setIncludePad(false)
          .setTextDirection(textDirHeuristic);

      final TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
      if (truncateAt != null) {
        builder.setEllipsize(truncateAt);
      }

      // Limiting the layout to one line keeps its height to a single line, and recalculate uses
      // that height for the expanded vertical position.
      builder.setMaxLines(1);

      return builder.build();

  }

  /**
   * Releases the cached bitmap's pixels; recalculate calls this after the anchors have moved.
   */
  private void clearTexture() {
    if (expandedTexture != null) {
      expandedTexture.recycle();
      expandedTexture = null;
    }
  }

  /**
   * Returns 0 for a null list. With a state set, a list that has no color for that state also
   * gives 0.
   */
  public int getCurrentColor(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return 0;
    } else if (stateSet != null) {
      return colorStateList.getColorForState(stateSet, 0);
    } else {
      // Return the default color
      return colorStateList.getDefaultColor();
    }
  }

  /**
   * A tolerance of 0.001 absorbs float rounding when comparing text sizes.
   */
  private static boolean isClose(float value, float targetValue) {
    return Math.abs(value - targetValue) < 0.001f;
  }

  // Update if the rectangles are valid to recalculate, or not
  public void updateRectValidity() {
    hasValidBounds = collapsedBounds.width() > 0 && collapsedBounds.height() > 0
        && expandedBounds.width() > 0 && expandedBounds.height() > 0;
  }

  /**
   * Does nothing until the view has a positive width and height, so calls made before layout leave
   * the anchors at their earlier values.
   */
  public void recalculate() {
    // If we've already been laid out, calculate everything now
    if (view.getHeight() > 0 && view.getWidth() > 0) {
      // The size in use is saved because the two calculateLayout calls below overwrite
      // currentTextSize; calculateAndInvalidate(textSize) later restores a layout at that size.
      float textSize = currentTextSize;
      // Lay out the text at the collapsed text size first
      calculateLayout(collapsedTextSize);

      if (displayText != null && textLayout != null) {
        // Re-ellipsizes the built text to the layout's width. Without a layout, the previous
        // ellipsizedText is measured instead.
        ellipsizedText = TextUtils
            .ellipsize(displayText, textPaint, textLayout.getWidth(), TextUtils.TruncateAt.END);
      }
      CharSequence ellipsizedText = this.ellipsizedText;
      float collapsedTextWidth =
          ellipsizedText != null ? textPaint.measureText(ellipsizedText, 0, ellipsizedText.length())
          :
              0;

      // getAbsoluteGravity resolves start and end against the text direction, so only left, right
      // and center remain for the switch below.
      final int absoluteGravity = Gravity.getAbsoluteGravity(collapsedGravity,
          isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

      switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.BOTTOM:
          // ascent is negative, so the top sits one ascent above the bottom edge.
          collapsedTop = collapsedBounds.bottom + textPaint.ascent();
          break;
        case Gravity.TOP:
          collapsedTop = collapsedBounds.top;
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          float textHeight = textPaint.descent() - textPaint.ascent();
          // Centers the ascent-to-descent height; centerY 50 and a height of 20 give a top of 40.
          collapsedTop = collapsedBounds.centerY() - (textHeight / 2);
          break;
      }

      switch (absoluteGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          // Example: bounds from 0 to 200 and a text width of 80 give a left of 60.
          collapsedLeft = collapsedBounds.centerX() - (collapsedTextWidth / 2);
          break;
        case Gravity.RIGHT:
          collapsedLeft = collapsedBounds.right - collapsedTextWidth;
          break;
        case Gravity.LEFT:
        default:
          collapsedLeft = collapsedBounds.left;
          break;
      }

      // Second layout, at the expanded size; its height and full text width set the expanded
      // anchor.
      calculateLayout(expandedTextSize);
      float height = textLayout != null ? textLayout.getHeight() : 0;
      float width = displayText != null ?
          textPaint.measureText(displayText, 0, displayText.length()) : 0;
      if (textLayout != null) {
        textLayout.getLineLeft(0);
      }

      // OK, now lets work out where the expanded text would start in the same way as above
      final int absoluteGravity2 = Gravity
          .getAbsoluteGravity(expandedGravity,
              isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

      switch (absoluteGravity2 & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.BOTTOM:
          // Places the top so that the layout ends at the bottom edge, shifted down by the paint's
          // descent.
          expandedTop = expandedBounds.bottom - height + textPaint.descent();
          break;
        case Gravity.TOP:
          expandedTop = expandedBounds.top;
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          expandedTop = expandedBounds.centerY() - (height / 2);
          break;
      }

      switch (absoluteGravity2 & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          expandedLeft = expandedBounds.centerX() - (width / 2);
          break;
        case Gravity.RIGHT:
          expandedLeft = expandedBounds.right - width;
          break;
        case Gravity.LEFT:
        default:
          expandedLeft = expandedBounds.left;
          break;
      }

      clearTexture();
      // Restores the layout at the size saved before the two measuring passes.
      calculateAndInvalidate(textSize);
      final float fraction = expandedFraction;
      final RectF currentBounds = this.currentBounds;
      Rect expandedBounds = this.expandedBounds;
      Rect collapsedBounds = this.collapsedBounds;

      // Each bound moves from its expanded value toward its collapsed value along the position
      // interpolator.
      currentBounds.left = lerp(expandedBounds.left, collapsedBounds.left, fraction, positionInterpolator);
      currentBounds.top = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
      currentBounds.right = lerp(expandedBounds.right, collapsedBounds.right, fraction, positionInterpolator);
      currentBounds.bottom = lerp(expandedBounds.bottom, collapsedBounds.bottom, fraction, positionInterpolator);

      currentTop = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
      currentLeft = lerp(expandedLeft, collapsedLeft, fraction, positionInterpolator);
      // The text size follows its own interpolator, so size and position can ease differently.
      calculateAndInvalidate(lerp(expandedTextSize, collapsedTextSize, fraction, sizeInterpolator));


      Interpolator2 interpolator = Interpolators.FADE_INTERPOLATOR;


      lerp(0f, 1f, 1 - fraction, interpolator);
      WeakHashMap viewMap = ViewCompat.viewMap;
      ViewGroupCompat.invalidate(view);


      lerp(1f, 0f, fraction, interpolator);
      ViewGroupCompat.invalidate(view);


      // When both fields hold the same ColorStateList, no blending is done. Otherwise the color
      // fades from expanded to collapsed, and a fraction of 0.5 gives each channel's midpoint.
      final int tmp =
          collapsedTextColor == expandedTextColor ? getCurrentColor(collapsedTextColor) //same color
              : blendColors(fraction, getCurrentColor(expandedTextColor),
                  getCurrentColor(collapsedTextColor));

      textPaint.setColor(tmp);


      // Letter spacing grows from 0 at expanded to its full value at collapsed along the fade
      // curve.
      float spacing =
          letterSpacing != 0 ? lerp(0, letterSpacing, fraction, interpolator) : letterSpacing;
      textPaint.setLetterSpacing(spacing);


      // Shadow radius and offsets grow linearly from none at expanded to their set values at
      // collapsed.
      float radius = lerp(0, shadowRadius, fraction, null);
      float dx = lerp(0, shadowDx, fraction, null);
      float dy = lerp(0, shadowDy, fraction, null);
      // The shadow color blends from 0, the value returned for a null list, toward the shadow
      // list's color.
      final int color = blendColors(fraction, getCurrentColor(null), getCurrentColor(shadowColor));
      textPaint.setShadowLayer(radius, dx, dy, color);
      ViewGroupCompat.invalidate(view);

    }
  }

  public void setCollapsedTextColor(ColorStateList textColor) {
    // Compared by reference, so an equal but distinct list still triggers a full recalculate.
    if (collapsedTextColor != textColor) {
      collapsedTextColor = textColor;
      recalculate();
    }
  }

  /**
   * Clamps first, so 1.4 becomes 1 and -0.2 becomes 0, and returns without work when the clamped
   * value equals the current one.
   */
  public void setExpandedFraction(float fraction) {
    if (fraction < 0) {
      fraction = 0;
    } else if (fraction > 1) {
      fraction = 1;
    }
    if (fraction != expandedFraction) {
      expandedFraction = fraction;
      final RectF currentBounds = this.currentBounds;
      Rect expandedBounds = this.expandedBounds;
      Rect collapsedBounds = this.collapsedBounds;

      // Uses the anchors from the last recalculate. Only the text at the interpolated size is laid
      // out again below, not the two end layouts.
      currentBounds.left = lerp(expandedBounds.left, collapsedBounds.left, fraction, positionInterpolator);
      currentBounds.top = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
      currentBounds.right = lerp(expandedBounds.right, collapsedBounds.right, fraction, positionInterpolator);
      currentBounds.bottom = lerp(expandedBounds.bottom, collapsedBounds.bottom, fraction, positionInterpolator);
      currentLeft = lerp(expandedLeft, collapsedLeft, fraction, positionInterpolator);
      currentTop = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
      calculateAndInvalidate(lerp(expandedTextSize, collapsedTextSize, fraction, sizeInterpolator));
      Interpolator2 interpolator = Interpolators.FADE_INTERPOLATOR;

      lerp(0f, 1f, 1 - fraction, interpolator);

      WeakHashMap viewMap = ViewCompat.viewMap;
      ViewGroupCompat.invalidate(view);


      lerp(1f, 0f, fraction, interpolator);
      ViewGroupCompat.invalidate(view);


      final int tmp =
          collapsedTextColor == expandedTextColor ? getCurrentColor(collapsedTextColor) //same color
              : blendColors(fraction, getCurrentColor(expandedTextColor),
                  getCurrentColor(collapsedTextColor));

      textPaint.setColor(tmp);

      float spacing =
          letterSpacing != 0 ? lerp(0, letterSpacing, fraction, interpolator) : letterSpacing;
      textPaint.setLetterSpacing(spacing);


      float radius = lerp(0, shadowRadius, fraction, null);
      float dx = lerp(0, shadowDx, fraction, null);
      float dy = lerp(0, shadowDy, fraction, null);
      final int color = blendColors(fraction, getCurrentColor(null), getCurrentColor(shadowColor));
      textPaint.setShadowLayer(radius, dx, dy, color);
      ViewGroupCompat.invalidate(view);
    }
  }

  /**
   * The argument is a text size, handed to calculateLayout, after which the view is invalidated so
   * that it redraws.
   */
  public void calculateAndInvalidate(float fraction) {
    calculateLayout(fraction);
    WeakHashMap viewMap = ViewCompat.viewMap;
    ViewGroupCompat.invalidate(view);
  }


}
