/*
 * Binds a list of GroupItem categories to row views. Each row shows the category name, a logo only
 * for the collection entry, and a channel count read from a database table tied to that category.
 * Rows are inflated from a TV layout or a regular layout depending on AppConfig.isTv, and the
 * counts are queried again on every bind.
 */
package app.core;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.List;
import java.util.Vector;

public final class CategoryAdapter extends RecyclerAdapter2 {
    public final List categories;
    public final Context context;
    /**
     * May be null, in which case rows get no count and itemsCount is not touched.
     */
    public final ChannelDatabase database;

    public CategoryAdapter(Context context, Vector vector, ChannelDatabase channelDatabase) {
        categories = vector;
        this.context = context;
        database = channelDatabase;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int n) {
        CategoryViewHolder holder = (CategoryViewHolder) baseViewHolder;
        ImageView imageView = holder.logo;
        Context context = this.context;
        List categories = this.categories;
        try {
            // Errors while reading the name are swallowed so that the logo and count are still
            // bound.
            holder.name.setText(((GroupItem) categories.get(n)).name);
        } catch (Exception exception) {
        }
        try {
            // Hiding the logo first means that if the comparison throws, for example on a null
            // name, the logo stays hidden instead of keeping a recycled row's visibility.
            imageView.setVisibility(View.GONE);
            imageView.setVisibility(((GroupItem) categories.get(n)).name.equals(context.getResources().getString(R.string.my_collection)) ? View.VISIBLE : View.GONE);
        } catch (Exception exception) {}
        if (database != null) {
            try {
                // Names with no key map to "", which skips the count, and itemsCount then stays
                // empty.
                holder.itemsCount.setText("");
                String key = (String) Category2.tableNames.getOrDefault(((GroupItem) categories.get(n)).name, "");
                if (key != null && !key.isEmpty()) {
                    // Spaces are removed from the key before it is joined to the playlist key. The
                    // regex that follows also strips the joining underscore, so a playlist key
                    // "pl" and a key "Live Sports" give the table "plLiveSports".
                    String tableName = AppConfig.playlistKey + "_" + key.replace(" ", "").trim();
                    TextView itemsCount = holder.itemsCount;
                    String table = tableName.replaceAll("[-,.:/+_]", "");
                    database.ensureTable(table);
                    SQLiteDatabase readableDatabase = database.getReadableDatabase();
                    long l = DatabaseUtils.queryNumEntries(readableDatabase, table);
                    // The handle is closed right after the count, and the next bind asks for it
                    // again.
                    readableDatabase.close();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(l);
                    stringBuilder.append(" ");
                    stringBuilder.append(context.getResources().getString(R.string.channels_text));
                    // Shows the number followed by the localized channels label, for example "42 "
                    // plus that label.
                    itemsCount.setText(stringBuilder.toString());
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int n) {
        // The viewType argument is ignored; only the TV flag picks the layout.
        View view = AppConfig.isTv ?
                LayoutInflater.from(context).inflate(R.layout.modern_live_tv_cat_layout_tv, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.modern_live_tv_cat_layout, parent, false);
        return new CategoryViewHolder(view);
    }
}
