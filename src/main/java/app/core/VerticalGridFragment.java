/*
 * Base for a fragment that shows items in a leanback VerticalGridView supplied by the subclass,
 * keeping a selected position across view recreation. createView inflates the subclass layout,
 * obtains the grid and replays a freeze requested before the view existed. destroyView drops the
 * grid and detaches a pending observer. restoreSelection attaches the shared adapter and applies
 * selectedPosition at once, or defers it through PendingSelectionObserver while the adapter is
 * empty. saveSelection writes the position into the state bundle.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VerticalGridFragment extends BaseFragment {
    public final EventListener adapter = new EventListener();
    /**
     * A negative value means nothing is selected. restoreSelection then skips setSelectedPosition,
     * and saveSelection stores the value as is.
     */
    public int selectedPosition = -1;
    public EntryProvider presenterSelector;
    public ContentSource row;
    // Set when the grid must be frozen as soon as its view has been created.
    public boolean pendingSelection;

    public final PendingSelectionObserver selectionObserver = new PendingSelectionObserver(this);
    public final CatalogEntry selectionRunnable = new CatalogEntry(0, this);

    public VerticalGridView gridView;

    public void unfreezeGrid() {
        RecyclerView grid = gridView;
        if (grid != null) {
            grid.setLayoutFrozen(false);
            gridView.setAnimateChildLayout(true);
            gridView.setPruneChild(true);
            gridView.setFocusSearchDisabled(false);
            gridView.setScrollEnabled(true);
        }
    }

    /**
     * Returns whether the grid was frozen now. False means the request is remembered in
     * pendingSelection and applied by createView.
     */
    public boolean freezeGrid() {
        GridViewBase grid = gridView;
        if (grid != null) {
            grid.setAnimateChildLayout(false);
            gridView.setScrollEnabled(false);
            return true;
        }
        pendingSelection = true;
        return false;
    }

    public final void restoreSelection() {
        if (row == null) {
            return;
        }
        // gridView is used without a null check, so this must only be called while the view
        // exists.
        RecyclerAdapter2 adapter2 = gridView.getAdapter();
        EventListener activityHwEvents = this.adapter;
        if (adapter2 != activityHwEvents) {
            gridView.setAdapter(activityHwEvents);
        }
        // With no items yet, the selection is applied once the adapter reports data.
        boolean waitForItems = false;
        // For example, a saved position of 3 with an empty adapter registers the observer instead
        // of selecting a row that does not exist yet.
        if (activityHwEvents.getItemCount() == 0 && selectedPosition >= 0) {
            waitForItems = true;
        }
        if (waitForItems) {
            PendingSelectionObserver observer = selectionObserver;
            // The registered flag tells destroyView whether the observer must be unregistered.
            observer.registered = true;
            observer.owner.adapter.observers.registerObserver(observer);
            return;
        }
        int i = selectedPosition;
        if (i >= 0) {
            gridView.setSelectedPosition(i);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        gridView = createGridView(view);
        if (pendingSelection) {
            pendingSelection = false;
            freezeGrid();
        }
        return view;
    }

    @Override
    public void destroyView() {
        called = true;
        PendingSelectionObserver observer = this.selectionObserver;
        if (observer.registered) {
            observer.registered = false;
            observer.owner.adapter.observers.unregisterObserver(observer);
        }
        gridView = null;
    }

    public abstract int getLayoutId();

    public abstract VerticalGridView createGridView(View view);
    public abstract void onItemSelected(BaseViewHolder itemViewHolder, int position, int rowPosition);

    @Override
    public final void saveSelection(Bundle outState) {
        // The same key is used regardless of value, so -1 is saved when nothing was selected.
        outState.putInt("currentSelectedPosition", selectedPosition);
    }
}
