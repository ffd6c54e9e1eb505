/*
 * Holds one category row's views, which the constructor looks up by id once: the cat_name text,
 * the IconSwitch and the main RelativeLayout. Binding code can then reach them without repeated
 * findViewById calls.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class CategoryViewHolder2 extends BaseViewHolder {
    public final IconSwitch switchButton;
    public final RelativeLayout layout;
    public final TextView categoryName;
    public CategoryViewHolder2(View itemView) {
        super(itemView);
        this.categoryName = (TextView) itemView.findViewById(R.id.cat_name);
        this.switchButton = (IconSwitch) itemView.findViewById(R.id.switch_button);
        this.layout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
    }
}
