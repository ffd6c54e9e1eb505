/*
 * Click and selection handler for the TV-series home fragment. dispatch handles clicks on
 * VideoItem cards. A marker item acts as an expand button and selects its category, unless a PIN
 * is still required; other items open details. accept handles selection changes: it restores the
 * card's alpha, attaches key and long-press listeners, and logs the selection to sessionData. For
 * censored categories, accept either hides the items behind placeholders and shows a PIN dialog,
 * or loads the real contents. Every stage prints and swallows its exceptions.
 */
package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.R;

public final class RowSelectionListener implements SessionHandle, ErrorCallback {
    public final HomeTvSeriesFragment host;

    public RowSelectionListener(HomeTvSeriesFragment homeTvSeriesFragment) {
        this.host = homeTvSeriesFragment;
    }

    /**
     * The int argument is ignored; this builds the same listener as the one-argument form.
     */
    public RowSelectionListener(HomeTvSeriesFragment homeTvSeriesFragment, int i) {
        this(homeTvSeriesFragment);
    }

    @Override
    public final void dispatch(ViewHolder viewHolder, Object obj, ItemEvent itemEvent) {
        final HomeTvSeriesFragment host = this.host;
        try {
            if (obj instanceof VideoItem) {
                host.categoryModel = (VideoItem) obj;
                if (host.categoryModel != null) {
                    // This name marks the expand button rather than a real title.
                    if (host.categoryModel.name.equals("it_is_click_on_expand_button")) {
                        // ready is set by accept when a censored category is selected. While it is
                        // set and selecting is false, the click is refused with a toast.
                        if (host.ready && !host.selecting) {
                            Toast.makeText(host.getActivityContext(), host.getActivityContext().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // After the category is selected, the row id and item name are logged.
                        HomeTvSeriesFragment.selectCategory(host, itemEvent);
                        host.sessionData.logMessage(host.getCurrentRowItem().rowId, itemEvent.item.name);
                        return;
                    }
                    HomeTvSeriesFragment.onItemClick(host, host.categoryModel, itemEvent);
                    // Details open only when a current row exists. openDetails receives the
                    // current position and the item's name.
                    if (host.getCurrentRowItem() != null) {
                        ((ImageHolder) viewHolder.itemView).getMainImageView();
                        Navigator navigator;
                        navigator = host.navigator;
                        int i2 = host.currentPosition();
                        int i3 = host.getCurrentRowItem().rowId;
                        String str = itemEvent.item.name;
                        navigator.openDetails(i2, str);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    @Override
    public final void accept(final ViewHolder viewHolder, Object obj, PopupPresenter popupPresenter, Object obj2) {
        boolean equalsIgnoreCase;
        final HomeTvSeriesFragment host = this.host;
        BaseItemHolder baseItemHolder = (BaseItemHolder) obj2;
        ItemEvent rowData;
        try {
            // Alpha is restored only when a selection holder exists. viewHolder can be null when
            // nothing is selected, so it is also checked.
            if (baseItemHolder != null) {
                popupPresenter.adapterHolder.itemView.setAlpha(1.0F);
            }
            if (viewHolder != null) {
                viewHolder.itemView.setOnKeyListener(new KeyListener(14, this, popupPresenter));
            }
        } catch (Exception e) {
            // A failure here is printed and the method goes on to the next stage. Only a failing
            // printStackTrace ends the method.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {

            // A null baseItemHolder throws here. The catch prints it and processing still
            // continues to the next stage.
            equalsIgnoreCase = baseItemHolder.item.name.equals(host.requireContext().getString(R.string.my_collection));

            if (equalsIgnoreCase) {
                // An empty "my collection" or history row logs an empty event and returns before
                // any other work.
                if (host.rowItems.isEmpty()) {
                    host.sessionData.logEvent("", "");
                    return;
                }
            } else if (baseItemHolder.item.name.equals(host.requireContext().getString(R.string.history)) && host.historyItems.isEmpty()) {
                host.sessionData.logEvent("", "");
                return;
            }
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
                return;
            }
        }
        try {

            if (obj instanceof VideoItem) {
                host.categoryModel = (VideoItem) obj;
                if (host.categoryModel != null) {
                    // currentTitle holds the selected row's title and drives the logging and
                    // censoring checks below.
                    host.currentTitle = baseItemHolder.item.name;

                    viewHolder.itemView.setOnLongClickListener(new LongPressListener(3, this));


                    VideoItem videoItem = host.categoryModel;
                    host.currentPosition();
                    // The selected item is published in the static ChannelRegistry.currentFn.
                    ChannelRegistry.currentFn = videoItem;

                    try {
                        // Newly Added, my collection and history rows always log the item and row
                        // names. Other rows log them only when the category's censored flag is 0;
                        // otherwise they log empty strings.
                        if (!host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.Newly_Added_String))){

                            if (host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.my_collection)) || host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.history))) {
                                host.sessionData.logEvent(host.categoryModel.name, baseItemHolder.item.name);
                            } else if (ChannelRegistry.findEnByName(host.currentTitle).censored == 0) {
                                host.sessionData.logEvent(host.categoryModel.name, baseItemHolder.item.name);
                            } else {
                                host.sessionData.logEvent("", "");
                            }
                        }else{
                            host.sessionData.logEvent(host.categoryModel.name, baseItemHolder.item.name);

                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }



                    if (!host.currentTitle.equalsIgnoreCase("All")
                            && !host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.Newly_Added_String))
                            && !host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.my_collection))
                    ) {
                        host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.history));
                    }

                    // This applies only to the Newly Added row with autoPlay on. loading is set
                    // before the work so repeated selections at position 7 with an empty first row
                    // don't start it again.
                    if (host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.Newly_Added_String)) && host.autoPlay) {
                        rowData = (ItemEvent) host.rowAdapter.getItem(0);
                        if (rowData.itemList.getCount() == 0 && host.currentPosition() == 7 && !host.loading) {
                            host.loading = true;
                            try {
                                ItemEvent datum = (ItemEvent) host.rowAdapter.getItem(0);
                                if (datum != null) {
                                    ItemList2 itemList2 = datum.itemList;
                                    throw new NullPointerException();
                                }
                            } catch (Exception e42) {
                                e42.printStackTrace();
                            }
                        }
                    }

                    // The censoring rules below apply only to ordinary category rows, not to Newly
                    // Added, my collection or history.
                    if (!host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.Newly_Added_String))
                            && !host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.my_collection))
                            && !host.currentTitle.equalsIgnoreCase(host.requireContext().getString(R.string.history))
                    ) {
                        // Uncensored: ready is cleared so dispatch accepts expand clicks, visible
                        // is turned on, and processing stops.
                        if (ChannelRegistry.findEnByName(host.currentTitle).censored == 0) {
                            host.ready = false;
                            if (!host.visible) {
                                host.visible = true;
                            }
                            return;
                        }
                        // Censored: ready makes dispatch refuse expand clicks until a PIN is
                        // given.
                        host.ready = true;
                        // While visible is true, every item in the row is replaced by an
                        // "adult_background" placeholder, notifying one slot at a time. The PIN
                        // dialog then opens for the category. The cast assumes the holder is an
                        // ItemEvent.
                        if (host.visible) {
                            ItemList2 littest3;
                            ItemList2 itemList2 = ((ItemEvent) baseItemHolder).itemList;
                            if (itemList2 != null) {
                                for (int id = 0; id < itemList2.getCount(); id++) {
                                    VideoItem thing = new VideoItem("adult_background");
                                    littest3 = itemList2;
                                    littest3.items.set(id, thing);
                                    littest3.notifyRangeChanged(id, 1);
                                    itemList2 = littest3;
                                }
                            }
                            HomeTvSeriesFragment.showPinDialog(host, ChannelRegistry.findEnByName(host.currentTitle));
                            return;
                        }
                        // When visible is false and the selected card is a placeholder,
                        // CategoryLoadTask3 fetches the real contents for this title.
                        if (host.categoryModel.name.equals("adult_background")) {

                            new CategoryLoadTask3(host, host.currentTitle).execute(new String[0]);

                        }

                    }

                } else {
                    return;
                }
            }
        } catch (Exception e6) {
            try {
                e6.printStackTrace();

            } catch (Exception e7) {
                e7.printStackTrace();
            }
        }
    }
}
