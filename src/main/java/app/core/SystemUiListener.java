/*
 * Routes system UI visibility changes for many player activities through one listener, with kind
 * choosing the behaviour. Every case except 7 reacts only when bit 4 (SYSTEM_UI_FLAG_FULLSCREEN)
 * or bit 2 (SYSTEM_UI_FLAG_HIDE_NAVIGATION) is clear, that is when a system bar has become
 * visible. Some kinds then post a kind-specific runnable to run 2000 ms later; others only cast
 * activity to the player class they belong to.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Not read by the posting kinds here; they pass this listener itself to their runnables.
     */
    public final Activity activity;

    /**
     * Kinds 0 to 18 have their own case; any other value runs the default branch.
     */
    public final int kind;
    public SystemUiListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // The flag test is repeated in each case; only what follows it differs.
        switch (this.kind) {
            case 0: {
                // Casts only; with an activity of another class this throws ClassCastException
                // when the bars reappear.
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((CatchupNewPlayerActivity) activity).getClass();
                }
                break;
            }
            case 1: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((ExoM3uMoviesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 2: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((ExoMoviesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 3: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((ExoNewMoviesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 4: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((ExoTvSeriesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 5: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((ExoVivaMoviesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 6: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    // new Handler() binds to the calling thread's looper, the UI thread for this
                    // callback, and each qualifying event posts another runnable, so repeated
                    // changes within 2000 ms queue several.
                    new Handler().postDelayed(new UiActionRunnable(2, this), 2000);
                }
                break;
            }
            case 7: {
                // Kind 7 ignores every visibility value.
                break;
            }
            case 8: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    // Kinds 8, 10 and 11 share RunnableTask, told apart by its first argument: 1,
                    // 23 and 29.
                    new Handler().postDelayed(new RunnableTask(1, this), 2000);
                }
                break;
            }
            case 9: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((M3uExoMoviePlayerActivity) activity).getClass();
                }
                break;
            }
            case 10: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    new Handler().postDelayed(new RunnableTask(23, this), 2000);
                }
                break;
            }
            case 11: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    new Handler().postDelayed(new RunnableTask(29, this), 2000);
                }
                break;
            }
            case 12: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    // Kinds 12, 13, 14 and 18 use UiActionRunnable2 with codes 8, 13, 15 and 25;
                    // kind 6 uses UiActionRunnable with 2.
                    new Handler().postDelayed(new UiActionRunnable2(8, this), 2000);
                }
                break;
            }
            case 13: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    new Handler().postDelayed(new UiActionRunnable2(13, this), 2000);
                }
                break;
            }
            case 14: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    new Handler().postDelayed(new UiActionRunnable2(15, this), 2000);
                }
                break;
            }
            case 15: {
                // Kinds 9 and 15 to 17 cast like kinds 0 to 5 and schedule nothing.
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((VlcM3uMoviesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 16: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((VlcNewMoviesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 17: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    ((VlcTvSeriesPlayerActivity) activity).getClass();
                }
                break;
            }
            case 18: {
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    new Handler().postDelayed(new UiActionRunnable2(25, this), 2000);
                }
                break;
            }
            default: {
                // Default covers kind 19 and above or negative values, posting DelayedAction2 with
                // code 1.
                if ((visibility & 4) == 0 || (visibility & 2) == 0) {
                    new Handler().postDelayed(new DelayedAction2(1, this), 2000);
                }
                break;
            }
        }
    }
}
