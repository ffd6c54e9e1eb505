// Stand-in for Toolbar (androidx.appcompat): a horizontal bar with a title and, once asked for,
// its action menu view (mMenuView).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Toolbar extends LinearLayout {
    public ActionMenuView mMenuView;
    private final TextView titleView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * After setTitle(null) this returns empty text, because TextView stores null as empty; the
     * library's Toolbar returns null.
     */
    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ActionMenuView getMenuView() {
        if (mMenuView == null) {
            mMenuView = new ActionMenuView(getContext());
            addView(mMenuView);
        }
        return mMenuView;
    }
}
