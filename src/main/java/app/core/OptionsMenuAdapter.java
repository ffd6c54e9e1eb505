/*
 * Supplies the eight rows of the options menu. Titles come from string resources, with matching
 * unselected and selected icon drawables, held in three arrays. Each row is bound from the title
 * and unselected icon at its position, and its layout is chosen by AppConfig.isTv.
 */
package app.core;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

public final class OptionsMenuAdapter extends RecyclerAdapter2 {
    public final OptionsDialog host;
    /**
     * Parallel to titles: position i in each icon array belongs to titles[i]. Entries must be
     * added or reordered in all three arrays together.
     */
    public final int[] unselectedIcons;
    public final int[] selectedIcons;
    public final String[] titles;
    public OptionsMenuAdapter(OptionsDialog optionsHost) {
        this.host = optionsHost;
        this.titles = new String[]{optionsHost.context.getResources().getString(R.string.my_collection), optionsHost.context.getResources().getString(R.string.recall_trans), optionsHost.context.getResources().getString(R.string.info_text), optionsHost.context.getResources().getString(R.string.search), optionsHost.context.getResources().getString(R.string.tv_guide), optionsHost.context.getResources().getString(R.string.menu_multi_screen), optionsHost.context.getResources().getString(R.string.live_timeshift), optionsHost.context.getResources().getString(R.string.player_options)};
        this.unselectedIcons = new int[]{R.drawable.my_collection_unselected, R.drawable.recall_unselected, R.drawable.info_unselected, R.drawable.search_unselected, R.drawable.guide_unselected, R.drawable.multiscreen_unselected, R.drawable.timeshift_unselected, R.drawable.player_options_unselected};
        this.selectedIcons = new int[]{R.drawable.my_collection_selected, R.drawable.recall_selected, R.drawable.info_selected, R.drawable.search_selected, R.drawable.guide_selected, R.drawable.multiscreen_selected, R.drawable.timeshift_selected, R.drawable.player_options_selected};
    }

    public final int getItemCount() {
        // The row count follows titles alone. A shorter icon array makes binding that row throw,
        // and the catch below only prints the error.
        return this.titles.length;
    }

    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        OptionsViewHolder holder = (OptionsViewHolder) baseViewHolder;
        try {
            holder.optionsText.setText(this.titles[i]);
            // Glide loads the icon with the host's context into the holder's icon view.
            Glide.with(this.host.context).load(this.unselectedIcons[i]).into(holder.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Uses the TV row layout when AppConfig.isTv is set; both kinds of holder receive this
        // adapter.
        return AppConfig.isTv ?  new OptionsViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.options_list_item_tv, recyclerView, false)) : new OptionsViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.options_list_item, recyclerView, false));
    }

    public final long getItemId(int i) {
        // The position is used as the id, which stays stable because the list is fixed.
        return (long) i;
    }
}
