/*
 * A view holder for one category row: on construction it looks up the row's name label, its icon
 * switch and its root layout from the inflated view once, so that binding code can reuse them.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class CategoryViewHolder3 extends BaseViewHolder {
    public final TextView catName;
    public final IconSwitch switchButton;
    public final RelativeLayout mainLayout;

    public CategoryViewHolder3(View view) {
        super(view);
        catName = view.findViewById(R.id.cat_name);
        switchButton = view.findViewById(R.id.switch_button);
        mainLayout = view.findViewById(R.id.main_layout);
    }
}
