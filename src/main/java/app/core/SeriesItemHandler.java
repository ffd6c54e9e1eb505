/*
 * Handles item clicks and selections on rows of a CategoryRowsFragment, writing shared state back
 * into the host (dataSource, searchQuery, lock flags) and into ContentStore.currentPlaylist.
 * dispatch handles a click: it refuses adult rows while locked, expands a row when the special
 * expand item is clicked, or passes the position and row label to host.callbacks. accept handles a
 * selection: it logs the item through host.startArgument and applies the adult lock. For the
 * "adult_background" item it refills the row with up to 28 series entries plus an expand item.
 * Exceptions are logged and swallowed.
 */
package app.core;

import android.text.format.DateFormat;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Locale;

public final class SeriesItemHandler implements SessionHandle, ErrorCallback {

    public final CategoryRowsFragment host;

    public SeriesItemHandler(CategoryRowsFragment host) {
        this.host = host;
    }

    public SeriesItemHandler(CategoryRowsFragment host, int mode) {
        this(host);
    }

    /**
     * Only MovieItem2 items are handled; clicks on any other item type do nothing.
     */
    @Override
    public final void dispatch(ViewHolder viewHolder, Object item, ItemEvent event) {
        try {
            if (item instanceof MovieItem2) {
                host.dataSource = (MovieItem2) item;
                if (host.dataSource == null) {
                    return;
                }

                // Adult rows are refused with a toast only while the host is locked and not
                // refreshing.
                if (host.isAdultContent(event.item.label) && host.isLocked && !host.isRefreshing) {
                    Toast.makeText(
                            host. getActivity(),
                            host. getResources().getString(R.string.please_give_pass_first),
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                // This name marks the expand item that accept appends to a full row; clicking it
                // asks the host to expand the selected row.
                if (host.dataSource.name.equals("it_is_click_on_expand_button")) {
                    host.startArgument.logMessage(
                            host. rowsView().selectedRow,
                            event.item.label
                    );
                    return;
                }

                // Set before the rowsView check, so it changes even when the click ends there.
                ContentStore.currentPlaylist = host.dataSource;
                if (host. rowsView() == null) return;

                ((ImageHolder) viewHolder.itemView).getMainImageView();

                // Position within the selected row; stays 0 when the row holder is missing or the
                // lookup throws.
                int position = 0;
                try {
                    if (host.rowsView() != null) {
                        RowHolder rowHolder = host.rowsView().Z(host. rowsView().selectedRow);
                        if (rowHolder != null) {
                            position = rowHolder.getSelectedPosition();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                int verticalGridPosition =
                        host. rowsView().selectedRow;

                host.callbacks.onRowClicked(position, event.item.label);
            }

        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Called on selection; rowObject must be a BaseItemHolder. If it is null, the steps that read
     * row.item throw and are logged.
     */
    @Override
    public final void accept(ViewHolder viewHolder, Object item, PopupPresenter popupPresenter, Object rowObject) {
        BaseItemHolder row = (BaseItemHolder) rowObject;
        try {
            try {
                if (row != null) {
                    // Restores full opacity on the presenter's item view whenever a row is given.
                    popupPresenter. adapterHolder.itemView.setAlpha(1.0F);
                }

                if (viewHolder != null) {
                    // Attached again on every selection, replacing any key listener set before.
                    viewHolder.itemView.setOnKeyListener(new KeyListener(11, this, popupPresenter));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Selecting the My collection row with no VOD favourites, or the History row with
                // an empty playlist loader, logs an empty event and stops.
                if (
                        (row.item.label.equals(host. getResources().getString(R.string.my_collection))
                                && host. historyDb.getVodFavourites().isEmpty())
                                || (
                                row.item.label.equals(host. getResources().getString(R.string.history))
                                        && host. playlistLoader.getAll().isEmpty()
                        )
                ) {
                    host.startArgument.logEvent("", "");
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (item instanceof MovieItem2) {
                host.dataSource = (MovieItem2) item;
                if (host.dataSource == null) return;

                host.searchQuery = row.item.label;

                viewHolder.itemView.setOnLongClickListener(
                        new LongPressListener(0, this)
                );

                ContentStore.currentPlaylist = host.dataSource;

                try {
                    // Newly added, My collection and History rows log the item name and label.
                    // Adult rows log the fixed marker pair unless the host is both locked and
                    // refreshing. Every other row logs the item name and label.
                    if (
                            host. searchQuery.equalsIgnoreCase(
                                    host. getResources().getString(R.string.Newly_Added_String)
                            ) ||
                                    host. searchQuery.equalsIgnoreCase(
                                            host. getResources().getString(R.string.my_collection)
                                    ) ||
                                    host. searchQuery.equalsIgnoreCase(
                                            host. getResources().getString(R.string.history)
                                    )
                    ) {
                        host.startArgument.logEvent(
                                host. dataSource.name,
                                row.item.label
                        );
                    } else if (host. isAdultContent(host. searchQuery)) {
                        if (!host. isLocked || !host. isRefreshing) {
                            host.startArgument.logEvent(
                                    "it_is_adult_911",
                                    "it_is_adult_911"
                            );
                        } else {
                            host.startArgument.logEvent(
                                    host.dataSource.name,
                                    row.item.label
                            );
                        }
                    } else {
                        host.startArgument.logEvent(
                                host.dataSource.name,
                                row.item.label
                        );
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Processing stops when ContentStore has no series for this row label.
                Channel3 e =
                        ContentStore.findSeries(row.item.label);
                if (e == null) return;

                // Selecting an adult row sets the lock and, when the host is ready, shows the
                // password dialog and stops. Any other row clears both lock flags, marks the host
                // ready and stops. So the refill below runs only for an adult row while the host
                // is not ready.
                if (host.isAdultContent(host.searchQuery)) {
                    host.isLocked = true;
                    if (host.isReady) {
                        host.showPassLockDialog(e);
                        return;
                    }
                } else {
                    host.isRefreshing = false;
                    host.isLocked = false;
                    if (!host.isReady) {
                        host.isReady = true;
                    }
                    return;
                }

                // Only the adult_background item triggers the refill.
                if (!host.dataSource.name.equals("adult_background")) {
                    return;
                }

                ItemList2 adapter =
                        ((ItemEvent) row).adapter;
                if (adapter == null) return;

                Calendar calendar1 =
                        Calendar.getInstance(Locale.ENGLISH);
                Calendar calendar2 =
                        Calendar.getInstance(Locale.ENGLISH);
                // count caps the refill: when it passes 27, meaning 28 items have been added, both
                // loops break.
                int count = 0;
                adapter.clear();

                // Fill the row with at most 28 items, marking recently added ones
                for (Object key : e.items.keys()) {
                    for (Object entry : e.items.getItems((String) key)) {
                        MovieItem2 temp = (MovieItem2) entry;
                        // Items without an added timestamp are skipped entirely, so they are
                        // neither flagged nor added.
                        if (temp.added != null) {
                            // Today is formatted with the host's dateFormat. The added value is
                            // Unix seconds, so "60" becomes 60000 ms before it is formatted with
                            // the fixed pattern.
                            String format =
                                    host. dateFormat.format(calendar1.getTime());
                            calendar2.setTimeInMillis(
                                    Long.parseLong(temp.added) * 1000L
                            );
                            String format2 =
                                    DateFormat.format(
                                            "yyyy-MM-dd HH:mm:ss",
                                            calendar2
                                    ).toString();

                            // Items added fewer than 6 days before today, as measured by
                            // AppUtils.daysBetweenWithFormat, are flagged.
                            if (
                                    AppUtils.daysBetweenWithFormat(
                                            format2,
                                            format,
                                            host.dateFormat
                                    ) < 6L
                            ) {
                                temp.flagged = true;
                            }

                            // Every item added to the row gets the same fixed icon address.
                            temp.streamIcon = "https://cdn.example/cloudcdn/placeholderblue1.png";
                            adapter.add(temp);
                            if (++count > 27) break;
                        }
                    }
                    if (count > 27) break;
                }

                // Only a row that reached exactly 28 items gets the trailing expand item, which
                // dispatch recognizes by its name.
                if (adapter.getCount() == 28) {
                    adapter.add(new MovieItem2("it_is_click_on_expand_button"));
                }
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
