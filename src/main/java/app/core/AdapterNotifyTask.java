package app.core;

/**
 * Posted by M3uMainFragment 500 ms after a favourites or history change. Kind 0 scrolls the
 * collection row (row index 1) to its last card; any other kind redraws the history row.
 */
public final class AdapterNotifyTask implements Runnable {
    public final M3uMainFragment owner;
    public final ItemList2 adapter;
    public final int kind;

    public AdapterNotifyTask(M3uMainFragment owner, ItemList2 adapter, int kind) {
        this.owner = owner;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (kind == 0) {
                RowHolder holder = owner.getRowsGrid().findViewHolderAt(1);
                if (holder != null) {
                    holder.gridView.setSelectedPositionSmooth(adapter.getCount() - 1);
                }
            } else {
                owner.refreshRecentRows();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
