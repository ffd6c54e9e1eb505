/*
 * Handles clicks and selections on items in the TV series fragment's rows, keeping its state on
 * the host fragment's fields. dispatch handles clicks: the expand tile selects the row's genre,
 * and other items go to the fragment's click handler and open details. accept handles selection:
 * it sets listeners and records the selected item and genre, then logs it and reloads rows as
 * needed. For a censored genre it locks scrolling, masks the row with placeholders and asks for a
 * PIN. Each stage sits in its own try, so one failure is printed and the later stages still run,
 * except when the stage that records the selection fails.
 */
package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.R;

public final class ItemEventHandler implements SessionHandle, ErrorCallback {
    public final TvSeriesMainFragment host;

    /**
     * The int argument is ignored.
     */
    public ItemEventHandler(TvSeriesMainFragment fragment, int i) {
        this(fragment);
    }

    public ItemEventHandler(TvSeriesMainFragment host) {
        this.host = host;
    }

    @Override
    public final void dispatch(ViewHolder viewHolder, Object obj, ItemEvent event) {
        try {
            if (obj instanceof VideoItem) {
                host.selectedItem = (VideoItem) obj;
                if (host.selectedItem != null) {
                    try {
                        // The sentinel name marks the expand tile. While scrolling is locked with
                        // no selection pending, a toast asks for the pass and nothing else runs.
                        if (host.selectedItem.name.equals("it_is_click_on_expand_button")) {
                            if (host.isScrollLocked && !host.isPendingSelection) {
                                Toast.makeText(host.getHostActivity(), host.getHostActivity().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TvSeriesMainFragment.selectRowGenre(host, event);
                            host.dataSource.logMessage(host.getRowsFragment().selectedPosition, event.item.name);
                            return;
                        }
                        // Details open only when the rows fragment exists, using the current row
                        // position and the event item's name.
                        TvSeriesMainFragment.onItemClick(host, host.selectedItem, event);
                        if (host.getRowsFragment() != null) {
                            ((ImageHolder) viewHolder.itemView).getMainImageView();
                            host.navigator.openDetails(host.getCurrentRowPosition(), event.item.name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void accept(ViewHolder viewHolder, Object obj, PopupPresenter popup, Object extra) {
        // A null extra skips the alpha change. The later bih.item reads then throw, and the catch
        // in the selection stage returns early.
        BaseItemHolder bih = (BaseItemHolder) extra;
        try {
            if (bih != null) {
                popup.adapterHolder.view.setAlpha(1);
            }
            if (viewHolder != null) {
                viewHolder.itemView.setOnKeyListener(new KeyListener(18, this, popup));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean isEmptyList;
            // Only the My Collection and History rows can stop here, and only when their backing
            // list is empty. Then an empty event is logged and nothing else runs.
            if (bih.item.name.equals(host.getHostContext().getString(R.string.my_collection))) {
                isEmptyList = host.favouriteItems.isEmpty();
            } else {
                isEmptyList = bih.item.name.equals(host.getHostContext().getString(R.string.history)) && host.historyItems.isEmpty();
            }
            if (isEmptyList) {
                host.dataSource.logEvent("", "");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!(obj instanceof VideoItem)) {
                return;
            }
            host.selectedItem = (VideoItem) obj;
            if (host.selectedItem == null) {
                return;
            }
            host.currentGenre = bih.item.name;
            // The long-press listener is set on each selection, and ChannelRegistry.currentFn is
            // pointed at the newly selected item.
            viewHolder.itemView.setOnLongClickListener(new LongPressListener(7, this));
            VideoItem vodItem = host.selectedItem;
            host.getCurrentRowPosition();
            ChannelRegistry.currentFn = vodItem;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Newly Added, My Collection, History and uncensored genres log the item name with the
            // row name. A censored genre logs empty strings instead.
            if (host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.Newly_Added_String))) {
                host.dataSource.logEvent(host.selectedItem.name, bih.item.name);
            } else if (host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.my_collection)) || host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.history))) {
                host.dataSource.logEvent(host.selectedItem.name, bih.item.name);
            } else if (ChannelRegistry.findEnByName(host.currentGenre).censored == 0) {
                host.dataSource.logEvent(host.selectedItem.name, bih.item.name);
            } else {
                host.dataSource.logEvent("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reload applies only outside the three special rows. For example, "Drama" always
            // reloads, while "All" reloads only while isLoading is true.
            if ((!host.currentGenre.equalsIgnoreCase("All") || host.isLoading) && !host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.Newly_Added_String)) && !host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.my_collection)) && !host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.history))) {
                TvSeriesMainFragment.reloadCurrentRow(host);
            }
            // Auto-refresh of Newly Added needs the option on, the first row's count equal to
            // expandedRowCount, row position 7 and pinLocked false. pinLocked is set before
            // reloading, so later selections do not repeat the reload while it stays true.
            if (host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.Newly_Added_String)) && host.autoRefreshEnabled && ((ItemEvent) host.rowAdapter.getItem(0)).list.getCount() == host.expandedRowCount && host.getCurrentRowPosition() == 7 && !host.pinLocked) {
                host.pinLocked = true;
                TvSeriesMainFragment.reloadNewlyAddedRow(host);
            }
            if (host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.Newly_Added_String)) || host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.my_collection)) || host.currentGenre.equalsIgnoreCase(host.getHostContext().getString(R.string.history))) {
                return;
            }
            // An uncensored genre unlocks scrolling and sets isRefreshNeeded, so the next censored
            // row selected gets masked.
            if (ChannelRegistry.findEnByName(host.currentGenre).censored == 0) {
                host.isScrollLocked = false;
                if (!host.isRefreshNeeded) {
                    host.isRefreshNeeded = true;
                    return;
                }
                return;
            }
            // For a censored genre the row's items are replaced one by one with "adult_background"
            // placeholders and each position is notified, then the PIN dialog opens.
            // isRefreshNeeded is left true here. Selecting a placeholder later instead starts an
            // EpgLoadTask for the genre.
            host.isScrollLocked = true;
            if (host.isRefreshNeeded) {
                ItemList2 list = ((ItemEvent) bih).list;
                if (list != null) {
                    // Replace every item of the row with a placeholder
                    for (int i = 0; i < list.getCount(); i++) {
                        VideoItem vodItem2 = new VideoItem("adult_background");
                        list.items.set(i, vodItem2);
                        list.notifyRangeChanged(i, 1);
                    }
                }
                TvSeriesMainFragment.showPinDialog(host, ChannelRegistry.findEnByName(host.currentGenre));
            } else if (host.selectedItem.name.equals("adult_background")) {
                new EpgLoadTask(host, 0, 1, host.currentGenre, 2).execute(new String[0]);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
