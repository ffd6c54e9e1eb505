/*
 * Handles keys for the two channel lists of the channels_list_for_multiscreen activity. Mode 0
 * serves the first list: right moves focus into the second list with slide animations, up on the
 * top row is consumed, and back returns focus to a player. Any other mode serves the second list,
 * where left brings the first list and bottom panel back. Both modes share one back path: set
 * exitArmed, and if any of the four channel slots is filled, make the lists unfocusable and the
 * player frames and views focusable. It then focuses the player whose suffix ends currentChannelId
 * and hides the list panels.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

public final class MultiscreenKeyListener implements android.view.View.OnKeyListener {
    /**
     * Its views and four channel slots are read and changed here; mode picks which list this
     * listener serves.
     */
    public final channels_list_for_multiscreen activity;
    public final int mode;

    public MultiscreenKeyListener(channels_list_for_multiscreen activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int mode = this.mode;
        // Returned only for DPAD_UP on the first row, so that key alone is consumed.
        boolean handled = true;
        channels_list_for_multiscreen activity = this.activity;
        switch (mode) {
            case 0:
                // Only the ACTION_DOWN half of a press is acted on; the matching ACTION_UP falls
                // through and returns false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // An empty second list has nowhere to take focus, so a toast is shown and
                        // the key is left unhandled.
                        if (activity.channelList2.getCount() <= 0) {
                            Toast.makeText(activity,
                                    activity.getResources().getString(R.string.cant_move_right),
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // The channel list slides left and the bottom category panel slides out
                        // before being hidden, making room for the second list.
                        Animation animation = AnimationUtils.loadAnimation(
                                activity.getApplicationContext(), R.anim.anim_move_ch_left);
                        activity.chanListLayout.startAnimation(animation);
                        Animation animation2 = AnimationUtils.loadAnimation(
                                activity.getApplicationContext(), R.anim.anim_hide_cat);
                        activity.bottomLayout.startAnimation(animation2);
                        activity.bottomLayout.setVisibility(View.GONE);
                        // Selection is reset to row 0 so focus lands at the top of the second
                        // list.
                        activity.channelList2.setSelection(0);
                        activity.channelList2.requestFocus();
                        // Returns false even after moving focus, so the view's default handling of
                        // the key also runs.
                        return false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // exitArmed is set before the slot check, so it is true even when no
                        // channel is set and the key passes on.
                        activity.exitArmed = true;
                        // With all four slots null there is no player to focus, so the lists keep
                        // their focus and the key passes through.
                        if (activity.firstChannel == null && activity.secondChannel == null
                                && activity.thirdChannel == null && activity.fourthChannel == null) {
                            return false;
                        }
                        // The lists are made unfocusable first so that the later focus request
                        // cannot land back on them.
                        activity.bottomLayout.setFocusable(false);
                        activity.chanListLayout.setFocusable(false);
                        activity.channelList.setFocusable(false);
                        activity.channelList2.setFocusable(false);
                        if (activity.firstChannel == null && activity.secondChannel == null
                                && activity.thirdChannel == null && activity.fourthChannel == null) {
                            return false;
                        }
                        activity.firstPlayerFrame.setFocusable(true);
                        activity.firstPlayerView.setFocusable(true);
                        activity.secondPlayerFrame.setFocusable(true);
                        activity.secondPlayerView.setFocusable(true);
                        activity.thirdPlayerFrame.setFocusable(true);
                        activity.thirdPlayerView.setFocusable(true);
                        activity.fourthPlayerFrame.setFocusable(true);
                        activity.fourthPlayerView.setFocusable(true);
                        // currentChannelId is lowercased and compared against suffix strings from
                        // resources. Each matching suffix requests focus on its player in turn. If
                        // none matches, no player is focused, but the panels are still hidden
                        // below.
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.first_s))) {
                            activity.firstPlayerView.requestFocus();
                        }
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.second_s))) {
                            activity.secondPlayerView.requestFocus();
                        }
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.third_s))) {
                            activity.thirdPlayerView.requestFocus();
                        }
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.fourth_s))) {
                            activity.fourthPlayerView.requestFocus();
                        }
                        // Hiding these three panels leaves only the player grid on screen.
                        activity.bottomLayout.setVisibility(View.GONE);
                        activity.chanListLayout.setVisibility(View.GONE);
                        activity.leftPanel.setVisibility(View.GONE);
                        return false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                }
                // Any other key, or a key release, is left to default handling.
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                try {
                    AdapterView listView = activity.channelList;
                    // Consuming DPAD_UP on row 0 keeps focus from leaving the top of the list.
                    if (listView != null && listView.getSelectedItemPosition() == 0) {
                        return handled;
                    }
                    return false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            default:
                // This branch has no return, so after it runs the code goes on to the back check
                // and then returns false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // The panel is made visible before its show animation starts so the
                        // animation can be seen.
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        Animation anim1 = AnimationUtils.loadAnimation(
                                activity.getApplicationContext(), R.anim.anim_show_cat);
                        Animation anim2 = AnimationUtils.loadAnimation(
                                activity.getApplicationContext(), R.anim.anim_move_ch_right);
                        activity.chanListLayout.startAnimation(anim2);
                        activity.bottomLayout.startAnimation(anim1);
                        // The first list is shown and focused so that navigation continues from
                        // it.
                        activity.channelList.setVisibility(View.VISIBLE);
                        activity.channelList.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Same back handling as mode 0.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        activity.exitArmed = true;
                        if (activity.firstChannel == null && activity.secondChannel == null
                                && activity.thirdChannel == null && activity.fourthChannel == null) {
                            return false;
                        }
                        activity.bottomLayout.setFocusable(false);
                        activity.chanListLayout.setFocusable(false);
                        activity.channelList.setFocusable(false);
                        activity.channelList2.setFocusable(false);
                        if (activity.firstChannel == null && activity.secondChannel == null
                                && activity.thirdChannel == null && activity.fourthChannel == null) {
                            return false;
                        }
                        activity.firstPlayerFrame.setFocusable(true);
                        activity.firstPlayerView.setFocusable(true);
                        activity.secondPlayerFrame.setFocusable(true);
                        activity.secondPlayerView.setFocusable(true);
                        activity.thirdPlayerFrame.setFocusable(true);
                        activity.thirdPlayerView.setFocusable(true);
                        activity.fourthPlayerFrame.setFocusable(true);
                        activity.fourthPlayerView.setFocusable(true);
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.first_s))) {
                            activity.firstPlayerView.requestFocus();
                        }
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.second_s))) {
                            activity.secondPlayerView.requestFocus();
                        }
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.third_s))) {
                            activity.thirdPlayerView.requestFocus();
                        }
                        if (activity.currentChannelId.toLowerCase().endsWith(
                                activity.getResources().getString(R.string.fourth_s))) {
                            activity.fourthPlayerView.requestFocus();
                        }
                        activity.bottomLayout.setVisibility(View.GONE);
                        activity.chanListLayout.setVisibility(View.GONE);
                        activity.leftPanel.setVisibility(View.GONE);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                // Every key in this mode ends unconsumed.
                return false;
        }
    }
}
