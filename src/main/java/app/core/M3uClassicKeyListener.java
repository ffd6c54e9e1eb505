/*
 * Key handling for the classic M3U TV player; the type chooses between two roles. Type 0 reacts to
 * D-pad right: it jumps to the first channel and animates the category panel away. Any other type
 * shows the EPG sample image on up or down and moves focus to the category list on left. Every
 * path returns false, so the focused view still handles the key as usual.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.R;

public final class M3uClassicKeyListener implements View.OnKeyListener {
    public final int type;

    public final M3uClassicTvPlayerActivity activity;

    public M3uClassicKeyListener(M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity, int i) {
        this.type = i;
        this.activity = m3uClassicTvPlayerActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int i = this.type;
        M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.d("M3uClassicTvPlayerAct", "onKey: calls");
                        // The selection is reset before focus moves so focus lands on the first
                        // channel, not on the list's previous position.
                        m3uClassicTvPlayerActivity.channelList.setSelection(0);
                        m3uClassicTvPlayerActivity.channelList.requestFocus();
                        // The category panel is hidden first, then both layouts get their
                        // animations.
                        m3uClassicTvPlayerActivity.categoryLayout.setVisibility(View.GONE);
                        m3uClassicTvPlayerActivity.channelListLayout.startAnimation(AnimationUtils.loadAnimation(m3uClassicTvPlayerActivity.getApplicationContext(), R.anim.tvlist_zoom_out));
                        m3uClassicTvPlayerActivity.categoryLayout.startAnimation(AnimationUtils.loadAnimation(m3uClassicTvPlayerActivity.getApplicationContext(), R.anim.bottom_down));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            default:
                try {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // In the default role, a right press is left entirely to the view.
                        return false;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // If the sample image is already showing, only lastKeyTime is
                            // refreshed. epgHideRunnable is therefore posted once, when the image
                            // first appears, and not on every press.
                            if (m3uClassicTvPlayerActivity.epgSampleImage.getVisibility() == View.VISIBLE) {
                                m3uClassicTvPlayerActivity.lastKeyTime = SystemClock.uptimeMillis();
                                return false;
                            }
                            m3uClassicTvPlayerActivity.hasBanner = false;
                            // Posted 100 ms after the press and queued before the image is made
                            // visible; lastKeyTime is stamped with the same press.
                            new Handler().postDelayed(m3uClassicTvPlayerActivity.epgHideRunnable, 100);
                            m3uClassicTvPlayerActivity.lastKeyTime = SystemClock.uptimeMillis();
                            // Unlike the up branch, this one does not return. Execution continues
                            // to the up and left checks, neither of which matches a down key, and
                            // then reaches the final return false.
                            m3uClassicTvPlayerActivity.epgSampleImage.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            if (m3uClassicTvPlayerActivity.epgSampleImage.getVisibility() == View.VISIBLE) {
                                m3uClassicTvPlayerActivity.lastKeyTime = SystemClock.uptimeMillis();
                                return false;
                            }
                            m3uClassicTvPlayerActivity.hasBanner = false;
                            new Handler().postDelayed(m3uClassicTvPlayerActivity.epgHideRunnable, 100);
                            m3uClassicTvPlayerActivity.lastKeyTime = SystemClock.uptimeMillis();
                            m3uClassicTvPlayerActivity.epgSampleImage.setVisibility(View.VISIBLE);
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // A left press hands focus back to the category list.
                            m3uClassicTvPlayerActivity.categoryList.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
        return false;
    }
}
