/*
 * View holder for a category row. It looks up its name text, icon switch and main layout once in
 * the constructor, so binding code can reuse them without repeating findViewById.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class CategoryViewHolder6 extends BaseViewHolder {
    public final TextView categoryName;

    public final IconSwitch switchButton;
    public final RelativeLayout mainLayout;




    public CategoryViewHolder6(View itemView) {
        super(itemView);
        categoryName = itemView.findViewById(R.id.cat_name);
        switchButton = itemView.findViewById(R.id.switch_button);
        mainLayout = itemView.findViewById(R.id.main_layout);
    }
}
