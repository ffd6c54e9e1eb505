/*
 * A Runnable that holds a kind code and three untyped slots and acts on the kind when run. Kinds 0
 * and 1 pass the item fragment and the owner signal to a completion handler. Any other kind treats
 * the receiver as a list of pending configs. The one constructor shown stores kind 2 with a task
 * owner, a list and a deferred request config.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class DeferredTask implements Runnable {

    /**
     * Selects the branch in run; the constructor shown sets 2, which reaches the default branch.
     */
    public final int kind;

    public final Object owner;

    public final Object receiver;

    public final Object item;

    public DeferredTask(TaskOwner taskOwner, ArrayList list, DeferredRequestConfig deferredRequestConfig) {
        this.kind = 2;
        this.owner = taskOwner;
        this.receiver = list;
        this.item = deferredRequestConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object owner = this.owner;
        Object item = this.item;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                ((FragmentCompletionHandler) receiver).complete((BaseFragment) item, (CompletionSignal) owner);
                return;
            case 1:
                ((FragmentCompletionHandler) receiver).complete((BaseFragment) item, (CompletionSignal) owner);
                return;
            default:
                List list = (List) receiver;
                DeferredRequestConfig deferredRequestConfig = (DeferredRequestConfig) item;
                // The state is applied only while the config is still in the list; if something
                // else removed it first, the task does nothing.
                if (list.contains(deferredRequestConfig)) {
                    list.remove(deferredRequestConfig);
                    View view = deferredRequestConfig.fragment.rootView;
                    // The config's saved state goes onto its fragment's root view only after the
                    // entry has been taken off the list.
                    FormatUtils.applyState(deferredRequestConfig.state, view);
                    return;
                }
                return;
        }
    }
}
