package app.core;

/**
 * Posted by TvSeriesMainFragment about 500 ms after a favourites or history change. Mode 0
 * rebuilds the given collection row, mode 1 rebuilds the history row, and mode 2 scrolls the
 * collection row (row index 1) to its last card.
 */
public final class DelayedRowUpdate implements Runnable {
    public final TvSeriesMainFragment owner;
    public final ItemList2 adapter;
    public final int mode;

    public DelayedRowUpdate(TvSeriesMainFragment fragment, ItemList2 adapter, int mode) {
        this.owner = fragment;
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 0:
                    owner.populateFavourites(adapter);
                    break;
                case 1:
                    owner.populateHistory();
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
