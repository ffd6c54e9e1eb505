package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list for D-pad screens: it keeps a selected position, gives focus to the selected child when
 * focus comes in, keeps the selected child at the window alignment offset, hands keys that no
 * child used to its unhandled-key listener and tells its child-selected listener which child got
 * selected. VerticalGridView and HorizontalGridView are kinds of it.
 */
public class GridViewBase extends RecyclerView {

    public static final int WINDOW_ALIGN_LOW_EDGE = 1;
    public static final int WINDOW_ALIGN_HIGH_EDGE = 2;
    public static final int WINDOW_ALIGN_BOTH_EDGE = 3;
    public static final int WINDOW_ALIGN_NO_EDGE = 0;

    /**
     * Listeners told about child views as they are added (OnChildAttachStateChangeListener).
     */
    public ArrayList Q;

    public int selectedPosition = 0;
    public int windowAlignment = WINDOW_ALIGN_BOTH_EDGE;
    public float windowAlignmentOffsetPercent = 50f;
    public boolean animateChildLayout = true;
    public boolean focusSearchDisabled;
    public boolean pruneChild = true;
    public boolean scrollEnabled = true;
    public KeyEventHandler unhandledKeyListener;
    public ViewClickListener childSelectedListener;

    public GridViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        View child = childAtPosition(position);
        if (child == null) {
            scrollToPosition(position);
            return;
        }
        if (hasFocus()) {
            child.requestFocus();
        } else {
            scrollToPosition(position);
        }
        notifySelected(child);
    }

    public void setSelectedPositionSmooth(int position) {
        setSelectedPosition(position);
    }

    public void setWindowAlignment(int windowAlignment) {
        this.windowAlignment = windowAlignment;
    }

    public void setWindowAlignmentOffsetPercent(float percent) {
        this.windowAlignmentOffsetPercent = percent;
    }

    public void setAnimateChildLayout(boolean animate) {
        this.animateChildLayout = animate;
    }

    public void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public void setFocusSearchDisabled(boolean disabled) {
        this.focusSearchDisabled = disabled;
        setDescendantFocusability(disabled ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
    }

    public void setPruneChild(boolean prune) {
        this.pruneChild = prune;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setHorizontalSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setOnUnhandledKeyListener(KeyEventHandler listener) {
        this.unhandledKeyListener = listener;
    }

    public void setOnChildSelectedListener(ViewClickListener listener) {
        this.childSelectedListener = listener;
    }

    View childAtPosition(int position) {
        BaseViewHolder holder = findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected void notifySelected(View child) {
        if (this.childSelectedListener != null) {
            this.childSelectedListener.onViewClick(child);
        }
    }

    @Override
    public void rebuild() {
        super.rebuild();
        if (this.selectedPosition >= this.itemCount) {
            this.selectedPosition = Math.max(0, this.itemCount - 1);
        }
        if (!hasFocus()) {
            scrollToPosition(this.selectedPosition);
        }
    }

    /** Like leanback's grid, it takes its length from the measure spec and makes no holder without one. */
    @Override
    protected boolean fillsWithoutSize() {
        return false;
    }

    /** Items came or went before the focused child: it keeps the selection at its new position. */
    @Override
    protected void onItemsMoved() {
        int focused = getChildAdapterPosition(getFocusedChild());
        if (focused >= 0) {
            this.selectedPosition = focused;
        } else if (this.selectedPosition >= this.itemCount) {
            this.selectedPosition = Math.max(0, this.itemCount - 1);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position >= 0 && position != this.selectedPosition) {
            this.selectedPosition = position;
            notifySelected(child);
        }
    }

    /**
     * Keeps the selected child at the alignment offset of the window, but not past the ends of
     * the content when the alignment keeps an edge.
     */
    @Override
    protected void scrollToChild(View child) {
        if (!this.scrollEnabled) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int center = vertical ? (child.getTop() + child.getBottom()) / 2 - getPaddingTop() : (child.getLeft() + child.getRight()) / 2 - getPaddingLeft();
        int target = center - (int) (viewport * this.windowAlignmentOffsetPercent / 100f);
        if (vertical) {
            scrollToClamped(getScrollX(), target);
        } else {
            scrollToClamped(target, getScrollY());
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View child = childAtPosition(this.selectedPosition);
        if (child != null && child.getVisibility() == VISIBLE && child.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /** The list holding the focus itself: it goes on along the list to the first child, from the selected one, that takes it. */
    @Override
    public View focusSearch(int direction) {
        if (isFocused() && direction == (getOrientation() == VERTICAL ? FOCUS_DOWN : FOCUS_RIGHT)) {
            ArrayList<View> views = new ArrayList<>();
            for (int p = this.selectedPosition; p < this.itemCount && views.isEmpty(); p++) {
                View child = childAtPosition(p);
                if (child != null) {
                    child.addFocusables(views, direction);
                }
                views.removeIf(view -> view instanceof RecyclerView && ((RecyclerView) view).itemCount == 0); // empty rows are passed over
            }
            if (!views.isEmpty()) {
                return views.get(0);
            }
        }
        return super.focusSearch(direction);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // From outside, only the selected child takes focus, so coming back lands on it.
        if (!hasFocus()) {
            View child = childAtPosition(this.selectedPosition);
            if (child != null && child.getVisibility() == VISIBLE) {
                child.addFocusables(views, direction, focusableMode);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return this.unhandledKeyListener != null && this.unhandledKeyListener.handleKeyEvent(event);
    }

    @Override
    protected void onChildAttached(View child) {
        if (this.Q != null) {
            for (Object listener : new ArrayList(this.Q)) {
                if (listener instanceof OnChildAttachStateChangeListener) {
                    ((OnChildAttachStateChangeListener) listener).onChildViewAttachedToWindow(child);
                }
            }
        }
        // As leanback's grid does on layout, the selected child is told of once it shows.
        if (getChildAdapterPosition(child) == this.selectedPosition) {
            notifySelected(child);
        }
    }
}
