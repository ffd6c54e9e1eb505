package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

/**
 * D-pad moves between the two lists of the normal M3U live player. Kind 0 sits on the category
 * list: right moves focus to the first channel. Kind 1 sits on the channel list: left moves focus
 * back to the categories. The key is never consumed, so the lists still scroll with it. Built by
 * ActionTask for the Xtream multiscreen's two lists, it does there what MultiscreenKeyListener does
 * for the Stalker one (see onMultiscreenKey).
 */
public final class ChannelKeyListener implements View.OnKeyListener {
    public final Object owner;
    public final int kind;

    public ChannelKeyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (owner instanceof ActionTask && ((ActionTask) owner).target instanceof m3u_multiscreen) {
            return event.getAction() == KeyEvent.ACTION_DOWN && onMultiscreenKey((m3u_multiscreen) ((ActionTask) owner).target, keyCode);
        }
        if (!(owner instanceof M3uNormalTvPlayerActivity) || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        M3uNormalTvPlayerActivity activity = (M3uNormalTvPlayerActivity) owner;
        try {
            if (kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.channelList.getCount() > 0) {
                activity.channelList.setSelection(0);
                activity.channelList.requestFocus();
            } else if (kind == 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                activity.categoryList.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Kind 0 (categories): RIGHT slides to the channels (a toast when there are none), UP on the first
     * row stays. Kind 1 (channels): LEFT brings the categories back. BACK in either, with a channel
     * playing, arms the exit (the screen's BACK then swallows one press), hides the lists and gives
     * the focus to the player whose menu opened them (lastError ends with its slot's name).
     */
    private boolean onMultiscreenKey(m3u_multiscreen a, int keyCode) {
        try {
            if (kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (a.channelList.getCount() <= 0) {
                    Toast.makeText(a, a.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                    return false;
                }
                a.categoryContainer.startAnimation(AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.anim_move_ch_left));
                a.categoryListLayout.startAnimation(AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.anim_hide_cat));
                a.categoryListLayout.setVisibility(View.GONE);
                a.channelList.setSelection(0);
                a.channelList.requestFocus();
            } else if (kind != 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                a.categoryListLayout.setVisibility(View.VISIBLE);
                a.categoryContainer.startAnimation(AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.anim_move_ch_right));
                a.categoryListLayout.startAnimation(AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.anim_show_cat));
                a.categoryList.requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                a.exitDialogPending = true;
                if (a.firstPlayer == null && a.secondPlayer == null && a.thirdPlayer == null && a.fourthPlayer2 == null) {
                    return false;
                }
                View[] slots = {a.firstPlayer2, a.secondPlayer2, a.thirdPlayerView, a.fourthPlayer};
                View[] frames = {a.firstPlayerContainer, a.secondPlayerContainer, a.thirdPlayerContainer, a.fourthPlayerContainer};
                int[] names = {R.string.first_s, R.string.second_s, R.string.third_s, R.string.fourth_s};
                a.categoryList.setFocusable(false);
                a.channelList.setFocusable(false);
                for (int i = 0; i < 4; i++) {
                    frames[i].setFocusable(true);
                    slots[i].setFocusable(true);
                    if (String.valueOf(a.lastError).toLowerCase().endsWith(a.getString(names[i]).toLowerCase())) {
                        slots[i].requestFocus();
                    }
                }
                a.categoryListLayout.setVisibility(View.GONE);
                a.categoryContainer.setVisibility(View.GONE);
                a.categoryChannelLayout.setVisibility(View.GONE);
            } else if (kind == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return a.categoryList.getSelectedItemPosition() == 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
