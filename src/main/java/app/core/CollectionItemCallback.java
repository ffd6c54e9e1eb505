/*
 * Handles clicks and selections of items in the home screen's rows, reading and updating shared
 * state on the owning HomeMainFragment. dispatch reacts to a click: it shows a toast while a
 * locked category awaits its password, expands a category when the expand sentinel is clicked, or
 * opens an item's details. accept reacts to a selection: it records the selected item and category
 * in ChannelRegistry, logs the selection to the fragment's event sink, and runs the lock flow for
 * censored categories. The fragment's isDirty, isLoading and showTitle flags carry the lock state
 * between the two methods; accept sets them and dispatch reads them.
 */
package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.R;

public final class CollectionItemCallback implements SessionHandle, ErrorCallback {
    /**
     * Fragment whose fields both callbacks read and write; set by the constructor.
     */
    public final HomeMainFragment fragment;

    @Override
    public final void dispatch(ViewHolder holder, Object obj, ItemEvent row) {
        HomeMainFragment fragment = this.fragment;
        try {
            // Only VodItem entries are handled; any other object passes through with no effect.
            if (obj instanceof VodItem) {
                fragment.currentItem = (VodItem) obj;
                if (fragment.currentItem != null) {
                    try {
                        // isDirty set with isLoading clear means accept has locked a censored
                        // category and its password is still pending, so the click only shows a
                        // toast.
                        if (fragment.isDirty && !fragment.isLoading) {
                            Toast.makeText(fragment.getHostActivity(), fragment.getHostActivity().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
                        } else if (fragment.currentItem.name.equals("it_is_click_on_expand_button")) {
                            HomeMainFragment.selectCategory(fragment, row);
                            EventSink eventSink = fragment.sessionInfo;
                            String name = row.item.name;
                            eventSink.logMessage(fragment.getSelectionState().rowIndex, name);
                        } else {
                            // Ordinary items go to the fragment's click handling, then, when a
                            // selection state exists, the details view opens for the current
                            // position and the row's title.
                            HomeMainFragment.handleItemClick(fragment, fragment.currentItem, row);
                            if (fragment.getSelectionState() != null) {
                                ((ImageHolder) holder.view).getMainImageView();
                                Navigator config = fragment.viewConfig;
                                int position = fragment.getCurrentPosition();
                                int rowIndex = fragment.getSelectionState().rowIndex;
                                config.openDetails(position, row.item.name);
                            }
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

    public CollectionItemCallback(HomeMainFragment homeMainFragment) {
        this.fragment = homeMainFragment;
    }

    /**
     * The int argument is ignored.
     */
    public CollectionItemCallback(HomeMainFragment homeMainFragment, int i) {
        this(homeMainFragment);
    }

    @Override
    public final void accept(ViewHolder holder, Object obj, PopupPresenter rowHolder, Object obj2) {
        // The second item is cast to the row holder; when it is null the alpha step is skipped,
        // and each later step that reads its name throws into its own catch.
        BaseItemHolder row = (BaseItemHolder) obj2;
        HomeMainFragment fragment = this.fragment;
        try {
            try {
                if (row != null) {
                    rowHolder.adapterHolder.view.setAlpha(1.0f);
                }
                if (holder != null) {
                    // Key events on the selected item's view go to a KeyListener built with code
                    // 12, this callback and the row's presenter holder.
                    holder.view.setOnKeyListener(new KeyListener(12, this, rowHolder));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Empty special rows end the selection early with an empty log event: the
                // collection row counts as empty when historyList is empty, the history row when
                // clearedItems is empty.
                boolean equals = row.item.name.equals(fragment.getHostContext().getString(R.string.my_collection));
                EventSink eventSink = fragment.sessionInfo;
                if (equals ? fragment.historyList.isEmpty()
                        : row.item.name.equals(fragment.getHostContext().getString(R.string.history)) && fragment.clearedItems.isEmpty()) {
                    eventSink.logEvent("", "");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (obj instanceof VodItem) {
                    fragment.currentItem = (VodItem) obj;
                    if (fragment.currentItem != null) {
                        // The row title becomes the search query and is the category name used by
                        // every lookup below.
                        fragment.searchQuery = row.item.name;
                        holder.view.setOnLongClickListener(new LongPressListener(1, this));
                        VodItem selected = fragment.currentItem;
                        fragment.getCurrentPosition();
                        ChannelRegistry.selectedItem = selected;
                        // Both selections are stored in static ChannelRegistry fields, where other
                        // code can read the latest selection.
                        ChannelRegistry.currentChannelCategory = ChannelRegistry.findUbByName(fragment.searchQuery);
                        try {
                            boolean isNewlyAdded = fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.Newly_Added_String));
                            EventSink eventSink = fragment.sessionInfo;
                            // A selection in an ordinary category with a non-zero censored value
                            // is logged with the adult marker instead of its names, unless isDirty
                            // and isLoading are both set.
                            if (!isNewlyAdded
                                    && !fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.my_collection))
                                    && !fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.history))
                                    && ChannelRegistry.findUbByName(fragment.searchQuery).censored != 0
                                    && (!fragment.isDirty || !fragment.isLoading)) {
                                eventSink.logEvent("it_is_adult_911", "it_is_adult_911");
                            } else {
                                eventSink.logEvent(fragment.currentItem.name, row.item.name);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        if (!(fragment.searchQuery.equalsIgnoreCase("All") || fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.Newly_Added_String)) || fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.my_collection)) || fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.history)))) {
                            try {
                                if (ChannelRegistry.findUbByName(fragment.searchQuery) != null) {
                                    int lockMode = ChannelRegistry.findUbByName(fragment.searchQuery).censored;
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                        // Auto-play start runs only for the newly added row when auto-play is on,
                        // the first history row's list is empty, the current position is 7 and
                        // nothing plays yet; isPlaying is set first so a later selection does not
                        // start it again.
                        if (fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.Newly_Added_String)) && fragment.autoPlay && ((ItemEvent) fragment.historyAdapter.get(0)).adapter.getCount() == 0 && fragment.getCurrentPosition() == 7 && !fragment.isPlaying) {
                            fragment.isPlaying = true;
                            try {
                                ItemEvent firstRow = (ItemEvent) fragment.historyAdapter.get(0);
                                if (firstRow != null) {
                                    ItemList2 list = firstRow.adapter;
                                    // always ends in a NullPointerException that the catch below reports
                                    throw null;
                                }
                            } catch (Exception e32) {
                                e32.printStackTrace();
                            }
                        }
                        // Lock flow, run for every category except the newly added, collection and
                        // history rows.
                        if (!(fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.Newly_Added_String)) || fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.my_collection)) || fragment.searchQuery.equalsIgnoreCase(fragment.getHostContext().getString(R.string.history)))) {
                            // An uncensored category clears both lock flags and sets showTitle, so
                            // later clicks in dispatch are not blocked.
                            if (ChannelRegistry.findUbByName(fragment.searchQuery).censored == 0) {
                                fragment.isLoading = false;
                                fragment.isDirty = false;
                                if (!fragment.showTitle) {
                                    fragment.showTitle = true;
                                }
                                return;
                            }
                            // From here the category is censored, and isDirty stays set until an
                            // uncensored category is selected.
                            fragment.isDirty = true;
                            // With showTitle set, each item in the row is swapped for an
                            // adult_background placeholder and notified as a one-item change, then
                            // the password dialog opens; a row of 5 items gets 5 replacements and
                            // 5 notifications.
                            if (fragment.showTitle) {
                                ItemList2 list = ((ItemEvent) row).adapter;
                                if (list != null) {
                                    for (int i = 0; i < list.getCount(); i++) {
                                        VodItem placeholder = new VodItem("adult_background");
                                        list.items.set(i, placeholder);
                                        list.notifyItemRangeChanged(i, 1);
                                    }
                                }
                                fragment.showPassLockDialog(ChannelRegistry.findUbByName(fragment.searchQuery));
                                return;
                            }
                            // Without showTitle, selecting a placeholder starts a PlaylistLoadTask
                            // that receives the fragment and the category name.
                            if (fragment.currentItem.name.equals("adult_background")) {
                                new PlaylistLoadTask(fragment, fragment.searchQuery).execute(new String[0]);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e222) {
                e222.printStackTrace();
            }
        } catch (Exception e2222) {
            e2222.printStackTrace();
        }
    }
}
