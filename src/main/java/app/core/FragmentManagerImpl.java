package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps the fragments of one activity: a transaction adds or replaces them in their container
 * views, and popping the back stack undoes committed transactions that were put on it.
 */
public class FragmentManagerImpl {

    public final Activity host;

    /**
     * The fragment whose child fragments this manager keeps; null for an activity's own manager.
     */
    public BaseFragment parentFragment;

    /**
     * Fragments currently shown, in the order they were added.
     */
    public final ArrayList added = new ArrayList();

    /**
     * Committed transactions that asked to go on the back stack; index = FragmentTx.id.
     */
    public final ArrayList backStackEntries = new ArrayList();

    public boolean resumed;

    public FragmentManagerImpl(Activity host) {
        this.host = host;
    }

    public BaseFragment findFragmentByTag(String tag) {
        for (int i = this.added.size() - 1; i >= 0; i--) {
            BaseFragment fragment = (BaseFragment) this.added.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public void enqueueAction(PopBackStackAction action, boolean allowStateLoss) {
        action.run();
    }

    /**
     * Pops back-stack entries above the one with the given id; flag 1 pops that entry too. A
     * negative id pops only the top entry.
     */
    public void popBackStack(int id, int flags) {
        int size = this.backStackEntries.size();
        if (size == 0) {
            return;
        }
        int stop = size - 1;
        if (id >= 0) {
            stop = -1;
            for (int i = size - 1; i >= 0; i--) {
                if (((FragmentTx) this.backStackEntries.get(i)).id == id) {
                    stop = (flags & 1) != 0 ? i : i + 1;
                    break;
                }
            }
            if (stop < 0) {
                return;
            }
        }
        for (int i = size - 1; i >= stop; i--) {
            FragmentTx tx = (FragmentTx) this.backStackEntries.remove(i);
            tx.undo();
        }
    }

    void addFragment(BaseFragment fragment) {
        fragment.fragmentManager = this;
        fragment.host = this.host;
        this.added.add(fragment);
        fragment.performCreate(null);
        ViewGroup container = fragment.containerId != 0 ? (ViewGroup) this.host.findViewById(fragment.containerId) : null;
        View view = fragment.performCreateView(this.host.getLayoutInflater(), container, null);
        if (view != null && container != null) {
            container.addView(view);
        }
        fragment.performStart();
        if (this.resumed) {
            fragment.performResume();
        }
    }

    void removeFragment(BaseFragment fragment) {
        if (!this.added.remove(fragment)) {
            return;
        }
        if (fragment.resumed) {
            fragment.performPause();
        }
        fragment.performStop();
        View view = fragment.rootView;
        fragment.performDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.performDestroy();
    }

    /**
     * Called by the host activity as it resumes and pauses, so shown fragments follow it.
     */
    public void dispatchResume() {
        this.resumed = true;
        for (Object fragment : new ArrayList(this.added)) {
            ((BaseFragment) fragment).performResume();
        }
    }

    public void dispatchPause() {
        this.resumed = false;
        for (Object fragment : new ArrayList(this.added)) {
            if (((BaseFragment) fragment).resumed) {
                ((BaseFragment) fragment).performPause();
            }
        }
    }

    public void dispatchDestroy() {
        for (int i = this.added.size() - 1; i >= 0; i--) {
            removeFragment((BaseFragment) this.added.get(i));
        }
    }
}
