/*
 * Holds the category name label, icon switch and root layout of one category row. Each is looked
 * up by id once, when the holder is built, so binding code can reuse the references without
 * searching the view tree again.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class CategorySwitchViewHolder extends BaseViewHolder {
    public final TextView catName;
    public final IconSwitch switchButton;
    public final RelativeLayout mainLayout;

    public CategorySwitchViewHolder(View itemView) {
        super(itemView);
        this.catName = (TextView) itemView.findViewById(R.id.cat_name);
        this.switchButton = (IconSwitch) itemView.findViewById(R.id.switch_button);
        this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
    }
}
