/*
 * Handles a click for one of several dialogs and screens, with the mode given to the constructor
 * choosing the action. The three Object-typed fields hold different things per mode. Usually they
 * are an activity, a dialog and a view, but mode 2 keeps a TextView and an ImageView, and the
 * default mode keeps the activity in view and the clicked view in target. Most modes dismiss the
 * dialog, act on the activity's current selection or lists, then refresh an adapter, and every
 * branch catches its exceptions.
 */
package app.core;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.util.HashMap;
import java.util.Vector;

public final class DialogClickListener7 implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object view;
    /**
     * Typed as KeyEvent.Callback because both Dialog and View implement it, which lets mode 2
     * store a TextView here.
     */
    public final KeyEvent.Callback dialog;

    /**
     * Always builds a mode 6 listener that opens channel edit mode in the M3U activity.
     */
    public DialogClickListener7(XModernM3uTvActivity activity, View view, Dialog dialog) {
        this.mode = 6;
        this.target = activity;
        this.view = view;
        this.dialog = dialog;
    }

    /**
     * Takes dialog second and target third, the reverse of the constructor below.
     */
    public DialogClickListener7(Object view, KeyEvent.Callback dialog, KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.view = view;
        this.dialog = dialog;
        this.target = target;
    }

    public DialogClickListener7(Object view, Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.view = view;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.mode) {
            // Dismisses the dialog, then opens the EPG listing for the stream at the list's
            // selected position. An out-of-range position is caught and logged. lastChannel is
            // assigned before the null check, so it can become null.
            case 0:

                try {
                    Dialog shownDialog = (Dialog) this.dialog;
                    if (shownDialog.isShowing()) {
                        ((Dialog) this.dialog).dismiss();
                    }

                    if ((XModernM3uTvActivity) this.target != null) {
                        XModernM3uTvActivity m3uActivity = (XModernM3uTvActivity) this.target;
                        try {
                            LiveStream stream = m3uActivity.channels.get(m3uActivity.channelList.getSelectedPosition());
                            m3uActivity.lastChannel = stream;
                            if (stream != null) {
                                m3uActivity.isEpgOpened = true;
                                m3uActivity.openEpgListings(stream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same flow as mode 0 for XModernTvActivity, except that it marks isChannelStarted and
            // plays the selected channel.
            case 1:
                try {
                    Dialog shownDialog = (Dialog) this.dialog;
                    if (shownDialog.isShowing()) {
                        ((Dialog) this.dialog).dismiss();
                    }

                    if ((XModernTvActivity) this.target != null) {
                        XModernTvActivity tvActivity = (XModernTvActivity) this.target;

                        try {
                            Channel channel = (Channel) tvActivity.channels.get(tvActivity.channelGrid.getSelectedPosition());
                            tvActivity.selectedChannel = channel;
                            if (channel != null) {
                                tvActivity.isChannelStarted = true;
                                tvActivity.playChannel(channel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:

                try {
                    HomeActivity home = (HomeActivity) this.view;
                    // Removing and then reposting restarts the 900000 ms (15 minute) subscription
                    // timeout from this click, so no second timeout is left pending.
                    home.subscriptionHandler.removeCallbacks(home.subscriptionTimeoutTask);
                    home.subscriptionHandler.postDelayed(home.subscriptionTimeoutTask, 900000L);
                    home.qrInfoLayout.setVisibility(View.VISIBLE);
                    home.refreshQrButton.setVisibility(View.GONE);
                    TextView textView = (TextView) this.dialog;
                    ImageView imageView = (ImageView) this.target;
                    // Receives the TextView kept in the dialog field and the ImageView kept in
                    // target.
                    HomeActivity.fetchQrInfo(home, textView, imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3: {
                EditText searchField = (EditText) this.target;
                ExoMobileChannelsActivity channelsActivity;
                // An empty search box shows a toast and leaves the dialog open. Otherwise the
                // dialog closes and the search runs.
                if (searchField != null && searchField.getText().toString().isEmpty()) {
                    channelsActivity = (ExoMobileChannelsActivity) this.view;
                    String message = channelsActivity.getResources().getString(R.string.no_text_found_to_search);
                    Toast toast = Toast.makeText(channelsActivity, message, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    Dialog searchDialog = (Dialog) this.dialog;
                    if (searchDialog.isShowing()) {
                        ((Dialog) this.dialog).dismiss();
                    }

                    channelsActivity = (ExoMobileChannelsActivity) this.view;
                    String query = searchField.getText().toString();

                    try {
                        if (query.length() == 0) {
                            return;
                        }

                        // channelList is cleared and refilled in place, so the adapter shows only
                        // the matches; with no categories loaded it stays empty.
                        Vector results = channelsActivity.channelList;
                        results.clear();
                        HashMap categories = Category2.categoriesById;
                        if (categories != null && categories.size() > 0) {
                            // match stream names against the query, skipping adult categories
                            for (LiveStream stream : (Vector<LiveStream>) ContentStore.categories) {
                                String categoryId = stream.categoryId;
                                Category2 category = (Category2) Category2.categoriesById.get(categoryId);
                                if (category != null) {
                                    String categoryName = category.name;
                                    // Streams with an unknown or unnamed category are dropped.
                                    // Matching is a case-insensitive substring test, so the query
                                    // "news" matches "BBC News HD".
                                    if (categoryName != null && !ExoMobileChannelsActivity.isAdultCategory(categoryName)
                                            && stream.name.toLowerCase().contains(query.toLowerCase())) {
                                        results.add(stream);
                                    }
                                }
                            }
                        }

                        channelsActivity.optionsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 4:
                try {
                    // view holds the FavouriteLongClickListener that opened the dialog, and target
                    // holds the long-pressed movie.
                    MoviesMobileActivity movies = (MoviesMobileActivity) ((FavouriteLongClickListener) this.view).activity;
                    StringBuilder entryBuilder = new StringBuilder(movies.historyKey);
                    entryBuilder.append(((MovieItem2) this.target).streamId);
                    // History entries are keyed by historyKey followed by the stream id, so prefix
                    // "h" and id "42" give "h42".
                    movies.historyStore.remove(entryBuilder.toString());
                    movies.movieItems.clear();
                    Vector keys = movies.historyStore.getKeys();
                    int index = keys.size();

                    // rebuild the list from the stored keys, newest first
                    while (--index >= 0) {
                        String key = (String) keys.get(index);
                        if (key.startsWith(movies.historyKey)) {
                            HashMap streams = MovieItem2.streamsById;
                            // Prefixed keys whose id is no longer in MovieItem2.streamsById are
                            // skipped instead of being added as null.
                            if (streams.get(key.substring(movies.historyKey.length())) != null) {
                                movies.movieItems.add((MovieItem2) streams.get(key.substring(movies.historyKey.length())));
                            }
                        }
                    }

                    movies.movieAdapter.notifyDataSetChanged();
                    movies.channelGrid.invalidate();
                    movies.categoryList.clearFocus();

                    try {
                        movies.movieItems.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Clears the search flag, then closes the dialog only if it is still showing.
                    movies.searchActive = false;
                    if ((Dialog) this.dialog != null && ((Dialog) this.dialog).isShowing()) {
                        ((Dialog) this.dialog).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:

                try {
                    // Series counterpart of mode 4, using seriesId, dbHelper and
                    // SeriesItem2.seriesById.
                    SeriesMobileActivity series = (SeriesMobileActivity) ((FavouriteLongClickListener) this.view).activity;
                    StringBuilder entryBuilder = new StringBuilder(series.historyKeyPrefix);
                    entryBuilder.append(((SeriesItem2) this.target).seriesId);
                    series.dbHelper.remove(entryBuilder.toString());
                    series.favouriteChannels.clear();
                    Vector keys = series.dbHelper.getKeys();
                    int index = keys.size();

                    // rebuild the list from the stored keys, newest first
                    while (--index >= 0) {
                        String key = (String) keys.get(index);
                        // A try per key keeps one failing key from stopping the whole rebuild.
                        try {
                            if (key.startsWith(series.historyKeyPrefix)) {
                                HashMap seriesById = SeriesItem2.seriesById;
                                if (seriesById.get(key.substring(series.historyKeyPrefix.length())) != null) {
                                    series.favouriteChannels.add((SeriesItem2) seriesById.get(key.substring(series.historyKeyPrefix.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    series.channelAdapter.notifyDataSetChanged();
                    series.channelGrid.invalidate();
                    series.categoryList.clearFocus();

                    try {
                        series.favouriteChannels.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    series.loading = false;
                    if ((Dialog) this.dialog != null && ((Dialog) this.dialog).isShowing()) {
                        ((Dialog) this.dialog).dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:

                // Edit mode starts before the dialog is dismissed. If it throws, the dialog stays
                // open and the error is ignored.
                try {
                    ((XModernM3uTvActivity) this.target).startChannelsEditMode((View) this.view);
                    ((Dialog) this.dialog).dismiss();
                } catch (Exception e) {
                }
                break;
            default:

                // The field roles are reversed here: view holds the XModernTvActivity and target
                // the View passed to startChannelsEditMode.
                try {
                    ((XModernTvActivity) this.view).startChannelsEditMode((View) this.target);
                    ((Dialog) this.dialog).dismiss();
                } catch (Exception e) {
                }
        }

    }
}
