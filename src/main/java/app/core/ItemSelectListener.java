package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row of a list is clicked (set as ItemClickSupport.attachListener).
 */
public interface ItemSelectListener {
    void onItemClick(RecyclerView recyclerView, int position, View view);
}
