package app.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of items shown through one presenter: the rows of a browse fragment (items are
 * ItemEvents, the presenter a ListConfig) or the cards of one row. Lists that show it register
 * as observers and are told of every change. The code asks for one change notification under
 * several names; they all report the same range change.
 */
public class ItemList2 {

    public final ColorState presenter;
    public final ArrayList items = new ArrayList();
    public final AdapterDataObservable observers = new AdapterDataObservable();

    public ItemList2(ColorState presenter) {
        this.presenter = presenter;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public final Object get(int position) {
        return getItem(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public final int size() {
        return getCount();
    }

    public final boolean isEmpty() {
        return getCount() == 0;
    }

    public final int indexOf(Object item) {
        return this.items.indexOf(item);
    }

    public final void add(Object item) {
        add(this.items.size(), item);
    }

    public final void add(int index, Object item) {
        this.items.add(index, item);
        this.observers.notifyItemRangeInserted(index, 1);
    }

    public final void addAll(int index, Collection newItems) {
        if (newItems.isEmpty()) {
            return;
        }
        this.items.addAll(index, newItems);
        this.observers.notifyItemRangeInserted(index, newItems.size());
    }

    public final void replace(int position, Object item) {
        this.items.set(position, item);
        notifyRangeChanged(position, 1);
    }

    /**
     * Removes the item at the position; a position outside the list does nothing.
     */
    public final void removeItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        this.items.remove(position);
        this.observers.notifyItemRangeRemoved(position, 1);
    }

    public final void remove(int position) {
        removeItem(position);
    }

    public final void removeAt(int position) {
        removeItem(position);
    }

    public final void clear() {
        int size = this.items.size();
        if (size == 0) {
            return;
        }
        this.items.clear();
        this.observers.notifyItemRangeRemoved(0, size);
    }

    /**
     * The items from positionStart on, itemCount of them, changed and are bound again.
     */
    public final void notifyRangeChanged(int positionStart, int itemCount) {
        this.observers.notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        notifyRangeChanged(positionStart, itemCount);
    }

    /**
     * Everything may have changed: the lists showing this one rebuild.
     */
    public final void notifyDataSetChanged() {
        this.observers.notifyChanged();
    }

    public final void registerObserver(AdapterUpdateCallback observer) {
        this.observers.registerObserver(observer);
    }

    public final void unregisterObserver(AdapterUpdateCallback observer) {
        this.observers.unregisterObserver(observer);
    }
}
