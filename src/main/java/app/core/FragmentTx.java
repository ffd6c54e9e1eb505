package app.core;

import java.util.ArrayList;

/**
 * One fragment transaction: the add and replace operations are collected and then applied to
 * the manager's container views on commit.
 */
public final class FragmentTx {

    public final FragmentManagerImpl manager;

    /**
     * Pending operations, each {kind, fragment}; kind 1 = add, 2 = replace.
     */
    public final ArrayList operations = new ArrayList();

    /**
     * Fragments this transaction took out of their containers, so popping it can bring them back.
     */
    public final ArrayList removed = new ArrayList();

    public boolean addToBackStack;
    public boolean reorderingAllowed;
    public boolean committed;

    /**
     * Back-stack index once committed with addToBackStack; -1 otherwise.
     */
    public int id = -1;

    public String name;

    public FragmentTx(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    public FragmentTx add(BaseFragment fragment) {
        this.operations.add(new Object[]{1, fragment});
        return this;
    }

    public FragmentTx replace(int containerId, BaseFragment fragment, String tag) {
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        this.operations.add(new Object[]{2, fragment});
        return this;
    }

    public FragmentTx setReorderingAllowed(boolean allowed) {
        this.reorderingAllowed = allowed;
        return this;
    }

    public int commit(boolean allowStateLoss) {
        return commitInternal(allowStateLoss);
    }

    public int commitInternal(boolean allowStateLoss) {
        if (this.committed) {
            throw new IllegalStateException("commit already called");
        }
        this.committed = true;
        FragmentManagerImpl fm = this.manager;
        for (Object o : this.operations) {
            Object[] op = (Object[]) o;
            BaseFragment fragment = (BaseFragment) op[1];
            if ((Integer) op[0] == 2) {
                for (Object f : new ArrayList(fm.added)) {
                    BaseFragment old = (BaseFragment) f;
                    if (old != fragment && old.containerId == fragment.containerId) {
                        fm.removeFragment(old);
                        this.removed.add(old);
                    }
                }
            }
            if (!fm.added.contains(fragment)) {
                fm.addFragment(fragment);
            }
        }
        if (this.addToBackStack) {
            this.id = fm.backStackEntries.size();
            fm.backStackEntries.add(this);
        }
        return this.id;
    }

    /**
     * Reverses this transaction: its fragments leave, the ones it replaced come back.
     */
    void undo() {
        FragmentManagerImpl fm = this.manager;
        for (int i = this.operations.size() - 1; i >= 0; i--) {
            fm.removeFragment((BaseFragment) ((Object[]) this.operations.get(i))[1]);
        }
        for (Object f : this.removed) {
            fm.addFragment((BaseFragment) f);
        }
        this.removed.clear();
    }
}
