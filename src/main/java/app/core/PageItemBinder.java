/*
 * Binds row events from a MainFragment, writing the chosen item and category into the fragment's
 * fields and into ChannelRegistry's static fields. accept restores the row's opacity, attaches key
 * and long-press listeners, logs the selection, may start row loading, and sets the isInitialised,
 * isPendingSelection and isEnabled flags from the category's censored level. dispatch reads those
 * flags: while isInitialised is set and isPendingSelection is clear, a click only shows a toast.
 * In accept each step has its own try block, so a failure prints its stack trace and the later
 * steps still run, except where a catch returns.
 */
package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.R;

public final class PageItemBinder implements SessionHandle, ErrorCallback {
    public final MainFragment host;

    public PageItemBinder(MainFragment host) {
        this.host = host;
    }

    /**
     * rowItem is cast to BaseItemHolder here and to ItemEvent in the masking step, so the row
     * object must satisfy both casts; only a VodItem item gets past the empty check into the main
     * work.
     */
    @Override
    public final void accept(ViewHolder viewHolder, Object item, PopupPresenter presenterHolder, Object rowItem) {
        BaseItemHolder row = (BaseItemHolder) rowItem;
        try {
            if (row != null) {
                // Runs before any early return, so the row regains full opacity even when its list
                // turns out to be empty.
                presenterHolder.adapterHolder.view.setAlpha(1.0f);
            }
            if (viewHolder != null) {
                // The key listener gets variant 16, this binder and the presenter holder, and is
                // attached whether or not the row is empty.
                viewHolder.view.setOnKeyListener(new KeyListener(16, this, presenterHolder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean isEmptyList;
            // Emptiness is decided by resource label: the collection row tests favouriteItems, the
            // history row tests historyItems, and any other row counts as non-empty.
            if (row.item.label.equals(host.getResources().getString(R.string.my_collection))) {
                isEmptyList = host.favouriteItems.isEmpty();
            } else {
                isEmptyList = row.item.label.equals(host.getResources().getString(R.string.history))
                        && host.historyItems.isEmpty();
            }
            if (isEmptyList) {
                host.navigator.logEvent("", "");
                // Returning here skips selection, logging, loading and flag changes for an empty
                // collection or history row.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (item instanceof VodItem) {
                host.selectedItem = (VodItem) item;
                if (host.selectedItem != null) {
                    // currentCategory, copied from the row label, is the key for every
                    // findUbByName lookup below.
                    host.currentCategory = row.item.label;
                    viewHolder.view.setOnLongClickListener(new LongPressListener(5, this));
                    // These ChannelRegistry fields are static, so the latest selection overwrites
                    // the previous one.
                    ChannelRegistry.currentMovie = host.selectedItem;
                    host.getSelectedIndex();
                    ChannelRegistry.currentChannelCategory = ChannelRegistry.findUbByName(host.currentCategory);
                    try {
                        // Collection-type categories always log the stream id; others do so only
                        // at censored 0 or with both isInitialised and isPendingSelection set, else a
                        // fixed placeholder is logged instead.
                        if (host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.Newly_Added_String))
                                || host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.my_collection))
                                || host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.history))) {
                            host.navigator.logEvent(host.selectedItem.name, row.item.label);
                        } else if (ChannelRegistry.findUbByName(host.currentCategory).censored == 0) {
                            host.navigator.logEvent(host.selectedItem.name, row.item.label);
                        } else if (host.isInitialised && host.isPendingSelection) {
                            host.navigator.logEvent(host.selectedItem.name, row.item.label);
                        } else {
                            host.navigator.logEvent("it_is_adult_911", "it_is_adult_911");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Because && binds tighter than ||, isDirty only qualifies the "All" test;
                        // the three collection-type categories skip row loading whatever isDirty
                        // holds.
                        if (host.currentCategory.equalsIgnoreCase("All") && !host.isDirty || host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.Newly_Added_String)) || host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.my_collection)) || host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.history))) {
                            // no-op
                        } else {
                            // Stays 0 when the category lookup returns null or throws, so
                            // startLoadingRow then receives level 0.
                            int c = 0;
                            try {
                                if (ChannelRegistry.findUbByName(host.currentCategory) != null) {
                                    c = ChannelRegistry.findUbByName(host.currentCategory).censored;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MainFragment.startLoadingRow(host, c);
                        }
                        // All five conditions must hold; isLocked is set before loadAllRows so a
                        // repeated bind does not start a second load.
                        if (host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.Newly_Added_String))
                                && host.canLoad
                                && ((ItemEvent) host.rowList.getItem(0)).list.getCount() == host.expandLevel
                                && host.getSelectedIndex() == 7
                                && !host.isLocked) {
                            host.isLocked = true;
                            MainFragment.loadAllRows(host);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning here skips the flag updates below, so the censored level does
                        // not change isInitialised or isEnabled on this bind.
                        return;
                    }

                    try {
                        // The three collection-type categories leave the flags exactly as they
                        // were.
                        if (!host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.Newly_Added_String))
                                && !host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.my_collection))
                                && !host.currentCategory.equalsIgnoreCase(host.getResources().getString(R.string.history))) {
                            // Level 0 clears isInitialised and isPendingSelection, which lets dispatch
                            // accept clicks again, and makes sure isEnabled is set.
                            if (ChannelRegistry.findUbByName(host.currentCategory).censored == 0) {
                                host.isInitialised = false;
                                host.isPendingSelection = false;
                                if (host.isEnabled) {
                                    // no-op
                                } else {
                                    host.isEnabled = true;
                                }
                                // Returning here keeps a level-0 row's items unmasked.
                                return;
                            }
                            // A nonzero level sets isInitialised; dispatch then answers every
                            // click with a toast until isPendingSelection is set.
                            host.isInitialised = true;
                            // With isEnabled set, the row's items are masked and the pin dialog
                            // opens for the category; with it clear, LoadAllTask starts only when
                            // the selected item is the placeholder itself.
                            if (host.isEnabled) {
                                ItemList2 rows = ((ItemEvent) row).list;
                                if (rows != null) {
                                    // getCount() is read on each pass and items are replaced in
                                    // place, so the row keeps its size and each slot is refreshed
                                    // on its own.
                                    for (int i = 0; i < rows.getCount(); i++) {
                                        rows.items.set(i, new VodItem("adult_background"));
                                        rows.notifyRangeChanged(i, 1);
                                    }
                                }
                                host.showPinDialog(ChannelRegistry.findUbByName(host.currentCategory));
                            } else if (host.selectedItem.name.equals("adult_background")) {
                                new LoadAllTask(host, host.currentCategory).execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a VodItem click, either shows the toast, or treats the item named
     * it_is_click_on_expand_button through onItemClickRow plus a logged entry position, or sends
     * any other item through onItemClick and then openDetails.
     */
    @Override
    public final void dispatch(ViewHolder viewHolder, Object item, ItemEvent event) {
        try {
            if (item instanceof VodItem) {
                this.host.selectedItem = (VodItem) item;
                if (this.host.selectedItem != null) {
                    try {
                        // isInitialised set with isPendingSelection clear is the state accept
                        // leaves for a nonzero censored level.
                        if (this.host.isInitialised && !this.host.isPendingSelection) {
                            Toast.makeText(this.host.getContext(), this.host.getContext().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
                        } else {
                            if (this.host.selectedItem.name.equals("it_is_click_on_expand_button")) {
                                MainFragment.onItemClickRow(this.host, event);
                                EventSink eventSink = this.host.navigator;
                                String label = event.header.label;
                                eventSink.logMessage(this.host.getSelectedEntry().position, label);
                                // Returning here keeps the expand-button item from reaching
                                // onItemClick and openDetails.
                                return;
                            }
                            MainFragment.onItemClick(this.host, this.host.selectedItem, event);
                            // A null selected entry after onItemClick ends the click without
                            // opening details.
                            if (this.host.getSelectedEntry() != null) {
                                ((ImageHolder) viewHolder.view).getMainImageView();
                                // Details open through sessionStore, while logging goes through
                                // the navigator field.
                                Navigator navigator = this.host.sessionStore;
                                int index = this.host.getSelectedIndex();
                                int position = this.host.getSelectedEntry().position;
                                String label = event.header.label;
                                // openDetails gets the selected index and the row header label,
                                // for example index 7 and the header of the clicked row.
                                navigator.openDetails(index, label);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Every variant delegates to the single-argument constructor.
    public PageItemBinder(MainFragment host, int variant) {
        this(host);
    }
}
