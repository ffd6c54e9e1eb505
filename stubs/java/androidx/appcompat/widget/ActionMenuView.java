// Stand-in for ActionMenuView (androidx.appcompat): the row of action items of a toolbar or
// contextual bar. mOnMenuItemClickListener is the listener told when an item is chosen,
// mMenuBuilderCallback the one told when the menu changes its display mode.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public OnMenuItemClickListener mOnMenuItemClickListener;
    /** Told when the menu of the row changes its display mode. */
    public app.core.MenuModeCallback mMenuBuilderCallback;
    /** Shows the items that do not fit in the row. */
    public app.core.OverflowMenuPresenter mPresenter;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }
}
