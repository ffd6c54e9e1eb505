package app.core;

/**
 * Receives an adapter's change notifications (see AdapterDataObservable); every callback does
 * nothing unless overridden.
 */
public abstract class AdapterUpdateCallback {

    public void onChanged() {
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
    }

    public void onItemRangeMoved(int fromPosition, int toPosition) {
    }
}
