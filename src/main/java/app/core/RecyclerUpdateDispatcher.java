/*
 * Applies adapter change notifications to a RecyclerView. Each handler updates the adapter
 * positions of attached child holders first, then those of the holders in the view's cache list,
 * and afterwards requests layout or sets flags on the view. Inserts and moves shift positions,
 * while a range change flags holders and recycles the matching cached ones. dispatchUpdate
 * forwards a command code with its range to methods on the view's A field.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerUpdateDispatcher {
    public final RecyclerView recyclerView;

    public RecyclerUpdateDispatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Forwards an adapter update to the layout manager according to its command type.
    public final void dispatchUpdate(AdapterUpdate adapterUpdate) {
        // Codes 1, 2, 4 and 8 are forwarded with positionStart and itemCount; code 3 and any other
        // code do nothing.
        int type = adapterUpdate.cmd;
        RecyclerView recyclerView = this.recyclerView;
        switch (type) {
            case 1:
                recyclerView.A.g0(adapterUpdate.positionStart, adapterUpdate.itemCount);
                return;
            case 2:
                recyclerView.A.j0(adapterUpdate.positionStart, adapterUpdate.itemCount);
                return;
            case 3:
            default:
                return;
            case 4:
                recyclerView.A.l0(recyclerView, adapterUpdate.positionStart, adapterUpdate.itemCount);
                return;
            case 8:
                recyclerView.A.i0(adapterUpdate.positionStart, adapterUpdate.itemCount);
                return;
        }
    }

    public final int getChildCount() {
        return this.recyclerView.getChildCount();
    }

    /**
     * The range is half-open: start 3 with count 2 gives end 5, so holders at positions 3 and 4
     * match.
     */
    public final void onItemRangeChanged(int start, int count, Object payload) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.h();
        int end = start + count;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.s.g(i);
            BaseViewHolder viewHolder = RecyclerView.getChildViewHolderInt(childAt);
            // Ignored holders are skipped. Matching ones get flag 2 and the payload, and their
            // layout params are marked alignable.
            if (viewHolder != null && !viewHolder.isIgnored()) {
                int adapterPosition = viewHolder.position;
                if (adapterPosition >= start && adapterPosition < end) {
                    viewHolder.addFlags(2);
                    viewHolder.addPayload(payload);
                    ((ChannelLayoutParams) childAt.getLayoutParams()).alignable = true;
                }
            }
        }

        ViewCache cache = recyclerView.p;
        ArrayList cachedViews = (ArrayList) cache.cachedViews;
        int size = cachedViews.size();
        // Walks from the last index down, so removing the entry at index leaves the entries still
        // to be visited at the same indices.
        for (int index = size - 1; index >= 0; index--) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) cachedViews.get(index);
            if (baseViewHolder != null) {
                int position = baseViewHolder.position;
                if (position >= start && position < end) {
                    // Cached holders only get flag 2 and are recycled out of the cache; they never
                    // receive the payload.
                    baseViewHolder.addFlags(2);
                    cache.recycleCachedViewAt(index);
                }
            }
        }

        recyclerView.z0 = true;
    }

    public final void onItemRangeInserted(int start, int count) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.h();
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder viewHolder = RecyclerView.getChildViewHolderInt(recyclerView.s.g(i));
            // Holders at or after start are offset by count. Inserting 3 items at position 2
            // offsets a holder at 5 by 3, while a holder at 1 is left alone.
            if (viewHolder != null && !viewHolder.isIgnored() && viewHolder.position >= start) {
                viewHolder.offsetPosition(count, false);
                recyclerView.v0.f = true;
            }
        }

        ViewCache cache = recyclerView.p;
        ArrayList cachedViews = (ArrayList) cache.cachedViews;
        int size = cachedViews.size();
        // Unlike the change handler, this offsets cached holders in place rather than recycling
        // them.
        for (int index = 0; index < size; index++) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) cachedViews.get(index);
            if (baseViewHolder != null && baseViewHolder.position >= start) {
                baseViewHolder.offsetPosition(count, false);
            }
        }

        recyclerView.requestLayout();
        recyclerView.y0 = true;
    }

    public final void onItemRangeMoved(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.h();
        int start;
        int end;
        int offset;
        // The range between from and to is inclusive. Moving from 2 to 5 offsets the holder at 2
        // by +3 and those at 3, 4 and 5 by -1. Moving from 5 to 2 offsets the holder at 5 by -3
        // and those at 2, 3 and 4 by +1.
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder viewHolder = RecyclerView.getChildViewHolderInt(recyclerView.s.g(i));
            if (viewHolder != null) {
                int position = viewHolder.position;
                if (position >= start && position <= end) {
                    if (position == from) {
                        viewHolder.offsetPosition(to - from, false);
                    } else {
                        viewHolder.offsetPosition(offset, false);
                    }

                    recyclerView.v0.f = true;
                }
            }
        }

        ViewCache cache = recyclerView.p;
        // Recomputes the same bounds and step for the cache, so cached holders shift exactly as
        // the attached ones do.
        int cacheStart;
        int cacheEnd;
        int cacheOffset = -1;
        if (from < to) {
            cacheStart = from;
            cacheEnd = to;
        } else {
            cacheEnd = from;
            cacheStart = to;
            cacheOffset = 1;
        }
        ArrayList cachedViews = (ArrayList) cache.cachedViews;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) cachedViews.get(index);
            if (baseViewHolder != null) {
                int position = baseViewHolder.position;
                if (position >= cacheStart && position <= cacheEnd) {
                    if (position == from) {
                        baseViewHolder.offsetPosition(to - from, false);
                    } else {
                        baseViewHolder.offsetPosition(cacheOffset, false);
                    }
                }
            }
        }

        recyclerView.requestLayout();
        recyclerView.y0 = true;
    }

    public final void removeChildAt(int index) {
        RecyclerView recyclerView = this.recyclerView;
        // removeViewAt runs even when there is no child at index. The call to o and clearAnimation
        // run only for a non-null child.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
