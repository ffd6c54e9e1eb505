package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Carries one ItemClickSupport, fixed at construction.
 */
public final class Holder implements RecyclerView.OnChildAttachStateChangeListener {

    public final ItemClickSupport delegate;

    public Holder(ItemClickSupport delegate) {
        this.delegate = delegate;
    }

    /**
     * Gives a row that joins the list the click, long-press and focus listeners of the
     * ItemClickSupport for the listeners it has.
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (delegate.attachListener != null) {
            view.setOnClickListener(delegate.clickListener);
        }
        if (delegate.pendingListener != null) {
            view.setOnLongClickListener(delegate.touchListener);
        }
        if (delegate.selectionListener != null) {
            view.setOnFocusChangeListener(delegate.longClickListener);
        }
    }
}
