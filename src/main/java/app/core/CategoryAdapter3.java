/*
 * Feeds a RecyclerView with category rows, each showing a name from the list and an IconSwitch
 * marking whether that category is saved. The row layout comes from the global AppConstants.isTv
 * flag. On every bind the saved state is read again from the category store, so the switch
 * reflects the store rather than any state held by the adapter.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

import java.util.List;
import java.util.Vector;

public final class CategoryAdapter3 extends RecyclerAdapter2 {

    public final List items;
    public final Context context;
    public final CategoryDatabaseHelper store;
    public Vector savedSeries;

    public CategoryAdapter3(HostActivity mainActivity, Vector vector) {

        // The list is held by reference, so changes the caller makes to it show up in getItemCount
        // and in later binds.
        items = vector;
        context = mainActivity;
        store = new CategoryDatabaseHelper(context, 1);
        savedSeries = new Vector();


    }


    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {


        View view;

        if (AppConstants.isTv) {
            view = LayoutInflater.from(context).inflate(R.layout.f2_rearrange_live_cat_tv, parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.f2_rearrange_live_cat, parent, false);
        }


        return new CategoryViewHolder4(view);
    }


    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {

        CategoryViewHolder4 holder = (CategoryViewHolder4) viewHolder;
        boolean isSaved = false;


        try {


            holder.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);


            if (AppConstants.rearrangeMode) {

                holder.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_mode_focus);

            } else {
                holder.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);

            }

            ValueHolder2 valueHolder = (ValueHolder2) items.get(i);
            String str = valueHolder.value;
            holder.catName.setText(str);

            savedSeries.clear();

            // The saved set is reloaded from the store's seriesptable for every row. Membership is
            // tested on the playlist key prefixed to the category name: for key P and category
            // News, the tag looked up is PNews.
            savedSeries = store.loadTvCategories("seriesptable");

            String tag = AppConstants.playlistKey + str;


            if (savedSeries.contains(tag)) {
                isSaved = true;
            }


        } catch (Exception e) {

            // Any failure above returns before the switch is touched, so a reused row keeps
            // whatever switch position it had.
            e.printStackTrace();
            return;
        }

        IconSwitch iconSwitch = holder.switchButton;
        try {
            // LEFT marks a saved category and RIGHT an unsaved one.
            iconSwitch.setChecked(isSaved ? IconSwitch.Checked.LEFT : IconSwitch.Checked.RIGHT);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
