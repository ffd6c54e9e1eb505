// Stand-in for VerticalGridView (androidx.leanback): a vertical list of its adapter's items,
// setNumColumns items per row (or the layout's app:numberOfColumns); selection, focus and keys come from app.core.GridViewBase.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.core.GridViewBase;

public class VerticalGridView extends GridViewBase {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutManager layout = new LayoutManager();
        layout.orientation = VERTICAL;
        setLayoutManager(layout);
        if (attrs != null) {
            layout.spanCount = Math.max(1, attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "numberOfColumns", 1));
        }
    }

    public void setNumColumns(int numColumns) {
        getLayoutManager().spanCount = Math.max(1, numColumns);
        requestLayout();
    }
}
