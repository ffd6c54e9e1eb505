/*
 * Item click handler for the classic TV player screen: kind 0 serves the channel list and any
 * other kind serves the category list. A channel click exits full screen if it is on. Otherwise it
 * enters full screen when the tapped channel is already current and the player is ready, or else
 * plays the tapped channel. A category click hides the category panel with animations, refills the
 * activity's currentChannels from favourites or from the named category, and updates the count
 * label. All state lives in the activity's fields, and errors are printed rather than rethrown.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Iterator;
import java.util.Vector;

public final class M3uPlaylistClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final M3uClassicTvPlayerActivity activity;
    public M3uPlaylistClickListener(M3uClassicTvPlayerActivity m3u3uTvPlayerActivityLive,int kind) {

        this.activity = m3u3uTvPlayerActivityLive;
        this.kind=kind;



    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (kind){


            case 0: // LIVE TV

                try {

                    // In full screen, any click only exits full screen. In favourite mode, channel
                    // clicks do nothing here.
                    if (this.activity.isFullScreen) {
                        this.activity.exitFullScreen();

                    } else {
                        if (this.activity.favouriteMode) {

                        } else {

                            this.activity.hideProgress();
                            // channels is the Vector backing the list, so position indexes it
                            // directly. A position past its end throws, and the inner catch
                            // swallows it.
                            Vector<ChannelItem2> channels = this.activity.currentChannels;

                                // Names compare ignoring case.
                                try {

                                    // clicking the channel that is already playing toggles full screen instead of restarting it
                                    if (channels.get(position) != null && this.activity.currentChannel != null && this.activity.currentChannel.name.equalsIgnoreCase(channels.get(position).name)) {

                                        if (this.activity.exoPlayer != null) {
                                            // 3: the player is ready
                                            if (this.activity.exoPlayer.getPlaybackState() == 3) {


                                                this.activity.enterFullScreen();
                                            } else {


                                                Log.d("M3uClassicTvPlayerAct", "onItemClick: in else");

                                            }

                                        }
                                    } else {

                                        // selectedChannelIndex is updated before playChannel runs,
                                        // so it already points at the new row during playback
                                        // start.
                                        this.activity.selectedChannelIndex = position;
                                        this.activity.playChannel(channels.get(position));
                                    }


                                } catch (Exception e) {

                                    e.printStackTrace();
                                }


                            }


                    }

                }catch (Exception e){

                    e.printStackTrace();
                }

                break;

            default: // LIVE TV category

                try {

                    // Focus returns to the first channel row before the category panel is hidden
                    // and animated away.
                    this.activity.channelList.setSelection(0);
                    this.activity.channelList.requestFocus();
                    this.activity.categoryLayout.setVisibility(View.GONE);
                    Animation leftInAnim = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.tvlist_zoom_out);
                    this.activity.channelListLayout.startAnimation(leftInAnim);
                    Animation bottom_down_anim = AnimationUtils.loadAnimation(this.activity.getApplicationContext(),R.anim.bottom_down);
                    this.activity.categoryLayout.startAnimation(bottom_down_anim);

                    // In full screen only the panel change happens, and the channel list is left
                    // as it was.
                    if (this.activity.isFullScreen) {

                    } else {

                        // Clearing first means a refill that throws leaves the list empty rather
                        // than mixed with the previous category.
                        this.activity.currentChannels.clear();
                        this.activity.epgIndex = position;
                        // The clicked name is compared with the localized my_collection string, so
                        // the favourites entry is recognised by its visible title.
                        if (((String) this.activity.categoryNames.get(position)).equals(this.activity.getResources().getString(R.string.my_collection))) {
                            this.activity.currentCategoryId = this.activity.getResources().getString(R.string.my_collection);
                            // favoriteChannels is rebuilt from scratch with the names of the
                            // channels found, in the order of the stored favourites.
                            ContentStore.favoriteChannels.clear();
                            this.activity.favouritesLoading = true;
                            Iterator it = this.activity.clientHelper.getChannelFavourites().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }

                                    String channelStreamId = (String) it.next();
                                    try {

                                        // Only ids starting with AppConfig.channelKeyPrefix count.
                                        // The prefix is stripped to form the key into
                                        // ChannelItem2.liveChannels, so an id made of the prefix
                                        // followed by 42 looks up key 42. Ids with no live channel
                                        // are skipped.
                                        if (channelStreamId.startsWith(AppConfig.channelKeyPrefix)) {
                                            if (ChannelItem2.liveChannels.get(channelStreamId.substring(AppConfig.channelKeyPrefix.length())) != null) {
                                                this.activity.currentChannels.add(ChannelItem2.liveChannels.get(channelStreamId.substring(AppConfig.channelKeyPrefix.length())));
                                                ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(channelStreamId.substring(AppConfig.channelKeyPrefix.length())).name);
                                            }
                                        }
                                    }catch (Exception e){

                                        e.printStackTrace();
                                    }

                            }
                            this.activity.channelAdapter.notifyDataSetChanged();
                            this.activity.channelList.invalidate();

                            this.activity.channelList.setSelection(0);
                        } else {
                            this.activity.favouritesLoading = false;
                            // The category is looked up by the name at epgIndex, which was just
                            // set to position.
                            NamedList2 categoryItem = M3uClassicTvPlayerActivity.findCategoryByName((String) this.activity.categoryNames.get(this.activity.epgIndex));
                            this.activity.currentCategoryId = categoryItem.name;
                            // Lowercased names containing adult are not listed at once. The
                            // category goes to showPassLockDialog instead, and currentChannels
                            // stays empty for now.
                            if (!categoryItem.name.toLowerCase().contains("adults") && !categoryItem.name.toLowerCase().contains("adult")) {

                                    this.activity.currentChannels.addAll(categoryItem.items);
                                    this.activity.channelAdapter.notifyDataSetChanged();
                                    this.activity.channelList.invalidate();

                                    this.activity.channelList.setSelection(0);


                            } else {


                                    this.activity.showPassLockDialog(categoryItem);


                            }
                        }
                        try {

                            if (!this.activity.currentChannels.isEmpty()) {
                                ChannelItem2 firstChannel = (ChannelItem2) this.activity.currentChannels.get(0);
                            }
                        }catch (Exception e){

                            e.printStackTrace();
                        }
                        try {


                            // channelCount is the size of the list just built, so it is 0 for a
                            // locked category. The label pairs it with currentChannelPosition,
                            // which this handler does not change, for example (5 / 120).
                            this.activity.channelCount = this.activity.currentChannels.size();


                            if (this.activity.channelsCountText != null) {
                                this.activity.channelsCountText.setText("(" + this.activity.currentChannelPosition + " / " + this.activity.channelCount + ")");


                            }
                        }catch (Exception e){

                            e.printStackTrace();
                        }

                    }

                }catch (Exception e){

                    e.printStackTrace();
                }
                break;
        }
    }
}
