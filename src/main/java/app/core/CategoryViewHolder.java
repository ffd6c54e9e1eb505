/*
 * View holder that looks up a category row's name text, item count text and logo image once, at
 * construction, so binding code can reuse them without searching the view again.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class CategoryViewHolder extends BaseViewHolder {
    public final TextView name;
    public final TextView itemsCount;
    public final ImageView logo;

    public CategoryViewHolder(View view) {
        super(view);
        this.name = (TextView)view.findViewById(R.id.cat_name);
        this.itemsCount = (TextView)view.findViewById(R.id.cat_items_count);
        this.logo = (ImageView)view.findViewById(R.id.cat_fav_logo);
    }
}
