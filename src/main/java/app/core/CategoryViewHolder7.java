/*
 * Holds the name, item count and favourite icon views of a category row, each looked up once by id
 * from the row's view so binding code can reuse them.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class CategoryViewHolder7 extends BaseViewHolder {

    public final TextView categoryName;
    public final TextView itemsCount;
    public final ImageView favLogo;

    public CategoryViewHolder7(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the inflated layout, so each field can
        // be null.
        categoryName = itemView.findViewById(R.id.cat_name);
        itemsCount = itemView.findViewById(R.id.cat_items_count);
        favLogo = itemView.findViewById(R.id.cat_fav_logo);
    }
}
