package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

/**
 * Touches on the mobile live player's video surface (kind 1): a tap switches between fullscreen
 * and the channel lists, like the fullscreen button.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final ExoMobileChannelsActivity activity;

    public TouchDispatcher(int kind, ExoMobileChannelsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        try {
            if (activity.fullscreen) {
                activity.exitFullscreen();
            } else {
                activity.enterFullscreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
