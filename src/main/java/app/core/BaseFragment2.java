package app.core;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.R;

/**
 * Base of the app's browse screens: a list of row headers on the left and, beside it, the rows
 * (each a header above a horizontal row of cards). The subclass sets the rows (setAdapter/setRows,
 * an ItemList2 of ItemEvents shown through a ListConfig) and the listeners told when a card is
 * clicked (setOnItemViewClickedListener/setClickedListener) or selected (onItemViewSelectedListener). The
 * headers show only while the headers state is 1 (enabled); 3 (disabled) hides them. The D-pad
 * moves between headers and rows; selecting a header scrolls to its row.
 * Subclasses override either the usual lifecycle callbacks or their fragment forms: onCreateFragment,
 * onCreateFragmentView, onResumeFragment, onPauseFragment, onDestroyFragment, onDestroyFragmentView.
 */
public class BaseFragment2 extends BaseFragment {

    public static final int HEADERS_ENABLED = 1;
    public static final int HEADERS_HIDDEN = 2;
    public static final int HEADERS_DISABLED = 3;

    public int headersState = HEADERS_ENABLED;
    public boolean headersTransitionOnBack = true;
    public int brandColor;
    public boolean brandColorSet;
    public boolean entrancePending;

    /**
     * Told of header transitions; the headers here show or hide at once, so it is only kept.
     */
    public Object transitionListener;

    public ItemList2 rowsAdapter;
    public ResultListener2 onItemViewClickedListener;
    public ResultCallback3 onItemViewSelectedListener;

    /**
     * The selected row, under the names the code reads it by.
     */
    public int selectedRow;
    public int currentRow;
    public int selectedRowIndex;

    /**
     * Set by the short-form callbacks.
     */
    public boolean Q;

    public LinearLayout browseView;
    public View headersView;
    public VerticalGridView headersGrid;
    public RowsView rowsView;
    public ItemListBridge rowsBridge;
    public ItemListBridge headersBridge;

    /**
     * Passes a card click on to the clicked listener the subclass set.
     */
    public final ResultListener2 clickForwarder = new ResultListener2() {
        @Override
        public void dispatch(ViewHolder viewHolder, Object item, ItemEvent row) {
            if (onItemViewClickedListener != null) {
                onItemViewClickedListener.dispatch(viewHolder, item, row);
            }
        }
    };

    /**
     * Passes a card selection on to the selected listener the subclass set, but only for the
     * selected row (a row that has just lost the selection keeps its own selected card).
     */
    public final ResultCallback3 selectForwarder = new ResultCallback3() {
        @Override
        public void accept(ViewHolder viewHolder, Object item, PopupPresenter rowHolder, Object row) {
            if (onItemViewSelectedListener != null && rowsView != null && rowsView.Z(rowsView.selectedRow) == rowHolder) {
                onItemViewSelectedListener.accept(viewHolder, item, rowHolder, row);
            }
        }
    };

    public final HostActivity contextActivity() {
        return getContext();
    }

    public final HostActivity getActivityContext() {
        return getContext();
    }

    // Lifecycle: the usual callbacks run the short forms.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateFragment(savedInstanceState);
    }

    public void onCreateFragment(Bundle savedInstanceState) {
        this.Q = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateFragmentView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the headers list (from lb_headers_fragment) beside the rows list and shows the rows
     * set so far.
     */
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.headersView = inflater.inflate(R.layout.lb_headers_fragment, root, false);
        this.headersGrid = (VerticalGridView) this.headersView.findViewById(R.id.browse_headers);
        root.addView(this.headersView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        this.rowsView = new RowsView(inflater.getContext());
        this.rowsView.setClipChildren(false);
        this.rowsView.setClipToPadding(false);
        root.addView(this.rowsView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
        this.browseView = root;

        this.headersGrid.setOnChildSelectedListener(new ViewClickListener() {
            @Override
            public void onViewClick(View child) {
                int position = RowsView.getChildAdapterPosition(child);
                if (position >= 0 && rowsView.selectedPosition != position) {
                    rowsView.setSelectedPosition(position);
                }
            }
        });
        this.rowsView.setOnChildSelectedListener(new ViewClickListener() {
            @Override
            public void onViewClick(View child) {
                int position = RowsView.getChildAdapterPosition(child);
                if (position >= 0) {
                    onRowSelected(position);
                }
            }
        });
        // A key the rows left unused: left goes to the headers, if shown.
        this.rowsView.setOnUnhandledKeyListener(new KeyEventHandler() {
            @Override
            public boolean handleKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                        && headersView.getVisibility() == View.VISIBLE) {
                    return headersGrid.requestFocus();
                }
                return false;
            }
        });
        // Right (or center) on a header moves into its row.
        this.headersGrid.setOnUnhandledKeyListener(new KeyEventHandler() {
            @Override
            public boolean handleKeyEvent(KeyEvent event) {
                int key = event.getKeyCode();
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (key == KeyEvent.KEYCODE_DPAD_RIGHT || key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER)) {
                    return rowsView.requestFocus();
                }
                return false;
            }
        });

        applyHeadersState();
        applyBrandColor();
        this.rowsView.setVisibility(this.entrancePending ? View.INVISIBLE : View.VISIBLE);
        bindRows();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeFragment();
    }

    public void onResumeFragment() {
        this.Q = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseFragment();
    }

    public void onPauseFragment() {
        this.Q = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyFragmentView();
        releaseBridges();
        this.browseView = null;
        this.headersView = null;
        this.headersGrid = null;
        this.rowsView = null;
    }

    public void onDestroyFragmentView() {
        this.Q = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyFragment();
    }

    public void onDestroyFragment() {
        this.Q = true;
    }

    // Headers state: 1 shows the headers, 2 and 3 hide them.

    public final void updateHeadersState(int state) {
        this.headersState = state;
        applyHeadersState();
    }

    public final void setHeadersState(int state) {
        updateHeadersState(state);
    }

    public final void setHeaderMode(int state) {
        updateHeadersState(state);
    }

    public final void setColumnCount(int state) {
        updateHeadersState(state);
    }

    public final void setFocusDepth(int state) {
        updateHeadersState(state);
    }

    void applyHeadersState() {
        if (this.headersView != null) {
            this.headersView.setVisibility(this.headersState == HEADERS_ENABLED ? View.VISIBLE : View.GONE);
        }
    }

    // Brand color: the background of the headers side.

    public final void updateBrandColor(int color) {
        this.brandColor = color;
        this.brandColorSet = true;
        applyBrandColor();
    }

    public final void setBrandColor(int color) {
        updateBrandColor(color);
    }

    public final void setBackgroundColor(int color) {
        updateBrandColor(color);
    }

    public final void setHeaderColor(int color) {
        updateBrandColor(color);
    }

    void applyBrandColor() {
        if (this.headersView != null && this.brandColorSet) {
            this.headersView.setBackgroundColor(this.brandColor);
        }
    }

    // Entrance: the rows stay hidden from prepare until start (while the subclass fills them).

    public final void hideRowsForEntrance() {
        this.entrancePending = true;
        if (this.rowsView != null) {
            this.rowsView.setVisibility(View.INVISIBLE);
        }
    }

    public final void prepareEntranceTransition() {
        hideRowsForEntrance();
    }

    public final void prepareEntrance() {
        hideRowsForEntrance();
    }

    public final void prepareTransition() {
        hideRowsForEntrance();
    }

    public final void initRows() {
        hideRowsForEntrance();
    }

    public final void setupUi() {
        hideRowsForEntrance();
    }

    public final void showRowsAfterEntrance() {
        this.entrancePending = false;
        if (this.rowsView != null) {
            this.rowsView.setVisibility(View.VISIBLE);
        }
    }

    public final void startEntranceTransition() {
        showRowsAfterEntrance();
    }

    public final void startEntrance() {
        showRowsAfterEntrance();
    }

    public final void bindRows() {
        if (this.rowsView == null || this.rowsAdapter == null) {
            return;
        }
        releaseBridges();
        this.rowsBridge = new ItemListBridge(this.rowsAdapter, new ItemListBridge.BindListener() {
            @Override
            public void onBound(ItemListBridge bridge, ItemListBridge.Holder holder) {
                RowHolder rowHolder = (RowHolder) holder.presenterHolder;
                rowHolder.dismissListener = clickForwarder;
                rowHolder.popupWindow = selectForwarder;
                showSelectLevel(rowHolder, holder.getPosition() == rowsView.selectedRow);
            }
        });
        this.rowsView.setAdapter(this.rowsBridge);
        ColorState headerPresenter = this.rowsAdapter.presenter instanceof ListConfig ? ((ListConfig) this.rowsAdapter.presenter).headerPresenter : null;
        if (headerPresenter != null) {
            this.headersBridge = new ItemListBridge(this.rowsAdapter, headerPresenter, new ItemListBridge.BindListener() {
                @Override
                public void onBound(ItemListBridge bridge, ItemListBridge.Holder holder) {
                    holder.itemView.setFocusable(true);
                }
            });
            this.headersGrid.setAdapter(this.headersBridge);
        }
    }

    /**
     * The bridges of an earlier view or an earlier rows list stop following the rows.
     */
    void releaseBridges() {
        if (this.rowsBridge != null) {
            this.rowsBridge.release();
            this.rowsBridge = null;
        }
        if (this.headersBridge != null) {
            this.headersBridge.release();
            this.headersBridge = null;
        }
    }

    public final void setupEventListeners() {
        showRowsAfterEntrance();
    }

    // Rows and listeners.

    public final void setRows(ItemList2 rows) {
        this.rowsAdapter = rows;
        bindRows();
    }

    public final void setAdapter(ItemList2 rows) {
        setRows(rows);
    }

    public final void setRowsAdapter(ItemList2 rows) {
        setRows(rows);
    }

    public final void setClickedListener(ResultListener2 listener) {
        this.onItemViewClickedListener = listener;
    }

    public final void setOnItemViewClickedListener(ResultListener2 listener) {
        setClickedListener(listener);
    }

    /**
     * The row at the position became the selected one (by the D-pad or from the headers): the
     * headers follow, the rows show their selection, and the selected listener hears of the
     * row's selected card (the row itself reports only a change of card inside it).
     */
    void onRowSelected(int position) {
        this.selectedRow = position;
        this.currentRow = position;
        this.selectedRowIndex = position;
        if (this.headersGrid != null && this.headersGrid.selectedPosition != position) {
            this.headersGrid.setSelectedPosition(position);
        }
        for (int i = 0; i < this.rowsView.holders.size(); i++) {
            showSelectLevel(this.rowsView.Z(i), i == position);
        }
        RowHolder rowHolder = this.rowsView.Z(position);
        if (rowHolder != null && this.onItemViewSelectedListener != null) {
            BaseViewHolder card = rowHolder.gridView.findViewHolderForAdapterPosition(rowHolder.getSelectedPosition());
            if (card instanceof ItemListBridge.Holder) {
                ItemListBridge.Holder cardHolder = (ItemListBridge.Holder) card;
                this.onItemViewSelectedListener.accept(cardHolder.presenterHolder, cardHolder.item, rowHolder, rowHolder.listHolder);
            }
        }
    }

    void showSelectLevel(RowHolder rowHolder, boolean selected) {
        if (rowHolder != null && this.rowsAdapter.presenter instanceof ListConfig) {
            ((ListConfig) this.rowsAdapter.presenter).setSelectLevel(rowHolder, selected ? 1f : 0f);
        }
    }

    // The rows list, under the names the code asks for it by.

    public final RowsView rowsView() {
        return this.rowsView;
    }

    public final RowsView getRowsFragment() {
        return this.rowsView;
    }

    public final RowsView getRowsSupport() {
        return this.rowsView;
    }

    public final RowsView getRowsView() {
        return this.rowsView;
    }

    public final RowsView getVerticalGridView() {
        return this.rowsView;
    }

    public final RowsView getRowsGrid() {
        return this.rowsView;
    }

    public final RowsView getRowAdapter() {
        return this.rowsView;
    }

    public final RowsView getGridView() {
        return this.rowsView;
    }

    public final RowsView getListView() {
        return this.rowsView;
    }

    public final RowsView getState() {
        return this.rowsView;
    }

    public final RowsView getHomeState() {
        return this.rowsView;
    }

    public final RowsView getSelectionState() {
        return this.rowsView;
    }

    public final RowsView getSelectedEntry() {
        return this.rowsView;
    }

    public final RowsView getCurrentRowItem() {
        return this.rowsView;
    }
}
