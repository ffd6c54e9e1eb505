/*
 * Handles item clicks for M3uNormalTvSeriesActivity in one of two modes. Mode 0 reacts to a
 * category click: it refills activity.channels from one of four sources (every series, saved
 * favourites, watch history or a named category), refreshes posterAdapter and channelGrid, and
 * updates the count label. Any other mode reacts to a poster click: it records the series with
 * rememberSeries and starts M3uExoMoviePlayerActivity with extras that describe it. Every stage
 * catches and prints its own exceptions, so a failure part way through leaves the list as far as
 * it got rather than ending the click.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public final class SeriesItemClickListener implements AdapterView.OnItemClickListener {
  public final M3uNormalTvSeriesActivity activity;
  public final int mode;

  public SeriesItemClickListener(M3uNormalTvSeriesActivity vodListActivity, int paramInt) {
    this.mode = paramInt;
    this.activity = vodListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long j)
  {
    switch (this.mode) {
      case 0:
        try {
            // Every branch below reads the category name back through pendingPosition, and the
            // player mode later sends it as "catIndex", so it must be set first.
            activity.pendingPosition = pos;
            try {
                // Cleared first so that each branch only appends to an empty list.
                activity.channels.clear();
                try {
                    Vector vector;
                    // The chosen name is compared with localized string resources, so the special
                    // branches match only when categoryNames holds that exact resource text; any
                    // other name falls through to the named-category branch.
                    if (((String) activity.categoryNames.get(activity.pendingPosition)).equals(activity.getResources().getString(R.string.my_all))) {
                        if (!activity.ready) {
                            activity.ready = true;
                        }
                        activity.isLoading = false;
                        activity.needsRefresh = false;
                        // Takes each non-null series with a non-empty group that isAdultName does
                        // not flag; the order follows HashMap iteration, so it is not fixed
                        // between runs.
                        for (ChannelItem2 channelItem : (Collection<ChannelItem2>) ChannelItem2.movieChannels.values()) {
                            if (channelItem != null) {
                                String category = channelItem.group;
                                if (category != null && !category.isEmpty() && !activity.isAdultName(channelItem.group)) {
                                    vector = activity.channels;
                                    vector.add(channelItem);
                                }
                            }
                        }
                        BaseAdapter adapter = activity.posterAdapter;
                        adapter.notifyDataSetChanged();
                        activity.channelGrid.setSelection(0);
                    } else if (((String) activity.categoryNames.get(activity.pendingPosition)).equals(activity.getResources().getString(R.string.my_collection))) {
                        try {
                            // favoriteSeries is rebuilt from scratch so it holds only the names of
                            // favourites that still resolve to a loaded series.
                            ContentStore.favoriteSeries.clear();
                            activity.isLoading = false;
                            activity.needsRefresh = true;
                            for (String str : (Vector<String>) activity.favouritesDb.getSeriesFavourites()) {
                                try {
                                    // Only entries carrying the AppConstants.valueJ prefix count,
                                    // and the prefix is stripped to get the movieChannels key:
                                    // valueJ followed by "42" looks up "42". A key that is no
                                    // longer loaded is skipped, and the inner catch drops just the
                                    // one bad entry.
                                    if (str.startsWith(AppConstants.valueJ)) {
                                        HashMap channelsById = ChannelItem2.movieChannels;
                                        if (channelsById.get(str.substring(AppConstants.valueJ.length())) != null) {
                                            vector = activity.channels;
                                            vector.add((ChannelItem2) channelsById.get(str.substring(AppConstants.valueJ.length())));
                                            ContentStore.favoriteSeries.add(((ChannelItem2) channelsById.get(str.substring(AppConstants.valueJ.length()))).name);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (((String) activity.categoryNames.get(activity.pendingPosition)).equals(activity.getResources().getString(R.string.history))) {
                        try {
                            // This is the only branch that leaves isLoading true.
                            activity.isLoading = true;
                            activity.needsRefresh = false;
                            vector = activity.playlistManager.getHistory();
                            // Walks the history from its last element to its first, so the grid
                            // shows it in reverse of the stored order; prefixed keys are resolved
                            // the same way as favourites.
                            for (int i = vector.size() - 1; i >= 0; i--) {
                                String str2 = (String) vector.get(i);
                                try {
                                    if (str2.startsWith(AppConstants.valueJ)) {
                                        HashMap channelsById = ChannelItem2.movieChannels;
                                        if (channelsById.get(str2.substring(AppConstants.valueJ.length())) != null) {
                                            Vector vector2 = activity.channels;
                                            vector2.add((ChannelItem2) channelsById.get(str2.substring(AppConstants.valueJ.length())));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.isLoading = false;
                        activity.needsRefresh = false;
                        vector = activity.channels;
                        // Copies the entries of the category found by name into channels in their
                        // stored order.
                        vector.addAll(M3uNormalTvSeriesActivity.findCategory((String) activity.categoryNames.get(activity.pendingPosition)).entries);
                        activity.posterAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelection(0);
                    }
                    // The label shows the current position over the total, for example "(3 / 40)"
                    // with currentPosition 3 and 40 listed series, and is skipped when the count
                    // view is null.
                    try {
                        // The full-list total is the listed channels, so channels hidden by the
                        // filter above are not counted.
                        if (((String) activity.categoryNames.get(activity.pendingPosition)).equals(activity.getResources().getString(R.string.my_all))) {
                            HashMap channelsById = ChannelItem2.movieChannels;
                            // For the full list the total is only updated when movieChannels
                            // exists; otherwise the previous totalCount stays.
                            if (channelsById != null) {
                                activity.totalCount = activity.channels.size();
                            }
                        } else {
                            activity.totalCount = activity.channels.size();
                        }
                        if (activity.channelsCount != null) {
                            activity.channelsCount.setText("(" + activity.currentPosition + " / " + activity.totalCount + ")");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } catch (Exception e32) {
                e32.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        break;
      default:
          try {
              // pos indexes channels directly, so the grid must show channels in that order; an
              // out-of-range pos is caught by the outer handler and nothing is launched.
              ChannelItem2 mSelectedItem = (ChannelItem2) activity.channels.get(pos);
              if (mSelectedItem != null) {
                  try {
                      // A failure to record the series is printed and does not stop playback.
                      M3uNormalTvSeriesActivity.rememberSeries(activity, mSelectedItem);

                  } catch (Exception e1) {
                      e1.printStackTrace();
                  }

                  final Intent intent = new Intent(activity,
                          M3uExoMoviePlayerActivity.class);

                  // Stream URL, name and logo come from the selected series; name is sent twice,
                  // as "name" and "orgName".
                  intent.putExtra("url", mSelectedItem.url);
                  intent.putExtra("name", mSelectedItem.name);
                  intent.putExtra("description", "");
                  intent.putExtra("orgName", mSelectedItem.name);
                  intent.putExtra("logo", mSelectedItem.logo);
                  intent.putExtra("vodOrSeries", "series");
                  // The position in channels and the index of the category let the player refer
                  // back to what was clicked.
                  intent.putExtra("mIndex", pos);
                  intent.putExtra("catIndex", activity.pendingPosition);
                  intent.putExtra("sFocus", "natural");

                  intent.putExtra("streamId", "");
                  // Details the playlist does not provide are filled with the no_information text
                  // or with empty strings.
                  intent.putExtra("mGenre", activity.getResources()
                                .getString(R.string.no_information));
                  intent.putExtra("mYear", activity.getResources()
                                .getString(R.string.no_information));
                  intent.putExtra("age", "");
                  intent.putExtra("mActor", activity.getResources()
                                .getString(R.string.no_information));
                  intent.putExtra("mDirector", activity.getResources()
                                .getString(R.string.no_information));
                  intent.putExtra("mRating", "");

                  // Kept in its own try so that a failed category lookup still launches the
                  // player, only without these two extras.
                  try {
                      intent.putExtra("mCategory", mSelectedItem.group);
                      intent.putExtra("panelCategory", (String) activity.categoryNames.get(activity.pendingPosition));
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

                  // The player's result returns to the activity under request code 7274.
                  activity.startActivityForResult(intent, 7274);

              } else {
                  // A null slot in channels gives a short toast instead of launching.
                  Toast.makeText(activity, "Play Error...",
                          Toast.LENGTH_SHORT).show();
              }

          } catch (Exception e) {
              e.printStackTrace();
          }

          break;
    }
  }
}
