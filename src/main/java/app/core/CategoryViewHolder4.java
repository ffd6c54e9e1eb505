/*
 * Holds a row's category label, icon switch and main layout, found once by resource id when the
 * holder is built so binding code can use the fields directly.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class CategoryViewHolder4 extends BaseViewHolder {
    public final TextView catName;
    public final IconSwitch switchButton;
    public final RelativeLayout mainLayout;

    public CategoryViewHolder4(View view) {
        super(view);
        this.catName = (TextView) view.findViewById(R.id.cat_name);
        this.switchButton = (IconSwitch) view.findViewById(R.id.switch_button);
        this.mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
    }
}
