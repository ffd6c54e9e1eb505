/*
 * Attaches one helper to each GridViewBase and stores it in the view's tag, so getOrCreate returns
 * the existing helper. The constructor registers a Holder in the grid's Q list. The listener
 * fields are built with this instance so they can reach it.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.ArrayList;

public final class ItemClickSupport {
    public ItemSelectListener attachListener;
    public final ClickListener clickListener = new ClickListener(14, this);
    public final LongPressListener touchListener = new LongPressListener(8, this);
    public final FocusChangeHandler longClickListener = new FocusChangeHandler(17, this);
    public FocusListener selectionListener;
    public ItemActionListener itemActionListener;
    public ClickListener2 pendingListener;
    public final RecyclerView recyclerView;

    public ItemClickSupport(final GridViewBase recyclerView) {
        Holder holder = new Holder(this);
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        // The list is created on the first registration.
        if (recyclerView.Q == null) {
            recyclerView.Q = new ArrayList();
        }
        recyclerView.Q.add(holder);
    }

    /**
     * Repeated calls return the same instance, because the constructor stores itself under this
     * tag.
     */
    public static ItemClickSupport getOrCreate(final GridViewBase gridViewBase) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) gridViewBase.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(gridViewBase);
        }
        return itemClickSupport;
    }
}
