// Stand-in for HorizontalGridView (androidx.leanback): a horizontal row of its adapter's items;
// selection, focus and keys come from app.core.GridViewBase.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.core.GridViewBase;

public class HorizontalGridView extends GridViewBase {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutManager layout = new LayoutManager();
        layout.orientation = HORIZONTAL;
        setLayoutManager(layout);
    }

}
