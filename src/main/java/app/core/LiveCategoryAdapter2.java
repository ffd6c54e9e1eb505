/*
 * Shows each category in its own RecyclerView row, using the TV or phone layout chosen by
 * AppConfig.isTv. Each bind sets the row background for AppConfig.rearrangeMode, shows the
 * category name, and sets the switch by looking up AppConfig.playlistKey followed by that name.
 * The same category name under a different playlist key therefore reads as not stored.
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

// Binds each category to a row with a switch that shows whether
// the category is in the stored category table.
public final class LiveCategoryAdapter2 extends RecyclerAdapter2 {

    public final List items;
    public final Context context;

    /** Entries of the stored category table, reloaded on each bind. */
    public Vector enabledGroups;
    public final CategoryDatabaseHelper store;

    public LiveCategoryAdapter2(HostActivity activity, Vector categories) {
        this.items = categories;
        this.context = activity;
        this.store = new CategoryDatabaseHelper(activity, 0);
        this.enabledGroups = new Vector();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View vb = AppConfig.isTv
                ? LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat_tv, parent, false)
                : LayoutInflater.from(this.context).inflate(R.layout.f2_rearrange_live_cat, parent, false);
        return new CategoryViewHolder5(vb);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CategoryViewHolder5 cvh = (CategoryViewHolder5) holder;
        boolean shown;
        try {
            cvh.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
            if (AppConfig.rearrangeMode) {
                cvh.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_mode_focus);
            } else {
                cvh.mainLayout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
            }

            cvh.categoryName.setText(((Category3) this.items.get(position)).name);
            // clear empties the previous Vector, and the next line points the field at whatever
            // loadTvCategories returns.
            this.enabledGroups.clear();
            // Reload the stored category table on every bind.
            this.enabledGroups = this.store.loadTvCategories("cattable");
            String tag = AppConfig.playlistKey + ((Category3) this.items.get(position)).name;
            // Vector.contains uses String.equals, so the match is exact and case-sensitive; for
            // example, key P1 and name News look up P1News.
            shown = this.enabledGroups.contains(tag);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here returns before the switch is set, so a recycled row keeps the switch
            // state of the item it showed before.
            return;
        }

        // LEFT when the category is stored, RIGHT otherwise.
        IconSwitch switchButton = cvh.switchButton;
        try {
            // Setting the switch on every bind keeps recycled rows in step with the stored table
            // rather than with their previous item.
            switchButton.setChecked(shown ? IconSwitch.Checked.LEFT : IconSwitch.Checked.RIGHT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
