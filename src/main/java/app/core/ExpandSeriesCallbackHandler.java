/*
 * Handles two item callbacks for a media list fragment by reading and writing the fragment's
 * shared fields: the current SeriesItem2 in dialogHelper, the row label in currentFilter, and the
 * pinShowing, pinVerified and firstLoad flags that gate adult content. dispatch blocks adult rows
 * until the PIN is verified, reports clicks on the synthetic expand item, or publishes the series
 * and opens details for the selected row. accept records the item and its row label, logs an
 * event, and for adult rows either shows the PIN dialog or rebuilds the row's list with up to 28
 * dated items, marking recent ones as new. Most steps sit in their own try block, so a failure is
 * printed and usually later steps still run.
 */
package app.core;

import android.text.format.DateFormat;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public final class ExpandSeriesCallbackHandler implements SessionHandle, ErrorCallback {
    public final MediaListFragment host;

    public ExpandSeriesCallbackHandler(MediaListFragment host) {
        this.host = host;
    }

    @Override
    public final void dispatch(final ViewHolder viewHolder, final Object o, final ItemEvent itemEvent) {
        try {
            final MediaListFragment host = this.host;
            try {
                // Only SeriesItem2 objects are handled; any other object, null included, is
                // ignored.
                if (!(o instanceof SeriesItem2)) {
                    return;
                }
                host.dialogHelper = (SeriesItem2) o;
                if (host.dialogHelper == null) {
                    return;
                }
                // While the PIN dialog is showing and not yet verified, adult rows only get a
                // toast; when no PIN is showing, adult rows go through like any other.
                if (host.isAdultContent(itemEvent.item.label) && host.pinShowing && !host.pinVerified) {
                    Toast.makeText(host.getContext(), host.getResources().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
                } else if (host.dialogHelper.action.equals("it_is_click_on_expand_button")) {
                    host.config.logMessage(host.getRowsFragment().selectedPosition, itemEvent.item.label);
                } else {
                    // The series is published to ContentStore before the rows fragment null check,
                    // so it stays set even when navigation is skipped.
                    ContentStore.currentSeries = host.dialogHelper;
                    if (host.getRowsFragment() == null) {
                        return;
                    }
                    ((ImageHolder) viewHolder.view).getMainImageView();
                    final Navigator repository = host.repository;
                    // index stays 0 if the rows fragment or the row holder at the selected
                    // position is missing, or if the lookup throws, so details then open with
                    // index 0.
                    int index = 0;
                    try {
                        if (host.getRowsFragment() != null) {
                            final Object rowAt = host.getRowsFragment().findRowHolder(host.getRowsFragment().selectedPosition);
                            if (rowAt != null) {
                                index = ((RowHolder) rowAt).getIndex();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    final RowsView adapter = host.getRowsFragment();
                    final int selectedPosition = adapter.selectedPosition;
                    repository.openDetails(index, itemEvent.item.label);
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    @Override
    public final void accept(final ViewHolder viewHolder, final Object o, final PopupPresenter itemHost, final Object o2) {
        // o2 is the row's item holder, and its label drives every branch below.
        final BaseItemHolder item = (BaseItemHolder)o2;
        final MediaListFragment host = this.host;
        try {
            if(item != null) {
                itemHost.adapterHolder.view.setAlpha(1.0f);
            }
            if(viewHolder != null) {
                // The key listener is built with this handler and the presenter, so key events on
                // the item view can reach both.
                viewHolder.view.setOnKeyListener(new KeyListener(13,this,itemHost));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            // For the My Collection row the check is whether the saved series favourites are
            // empty; for the History row it is whether the cache has no entries; any other row
            // passes through.
            final boolean isMyCollection = item.item.label.equals(host.getResources().getString(R.string.my_collection));
            final EventSink config = host.config;
            // An empty collection or history has nothing to show
            if (isMyCollection ? host.dbHelper.getSeriesFavourites().isEmpty()
                    : item.item.label.equals(host.getResources().getString(R.string.history)) && host.cacheManager.getEntries().isEmpty()) {
                // Empty strings are logged and the method returns before the item is recorded.
                config.logEvent("", "");
                return;
            }
        }
        catch (Exception ex3) {
            // If the emptiness check throws, the error is printed and handling continues with the
            // next block.
            ex3.printStackTrace();
        }
        try{
            if (!(o instanceof SeriesItem2)) {
                return;
            }
            host.dialogHelper = (SeriesItem2) o;
            if (host.dialogHelper == null) {
                return;
            }
            // currentFilter takes the row label, and the event and adult checks below read it.
            host.currentFilter=item.item.label;
            viewHolder.view.setOnLongClickListener(new LongPressListener(2,this));
            ContentStore.currentSeries = host.dialogHelper;
        }
        catch (Exception ex5){
            // A failure here returns early, because the later blocks rely on dialogHelper and
            // currentFilter having been set.
            ex5.printStackTrace();
            return;
        }
        try {
            // Newly Added, My Collection and History rows, matched case-insensitively, log the
            // item's action; other rows log it only when they are not adult and otherwise log
            // empty strings.
            if (host.currentFilter.equalsIgnoreCase(host.getResources().getString(R.string.Newly_Added_String)) || host.currentFilter.equalsIgnoreCase(host.getResources().getString(R.string.my_collection)) || host.currentFilter.equalsIgnoreCase(host.getResources().getString(R.string.history)))
            {host.config.logEvent(host.dialogHelper.action, item.item.label);}
            else{
                if(host.isAdultContent(host.currentFilter)) {
                    host.config.logEvent("", "");
                }
                else {
                    host.config.logEvent(host.dialogHelper.action, item.item.label);
                }
            }
        }
        catch (Exception ex4) {
            ex4.printStackTrace();
        }
        try {
            // The row label is looked up as a Channel2 in ContentStore; when none is found, both
            // the adult handling and the flag reset below are skipped.
            final Channel2 movie = ContentStore.findMovie(item.item.label);
            if (movie == null) {
                return;
            }
            if (host.isAdultContent(host.currentFilter)) {
                host.pinShowing = true;
                // While firstLoad is set, an adult selection opens the PIN dialog; the list is
                // rebuilt only when firstLoad is false and the action is adult_background.
                if (host.firstLoad) {
                    host.showPinDialog(movie);
                }
                else if (host.dialogHelper.action.equals("adult_background")) {
                    // The holder is cast to ItemEvent to reach its item list; a null list leaves
                    // the row untouched.
                    final ItemList2 itemList = ((ItemEvent) item).items;
                    if (itemList == null) {
                        return;
                    }
                    // instance stays at the current time and serves as now, while instance2 is
                    // reused for each item's added timestamp.
                    final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                    final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                    // Clearing first means the row shows only the dated items gathered below.
                    itemList.clear();
                    int count = 0;
                    final Iterator iterator = movie.groups.getKeys().iterator();
                    // Take at most 28 dated items across all groups
                    fill:
                    while (iterator.hasNext()) {
                        final Iterator iterator2 = movie.groups.getItems((String) iterator.next()).iterator();
                        while (iterator2.hasNext()) {
                            final SeriesItem2 seriesItem2 = (SeriesItem2) iterator2.next();
                            // Items without an added value are skipped and do not count toward the
                            // limit.
                            if (seriesItem2.added != null) {
                                final SimpleDateFormat dateFormat = host.dateFormat;
                                final String now = dateFormat.format(instance.getTime());
                                // added holds seconds since the epoch, so it is multiplied by
                                // 1000; for example, 1700000000 becomes 1700000000000 ms. A
                                // non-numeric value throws, and the outer catch then ends the fill
                                // with the list partly built.
                                instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                                final String added = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString();
                                host.settings.getClass();
                                // Items added fewer than 6 days before now, as counted by
                                // daysBetweenWithFormat, get isNew set.
                                if (AppUtils.daysBetweenWithFormat(added, now, dateFormat) < 6L) {
                                    seriesItem2.isNew = true;
                                }
                                itemList.add(seriesItem2);
                                count++;
                            }
                            // The check runs after every item, dated or not; when the 28th dated
                            // item is added, count reaches 28 and the labelled break leaves both
                            // loops.
                            if (count > 27) {
                                break fill;
                            }
                        }
                    }
                    // A full list ends with an expand button
                    if (itemList.getCount() == 28) {
                        // Because the list was cleared first, its count equals the number of dated
                        // items, so a full row grows to 29 entries and a row with fewer dated
                        // items gets no expand item.
                        itemList.add(new SeriesItem2("it_is_click_on_expand_button"));
                    }
                }
            }
            else {
                // A non-adult selection clears both PIN flags, so the next adult row must be
                // verified again, and it sets firstLoad, so that adult selection opens the PIN
                // dialog.
                host.pinVerified = false;
                host.pinShowing = false;
                if (!host.firstLoad) {
                    host.firstLoad = true;
                }
            }
        }
        catch (Exception ex6) {
            ex6.printStackTrace();
        }
    }

    public ExpandSeriesCallbackHandler(MediaListFragment host, int i) {
        this(host);
    }
}
