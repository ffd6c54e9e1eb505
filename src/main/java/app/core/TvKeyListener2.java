/*
 * Handles D-pad keys for a player screen that shows a category list beside a channel list. With
 * mode 0, right moves from categories to channels; with any other mode, left returns to categories
 * and up or down shows the info panel. Each handler writes straight into the activity's public
 * fields and views. Except for one consumed up press, every key returns false, so the view's own
 * handling still runs.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;

public final class TvKeyListener2 implements View.OnKeyListener {

    public final int mode;
    public final M3uPremiumTvPlayerActivity activity;

    public TvKeyListener2(M3uPremiumTvPlayerActivity player, int mode) {
        this.mode = mode;
        this.activity = player;

    }

    @Override
    public final boolean onKey(View v, final int keyCode, KeyEvent event) {


        // Only 0 is tested here; every other mode value falls to the default branch.
        switch (mode) {

            case 0: {


                final int selection;
                // While the center key is held, channelsReady is false, and it becomes true again
                // on release.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    activity.channelsReady = false;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    activity.channelsReady = true;

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {


                        // Moving right is allowed only when the channel list has entries; if it is
                        // empty, the cant_move_right toast is shown instead.
                        if (activity.channelList.getCount() > 0) {
                            // The channel panel slides in while the category panel animates out
                            // and is hidden. The selection resets to the first channel, focus
                            // moves there, and the channel icon and detail panel are shown.
                            Animation showLeftMenu = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
                            activity.chanListLayout.startAnimation(showLeftMenu);
                            Animation hideRightMenu = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                            activity.catListLayout.startAnimation(hideRightMenu);
                            activity.catListLayout.setVisibility(View.GONE);
                            activity.channelList.setSelection(0);
                            activity.channelList.requestFocus();
                            activity.catChanIcon.setVisibility(View.VISIBLE);
                            activity.catChanDetailLayout.setVisibility(View.VISIBLE);

                            if (activity.channelList == null) {
                                return false;
                            }
                            if (activity.channelsList == null) {
                                return false;
                            }
                            selection = activity.channelList.getSelectedItemPosition();
                            if (selection >= 0) {

                                ChannelItem2 selectedLiveStream = activity.channelsList.get(selection);


                            }


                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {

                        // On the first category, returning true consumes the up key, so focus does
                        // not leave the top of the list. At any other position the key passes
                        // through.
                        if (activity.categoryList != null && activity.categoryList.getSelectedItemPosition() == 0) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }


            break;
            default: {


                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    activity.channelsReady = false;

                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {

                    activity.channelsReady = true;
                    // The center release returns here at once; in mode 0 it instead reaches the
                    // final return. Both leave the key unconsumed.
                    return false;

                }


                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {
                        String downKeyText = activity.keyDownAction;
                        // If the info panel is already visible, only its shown-time is refreshed.
                        // Otherwise hideInfoTask is posted 100 ms ahead, the time is stamped and
                        // the panel is shown. The new Handler uses the calling thread's Looper,
                        // which is the main thread for key callbacks.
                        if (activity.channelInfoLayout.getVisibility() == View.VISIBLE) {
                            activity.lastInfoShownTime = SystemClock.uptimeMillis();
                        } else {
                            activity.infoTimerCancelled = false;

                            new Handler().postDelayed(activity.hideInfoTask, 100);
                            activity.lastInfoShownTime = SystemClock.uptimeMillis();
                            activity.channelInfoLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up follows the same refresh-or-show steps as down.
                    try {
                        String upKeyText = activity.keyUpAction;
                        if (activity.channelInfoLayout.getVisibility() == View.VISIBLE) {
                            activity.lastInfoShownTime = SystemClock.uptimeMillis();
                        } else {
                            activity.infoTimerCancelled = false;

                            new Handler().postDelayed(activity.hideInfoTask, 100);
                            activity.lastInfoShownTime = SystemClock.uptimeMillis();
                            activity.channelInfoLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {
                        // Left reverses the mode 0 right move. The category panel is made visible
                        // before its animation starts, the channel panel slides back, focus goes
                        // to the category list, and the channel icon and detail panel are hidden.
                        activity.catListLayout.setVisibility(View.VISIBLE);

                        Animation showRightMenu = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_show_cat);

                        Animation hideLeftMenu = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_right);

                        activity.chanListLayout.startAnimation(hideLeftMenu);

                        activity.catListLayout.startAnimation(showRightMenu);

                        activity.categoryList.setVisibility(View.VISIBLE);

                        activity.categoryList.requestFocus();


                        activity.catChanIcon.setVisibility(View.GONE);

                        activity.catChanDetailLayout.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The right key is ignored in this mode
                }

            }
        }


        return false;
    }

}
