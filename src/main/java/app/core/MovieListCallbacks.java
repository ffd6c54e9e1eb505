/*
 * Listener for an M3uMainFragment that handles four kinds of event: the category download, clicks
 * on row items, changes of item selection, and load errors. onResponse turns a JSON array of movie
 * categories into entries in ContentStore.series and the fragment's category names, then starts
 * StreamLoadTask to fetch streams. accept runs on each selection change. It records the selected
 * movie and category, reports them through the tracker, and sets the fragment's adult-content
 * flags (hasLoadedFlag, finished, enabled). dispatch reads those flags to decide whether a click
 * opens details or shows a password toast. The callbacks share state through the fragment's fields
 * and ContentStore's static fields.
 */
package app.core;

import android.text.format.DateFormat;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;

public final class MovieListCallbacks implements ResponseCallback, ErrorListener2, SessionHandle, ErrorCallback {
    /**
     * This is the fragment that every callback reads from and writes to.
     */
    public final M3uMainFragment host;

    /**
     * The mode argument is not stored; this constructor delegates to the one-argument constructor.
     */
    public MovieListCallbacks(M3uMainFragment m3uMainFragment, int mode) {
        this(m3uMainFragment);
    }

    @Override
    public final void onResponse(String response) {
        M3uMainFragment fragment = this.host;
        try {
            // Decoding through ApiClient.decode happens only when the fragment's useUtf8Format is
            // set.
            if (fragment.useUtf8Format) {
                response = ApiClient.decode(response);
            }
        } catch (Exception e) {
            // keep the undecoded response
        }
        try {
            // Loads the names listed in the "movieptable" table. A category is skipped when
            // playlistKey plus its name is on that list. For example, with playlistKey "P1", a
            // category "Drama" is skipped if "P1Drama" is listed.
            Vector tableNames = new CategoryDatabaseHelper(fragment.getActivity(), 1).loadTvCategories("movieptable");
            JSONArray jSONArray = new JSONArray(response);
            for (int i = 0; i < jSONArray.length(); i++) {
                Channel3 category = Channel3.fromJson(jSONArray.getJSONObject(i));
                if (!tableNames.contains(AppConstants.playlistKey + category.categoryName)) {
                    // Both collections are appended to and not cleared here, so each accepted
                    // category lands in both, in response order.
                    ContentStore.series.add(category);
                    fragment.categoryNames.add(category.categoryName);
                }
            }
            // Streams are requested only after every category was parsed. A JSON error anywhere
            // above skips this call.
            new StreamLoadTask(fragment, 0).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dispatch(ViewHolder viewHolder, Object obj, ItemEvent itemEvent) {
        M3uMainFragment fragment = this.host;
        try {
            // Clicks on anything other than a MovieItem2 are ignored.
            if (obj instanceof MovieItem2) {
                fragment.selectedMovie = (MovieItem2) obj;
                try {
                    // While an adult row is selected (hasLoadedFlag set by accept) and the PIN
                    // step is not finished, a click only shows a toast asking for the password.
                    if (fragment.isAdultCategory(itemEvent.item.name) && fragment.hasLoadedFlag && !fragment.finished) {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
                    } else if (fragment.selectedMovie.name.equals("it_is_click_on_expand_button")) {
                        fragment.tracker.logMessage(fragment.rowsView().selectedRow, itemEvent.item.name);
                    } else {
                        ContentStore.currentPlaylist = fragment.selectedMovie;
                        if (fragment.rowsView() != null) {
                            ((ImageHolder) viewHolder.view).getMainImageView();
                            fragment.provider.openDetails(fragment.getSelectedPosition(), itemEvent.item.name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void accept(ViewHolder viewHolder, Object obj, PopupPresenter popupPresenter, Object obj2) {
        // obj2 may be null. Its item name identifies the selected row in every check below.
        BaseItemHolder baseItemHolder = (BaseItemHolder) obj2;
        M3uMainFragment fragment = this.host;
        try {
            if (baseItemHolder != null) {
                popupPresenter.adapterHolder.view.setAlpha(1.0f);
            }
            if (viewHolder != null) {
                // A new key listener is set on the selected item's view at each selection.
                viewHolder.view.setOnKeyListener(new KeyListener(15, this, popupPresenter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            try {
                // My Collection with no VOD favourites, or History with no recent items, reports
                // empty strings to the tracker and stops here. If the holder is null, the
                // exception is caught and the method carries on.
                if (baseItemHolder.item.name.equals(fragment.getResources().getString(R.string.my_collection))) {
                    if (fragment.favourites.getVodFavourites().isEmpty()) {
                        fragment.tracker.logEvent("", "");
                        return;
                    }
                } else if (baseItemHolder.item.name.equals(fragment.getResources().getString(R.string.history)) && fragment.recentStore.getItems().isEmpty()) {
                    fragment.tracker.logEvent("", "");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (obj instanceof MovieItem2) {
                fragment.selectedMovie = (MovieItem2) obj;
                MovieItem2 streamInfo = fragment.selectedMovie;
                if (streamInfo != null) {
                    // selectedCategory holds the row name that the adult checks below and in
                    // dispatch rely on.
                    fragment.selectedCategory = baseItemHolder.item.name;
                    viewHolder.view.setOnLongClickListener(new LongPressListener(4, this));
                    ContentStore.currentPlaylist = fragment.selectedMovie;
                    try {
                        // Newly Added, My Collection and History always report the real movie
                        // name. An adult row reports it only when both hasLoadedFlag and finished
                        // are true; otherwise both values sent are the "it_is_adult_911" marker.
                        if (fragment.selectedCategory.equalsIgnoreCase(fragment.getResources().getString(R.string.Newly_Added_String)) || fragment.selectedCategory.equalsIgnoreCase(fragment.getResources().getString(R.string.my_collection)) || fragment.selectedCategory.equalsIgnoreCase(fragment.getResources().getString(R.string.history))) {
                            fragment.tracker.logEvent(fragment.selectedMovie.name, baseItemHolder.item.name);
                        } else if (fragment.isAdultCategory(fragment.selectedCategory)) {
                            if (fragment.hasLoadedFlag && fragment.finished) {
                                fragment.tracker.logEvent(fragment.selectedMovie.name, baseItemHolder.item.name);
                            } else {
                                fragment.tracker.logEvent("it_is_adult_911", "it_is_adult_911");
                            }
                        } else {
                            fragment.tracker.logEvent(fragment.selectedMovie.name, baseItemHolder.item.name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Channel3 findSeries = ContentStore.findSeries(baseItemHolder.item.name);
                        if (findSeries == null) {
                            // Rows with no matching series in ContentStore leave the adult flags
                            // unchanged.
                            return;
                        }
                        if (fragment.isAdultCategory(fragment.selectedCategory)) {
                            // This flag, together with finished being false, makes dispatch refuse
                            // clicks until the PIN step completes.
                            fragment.hasLoadedFlag = true;
                            if (fragment.enabled) {
                                // With enabled set, selecting an adult row asks for the PIN.
                                // Otherwise the row is rebuilt only when the selected entry is
                                // "adult_background".
                                fragment.showPinDialog(findSeries);
                            } else if (fragment.selectedMovie.name.equals("adult_background")) {
                                // The holder must be an ItemEvent to reach its adapter; any other
                                // type throws into the catch below.
                                ItemList2 arrayObjectAdapter = ((ItemEvent) baseItemHolder).adapter;
                                if (arrayObjectAdapter != null) {
                                    Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                                    Calendar addedCalendar = Calendar.getInstance(Locale.ENGLISH);
                                    // The row's adapter is emptied and refilled in the key order
                                    // of the series' item map, one key's stream list at a time.
                                    arrayObjectAdapter.clear();
                                    Iterator it = findSeries.items.keys().iterator();
                                    int i = 0;
                                    // fill the row with at most 28 streams, then add an expand entry
                                    while (it.hasNext()) {
                                        Iterator streamIterator = findSeries.items.getItems((String) it.next()).iterator();
                                        while (true) {
                                            if (!streamIterator.hasNext()) {
                                                break;
                                            }
                                            MovieItem2 stream = (MovieItem2) streamIterator.next();
                                            // Streams without an added timestamp are not shown and
                                            // do not count toward the cap.
                                            if (stream.added != null) {
                                                String now = fragment.dateFormat.format(instance.getTime());
                                                // added holds epoch seconds, so it is multiplied by
                                                // 1000 for milliseconds; "60" becomes 60000 ms.
                                                addedCalendar.setTimeInMillis(Long.parseLong(stream.added) * 1000);
                                                String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", addedCalendar).toString();
                                                SimpleDateFormat simpleDateFormat = fragment.dateFormat;
                                                fragment.dateHelper.getClass();
                                                // A stream is flagged as new when fewer than 6 days
                                                // separate its added time from now, as measured by
                                                // AppUtils.daysBetweenWithFormat with the fragment's
                                                // dateFormat.
                                                if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                                                    stream.flagged = true;
                                                }
                                                // Every stream added here gets the same fixed
                                                // placeholder icon, replacing its own.
                                                stream.streamIcon = "https://cdn.example/cloudcdn/placeholderblue1.png";
                                                arrayObjectAdapter.add(stream);
                                                i++;
                                            }
                                            // i above 27 means 28 streams were added. This break
                                            // leaves the inner loop, and the check below leaves
                                            // the outer loop.
                                            if (i > 27) {
                                                break;
                                            }
                                        }
                                        if (i > 27) {
                                            break;
                                        }
                                    }
                                    // The expand entry is added whenever the row holds exactly 28
                                    // items. For example, 30 eligible streams give 28 plus the
                                    // expand entry, 20 give 20 with none, and exactly 28 available
                                    // also get the entry.
                                    if (arrayObjectAdapter.getCount() == 28) {
                                        arrayObjectAdapter.add(new MovieItem2("it_is_click_on_expand_button"));
                                    }
                                }
                            }
                        } else {
                            // Selecting any non-adult row with a series resets the PIN state. The
                            // next adult row then asks for the PIN again.
                            fragment.finished = false;
                            fragment.hasLoadedFlag = false;
                            if (!fragment.enabled) {
                                fragment.enabled = true;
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

    @Override
    public final void onError(LoadException2 loadException2) {
        // Load errors are only printed; nothing in the fragment changes.
        loadException2.printStackTrace();
    }

    /**
     * This is the only constructor that stores the fragment.
     */
    public MovieListCallbacks(M3uMainFragment fragment) {
        this.host = fragment;
    }
}
