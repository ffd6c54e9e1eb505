/*
 * Recycler adapter that shows category groups, each with a switch marking whether it is saved.
 * Binding sets the row background by rearrange mode and writes the group name. It then reloads the
 * saved list from table "movieptable" and sets the switch to LEFT when AppConfig.valueJ followed
 * by the name is in that list, otherwise RIGHT. The row layout depends on whether the app runs on
 * TV.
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

public final class LiveCategoryAdapter extends RecyclerAdapter2 {
    public final List items;
    public final Context context;
    public final CategoryDatabaseHelper categoryDb;
    /**
     * Replaced with a fresh load on every bind; the clear before reassignment empties the previous
     * vector.
     */
    public Vector savedCategories;

    public LiveCategoryAdapter(HostActivity hostActivity, Vector vector) {
        this.items = vector;
        this.context = hostActivity;
        this.categoryDb = new CategoryDatabaseHelper(hostActivity, 1);
        this.savedCategories = new Vector();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        CategoryViewHolder3 categoryViewHolder3 = (CategoryViewHolder3) baseViewHolder;
        View view = categoryViewHolder3.mainLayout;
        boolean z = false;
        try {
            // The branch just below overwrites this background, so the final background depends
            // only on rearrange mode.
            view.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
            if (AppConfig.rearrangeMode) {
                view.setBackgroundResource(R.drawable.f2_edit_groups_mode_focus);
            } else {
                view.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
            }
            categoryViewHolder3.catName.setText(((GroupEntry) this.items.get(i)).name);
            this.savedCategories.clear();
            // Queries the database once for each bound row, so the list is read again on every
            // scroll.
            this.savedCategories = this.categoryDb.loadTvCategories("movieptable");
            // For example, with valueJ "x_" and a group named "News", the lookup is for "x_News".
            if (this.savedCategories.contains(AppConfig.valueJ + ((GroupEntry) this.items.get(i)).name)) {
                z = true;
            }
        } catch (Exception e) {
            // An exception returns before the switch is set, so the switch keeps the state left by
            // the recycled holder.
            e.printStackTrace();
            return;
        }
        IconSwitch iconSwitch = categoryViewHolder3.switchButton;
        try {
            iconSwitch.setChecked(z ? IconSwitch.Checked.LEFT : IconSwitch.Checked.RIGHT);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View inflate;
        if (AppConfig.isTv) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat_tv, recyclerView, false);
        } else {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat, recyclerView, false);
        }
        return new CategoryViewHolder3(inflate);
    }
}
