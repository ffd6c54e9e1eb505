/*
 * Runs one of two deferred RecyclerView jobs chosen by action. Action 0 passes through a chain of
 * flag checks on the view and only reaches m() when all of them allow it. Any other action starts
 * the pending animations of a PendingItemAnimator in stages: removals fade out first, moves and
 * changes start once removals end, and additions wait for both. Each batch is copied into the
 * animator's running lists before its pending list is cleared. Later stages are posted, with a
 * delay, on the first item view of their batch.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerViewTask implements Runnable
{
    /**
     * Only 0 is handled separately; every other value runs the animation branch.
     */
    public final int action;
    public final RecyclerView recyclerView;
    
    public RecyclerViewTask(final RecyclerView recyclerView, final int action) {
        this.action = action;
        this.recyclerView = recyclerView;
    }
    
    @Override
    public final void run() {
        final int action = this.action;
        final RecyclerView recyclerView = this.recyclerView;
        switch (action) {
            default: {
                // A null d0 skips all animation, but B0 is still cleared below. A non-null d0 that
                // is not a PendingItemAnimator throws ClassCastException.
                final ItemAnimatorBase d0 = recyclerView.d0;
                if (d0 != null) {
                    final PendingItemAnimator animator = (PendingItemAnimator)d0;
                    final ArrayList pendingRemovals = animator.pendingRemovals;
                    // XOR with true negates isEmpty, so each flag is true when its list holds at
                    // least one entry.
                    final boolean hasRemovals = true ^ pendingRemovals.isEmpty();
                    final ArrayList pendingMoves = animator.pendingMoves;
                    final boolean hasMoves = true ^ pendingMoves.isEmpty();
                    final ArrayList pendingChanges = animator.pendingChanges;
                    final boolean hasChanges = true ^ pendingChanges.isEmpty();
                    final ArrayList pendingAdditions = animator.pendingAdditions;
                    final boolean hasAdditions = true ^ pendingAdditions.isEmpty();
                    if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
                        // Each removal fades its item view to alpha 0 over removeDuration, and the
                        // holder is added to removeAnimations before its animation starts.
                        final Iterator iterator = pendingRemovals.iterator();
                        final long removeDuration = animator.removeDuration;
                        while (iterator.hasNext()) {
                            final BaseViewHolder holder = (BaseViewHolder)iterator.next();
                            final View view = holder.itemView;
                            final ViewPropertyAnimator animate = view.animate();
                            animator.removeAnimations.add(holder);
                            animate.setDuration(removeDuration).alpha(0.0f).setListener(new TransitionEndListener(animator, holder, animate, view)).start();
                        }
                        pendingRemovals.clear();
                        // Moves and changes wait for the removals to finish
                        if (hasMoves) {
                            // The batch is copied and stored in movesList before pendingMoves is
                            // cleared, so the runner keeps its items while the pending list is
                            // reused. Because hasMoves is true, list.get(0) below always finds an
                            // item.
                            final ArrayList list = new ArrayList();
                            list.addAll(pendingMoves);
                            animator.movesList.add(list);
                            pendingMoves.clear();
                            // The runner is given 0 with the moves batch, 1 with changes and 2
                            // with additions.
                            final PendingAnimationRunner runner = new PendingAnimationRunner(animator, list, 0);
                            if (hasRemovals) {
                                final View view2 = ((MoveInfo)list.get(0)).holder.itemView;
                                final WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
                                // With removals pending, moves start removeDuration milliseconds
                                // later on the first moved item's view; without removals they run
                                // at once.
                                ViewAnimationCompat.postOnAnimationDelayed(view2, runner, removeDuration);
                            }
                            else {
                                runner.run();
                            }
                        }
                        if (hasChanges) {
                            final ArrayList list2 = new ArrayList();
                            list2.addAll(pendingChanges);
                            animator.changesList.add(list2);
                            pendingChanges.clear();
                            final PendingAnimationRunner runner2 = new PendingAnimationRunner(animator, list2, 1);
                            if (hasRemovals) {
                                final View view3 = ((ChangeInfo)list2.get(0)).holder.itemView;
                                final WeakHashMap animatorMap2 = ViewCompatHelper.animatorMap;
                                ViewAnimationCompat.postOnAnimationDelayed(view3, runner2, removeDuration);
                            }
                            else {
                                runner2.run();
                            }
                        }
                        // Additions start after removals plus the longer of moves and changes
                        if (hasAdditions) {
                            final ArrayList list3 = new ArrayList();
                            list3.addAll(pendingAdditions);
                            animator.additionsList.add(list3);
                            pendingAdditions.clear();
                            final PendingAnimationRunner runner3 = new PendingAnimationRunner(animator, list3, 2);
                            // Additions run at once only when no removals, moves or changes are
                            // pending.
                            if (!hasRemovals && !hasMoves && !hasChanges) {
                                runner3.run();
                            }
                            else {
                                long startDelay;
                                if (!hasRemovals) {
                                    startDelay = 0L;
                                }
                                else {
                                    startDelay = removeDuration;
                                }
                                // For example, a remove duration of 120 with moves of 250 and
                                // changes of 300 gives 120 + max(250, 300) = 420. With no removals
                                // and only moves of 250, the delay is 250.
                                final long delay = Math.max(hasMoves ? animator.moveDuration : 0L, hasChanges ? animator.changeDuration : 0L) + startDelay;
                                final View itemView = ((BaseViewHolder)list3.get(0)).itemView;
                                final WeakHashMap animatorMap3 = ViewCompatHelper.animatorMap;
                                ViewAnimationCompat.postOnAnimationDelayed(itemView, runner3, delay);
                            }
                        }
                    }
                }
                // B0 is cleared on every pass through this branch, whether or not anything
                // animated.
                recyclerView.B0 = false;
                return;
            }
            case 0: {
                if (!recyclerView.I || recyclerView.isLayoutRequested()) {
                    return;
                }
                if (!recyclerView.G) {
                    recyclerView.requestLayout();
                    return;
                }
                if (recyclerView.L) {
                    recyclerView.K = true;
                    return;
                }
                recyclerView.m();
            }
        }
    }
}
