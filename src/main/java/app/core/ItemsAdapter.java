/*
 * Binds a list of categories to rows that show the category name, a favourite logo and a channel
 * count. The count comes from a per-playlist SQLite table. The my_collection category uses a fixed
 * table suffix, and other categories look up a suffix in Category2.tableNames. Each table is
 * created if it is missing, counted with queryNumEntries, and the database is closed before the
 * text is set. The row layout depends on whether the app is running on a TV.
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

import java.util.Vector;

public final class ItemsAdapter extends RecyclerAdapter2 {
    /**
     * Holds Category2 entries, read by adapter position.
     */
    public final Vector items;
    public final Context context;
    public final FavoriteDbHelper2 database;

    public ItemsAdapter(Context context, Vector vector, FavoriteDbHelper2 DB) {
        this.items = vector;
        this.context = context;
        this.database = DB;
    }

    @Override // app.core.RecyclerAdapter2
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // app.core.RecyclerAdapter2
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        CategoryViewHolder7 categoryViewHolder = (CategoryViewHolder7) holder;
        TextView textView = categoryViewHolder.itemsCount;
        ImageView imageView = categoryViewHolder.favLogo;
        Context context = this.context;
        Vector vector = this.items;
        // Each part of the binding has its own try block, so a failure in one part still lets the
        // others run.
        try {
            categoryViewHolder.categoryName.setText(((Category2) vector.get(position)).name);
        } catch (Exception ignored) {
        }
        try {
            imageView.setVisibility(View.GONE);
            // The logo shows only on the row whose name equals the my_collection string resource.
            imageView.setVisibility(((Category2) vector.get(position)).name.equals(context.getResources().getString(R.string.my_collection)) ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
        // Without a database helper, the count text keeps whatever the recycled view already
        // showed.
        if (this.database != null) {
            try {
                if (((Category2) vector.get(position)).name.equals(context.getResources().getString(R.string.my_collection))) {
                    StringBuilder sb = new StringBuilder();
                    FavoriteDbHelper2 dbHelper = this.database;
                    // The table name joins the current playlist key and a suffix and passes the
                    // result through cleanChannel2. Creating the table first lets an empty
                    // collection count as 0 instead of failing.
                    String tableName = dbHelper.cleanChannel2(AppConfig.playlistKey + "_my_collection");
                    dbHelper.createIfNotExists(tableName);
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    long count = DatabaseUtils.queryNumEntries(db, tableName);
                    db.close();
                    sb.append(count);
                    sb.append(" ");
                    sb.append(context.getResources().getString(R.string.channels_text));
                    textView.setText(sb.toString());
                } else {
                    String orDefault = (String) Category2.tableNames.getOrDefault(((Category2) vector.get(position)).name, "");
                    // Without a mapping the count text is cleared.
                    if (orDefault == null || orDefault.isEmpty()) {
                        textView.setText("");
                        return;
                    }
                    FavoriteDbHelper2 dbHelper2 = this.database;
                    // Spaces are removed from the mapped name before it is joined to the key.
                    // Example: key p1 and name Top Films give p1_TopFilms before cleaning.
                    String tableName = dbHelper2.cleanChannel2(AppConfig.playlistKey + "_" + orDefault.replace(" ", "").trim());
                    dbHelper2.createIfNotExists(tableName);
                    SQLiteDatabase db = dbHelper2.getReadableDatabase();
                    long count = DatabaseUtils.queryNumEntries(db, tableName);
                    db.close();
                    textView.setText(count + " " + context.getResources().getString(R.string.channels_text));
                }
            } catch (Exception e) {
                // A database error is only logged, and the count text keeps its previous value.
                e.printStackTrace();
            }
        }
    }

    @Override // app.core.RecyclerAdapter2
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View viewInflate;
        if (AppConfig.isTv) {
            viewInflate = LayoutInflater.from(this.context).inflate(R.layout.modern_live_tv_cat_layout_tv, parent, false);
        } else {
            viewInflate = LayoutInflater.from(this.context).inflate(R.layout.modern_live_tv_cat_layout, parent, false);
        }
        return new CategoryViewHolder7(viewInflate);
    }
}
