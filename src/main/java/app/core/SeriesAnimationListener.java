/*
 * Drives the controls transition of one of six series section activities, chosen by mode: 0 to 4
 * select HomeModernSeriesM3uSection, HomeModernSeriesSection, ModernM3uExpandSeriesSection,
 * ModernSeriesM3uSection and ModernSeriesSection, and any other value selects
 * ModernStalkerExpandSeriesSection. Start marks the section busy, prepares the transition and
 * schedules steps 0 and 1 of a section-specific runnable. End reveals the controls, focuses the
 * seek bar, shows the current episode and schedules step 2. Cancel only clears the busy flag. The
 * activity must be the type its mode names, or the casts throw.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.LeanbackActivity;

public final class SeriesAnimationListener implements Animator.AnimatorListener {
    /**
     * Selects both the section type the activity is cast to and the runnable class that carries
     * the delayed steps.
     */
    public final int mode;
    /**
     * One activity reference serves every callback; each callback copies it into a local and casts
     * it at every use.
     */
    public final LeanbackActivity activity;
    public final int index;

    public SeriesAnimationListener(LeanbackActivity leanbackActivity, int index, int mode) {
        this.mode = mode;
        this.activity = leanbackActivity;
        this.index = index;
    }

    /**
     * Clears only the busy flag; controls, focus and hint stay as start left them.
     * Animator.cancel() also calls onAnimationEnd afterwards, so the end sequence still runs after
     * a cancel.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
        LeanbackActivity leanbackActivity = this.activity;
        // Each mode value maps to one fixed section type; values outside 0 to 4, negatives
        // included, fall to the default branch.
        switch (mode) {
            case 0:
                ((HomeModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                return;
            case 1:
                ((HomeModernSeriesSection) leanbackActivity).isAnimating = false;
                return;
            case 2:
                ((ModernM3uExpandSeriesSection) leanbackActivity).isAnimating = false;
                return;
            case 3:
                ((ModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                return;
            case 4:
                ((ModernSeriesSection) leanbackActivity).isAnimating = false;
                return;
            // This section tracks its animation with isBusy2 rather than isAnimating.
            default:
                ((ModernStalkerExpandSeriesSection) leanbackActivity).isBusy2 = false;
                return;
        }
    }

    /**
     * Every branch runs one sequence on its section type: clear the busy flag, mark controls
     * ready, set detailOpen unless stopped, stop buffering, hide the action layout and show the
     * controls, drop the player foreground, cancel pending autoplay, finish the transition, focus
     * the seek bar, make the overlay fully transparent (#00000000 has zero alpha), empty the hint
     * and then write the current episode into it, and post step 2.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        LeanbackActivity leanbackActivity = this.activity;
        switch (mode) {
            // Mode 0 works on HomeModernSeriesM3uSection, and SeriesActionRunnable carries all
            // three delayed steps.
            case 0:
                // Any failure, such as a null view or the wrong section type, lands in the catch;
                // the remaining steps and step 2 are skipped.
                try {
                    ((HomeModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                    ((HomeModernSeriesM3uSection) leanbackActivity).controlsReady = true;
                    ((HomeModernSeriesM3uSection) leanbackActivity).detailOpen = true;
                    // detailOpen is set first and reverted here, so a stopped section ends with it
                    // false and a running one with it true.
                    if (((HomeModernSeriesM3uSection) leanbackActivity).isStopped) {
                        ((HomeModernSeriesM3uSection) leanbackActivity).detailOpen = false;
                    }
                    ((HomeModernSeriesM3uSection) leanbackActivity).isBuffering = false;
                    ((HomeModernSeriesM3uSection) leanbackActivity).actionLayout.setVisibility(View.GONE);
                    ((HomeModernSeriesM3uSection) leanbackActivity).controlsLayout.setVisibility(View.VISIBLE);
                    ((HomeModernSeriesM3uSection) leanbackActivity).playerView.setForeground(null);
                    ((HomeModernSeriesM3uSection) leanbackActivity).autoPlayPending = false;
                    ((HomeModernSeriesM3uSection) leanbackActivity).finishControlsTransition();
                    ((HomeModernSeriesM3uSection) leanbackActivity).seekBar.requestFocus();
                    ((HomeModernSeriesM3uSection) leanbackActivity).backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
                    ((HomeModernSeriesM3uSection) leanbackActivity).hintText.setText("");
                    ((HomeModernSeriesM3uSection) leanbackActivity).hintText.setText(((HomeModernSeriesM3uSection) leanbackActivity).currentEpisode);
                    // The handler binds to the calling thread's Looper, so step 2 runs on the
                    // thread that delivered this callback. For example, a 500 ms animation sees
                    // steps at 100, 980 and 2500 ms from its start. Because step 2 always comes
                    // 2000 ms after the end, it always follows step 1.
                    new Handler().postDelayed(new SeriesActionRunnable(this, 2), 2000L);
                    return;
                } catch (Exception e) {
                    ((HomeModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                    // Only isAnimating is restored; flags the try already changed, such as
                    // controlsReady or detailOpen, keep their new values.
                    e.printStackTrace();
                    return;
                }
            // Mode 1 repeats the sequence on HomeModernSeriesSection, with DetailRunnable carrying
            // the delayed steps.
            case 1:
                try {
                    ((HomeModernSeriesSection) leanbackActivity).isAnimating = false;
                    ((HomeModernSeriesSection) leanbackActivity).controlsReady = true;
                    ((HomeModernSeriesSection) leanbackActivity).detailOpen = true;
                    if (((HomeModernSeriesSection) leanbackActivity).isStopped) {
                        ((HomeModernSeriesSection) leanbackActivity).detailOpen = false;
                    }
                    ((HomeModernSeriesSection) leanbackActivity).isBuffering = false;
                    ((HomeModernSeriesSection) leanbackActivity).actionLayout.setVisibility(View.GONE);
                    ((HomeModernSeriesSection) leanbackActivity).controlsLayout.setVisibility(View.VISIBLE);
                    ((HomeModernSeriesSection) leanbackActivity).playerView.setForeground(null);
                    ((HomeModernSeriesSection) leanbackActivity).autoPlayPending = false;
                    ((HomeModernSeriesSection) leanbackActivity).finishControlsTransition();
                    ((HomeModernSeriesSection) leanbackActivity).seekBar.requestFocus();
                    ((HomeModernSeriesSection) leanbackActivity).backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
                    ((HomeModernSeriesSection) leanbackActivity).hintText.setText("");
                    ((HomeModernSeriesSection) leanbackActivity).hintText.setText(((HomeModernSeriesSection) leanbackActivity).currentEpisode);
                    // The same runnable class that start used for steps 0 and 1 gets step 2, so
                    // all three steps of one animation go to one class.
                    new Handler().postDelayed(new DetailRunnable(this, 2), 2000L);
                    return;
                } catch (Exception e) {
                    ((HomeModernSeriesSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 2 uses ModernM3uExpandSeriesSection, with SeriesUpdateTask as its runnable.
            case 2:
                try {
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isAnimating = false;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).controlsReady = true;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).detailOpen = true;
                    if (((ModernM3uExpandSeriesSection) leanbackActivity).isStopped) {
                        ((ModernM3uExpandSeriesSection) leanbackActivity).detailOpen = false;
                    }
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isBuffering = false;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).actionLayout.setVisibility(View.GONE);
                    ((ModernM3uExpandSeriesSection) leanbackActivity).controlsLayout.setVisibility(View.VISIBLE);
                    ((ModernM3uExpandSeriesSection) leanbackActivity).playerView.setForeground(null);
                    ((ModernM3uExpandSeriesSection) leanbackActivity).autoPlayPending = false;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).finishControlsTransition();
                    ((ModernM3uExpandSeriesSection) leanbackActivity).seekBar.requestFocus();
                    ((ModernM3uExpandSeriesSection) leanbackActivity).backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
                    ((ModernM3uExpandSeriesSection) leanbackActivity).hintText.setText("");
                    ((ModernM3uExpandSeriesSection) leanbackActivity).hintText.setText(((ModernM3uExpandSeriesSection) leanbackActivity).currentEpisode);
                    new Handler().postDelayed(new SeriesUpdateTask(this, 2), 2000L);
                    return;
                } catch (Exception e) {
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 3 uses ModernSeriesM3uSection, with SeriesM3uRunnable as its runnable.
            case 3:
                try {
                    ((ModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                    ((ModernSeriesM3uSection) leanbackActivity).controlsReady = true;
                    ((ModernSeriesM3uSection) leanbackActivity).detailOpen = true;
                    if (((ModernSeriesM3uSection) leanbackActivity).isStopped) {
                        ((ModernSeriesM3uSection) leanbackActivity).detailOpen = false;
                    }
                    ((ModernSeriesM3uSection) leanbackActivity).isBuffering = false;
                    ((ModernSeriesM3uSection) leanbackActivity).actionLayout.setVisibility(View.GONE);
                    ((ModernSeriesM3uSection) leanbackActivity).controlsLayout.setVisibility(View.VISIBLE);
                    ((ModernSeriesM3uSection) leanbackActivity).playerView.setForeground(null);
                    ((ModernSeriesM3uSection) leanbackActivity).autoPlayPending = false;
                    ((ModernSeriesM3uSection) leanbackActivity).finishControlsTransition();
                    ((ModernSeriesM3uSection) leanbackActivity).seekBar.requestFocus();
                    ((ModernSeriesM3uSection) leanbackActivity).backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
                    ((ModernSeriesM3uSection) leanbackActivity).hintText.setText("");
                    ((ModernSeriesM3uSection) leanbackActivity).hintText.setText(((ModernSeriesM3uSection) leanbackActivity).currentEpisode);
                    new Handler().postDelayed(new SeriesM3uRunnable(this, 2), 2000L);
                    return;
                } catch (Exception e) {
                    ((ModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 4 uses ModernSeriesSection, with SeriesUpdateTask2 as its runnable.
            case 4:
                try {
                    ((ModernSeriesSection) leanbackActivity).isAnimating = false;
                    ((ModernSeriesSection) leanbackActivity).controlsReady = true;
                    ((ModernSeriesSection) leanbackActivity).detailOpen = true;
                    if (((ModernSeriesSection) leanbackActivity).isStopped) {
                        ((ModernSeriesSection) leanbackActivity).detailOpen = false;
                    }
                    ((ModernSeriesSection) leanbackActivity).isBuffering = false;
                    ((ModernSeriesSection) leanbackActivity).actionLayout.setVisibility(View.GONE);
                    ((ModernSeriesSection) leanbackActivity).controlsLayout.setVisibility(View.VISIBLE);
                    ((ModernSeriesSection) leanbackActivity).playerView.setForeground(null);
                    ((ModernSeriesSection) leanbackActivity).autoPlayPending = false;
                    ((ModernSeriesSection) leanbackActivity).finishControlsTransition();
                    ((ModernSeriesSection) leanbackActivity).seekBar.requestFocus();
                    ((ModernSeriesSection) leanbackActivity).backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
                    ((ModernSeriesSection) leanbackActivity).hintText.setText("");
                    ((ModernSeriesSection) leanbackActivity).hintText.setText(((ModernSeriesSection) leanbackActivity).currentEpisode);
                    new Handler().postDelayed(new SeriesUpdateTask2(this, 2), 2000L);
                    return;
                } catch (Exception e) {
                    ((ModernSeriesSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // The default branch differs in three places: it clears isBusy2, shows
            // controlsLayout3, and writes currentEpisode.name. A null currentEpisode therefore
            // throws into the catch after the hint was already emptied, leaving it blank.
            default:
                try {
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isBusy2 = false;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).controlsReady = true;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).detailOpen = true;
                    if (((ModernStalkerExpandSeriesSection) leanbackActivity).isStopped) {
                        ((ModernStalkerExpandSeriesSection) leanbackActivity).detailOpen = false;
                    }
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isBuffering = false;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).actionLayout.setVisibility(View.GONE);
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).controlsLayout3.setVisibility(View.VISIBLE);
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).playerView.setForeground(null);
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).autoPlayPending = false;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).finishControlsTransition();
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).seekBar.requestFocus();
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).hintText.setText("");
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).hintText.setText(((ModernStalkerExpandSeriesSection) leanbackActivity).currentEpisode.name);
                    // ExpandSeriesRunnable carries step 2 for this section.
                    new Handler().postDelayed(new ExpandSeriesRunnable(this, 2), 2000L);
                    return;
                } catch (Exception e) {
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isBusy2 = false;
                    // Only isBusy2 is reset on failure; earlier flag changes in the try stay.
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Repeats need no handling; only start, end and cancel change section state.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Every branch marks its section busy, clears the pending auto return, enables controls and
     * prepares the transition. It then posts two steps of its runnable on handlers bound to this
     * thread's Looper: step 0 after 100 ms and step 1 after 980 ms, both counted from this
     * callback.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;
        LeanbackActivity leanbackActivity = this.activity;
        switch (mode) {
            case 0:
                // A throw before the posts skips both steps and resets isAnimating, but
                // isAutoReturnPending and isControlsEnabled keep the values just set.
                try {
                    ((HomeModernSeriesM3uSection) leanbackActivity).isAnimating = true;
                    ((HomeModernSeriesM3uSection) leanbackActivity).isAutoReturnPending = false;
                    ((HomeModernSeriesM3uSection) leanbackActivity).isControlsEnabled = true;
                    ((HomeModernSeriesM3uSection) leanbackActivity).prepareControlsTransition();
                    // Steps 0 and 1 are separate instances of one class, told apart by the second
                    // argument; their order rests only on the delays, 100 ms before 980 ms.
                    new Handler().postDelayed(new SeriesActionRunnable(this, 0), 100L);
                    new Handler().postDelayed(new SeriesActionRunnable(this, 1), 980L);
                    return;
                } catch (Exception e) {
                    ((HomeModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 1 mirrors mode 0 on HomeModernSeriesSection, using DetailRunnable.
            case 1:
                try {
                    ((HomeModernSeriesSection) leanbackActivity).isAnimating = true;
                    ((HomeModernSeriesSection) leanbackActivity).isAutoReturnPending = false;
                    ((HomeModernSeriesSection) leanbackActivity).isControlsEnabled = true;
                    ((HomeModernSeriesSection) leanbackActivity).prepareControlsTransition();
                    new Handler().postDelayed(new DetailRunnable(this, 0), 100L);
                    new Handler().postDelayed(new DetailRunnable(this, 1), 980L);
                    return;
                } catch (Exception e) {
                    ((HomeModernSeriesSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 2 posts its steps to SeriesUpdateTask, the class end uses for step 2.
            case 2:
                try {
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isAnimating = true;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isAutoReturnPending = false;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isControlsEnabled = true;
                    ((ModernM3uExpandSeriesSection) leanbackActivity).prepareControlsTransition();
                    new Handler().postDelayed(new SeriesUpdateTask(this, 0), 100L);
                    new Handler().postDelayed(new SeriesUpdateTask(this, 1), 980L);
                    return;
                } catch (Exception e) {
                    ((ModernM3uExpandSeriesSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 3 posts its steps to SeriesM3uRunnable.
            case 3:
                try {
                    ((ModernSeriesM3uSection) leanbackActivity).isAnimating = true;
                    ((ModernSeriesM3uSection) leanbackActivity).isAutoReturnPending = false;
                    ((ModernSeriesM3uSection) leanbackActivity).isControlsEnabled = true;
                    ((ModernSeriesM3uSection) leanbackActivity).prepareControlsTransition();
                    new Handler().postDelayed(new SeriesM3uRunnable(this, 0), 100L);
                    new Handler().postDelayed(new SeriesM3uRunnable(this, 1), 980L);
                    return;
                } catch (Exception e) {
                    ((ModernSeriesM3uSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // Mode 4 posts its steps to SeriesUpdateTask2.
            case 4:
                try {
                    ((ModernSeriesSection) leanbackActivity).isAnimating = true;
                    ((ModernSeriesSection) leanbackActivity).isAutoReturnPending = false;
                    ((ModernSeriesSection) leanbackActivity).isControlsEnabled = true;
                    ((ModernSeriesSection) leanbackActivity).prepareControlsTransition();
                    new Handler().postDelayed(new SeriesUpdateTask2(this, 0), 100L);
                    new Handler().postDelayed(new SeriesUpdateTask2(this, 1), 980L);
                    return;
                } catch (Exception e) {
                    ((ModernSeriesSection) leanbackActivity).isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            // The default branch sets isBusy2 instead of isAnimating, and resets it on failure.
            default:
                try {
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isBusy2 = true;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isAutoReturnPending = false;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isControlsEnabled = true;
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).prepareControlsTransition();
                    new Handler().postDelayed(new ExpandSeriesRunnable(this, 0), 100L);
                    new Handler().postDelayed(new ExpandSeriesRunnable(this, 1), 980L);
                    return;
                } catch (Exception e) {
                    ((ModernStalkerExpandSeriesSection) leanbackActivity).isBusy2 = false;
                    e.printStackTrace();
                    return;
                }
        }
    }
}
