/*
 * Fragment showing the browse header column in a vertical grid, with presenters picked per item
 * class from a shared static registry. Construction installs that registry and wires the rows
 * adapter. The view setup then restores the saved selection and colours the fade edge. Selection
 * changes are forwarded to the host held by mainFragment. freezeHeaders and unfreezeGrid toggle
 * whether focus may enter header rows, driven by headersEnabled and headersHidden.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.R;

public class BrowseHeadersFragment extends VerticalGridFragment {
    public static final TypeRegistry PRESENTER_SELECTOR;
    public static final BrowseRowPresenter ROW_PRESENTER;
    public FocusSearchHelper mainFragment;
    public int headerBackgroundColor;
    public boolean hasBackgroundColor;
    public boolean headersEnabled = true;
    public boolean headersHidden = false;

    /**
     * Both listeners are built with this fragment and are attached to the rows adapter in
     * initRowsAdapter.
     */
    public final ViewHolderBinder itemSelectedListener = new ViewHolderBinder(this, 0);

    public final LeanbackAdapterCell itemClickListener = new LeanbackAdapterCell(this);

    public FocusSearchHelper secondaryFragment;

    static {
        TypeRegistry presenterRegistry = new TypeRegistry();
        presenterRegistry.register(HeaderItem.class, new HeaderPresenter());
        presenterRegistry.register(BaseHolder.class, new ColorValueAnimator(R.layout.lb_section_header, false));
        presenterRegistry.register(BaseItemHolder.class, new ColorValueAnimator(R.layout.lb_header, true));
        PRESENTER_SELECTOR = presenterRegistry;
        ROW_PRESENTER = new BrowseRowPresenter();
    }

    public BrowseHeadersFragment() {
        BrowsePanelVideoFragment presenterSelector = this.presenterSelector;
        TypeRegistry presenterRegistry = PRESENTER_SELECTOR;
        // The registry is assigned and the adapter rewired only when the selector differs, so an
        // unchanged selector causes no extra notifyChanged.
        if (presenterSelector != presenterRegistry) {
            this.presenterSelector = presenterRegistry;
            initRowsAdapter();
        }
        adapter.focusHighlight = new FocusHighlightHelper();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // -1 is the fallback when the saved bundle has no position, leaving the existing
        // selectedPosition logic to choose.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("currentSelectedPosition", -1);
        }
        restoreSelection();
        this.gridView.setOnChildViewHolderSelectedListener(selectionRunnable);
        int color = 0;
        if (gridView == null) {
            return;
        }
        // An explicit header colour wins; otherwise the edge takes the grid's own background
        // colour, but only when that background is a plain ColorDrawable, and any other drawable
        // leaves the edge untouched.
        if (hasBackgroundColor) {
            gridView.setBackgroundColor(headerBackgroundColor);
            setHeaderEdgeColor(headerBackgroundColor);
        } else {
            Drawable bgDrawable = gridView.getBackground();
            if (bgDrawable instanceof ColorDrawable) {
                color = ((ColorDrawable) bgDrawable).getColor();
                setHeaderEdgeColor(color);
            }
        }
        updateHeadersVisibility();
    }

    @Override
    public final VerticalGridView createGridView(View view) {
        return (VerticalGridView) view.findViewById(R.id.browse_headers);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.lb_headers_fragment;
    }

    @Override
    public final void onItemSelected(BaseViewHolder holder, int position, int row) {
        int selected;
        FocusSearchHelper cursor = mainFragment;
        if (cursor != null) {
            BaseFragment2 baseFragment2 = cursor.host;
            if (holder == null || position < 0) {
                selected = baseFragment2.gridFragment.selectedPosition;
                if (!baseFragment2.viewCreated) {
                    return;
                }
            } else {
                SwipeViewHolder swipeHolder = (SwipeViewHolder) holder;
                MediaInfoMetadataDeserializer colorValue = (MediaInfoMetadataDeserializer) swipeHolder.colorValue;
                BaseItemHolder item = (BaseItemHolder) swipeHolder.item;
                selected = baseFragment2.gridFragment.selectedPosition;
                if (!baseFragment2.viewCreated) {
                    return;
                }
            }
            baseFragment2.setSelectedPosition(selected);
        }
    }

    @Override
    public final void unfreezeGrid() {
        if (headersEnabled) {
            VerticalGridView grid = this.gridView;
            if (grid != null) {
                // FOCUS_AFTER_DESCENDANTS
                grid.setDescendantFocusability(262144);
                // Re-requesting focus while the grid already holds it lets focus move down to a
                // child now that descendants may take it.
                if (grid.hasFocus()) {
                    grid.requestFocus();
                }
            }
        }
        super.unfreezeGrid();
    }

    /**
     * Stops child pruning, freezes layout and turns off focus search so the header rows stay fixed
     * while frozen.
     */
    public final void freezeHeaders() {
        GridViewBase grid = this.gridView;
        if (grid != null) {
            this.gridView.setPruneChild(false);
            this.gridView.setLayoutFrozen(true);
            this.gridView.setFocusSearchDisabled(true);
        }
        // With headers disabled, the grid keeps focus for itself, and the request pulls focus off
        // any focused child row.
        if (!headersEnabled &&
                (grid = this.gridView) != null) {
            // FOCUS_BEFORE_DESCENDANTS
            grid.setDescendantFocusability(131072);
            if (grid.hasFocus()) {
                grid.requestFocus();
            }
        }
    }

    /**
     * Pushes the current row and presenter selector into the adapter and notifies it. The
     * selection is restored only once a grid view exists, and the selection and click listeners
     * are reattached each time.
     */
    public final void initRowsAdapter() {
        DataObserver rowsAdapter = adapter;
        rowsAdapter.setRow(currentRow);
        rowsAdapter.presenterSelector = presenterSelector;
        rowsAdapter.notifyChanged();
        if (gridView != null) {
            restoreSelection();
        }
        rowsAdapter.itemSelectedListener = itemSelectedListener;
        rowsAdapter.itemClickListener = itemClickListener;
    }

    public final void setHeaderEdgeColor(int color) {
        Drawable drawable = headersGrid.findViewById(R.id.fade_out_edge).getBackground();
        if (drawable instanceof GradientDrawable) {
            // mutate keeps the colour change from reaching other views sharing this drawable's
            // state; the gradient runs from transparent (0) to the header colour.
            drawable.mutate();
            ((GradientDrawable) drawable).setColors(new int[]{0, color});
        }
    }

    public final void updateHeadersVisibility() {
        GridViewBase grid = this.gridView;
        if (grid != null) {
            // 8 and 0 are View.GONE and View.VISIBLE, so hidden headers remove the whole column
            // from layout.
            headersGrid.setVisibility(headersHidden ? 8 : 0);
        } else {
            return;
        }
        if (!headersHidden) {
            // Disabled headers keep their space but make the rows INVISIBLE (4) rather than
            // removing them.
            if (headersEnabled) {
                gridView.setChildrenVisibility(0);
            } else {
                gridView.setChildrenVisibility(4);
            }
        }
    }
}
