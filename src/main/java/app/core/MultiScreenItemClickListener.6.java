package app.core;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Click listener for the per-screen menu of the second player slot. Every label it matches refers
 * to the second screen or its frame and view.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * holder must be a MultiScreenMenu and dialog a Dialog. Both are cast on every click, so any
     * other type throws ClassCastException there.
     */
    public final Object holder;
    public final Object dialog;

    // Handles the option picked from the menu of the second screen, then closes the menu dialog.
    private void handleSecondScreenOption(int position) {
        final MultiScreenMenu menu = (MultiScreenMenu) this.holder;
        final channels_list_for_multiscreen activity = menu.activity;
        // Menu items are dispatched by comparing their text against localized string resources. A
        // label that matches none of the branches only dismisses the dialog.
        final String option = (String) menu.items.get(position);
        if (ResourceHelper.isChannelResourceEqual(activity, R.string.add_screen_ms, option)) {
            final StringBuilder builder = new StringBuilder().append(activity.getResources().getString(R.string.add_screen_ms)).append(" ");
            // currentChannelId is assigned before the four-screen check, so it changes even when
            // the toast below is shown and no list opens. The result is "<add_screen_ms>
            // <second_s>".
            activity.currentChannelId = ResourceHelper.appendResource(activity, R.string.second_s, builder);
            // All four slots occupied means no free slot. The user is told to remove one, and the
            // channel list stays hidden.
            if (activity.firstChannel != null && activity.secondChannel != null && activity.thirdChannel != null && activity.fourthChannel != null) {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), 1).show();
            }
            else {
                activity.leftPanel.setVisibility(View.VISIBLE);
                activity.chanListLayout.setVisibility(View.VISIBLE);
                activity.channelList.setFocusable(true);
                activity.channelList2.setFocusable(true);
                activity.channelList2.setFocusableInTouchMode(true);
                // Focus moves into the channel list. Frames and views of occupied slots are made
                // unfocusable so D-pad navigation cannot jump back to a player while picking.
                // Empty slots are left as they are.
                activity.channelList.setNextFocusRightId(R.id.chan_list);
                activity.channelList2.requestFocus();
                if (activity.firstChannel != null) {
                    activity.firstPlayerFrame.setFocusable(false);
                    activity.firstPlayerFrame.setFocusableInTouchMode(false);
                    activity.firstPlayerView.setFocusable(false);
                    activity.firstPlayerView.setFocusableInTouchMode(false);
                }
                if (activity.secondChannel != null) {
                    activity.secondPlayerFrame.setFocusable(false);
                    activity.secondPlayerFrame.setFocusableInTouchMode(false);
                    activity.secondPlayerView.setFocusable(false);
                    activity.secondPlayerView.setFocusableInTouchMode(false);
                }
                if (activity.thirdChannel != null) {
                    activity.thirdPlayerFrame.setFocusable(false);
                    activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                    activity.thirdPlayerView.setFocusable(false);
                    activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (activity.fourthChannel != null) {
                    activity.fourthPlayerFrame.setFocusable(false);
                    activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                    activity.fourthPlayerView.setFocusable(false);
                    activity.fourthPlayerView.setFocusableInTouchMode(false);
                }
            }
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.change_channel, option)) {
            // Unlike "add screen", no space is appended here before the second_space resource.
            final StringBuilder builder = new StringBuilder().append(activity.getResources().getString(R.string.change_channel));
            activity.currentChannelId = ResourceHelper.appendResource(activity, R.string.second_space, builder);
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.chanListLayout.setVisibility(View.VISIBLE);
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();
            if (activity.firstChannel != null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel != null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel != null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel != null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.full_screen_ms, option)) {
            activity.isFullScreen = true;
            activity.secondPlayerFrame.setVisibility(View.VISIBLE);
            activity.thirdPlayerFrame.setVisibility(View.GONE);
            activity.fourthPlayerFrame.setVisibility(View.GONE);
            activity.firstPlayerFrame.setVisibility(View.GONE);
            activity.firstPlayerView.setVisibility(View.GONE);
            activity.secondPlayerView.setVisibility(View.VISIBLE);
            activity.thirdPlayerView.setVisibility(View.GONE);
            activity.fourthPlayerView.setVisibility(View.GONE);
            activity.chanListLayout.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
            // The other occupied slots are stopped but not released, and their fields stay
            // non-null. The four-screen check and the layout cases still count them as present.
            if (activity.firstChannel != null) {
                activity.firstChannel.stopPlayback();
            }
            if (activity.thirdChannel != null) {
                activity.thirdChannel.stopPlayback();
            }
            if (activity.fourthChannel != null) {
                activity.fourthChannel.stopPlayback();
            }
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)activity.secondPlayerView.getLayoutParams();
            // -1 is MATCH_PARENT. The margins below are density times 0, which is always 0 px, so
            // the second player fills its parent edge to edge.
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.leftMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams.topMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams.rightMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams.bottomMargin = (int)(activity.displayMetrics.density * 0.0f);
            activity.secondPlayerView.setLayoutParams(layoutParams);
            activity.secondPlayerView.setFocusable(true);
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)activity.secondPlayerFrame.getLayoutParams();
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            layoutParams2.leftMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams2.topMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams2.rightMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams2.bottomMargin = (int)(activity.displayMetrics.density * 0.0f);
            activity.secondPlayerFrame.setLayoutParams(layoutParams2);
            // Clearing the background and padding removes any border inset, so the video covers
            // the whole frame.
            activity.secondPlayerView.setBackground(null);
            activity.secondPlayerView.setPadding(0, 0, 0, 0);
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.remove_screen, option)) {
            // Clearing these first means a later "retry" from this menu does nothing until a new
            // channel is set.
            activity.currentChannelId = null;
            activity.activeFragment = null;
            // With the alternate layout, repositioning is left entirely to updatePlayerLayout. The
            // second player is not released or hidden on this path.
            if (AppConfig.useAlternateLayout) {
                channels_list_for_multiscreen.updatePlayerLayout(activity);
            }
            else {
                activity.activeFragment = null;
                if (activity.secondChannel != null) {
                    activity.secondChannel.releasePlayer();
                    activity.secondChannel = null;
                    activity.secondPlayerFrame.setFocusable(false);
                    activity.secondPlayerFrame.setFocusableInTouchMode(false);
                    activity.secondPlayerFrame.setVisibility(View.GONE);
                    activity.secondPlayerView.setFocusable(false);
                    activity.secondPlayerView.setFocusableInTouchMode(false);
                    activity.secondPlayerView.setVisibility(View.GONE);
                }
                // The remaining screens are placed by which of first, third and fourth are still
                // set. Offsets are in dp and converted with the display density, truncated to int.
                // For example, 330 dp at density 2.0 gives 660 px, and at 1.5 gives 495 px.
                final DisplayMetrics metrics = activity.displayMetrics;
                // A single remaining screen always gets a 180 dp top and 330 dp left offset. The
                // third and fourth cases below use the same values.
                if (activity.firstChannel != null && activity.thirdChannel == null && activity.fourthChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams3.topMargin = (int)(180.0f * metrics.density);
                    layoutParams3.leftMargin = (int)(330.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams3);
                    activity.firstPlayerView.requestFocus();
                }
                // With three left, first sits in the top row at 3 dp. Third and fourth share the
                // bottom row at 362 dp, at 2 dp and 640 dp from the left. The focus links that
                // follow wire up and down between the rows, and left and right within the bottom
                // row.
                if (activity.firstChannel != null && activity.thirdChannel != null && activity.fourthChannel != null) {
                    final RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams4.topMargin = (int)(3.0f * metrics.density);
                    layoutParams4.leftMargin = (int)(300.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams4);
                    activity.firstPlayerView.requestFocus();
                    final RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams5.topMargin = (int)(362.0f * metrics.density);
                    layoutParams5.leftMargin = (int)(2.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams5);
                    activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    final RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams6.topMargin = (int)(362.0f * metrics.density);
                    layoutParams6.leftMargin = (int)(640.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams6);
                    activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                    // This replaces the up target set on thirdPlayerView above. The last call
                    // wins, so third moves up to the first player.
                    activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                    activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                }
                // Third and fourth stay side by side in one row, both at 180 dp from the top.
                if (activity.firstChannel == null && activity.thirdChannel != null && activity.fourthChannel != null) {
                    final RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams7.topMargin = (int)(180.0f * metrics.density);
                    layoutParams7.leftMargin = (int)(2.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams7);
                    activity.thirdPlayerView.requestFocus();
                    final RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams8.topMargin = (int)(180.0f * metrics.density);
                    layoutParams8.leftMargin = (int)(640.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams8);
                }
                if (activity.firstChannel == null && activity.thirdChannel == null && activity.fourthChannel != null) {
                    final RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams9.topMargin = (int)(180.0f * metrics.density);
                    layoutParams9.leftMargin = (int)(330.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams9);
                    activity.fourthPlayerView.requestFocus();
                }
                if (activity.firstChannel == null && activity.thirdChannel != null && activity.fourthChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams10.topMargin = (int)(180.0f * metrics.density);
                    layoutParams10.leftMargin = (int)(330.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams10);
                    activity.thirdPlayerView.requestFocus();
                }
                // With two left, they are stacked in one column at 300 dp from the left, 3 dp and
                // 362 dp from the top. Down and up focus links join them.
                if (activity.firstChannel != null && activity.thirdChannel != null && activity.fourthChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams11.topMargin = (int)(3.0f * metrics.density);
                    layoutParams11.leftMargin = (int)(300.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams11);
                    activity.firstPlayerView.requestFocus();
                    activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    final RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams12.topMargin = (int)(362.0f * metrics.density);
                    layoutParams12.leftMargin = (int)(300.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams12);
                }
                if (activity.firstChannel != null && activity.fourthChannel != null && activity.thirdChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams13 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams13.topMargin = (int)(3.0f * metrics.density);
                    layoutParams13.leftMargin = (int)(300.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams13);
                    activity.firstPlayerView.requestFocus();
                    activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                    activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                    final RelativeLayout.LayoutParams layoutParams14 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams14.topMargin = (int)(362.0f * metrics.density);
                    layoutParams14.leftMargin = (int)(300.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams14);
                }
                // When no screen remains, the channel list is reopened and takes focus so a new
                // channel can be picked.
                if (activity.firstChannel == null && activity.thirdChannel == null && activity.fourthChannel == null) {
                    activity.leftPanel.setVisibility(View.VISIBLE);
                    activity.chanListLayout.setVisibility(View.VISIBLE);
                    activity.channelList.setFocusable(true);
                    activity.channelList2.setFocusable(true);
                    activity.channelList2.setFocusableInTouchMode(true);
                    activity.channelList.setNextFocusRightId(R.id.chan_list);
                    activity.channelList2.requestFocus();
                    if (activity.firstChannel != null) {
                        activity.firstPlayerFrame.setFocusable(false);
                        activity.firstPlayerFrame.setFocusableInTouchMode(false);
                        activity.firstPlayerView.setFocusable(false);
                        activity.firstPlayerView.setFocusableInTouchMode(false);
                    }
                    if (activity.secondChannel != null) {
                        activity.secondPlayerFrame.setFocusable(false);
                        activity.secondPlayerFrame.setFocusableInTouchMode(false);
                        activity.secondPlayerView.setFocusable(false);
                        activity.secondPlayerView.setFocusableInTouchMode(false);
                    }
                    if (activity.thirdChannel != null) {
                        activity.thirdPlayerFrame.setFocusable(false);
                        activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                        activity.thirdPlayerView.setFocusable(false);
                        activity.thirdPlayerView.setFocusableInTouchMode(false);
                    }
                    if (activity.fourthChannel != null) {
                        activity.fourthPlayerFrame.setFocusable(false);
                        activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                        activity.fourthPlayerView.setFocusable(false);
                        activity.fourthPlayerView.setFocusableInTouchMode(false);
                    }
                }
            }
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.pause_ms, option) || ResourceHelper.isChannelResourceEqual(activity, R.string.play_ms, option)) {
            // Play and pause share one branch and simply toggle the current state. The label
            // picked does not decide the direction. Nothing happens if the second slot is empty.
            if (activity.secondChannel != null) {
                activity.secondChannel.setPlaying(!activity.secondChannel.isPlaying());
            }
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.enlarge_screen, option)) {
            if (AppConfig.useAlternateLayout) {
                activity.enlargePlayerLayoutAlternate();
            }
            else {
                activity.enlargePlayerLayout();
            }
            // currentName and currentChannelId get the same text, "<enlarge_screen>
            // <second_only>", each built from its own builder.
            final StringBuilder nameBuilder = new StringBuilder().append(activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            activity.currentName = ResourceHelper.appendResource(activity, R.string.second_only, nameBuilder);
            final StringBuilder idBuilder = new StringBuilder().append(activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            activity.currentChannelId = ResourceHelper.appendResource(activity, R.string.second_only, idBuilder);
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.reduce_screen, option)) {
            // currentName stays null while the layout update runs. It is set again only after the
            // update returns.
            activity.currentName = null;
            if (AppConfig.useAlternateLayout) {
                activity.updatePlayerLayout3();
            }
            else {
                activity.updatePlayerLayouts();
            }
            final StringBuilder nameBuilder = new StringBuilder().append(activity.getResources().getString(R.string.reduce_screen)).append(" ");
            activity.currentName = ResourceHelper.appendResource(activity, R.string.second_only, nameBuilder);
            final StringBuilder idBuilder = new StringBuilder().append(activity.getResources().getString(R.string.reduce_screen)).append(" ");
            activity.currentChannelId = ResourceHelper.appendResource(activity, R.string.second_only, idBuilder);
        }
        else if (ResourceHelper.isChannelResourceEqual(activity, R.string.retry, option) && activity.activeFragment != null) {
            Log.e("condition", "Second Condition");
            activity.currentChannelId = activity.getResources().getString(R.string.change_channel_second);
            String text = activity.activeFragment.cmd;
            // Keeps only the text after the first space, so a command "a b c" yields "b c". If
            // there is no space, or the only split point is a leading space (index 0), the whole
            // command is used as is.
            final int index = text.indexOf(" ");
            if (index > 0) {
                text = text.substring(index + 1);
            }
            if (activity.activeFragment.httpTmpLink) {
                final String label = activity.getResources().getString(R.string.change_channel_second);
                // An httpTmpLink channel is handled on a new background thread. No reference to
                // the thread is kept, and the dialog is dismissed without waiting for it.
                new Thread(new ChannelChangeTask(activity, activity, text, label)).start();
            }
            else if (ResourceHelper.isChannelResourceText(activity, R.string.change_channel, activity.currentChannelId)) {
                ResourceHelper.setChannelResourceText(activity, R.string.change_channel_second, activity, text);
            }
        }
        ((Dialog) this.dialog).dismiss();
    }
}
