/*
 * Holds one list row's category name, icon switch and main layout, each found by id once when the
 * holder is built, so later binds skip the lookups.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class CategoryViewHolder5 extends BaseViewHolder {

    public final TextView categoryName;
    public final IconSwitch switchButton;
    public final RelativeLayout mainLayout;

    public CategoryViewHolder5(View itemView) {
        super(itemView);
        // Each cast throws ClassCastException if the id names a different view type in the row
        // layout.
        this.categoryName = (TextView) itemView.findViewById(R.id.cat_name);
        this.switchButton = (IconSwitch) itemView.findViewById(R.id.switch_button);
        this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
    }
}
