/*
 * A Runnable whose arg picks one of three jobs on the series activity. Case 0 writes day, date and
 * time and reposts clockTask every 20 seconds until the activity is destroyed. Case 1 waits until
 * the selection has been stable for more than 500 ms, then rebuilds the channel list for the
 * category at pendingPosition from all channels, favourites, history or a named category, and
 * refreshes the grid and count label. Any other value makes the grid focusable and moves focus
 * back to the selected category in the list.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Vector;

public final class ScreenUpdateTask implements Runnable {
   public final int arg;
   public final M3uNormalTvSeriesActivity obj;

   public ScreenUpdateTask(M3uNormalTvSeriesActivity activity, int arg) {
      this.arg = arg;
      this.obj = activity;
   }

   @Override
   public final void run() {
      switch(this.arg) {
      case 0:
         // Show day, date and time, then reschedule while the screen is active
         try {
            Calendar now = Calendar.getInstance();
            // The formats use the default locale, so day and month names follow the device
            // language.
            DateFormat dayFormat = new SimpleDateFormat("EEEE");
            DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            this.obj.vodDay.setText(dayFormat.format(now.getTime()));
            this.obj.vodDate.setText(dateFormat.format(now.getTime()));
            this.obj.vodTime.setText(timeFormat.format(now.getTime()));
            // The repost uses the activity's clockTask rather than this, so the clock keeps
            // ticking only if that task runs this case again.
            if (!this.obj.destroyed) {
               (new Handler()).postDelayed(this.obj.clockTask, 20000L);
            }
         } catch (Exception e) {
            Log.d("Dev", "Exception in setTime");
         }
         return;
      case 1:
         // Wait until the selection has settled before reloading the list
         try {
            // A debounce on the last selection time. With lastUpdate 1000, a run at 1400 (400 ms)
            // retries in 100 ms, while a run at 1600 (600 ms) goes on to reload. Once
            // pendingRefresh is true, this branch returns without reposting.
            if (SystemClock.uptimeMillis() - this.obj.lastUpdate <= 500L) {
               if (!this.obj.pendingRefresh) {
                  (new Handler()).postDelayed(this.obj.screenTask, 100L);
               }
               return;
            }

            this.obj.pendingRefresh = true;
            this.obj.sampleImage.setVisibility(View.GONE);
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         Vector channels = this.obj.channels;
         try {
            // The list is cleared first so every branch rebuilds it from empty.
            channels.clear();
            Vector names = this.obj.categoryNames;
            // The selected name is compared with the localized "all", "collection" and "history"
            // strings; any other name is looked up as a category.
            if (!((String) names.get(this.obj.pendingPosition)).equals(this.obj.getResources().getString(R.string.my_all))) {
               if (((String) names.get(this.obj.pendingPosition)).equals(this.obj.getResources().getString(R.string.my_collection))) {
                  try {
                     // The name set is rebuilt together with the channels, so it matches only the
                     // favourites that still resolve to a channel.
                     ContentStore.favoriteSeries.clear();
                     this.obj.isLoading = false;
                     this.obj.needsRefresh = true;

                     for (String key : (Vector<String>) this.obj.favouritesDb.getSeriesFavourites()) {
                        try {
                           // Keys must start with AppConfig.playlistKey, and the rest must be in
                           // channelMap. Others are skipped, and the per-key catch keeps one bad
                           // entry from aborting the list.
                           if (key.startsWith(AppConfig.playlistKey) && ChannelItem2.movieChannels.get(key.substring(AppConfig.playlistKey.length())) != null) {
                              channels.add((ChannelItem2) ChannelItem2.movieChannels.get(key.substring(AppConfig.playlistKey.length())));
                              ContentStore.favoriteSeries.add(((ChannelItem2) ChannelItem2.movieChannels.get(key.substring(AppConfig.playlistKey.length()))).name);
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }

                     this.obj.posterAdapter.notifyDataSetChanged();
                     this.obj.channelGrid.invalidate();
                     this.obj.channelGrid.setSelection(0);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else if (!((String) names.get(this.obj.pendingPosition)).equals(this.obj.getResources().getString(R.string.history))) {
                  this.obj.isLoading = false;
                  this.obj.needsRefresh = false;
                  // If findCategory yields null, the NullPointerException is caught by the outer
                  // handler, which leaves the list empty, the adapter not notified and the count
                  // unchanged.
                  channels.addAll(M3uNormalTvSeriesActivity.findCategory((String) names.get(this.obj.pendingPosition)).entries);
                  this.obj.posterAdapter.notifyDataSetChanged();
                  this.obj.channelGrid.setSelection(0);
               } else {
                  try {
                     this.obj.isLoading = true;
                     this.obj.needsRefresh = false;
                     Vector history = this.obj.playlistManager.getHistory();

                     // Newest entries first
                     for (int index = history.size() - 1; index >= 0; --index) {
                        String key = (String) history.get(index);

                        try {
                           if (key.startsWith(AppConfig.playlistKey) && ChannelItem2.movieChannels.get(key.substring(AppConfig.playlistKey.length())) != null) {
                              channels.add((ChannelItem2) ChannelItem2.movieChannels.get(key.substring(AppConfig.playlistKey.length())));
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }

                     this.obj.posterAdapter.notifyDataSetChanged();
                     this.obj.channelGrid.invalidate();
                     this.obj.channelGrid.setSelection(0);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               // ready only ever becomes true here, on the first "all" refresh.
               if (!this.obj.ready) {
                  this.obj.ready = true;
               }

               this.obj.isLoading = false;
               this.obj.needsRefresh = false;

               // Null items, items with a null or empty group, and items whose group isAdultName
               // rejects are all left out.
               for (ChannelItem2 item : (Collection<ChannelItem2>) ChannelItem2.movieChannels.values()) {
                  if (item != null) {
                     String group = item.group;
                     if (group != null && !group.isEmpty() && !this.obj.isAdultName(item.group)) {
                        channels.add(item);
                     }
                  }
               }

               this.obj.posterAdapter.notifyDataSetChanged();
               this.obj.channelGrid.setSelection(0);
            }

            try {
               if (((String) names.get(this.obj.pendingPosition)).equals(this.obj.getResources().getString(R.string.my_all))) {
                  if (ChannelItem2.movieChannels != null) {
                     // For "all", totalCount is the listed channels, so entries the group filter
                     // dropped are not counted.
                     this.obj.totalCount = channels.size();
                  }
               } else {
                  // For a named category, the count is simply the number of channels listed.
                  this.obj.totalCount = channels.size();
               }

               // The label reads as current position over total, for example "(3 / 120)", and is
               // skipped when the view is absent.
               if (this.obj.channelsCount != null) {
                  this.obj.channelsCount.setText("(" + this.obj.currentPosition + " / " + this.obj.totalCount + ")");
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      default:
         // Any arg other than 0 and 1 runs this step.
         this.obj.channelGrid.setFocusable(true);
         this.obj.categoryList.setSelection(this.obj.selectedCategory);
         this.obj.categoryList.requestFocus();
      }

   }
}
