/*
 * Runnable that drives an animated scroll of a RecyclerView one animation frame at a time with an
 * OverScroller. smoothScrollBy starts the scroller from the origin and posts this runnable. Each
 * run advances the scroller, passes the frame's movement through the recycler view's calls, then
 * either posts itself again or sets scroll state 0. The running and postponed flags hold any post
 * requested during run until run ends, so at most one callback is pending.
 */
package app.core;

import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ViewFlinger implements Runnable {
    public int lastX;
    public int lastY;
    public final RecyclerView recyclerView;
    public Interpolator interpolator = RecyclerView.Q0;
    public boolean running = false;
    public boolean postponed = false;
    public OverScroller scroller;

    public ViewFlinger(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.Q0);
    }

    public final void postOnAnimation() {
        // While run is active a post only sets postponed, which run honours at its end; otherwise
        // earlier callbacks are removed first so only one stays queued.
        if (running) {
            postponed = true;
        } else {
            this.recyclerView.removeCallbacks(this);
            WeakHashMap animators = ViewPropertyRegistry.animators;
            ViewAnimationHelper.postOnAnimation(this.recyclerView, this);
        }
    }

    public final void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
        RecyclerView recyclerView = this.recyclerView;
        // Integer.MIN_VALUE asks for a computed duration: dx 600, dy 100 on a 1200 px wide view
        // gives (600/1200 + 1) * 300 = 450 ms. 2000 ms is reached at about 5.67 view sizes. A zero
        // size gives infinity, capped to 2000, and 0/0 gives NaN, which casts to 0.
        if (duration == Integer.MIN_VALUE) {
            // Duration grows with the distance relative to the view size, capped at 2000 ms
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            boolean isHorizontal = absDx > absDy;
            int width = isHorizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            duration = Math.min((int) ((((float) (isHorizontal ? absDx : absDy)) / width + 1.0f) * 300.0f), 2000);
        }
        if (interpolator == null) {
            interpolator = RecyclerView.Q0;
        }
        // Compared by identity, so the scroller is rebuilt only for a different interpolator.
        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
        }
        // startScroll begins at 0, 0, so the last positions are reset to match.
        this.lastY = 0;
        this.lastX = 0;
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, dx, dy, duration);
        postOnAnimation();
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // With A null the scroll is cancelled: the callback is removed and the scroller aborted,
        // while running and the scroll state stay as they were.
        if (recyclerView.A == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }
        postponed = false;
        this.running = true;
        recyclerView.m();
        OverScroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            // This frame's movement is the scroller position minus the last one: currX 120 after
            // lastX 80 gives 40.
            int unconsumedX = currX - lastX;
            int unconsumedY = currY - lastY;
            lastX = currX;
            lastY = currY;
            // H0 is one shared output array for several calls below; it is zeroed before each so a
            // call that writes nothing leaves no stale counts.
            int[] pair = recyclerView.H0;
            pair[0] = 0;
            pair[1] = 0;
            // Let nested scrolling parents consume first
            boolean preScrolled = recyclerView.s(unconsumedX, unconsumedY, 1, pair, null);
            int[] consumed = recyclerView.H0;
            if (preScrolled) {
                unconsumedX -= consumed[0];
                unconsumedY -= consumed[1];
            }
            // 2 is View.OVER_SCROLL_NEVER, so l is skipped when over-scroll is off.
            if (recyclerView.getOverScrollMode() != 2) {
                recyclerView.l(unconsumedX, unconsumedY);
            }
            int consumedX;
            int consumedY;
            if (recyclerView.z != null) {
                consumed[0] = 0;
                consumed[1] = 0;
                recyclerView.d0(unconsumedX, unconsumedY, consumed);
                consumedX = consumed[0];
                consumedY = consumed[1];
                unconsumedX -= consumedX;
                unconsumedY -= consumedY;
                PositionScroller smoothScroller = recyclerView.A.smoothScroller;
                if (smoothScroller != null && !smoothScroller.pendingInitialRun && smoothScroller.running) {
                    int itemCount = recyclerView.v0.getItemCount();
                    // With no items the smooth scroller stops; otherwise a target past the end is
                    // clamped, target 12 with 10 items becoming 9, before onAnimation gets the
                    // consumed amounts.
                    if (itemCount == 0) {
                        smoothScroller.stop();
                    } else {
                        if (smoothScroller.targetPosition >= itemCount) {
                            smoothScroller.targetPosition = itemCount - 1;
                        }
                        smoothScroller.onAnimation(consumedX, consumedY);
                    }
                }
            } else {
                // Without z nothing counts as consumed this frame.
                consumedY = 0;
                consumedX = 0;
            }
            if (!recyclerView.D.isEmpty()) {
                recyclerView.invalidate();
            }
            int[] nestedConsumed = recyclerView.H0;
            nestedConsumed[0] = 0;
            nestedConsumed[1] = 0;
            recyclerView.t(consumedX, consumedY, unconsumedX, unconsumedY, null, 1, nestedConsumed);
            // consumed is the same H0 array, so these values are what t just wrote, not the
            // earlier d0 results.
            int remainingX = unconsumedX - consumed[0];
            int remainingY = unconsumedY - consumed[1];
            if (consumedX != 0 || consumedY != 0) {
                recyclerView.u(consumedX, consumedY);
            }
            if (!RecyclerView.d(recyclerView)) {
                recyclerView.invalidate();
            }
            boolean doneX = scroller.getCurrX() == scroller.getFinalX();
            boolean doneY = scroller.getCurrY() == scroller.getFinalY();
            // Finished when the scroller is done, or when an axis that still has distance left did not move
            boolean finished = !(!scroller.isFinished() && (!doneX && remainingX == 0 || !doneY && remainingY == 0));
            PositionScroller smoothScroller = recyclerView.A.smoothScroller;
            boolean pendingRun = smoothScroller != null && smoothScroller.pendingInitialRun;
            if (!pendingRun && finished) {
                if (recyclerView.getOverScrollMode() != 2) {
                    // Leftover movement sets the direction and the scroller's current velocity the
                    // size: remainingX -3 with velocity 900 gives velocityX -900. Each sign picks
                    // one of two objects, which gets the positive magnitude through onAbsorb only
                    // when it reports isFinished.
                    int velocity = (int) scroller.getCurrVelocity();
                    int velocityX;
                    if (remainingX < 0) {
                        velocityX = -velocity;
                    } else if (remainingX > 0) {
                        velocityX = velocity;
                    } else {
                        velocityX = 0;
                    }
                    int velocityY;
                    if (remainingY < 0) {
                        velocityY = -velocity;
                    } else if (remainingY > 0) {
                        velocityY = velocity;
                    } else {
                        velocityY = 0;
                    }
                    if (velocityX < 0) {
                        recyclerView.w();
                        if (recyclerView.W.isFinished()) {
                            recyclerView.W.onAbsorb(-velocityX);
                        }
                    } else if (velocityX > 0) {
                        recyclerView.x();
                        if (recyclerView.b0.isFinished()) {
                            recyclerView.b0.onAbsorb(velocityX);
                        }
                    }
                    if (velocityY < 0) {
                        recyclerView.y();
                        if (recyclerView.a0.isFinished()) {
                            recyclerView.a0.onAbsorb(-velocityY);
                        }
                    } else if (velocityY > 0) {
                        recyclerView.v();
                        if (recyclerView.c0.isFinished()) {
                            recyclerView.c0.onAbsorb(velocityY);
                        }
                    }
                    if (velocityX != 0 || velocityY != 0) {
                        WeakHashMap animators = ViewPropertyRegistry.animators;
                        ViewAnimationHelper.postInvalidateOnAnimation(recyclerView);
                    }
                }
                PrefetchRegistry registry = recyclerView.u0;
                int[] prefetchArray = registry.prefetchArray;
                // Once the scroll ends, the PrefetchRegistry is emptied: every slot is set to -1
                // and count to 0.
                if (prefetchArray != null) {
                    Arrays.fill(prefetchArray, -1);
                }
                registry.count = 0;
            } else {
                // Called while running is true, this only sets postponed, so the re-post happens
                // at the end of run.
                postOnAnimation();
                PrefetchWorker worker = recyclerView.t0;
                if (worker != null) {
                    worker.postFromTraversal(recyclerView, consumedX, consumedY);
                }
            }
        }
        PositionScroller smoothScroller = recyclerView.A.smoothScroller;
        // A smooth scroller still awaiting its first run gets onAnimation(0, 0), even on frames
        // where the scroller had nothing to compute.
        if (smoothScroller != null && smoothScroller.pendingInitialRun) {
            smoothScroller.onAnimation(0, 0);
        }
        this.running = false;
        // postponed means another frame was requested during this run; otherwise the scroll ends
        // in state 0, RecyclerView's idle state.
        if (postponed) {
            recyclerView.removeCallbacks(this);
            WeakHashMap animators = ViewPropertyRegistry.animators;
            ViewAnimationHelper.postOnAnimation(recyclerView, this);
        } else {
            recyclerView.setScrollState(0);
            recyclerView.j0(1);
        }
    }
}
