/*
 * Binds a list of group entries to rows that show each name and a two-way switch. The switch goes
 * left when the saved category list holds that entry's name with the playlist key prefix, and
 * right otherwise. Row layout depends on the TV flag, and row background on rearrange mode, both
 * read from AppConfig. The saved list is reloaded from the database on every bind, so changes
 * saved elsewhere show when a row rebinds.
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

public final class CategoryEditAdapter extends RecyclerAdapter2 {
    public final List items;
    public final Context context;
    public Vector favoriteNames;
    public final CategoryDatabaseHelper database;
    public CategoryEditAdapter(HostActivity misMyChannelsActivity, Vector vector) {
        this.items = vector;
        this.context = misMyChannelsActivity;
        // One helper is created per adapter and shared by every bind.
        database=new CategoryDatabaseHelper(misMyChannelsActivity, 0);

            favoriteNames = new Vector();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        CategoryViewHolder6 holder = (CategoryViewHolder6) baseViewHolder;
        boolean contains;
        try {
                // The default background is set first, then replaced by whichever branch below
                // runs.
                holder.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
                if(AppConfig.rearrangeMode==true)
                {
                    holder.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_mode_focus);
                }
                else
                {
                    holder.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
                }

                    holder.categoryName.setText(((GroupEntry) items.get(position)).name);

                favoriteNames.clear();
                // The field is reassigned from a fresh query on each bind, so rows reflect the
                // current saved table rather than a cached copy.
                favoriteNames = database.loadTvCategories("movietable");

                // Saved entries carry the AppConfig.playlistKey prefix, so a bare group name never
                // matches.
                String stemp = AppConfig.playlistKey + ((GroupEntry) items.get(position)).name;

                contains = favoriteNames.contains(stemp);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves the switch at whatever position the recycled row last held,
            // since the switch is only set below.
            return;
        }
        IconSwitch switchButton = holder.switchButton;
        try {
                // LEFT marks a saved entry and RIGHT an unsaved one.
                if(contains){
                        switchButton.setChecked( IconSwitch.Checked.LEFT);
                } else {
                        switchButton.setChecked(IconSwitch.Checked.RIGHT);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        View inflate;
        // TV devices get their own row layout; both layouts must provide the views
        // CategoryViewHolder6 expects.
        if (AppConfig.isTv == true) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat_tv, recyclerView, false);
        } else {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat, recyclerView, false);
        }
        return new CategoryViewHolder6(inflate);
    }

}
