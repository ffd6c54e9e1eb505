/*
 * A RecyclerView adapter that shows one row per category, with the category name and an icon
 * switch. Each bind reloads the stored set of checked keys from the "catptable" table. It puts the
 * switch on LEFT when the playlist-prefixed name is in that set, and on RIGHT otherwise. Row
 * layout and background follow the global flags AppConfig.isTv and AppConfig.rearrangeMode.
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

public final class CategoryAdapter2 extends RecyclerAdapter2 {
   public final List items;
   public final Context context;
   public final CategoryDatabaseHelper dbHelper;
   /**
    * Each bind replaces this with a fresh load, so it only ever holds the result of the most
    * recent bind.
    */
   public Vector checkedCategories;

   public CategoryAdapter2(HostActivity activity, Vector items) {
      this.items = items;
      this.context = activity;
      this.dbHelper = new CategoryDatabaseHelper(activity, 1);
      this.checkedCategories = new Vector<>();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
      CategoryViewHolder2 holder = (CategoryViewHolder2) viewHolder;
      View layout = holder.layout;
      List items = this.items;
      boolean checked;

      try {
         layout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
         // The final background depends only on rearrangeMode at bind time, so a row keeps its old
         // look until it is rebound.
         if (AppConfig.rearrangeMode) {
            layout.setBackgroundResource(R.drawable.f2_edit_groups_mode_focus);
         } else {
            layout.setBackgroundResource(R.drawable.f2_edit_groups_focus1);
         }

         holder.categoryName.setText(((Category3) items.get(position)).name);
         this.checkedCategories.clear();
         // The table is read once per bound row, not once for the whole adapter.
         this.checkedCategories = this.dbHelper.loadTvCategories("catptable");
         // Stored keys are AppConfig.playlistKey plus the name, e.g. keyPrefix + "News".
         String key = AppConfig.playlistKey + ((Category3) items.get(position)).name;
         checked = this.checkedCategories.contains(key);
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      IconSwitch switchButton = holder.switchButton;
      try {
         // LEFT stands for a stored (checked) category and RIGHT for one that is not stored.
         switchButton.setChecked(checked ? IconSwitch.Checked.LEFT : IconSwitch.Checked.RIGHT);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      Context context = this.context;
      LayoutInflater inflater;
      int layoutId;
      // The TV and phone layouts must both provide the views CategoryViewHolder2 reads.
      if (AppConfig.isTv) {
         inflater = LayoutInflater.from(context);
         layoutId = R.layout.f2_rearrange_live_cat_tv;
      } else {
         inflater = LayoutInflater.from(context);
         layoutId = R.layout.f2_rearrange_live_cat;
      }

      View view = inflater.inflate(layoutId, parent, false);
      return new CategoryViewHolder2(view);
   }
}
