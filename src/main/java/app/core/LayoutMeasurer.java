/*
 * Measures the Android View attached to a constraint-layout widget and reports the outcome in a
 * MeasureResult. The padding and parent spec fields must be set by the caller before measure runs;
 * they are only read here. measure turns each dimension mode into a MeasureSpec, measures the
 * child, clamps the result to the widget's min and max, applies the dimension ratio, and
 * re-measures if any of this changed the size. It then records the size and baseline, and flags
 * whether they differ from what was requested.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutMeasurer {

    /**
     * Along with the other padding and parent fields, these are read on every measure call, so
     * they must reflect the current parent pass.
     */
    public int paddingStart;
    public int paddingEnd;
    public int paddingTop;
    public int bottomPadding;
    public int parentWidth;
    public int parentHeight;
    public final ConstraintLayout layout;

    public LayoutMeasurer(ConstraintLayout layout) {

        this.layout = layout;
    }

    public final void measure(WidgetLayout widget, MeasureResult measure) {

        // Gone widgets take no space
        if (widget.visibility == View.GONE) {
            measure.measuredWidth = 0;
            measure.measuredHeight = 0;
            measure.baseline = 0;
            return;
        }

        int widthMode = measure.widthMode;
        int heightMode = measure.heightMode;
        int widthSize = measure.width;
        int heightSize = measure.height;
        int verticalPadding = paddingStart + paddingEnd;
        int horizontalPadding = paddingTop;
        // companionWidget must be a View and its layout params a ChildLayoutParams, otherwise the
        // casts throw ClassCastException.
        View child = (View) widget.companionWidget;
        // The widget's size slots are written here, both while building specs and after measuring,
        // so they persist across calls.
        int[] measuredSizes = widget.measuredSizes;

        // Horizontal measure spec
        boolean buildHorizontalChild;
        int horizontalChildSize;
        switch (Widget.CodeModeTable.toZeroBased(widthMode)) {
            // Fixed size: the child is told exactly widthSize.
            case 0: {
                horizontalChildSize = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
                measuredSizes[2] = widthSize;
                buildHorizontalChild = false;
                break;
            }
            // Wrap content, bounded by parentWidth.
            case 1: {
                horizontalChildSize = ViewGroup.getChildMeasureSpec(parentWidth, horizontalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                measuredSizes[2] = ViewGroup.LayoutParams.WRAP_CONTENT;
                buildHorizontalChild = true;
                break;
            }
            // Starts as wrap content. When recompute is allowed, it switches to the widget's
            // current solved width as an exact spec, unless the default is wrap (1) and the
            // stability test fails.
            case 2: {
                horizontalChildSize = ViewGroup.getChildMeasureSpec(parentWidth, horizontalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                boolean shouldDoWrap = widget.mMatchConstraintDefaultWidth == 1;
                measuredSizes[2] = 0;
                if (measure.allowRecompute) {
                    boolean otherDimensionStable = shouldDoWrap && measuredSizes[3] != 0
                            && measuredSizes[0] != widget.getWidth();
                    if (!shouldDoWrap || otherDimensionStable) {
                        horizontalChildSize = View.MeasureSpec.makeMeasureSpec(widget.getWidth(), View.MeasureSpec.EXACTLY);
                        buildHorizontalChild = false;
                    } else {
                        buildHorizontalChild = true;
                    }
                } else {
                    buildHorizontalChild = true;
                }
                break;
            }
            // Match parent: left and right margins are added to the padding, so they are
            // subtracted from the available width.
            case 3: {
                horizontalChildSize = ViewGroup.getChildMeasureSpec(parentWidth,
                        horizontalPadding + (widget.mLeft != null ? widget.mLeft.mMargin : 0)
                                + (widget.mRight != null ? widget.mRight.mMargin : 0), ViewGroup.LayoutParams.MATCH_PARENT);
                measuredSizes[2] = ViewGroup.LayoutParams.MATCH_PARENT;
                buildHorizontalChild = false;
                break;
            }
            // Unrecognised modes leave the spec as 0, which means UNSPECIFIED with size 0.
            default: {
                horizontalChildSize = 0;
                buildHorizontalChild = false;
            }
        }

        // Vertical measure spec
        boolean buildVerticalChild;
        int verticalChildSize;
        // Mirrors the width switch, using parentHeight, verticalPadding and the height slots.
        switch (Widget.CodeModeTable.toZeroBased(heightMode)) {
            case 0: {
                verticalChildSize = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
                measuredSizes[3] = heightSize;
                buildVerticalChild = false;
                break;
            }
            case 1: {
                verticalChildSize = ViewGroup.getChildMeasureSpec(parentHeight, verticalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                measuredSizes[3] = ViewGroup.LayoutParams.WRAP_CONTENT;
                buildVerticalChild = true;
                break;
            }
            case 2: {
                verticalChildSize = ViewGroup.getChildMeasureSpec(parentHeight, verticalPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                boolean shouldDoWrap = widget.mMatchConstraintDefaultHeight == 1;
                measuredSizes[3] = 0;
                if (measure.allowRecompute) {
                    boolean otherDimensionStable = shouldDoWrap && measuredSizes[2] != 0
                            && measuredSizes[1] != widget.getHeight();
                    if (!shouldDoWrap || otherDimensionStable) {
                        verticalChildSize = View.MeasureSpec.makeMeasureSpec(widget.getHeight(), View.MeasureSpec.EXACTLY);
                        buildVerticalChild = false;
                    } else {
                        buildVerticalChild = true;
                    }
                } else {
                    buildVerticalChild = true;
                }
                break;
            }
            case 3: {
                int heightPadding = verticalPadding + (widget.mLeft != null ? widget.mTop.mMargin : 0)
                        + (widget.mRight != null ? widget.mBottom.mMargin : 0);
                verticalChildSize = ViewGroup.getChildMeasureSpec(parentHeight, heightPadding, ViewGroup.LayoutParams.MATCH_PARENT);
                measuredSizes[3] = ViewGroup.LayoutParams.MATCH_PARENT;
                buildVerticalChild = false;
                break;
            }
            default: {
                verticalChildSize = 0;
                buildVerticalChild = false;
            }
        }

        // Mode 3 is match-constraint, modes 1 and 4 have a known size
        boolean horizontalMatchConstraints = widthMode == 3;
        boolean verticalMatchConstraints = heightMode == 3;
        boolean fixedHeight = heightMode == 4 || heightMode == 1;
        boolean fixedWidth = widthMode == 4 || widthMode == 1;
        boolean horizontalUseRatio = horizontalMatchConstraints && widget.mDimensionRatio > 0.0F;
        boolean verticalUseRatio = verticalMatchConstraints && widget.mDimensionRatio > 0.0F;
        ChildLayoutParams layoutParams = (ChildLayoutParams) child.getLayoutParams();
        int width;
        int height;
        int baseline;
        if (!measure.allowRecompute && horizontalMatchConstraints && widget.mMatchConstraintDefaultWidth == 0
                && verticalMatchConstraints && widget.mMatchConstraintDefaultHeight == 0) {
            // Both dimensions are left to the solver, the view is not measured
            width = 0;
            height = 0;
            baseline = 0;
        } else {
            child.measure(horizontalChildSize, verticalChildSize);

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            baseline = child.getBaseline();
            if (buildHorizontalChild) {
                measuredSizes[0] = measuredWidth;
                measuredSizes[2] = measuredHeight;
            } else {
                measuredSizes[0] = 0;
                measuredSizes[2] = 0;
            }
            if (buildVerticalChild) {
                measuredSizes[1] = measuredHeight;
                measuredSizes[3] = measuredWidth;
            } else {
                measuredSizes[1] = 0;
                measuredSizes[3] = 0;
            }
            // A minimum above 0 raises the size, and a maximum above 0 then lowers it, so the
            // maximum wins a conflict. For example, min 100, max 80 and measured 50 give 80.
            if (widget.mMinWidth > 0) {
                width = Math.max(widget.mMinWidth, measuredWidth);
            } else {
                width = measuredWidth;
            }
            if (widget.mMaxWidth > 0) {
                width = Math.min(widget.mMaxWidth, width);
            }
            if (widget.mMinHeight > 0) {
                height = Math.max(widget.mMinHeight, measuredHeight);
            } else {
                height = measuredHeight;
            }
            if (widget.mMaxHeight > 0) {
                height = Math.min(widget.mMaxHeight, height);
            }
            // Ratio applies to a match-constraint side when the other side is fixed. For example,
            // height 101 at ratio 1.5 gives (int)(151.5 + 0.5) = 152.
            if (horizontalUseRatio && fixedHeight) {
                width = (int) (height * widget.mDimensionRatio + 0.5F);
            } else if (verticalUseRatio && fixedWidth) {
                // For example, width 200 at ratio 1.5 gives (int)(133.33 + 0.5) = 133.
                height = (int) (width / widget.mDimensionRatio + 0.5F);
            }

            // Measure again with exact sizes when clamping or the ratio changed them
            if (measuredWidth != width || measuredHeight != height) {
                // Only the dimension that changed gets an exact spec; the other keeps its original
                // spec.
                child.measure(measuredWidth != width ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : horizontalChildSize,
                        measuredHeight != height ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : verticalChildSize);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                baseline = child.getBaseline();
            }
        }

        // getBaseline returns -1 when the view has no baseline.
        boolean hasBaseline = baseline != -1;
        // The result is compared against the requested width and height, not the first measured
        // ones.
        measure.changed = (width != measure.width || height != measure.height);
        // Layout params can force hasBaseline true even when the view reports -1.
        if (layoutParams.hasBaseline) {
            hasBaseline = true;
        }
        // A real baseline that differs from the widget's stored distance also counts as a change.
        if (hasBaseline && baseline != -1 && widget.mBaselineDistance != baseline) {
            measure.changed = true;
        }

        measure.measuredWidth = width;
        measure.measuredHeight = height;
        measure.hasBaseline = hasBaseline;
        measure.baseline = baseline;
    }
}
