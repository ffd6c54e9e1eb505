/*
 * List-backed adapter whose mutators change the items list and then report the affected range to
 * the notifier, which must be an AdapterNotifier.
 */
package app.core;

import java.util.ArrayList;

public class ItemListAdapter2 extends ItemAdapterBase {
    public final ArrayList items = new ArrayList();

    public ItemListAdapter2(ItemPresenter presenter) {
        super(presenter);
        new ArrayList();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public final void add(Object obj) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // Appends at the old size, which is also the insertion position reported.
        arrayList.add(size, obj);
        ((AdapterNotifier) this.notifier).notifyItemsInserted(size, 1);
    }

    public final void clear() {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // An empty list returns early, so no zero-length removal is reported.
        if (size == 0) {
            return;
        }
        arrayList.clear();
        ((AdapterNotifier) this.notifier).notifyItemsRemoved(0, size);
    }

    public final void removeItem(int i) {
        ArrayList arrayList = this.items;
        // Removes at most one item: size 3 with i 2 gives min 1, while i 3 gives 0 and nothing
        // happens.
        int min = Math.min(1, arrayList.size() - i);
        if (min <= 0) {
            return;
        }
        for (int i2 = 0; i2 < min; i2++) {
            arrayList.remove(i);
        }
        ((AdapterNotifier) this.notifier).notifyItemsRemoved(i, min);
    }
}
