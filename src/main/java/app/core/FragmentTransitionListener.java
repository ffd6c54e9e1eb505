/*
 * Relays fragment lifecycle and transition events up a chain of nested fragment managers, or ends
 * an animator, depending on which constructor built the instance. Each notify method first
 * forwards the same event, flagged true, to the listener of the parent fragment's manager, which
 * repeats the step. The walk therefore reaches the topmost manager before any listener list is
 * iterated, so the root's list is visited first and this instance's list last. Instances made from
 * a FragmentManagerImpl serve the notify methods, and instances made from an animator serve only
 * onAction, since each side casts the shared fields to its own type.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentTransitionListener implements LoadCallback {

    // either the listener list or the animator ended by onAction()
    public final Cloneable listeners;
    /**
     * FragmentManagerImpl for listener-list instances and AnimationHost for animator instances.
     */
    public final Object host;

    /**
     * Starts with an empty CopyOnWriteArrayList, so the notify methods return right after the
     * upward relay until listeners are added.
     */
    public FragmentTransitionListener(FragmentManagerImpl fm) {
        this.listeners = new CopyOnWriteArrayList();
        this.host = fm;
    }

    /**
     * Used only through onAction: the notify methods cast host to FragmentManagerImpl and cannot
     * run on this form.
     */
    public FragmentTransitionListener(AnimationHost host, Animator animator) {
        this.listeners = animator;
        this.host = host;
    }

    public final void notifyEnterStart(boolean z) {
        // A null parent ends the upward recursion.
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyEnterStart(true);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // dispatch do not change this pass.
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        // With no listeners, the event has only been relayed upward.
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Unlike most notify methods, this one dereferences hostCallback first, so the manager must
     * already have a host attached.
     */
    public final void notifyEnterEnd(boolean z) {
        FragmentManagerImpl fragmentManagerImpl = (FragmentManagerImpl) this.host;
        FragmentHost fragmentHost = fragmentManagerImpl.hostCallback;
        Context context = fragmentHost.context;
        BaseFragment parent = fragmentManagerImpl.parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyEnterEnd(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Same parent-first relay as notifyEnterStart, here for the start of an exit.
     */
    public final void notifyExitStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyExitStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Parent-first relay of the exit-end event: with three levels of nesting, the grandparent's
     * list is visited, then the parent's, then this manager's.
     */
    public final void notifyExitEnd(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyExitEnd(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Relays pop-start upward before its own listeners, like the other notify methods.
     */
    public final void notifyPopStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyPopStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Ends the animator held in listeners. This works only on instances from the animator
     * constructor, because the cast fails on a listener list.
     */
    @Override
    public final void onAction() {
        ((Animator) this.listeners).end();
    }

    public final void notifyReenterStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyReenterStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    public final void notifyReenterEnd(boolean z) {
        FragmentManagerImpl fragmentManagerImpl = (FragmentManagerImpl) this.host;
        FragmentHost fragmentHost = fragmentManagerImpl.hostCallback;
        // As in notifyEnterEnd, the host callback's context is read before relaying, so
        // hostCallback must be non-null for this event.
        Context context = fragmentHost.context;
        BaseFragment parent = fragmentManagerImpl.parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyReenterEnd(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Shared-element start, relayed upward first. The parent always receives true, whatever flag
     * was passed here.
     */
    public final void notifySharedStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifySharedStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Shared-element end, with the same ordering.
     */
    public final void notifySharedEnd(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifySharedEnd(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Resume start and resume end use the same upward-first order.
     */
    public final void notifyResumeStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyResumeStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    public final void notifyResumeEnd(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyResumeEnd(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Pause start is relayed upward, then passed to this list's listeners.
     */
    public final void notifyPauseStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyPauseStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Pause end follows the same order.
     */
    public final void notifyPauseEnd(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyPauseEnd(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }

    /**
     * Stop start is relayed like the rest. The parent chain is walked on every call, so the work
     * grows with nesting depth.
     */
    public final void notifyStopStart(boolean z) {
        BaseFragment parent = ((FragmentManagerImpl) this.host).parentFragment;
        if (parent != null) {
            parent.fragmentManager().transitionListener.notifyStopStart(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.listeners).iterator();
        if (!it.hasNext()) {
            return;
        }
        Interpolator2.failIfPresent(it.next());
        throw null;
    }
}
