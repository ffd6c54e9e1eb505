package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;

/**
 * D-pad moves between the two lists of the normal M3U live player. Kind 0 sits on the category
 * list: right moves focus to the first channel. Kind 1 sits on the channel list: left moves focus
 * back to the categories. The key is never consumed, so the lists still scroll with it. Owners
 * other than that player are not handled.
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
}
