/*
 * Handles item clicks for one player screen's two lists, with the branch chosen by the type given
 * at construction: 0 for the channel list, any other value for the category list. Both branches
 * read and change the activity's shared fields directly, including the channels vector, current
 * channel, indexes, favourites flag, adapter and list view. A category click empties and refills
 * that channels vector. A later channel click at position n then plays the n-th entry of whichever
 * category was chosen last. Failures are caught and printed rather than thrown.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.HashMap;
import java.util.Vector;

public final class M3uItemClickListener implements AdapterView.OnItemClickListener
{
  /**
   * Picks the branch in onItemClick: 0 handles the channel list, every other value handles the
   * category list.
   */
  public final int type;
  public final M3uNormalTvPlayerActivity activity;

  public M3uItemClickListener(M3uNormalTvPlayerActivity paramM3uNormalTvPlayerActivity, int paramInt)
  {
    type = paramInt;
    activity = paramM3uNormalTvPlayerActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    M3uNormalTvPlayerActivity localActivity = this.activity;
    switch (this.type)
    {
      case 0:
        // Channel list click
        try
        {
          // In full screen, a channel click only leaves full screen and plays nothing.
          if (localActivity.fullScreenMode)
          {
            localActivity.exitFullScreen();
            return;
          }
          // While favourites mode is set, channel clicks are ignored entirely.
          if (localActivity.favouriteMode)
            return;
          if (!localActivity.favouriteMode)
            localActivity.hideRetryProgress();
          Vector localVector = localActivity.channels;
          try
          {
            // Vector.get throws for an out-of-range position; the inner catch prints it and
            // returns without playing anything.
            ChannelItem2 localChannelItem2 = (ChannelItem2)localVector.get(paramInt);
            // A null entry skips the same-channel check and is passed on to playChannel as it is.
            if (localChannelItem2 != null)
            {
              ChannelItem2 localChannelItem22 = localActivity.currentChannel;
              // A click on the channel already playing does not restart it. The match ignores
              // case.
              if ((localChannelItem22 != null) && ((localChannelItem22.name.toLowerCase().equals(localChannelItem2.name.toLowerCase())) || (localActivity.currentChannel.name.equalsIgnoreCase(localChannelItem2.name))))
              {
                ScreenPlayer localVideoPlayer = localActivity.exoPlayer;
                if (localVideoPlayer == null)
                  return;
                // 3 = player ready
                if (localVideoPlayer.getPlaybackState() == 3)
                {
                  localActivity.enterFullScreen();
                  return;
                }
                // Any state other than ready leaves the current stream untouched, so the click
                // only logs.
                Log.d("M3uNormalTvPlayerAc", "onItemClick: in else");
                return;
              }
            }
            localActivity.channelIndex = paramInt;
            localActivity.playChannel((ChannelItem2)localVector.get(paramInt));
            return;
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
            return;
          }
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
        return;
      default:
        // Category list click
        try
        {
          // In full screen, category clicks are ignored and the channel list keeps its contents.
          if (localActivity.fullScreenMode)
            return;
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
          return;
        }
        Vector localChannels = localActivity.channels;
        try
        {
          // The list is emptied before any branch below refills it. For a category handed to
          // showPinDialog, it stays empty here.
          localChannels.clear();
          localActivity.categoryIndex = paramInt;
        }
        catch (Exception localException4)
        {
          localException4.printStackTrace();
          return;
        }
        Vector localCategories = localActivity.categoryNames;
        try
        {
          // The category label is compared with the localized my_collection string to detect the
          // favourites entry, which is rebuilt from saved favourites rather than from a category.
          if (((String)localCategories.get(paramInt)).equals(localActivity.getResources().getString(R.string.my_collection)))
          {
            localActivity.currentCategoryName = localActivity.getResources().getString(R.string.my_collection);
            // ContentStore.favoriteChannels is rebuilt in step with the channel list.
            ContentStore.favoriteChannels.clear();
            localActivity.favouritesLoading = true;
            for (String str : localActivity.favouritesManager.getChannelFavourites())
            {
              try
              {
                // Only favourites with the M3U prefix are used. The prefix is stripped to get the
                // key into ChannelItem2.liveChannels, and keys no longer present there are
                // skipped.
                if (str.startsWith(AppConstants.m3uFavouritePrefix))
                {
                  HashMap localHashMap = ChannelItem2.liveChannels;
                  if (localHashMap.get(str.substring(AppConstants.m3uFavouritePrefix.length())) != null)
                  {
                    localChannels.add((ChannelItem2)localHashMap.get(str.substring(AppConstants.m3uFavouritePrefix.length())));
                    ContentStore.favoriteChannels.add(((ChannelItem2)localHashMap.get(str.substring(AppConstants.m3uFavouritePrefix.length()))).name);
                  }
                }
              }
              catch (Exception localException5)
              {
                localException5.printStackTrace();
              }
            }
            // The adapter is told after the vector changes so the list redraws, and the selection
            // goes back to the top.
            localActivity.channelAdapter.notifyDataSetChanged();
            localActivity.channelList.invalidate();
            localActivity.channelList.setSelection(0);
          }
          else
          {
            localActivity.favouritesLoading = false;
            // categoryIndex equals paramInt, set above. If no category matches, reading its name
            // throws, the outer catch prints it, and the channel list stays empty.
            NamedList2 localCategory = M3uNormalTvPlayerActivity.findCategoryByName((String)localCategories.get(localActivity.categoryIndex));
            // currentCategory is assigned inside the condition. Names containing "adult", in any
            // case, are handed to showPinDialog instead of being listed here.
            if ((localActivity.currentCategoryName = localCategory.name).toLowerCase().contains("adults") || localCategory.name.toLowerCase().contains("adult"))
            {
              localActivity.showPinDialog(localCategory);
            }
            else
            {
              localChannels.addAll(localCategory.items);
              localActivity.channelAdapter.notifyDataSetChanged();
              localActivity.channelList.invalidate();
              localActivity.channelList.setSelection(0);
            }
          }
          try
          {
            if (!localChannels.isEmpty())
            {
              ChannelItem2 localFirstChannel = (ChannelItem2)localChannels.get(0);
            }
          }
          catch (Exception localException6)
          {
            localException6.printStackTrace();
          }
          try
          {
            // The count reflects the list after filling, for example "(3 / 40)" shows
            // currentChannelPosition over channelCount.
            localActivity.channelCount = localChannels.size();
            TextView localTextView = localActivity.channelsCountText;
            if (localTextView != null)
              localTextView.setText("(" + localActivity.currentChannelPosition + " / " + localActivity.channelCount + ")");
            return;
          }
          catch (Exception localException7)
          {
            localException7.printStackTrace();
            return;
          }
        }
        catch (Exception localException8)
        {
          localException8.printStackTrace();
        }
        return;
    }
  }
}
