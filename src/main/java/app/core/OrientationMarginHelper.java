/*
 * Maps axis-neutral layout queries onto one axis of a LayoutManager. Orientation 0 uses left,
 * right, width and horizontal offsets; any other value uses top, bottom, height and vertical ones.
 * Margin-aware methods cast the view's layout params to ChannelLayoutParams, so every child must
 * carry that type or the cast fails. The decorated start and end read a transformed bounding box
 * into the inherited tmpRect. The orientation is fixed at construction.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

public final class OrientationMarginHelper extends BaseOrientationHelper {
    public final int orientation;

    public OrientationMarginHelper(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    /**
     * Outer edge along the axis including the trailing margin: a view decorated right at 400 with
     * rightMargin 8 gives 408.
     */
    @Override
    public final int getDecoratedEndWithMargins(View view) {
         switch (orientation) {
             case 0: {
                 ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                 return this.layoutManager.getDecoratedRight(view) + params.rightMargin;
             }
             default: {
                 ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                 return this.layoutManager.getDecoratedBottom(view) + params.bottomMargin;
             }
         }
    }

    /**
     * Full extent along the axis: decorated measured size plus both margins. A width of 200 with
     * margins 8 and 8 gives 216.
     */
    @Override
    public final int getDecoratedMeasurementWithMargins(View view) {
        switch (orientation) {
            case 0: {
                ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }
            default: {
                ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }
        }
    }

    /**
     * Mirror of the end edge that subtracts the leading margin, so decorated left 100 with
     * leftMargin 8 gives 92.
     */
    @Override
    public final int getDecoratedStartWithMargins(View view) {
        switch (orientation) {
            case 0: {
                ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }
            default: {
                ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                return this.layoutManager.getDecoratedTop(view) - params.topMargin;
            }
        }
    }

    /**
     * Raw width or height of the layout manager, with no padding subtracted.
     */
    @Override
    public final int getEnd() {
        switch (orientation) {
            case 0:
                return this.layoutManager.width;
            default:
                return this.layoutManager.height;
        }
    }

    /**
     * Far edge minus trailing padding: width 1080 with paddingRight 20 gives 1060.
     */
    @Override
    public final int getTotalSpace() {
        switch (orientation) {
            case 0: {
                LayoutManager Tab =
                        this.layoutManager;
                return Tab.width - Tab.getPaddingRight();
            }
            default: {
                LayoutManager Tab =
                        this.layoutManager;
                return Tab.height - Tab.getPaddingBottom();
            }
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (orientation) {
            case 0:
                return this.layoutManager.widthMode;
            default:
                return this.layoutManager.heightMode;
        }
    }

    @Override
    public final int getStartPadding() {
        switch (orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    /**
     * Room between both paddings: width 1080, paddingLeft 20 and paddingRight 20 give 1040.
     */
    @Override
    public final int getTotalSpaceWithoutPadding() {
        switch (orientation) {
            case 0: {
                LayoutManager Tab =
                        this.layoutManager;
                return (Tab.width - Tab.getPaddingLeft()) - Tab.getPaddingRight();
            }
            default: {
                LayoutManager Tab =
                        this.layoutManager;
                return (Tab.height - Tab.getPaddingTop()) - Tab.getPaddingBottom();
            }
        }
    }

    /**
     * Uses the transformed bounding box, so view transforms such as translation count but margins
     * do not. tmpRect is scratch state that each call overwrites.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        switch (orientation) {
            case 0: {
                LayoutManager Tab = this.layoutManager;
                Rect rect = this.tmpRect;
                Tab.getTransformedBoundingBox(view, rect);
                return rect.right;
            }
            default: {
                LayoutManager Tab = this.layoutManager;
                Rect rect = this.tmpRect;
                Tab.getTransformedBoundingBox(view, rect);
                return rect.bottom;
            }
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (orientation) {
            case 0: {
                LayoutManager Tab = this.layoutManager;
                Rect rect = this.tmpRect;
                Tab.getTransformedBoundingBox(view, rect);
                return rect.left;
            }
            default: {
                LayoutManager Tab = this.layoutManager;
                Rect rect = this.tmpRect;
                Tab.getTransformedBoundingBox(view, rect);
                return rect.top;
            }
        }
    }

    /**
     * Shifts every child along this helper's axis by n pixels.
     */
    @Override
    public final void offsetChildren(int n) {
        switch (orientation) {
            case 0:
                this.layoutManager.offsetChildrenHorizontal(n);
                break;
            default:
                this.layoutManager.offsetChildrenVertical(n);
                break;
        }
    }

    /**
     * Unlike the other methods, this one measures across the axis: orientation 0 returns height
     * plus top and bottom margins, e.g. 120 + 4 + 4 = 128.
     */
    public final int getMeasuredSizeWithMargins(View view) {
        switch (orientation) {
            case 0: {
                ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }
            default: {
                ChannelLayoutParams params = (ChannelLayoutParams) view.getLayoutParams();
                return LayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }
        }
    }
}
