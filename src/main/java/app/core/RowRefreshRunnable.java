package app.core;

/**
 * Posted by MainFragment about 500 ms after a favourites or history change. Kind 0 rebuilds the
 * given collection row, kind 1 rebuilds the history row, and kind 2 scrolls the collection row
 * (row index 1) to its last card.
 */
public final class RowRefreshRunnable implements Runnable {
    public final MainFragment owner;
    public final ItemList2 adapter;
    public final int kind;

    public RowRefreshRunnable(MainFragment fragment, ItemList2 adapter, int kind) {
        this.owner = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 0:
                    owner.fillFavouritesRow(adapter);
                    break;
                case 1:
                    owner.fillHistoryRow();
                    break;
                default: {
                    RowHolder holder = owner.getRowsGrid().findViewHolderAt(1);
                    if (holder != null) {
                        holder.gridView.setSelectedPositionSmooth(adapter.getCount() - 1);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
