// Stand-in for ListMenuItemView (androidx.appcompat): one row of a menu list. It keeps whether the
// icon is shown even when the menu hides icons and whether a group divider is drawn above it.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListMenuItemView extends LinearLayout {
    private boolean forceShowIcon;
    private boolean groupDividerEnabled;
    private final Paint dividerPaint = new Paint();

    public ListMenuItemView(Context context) {
        this(context, null);
    }

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dividerPaint.setColor(Color.GRAY);
    }

    public boolean getForceShowIcon() {
        return forceShowIcon;
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    public void setGroupDividerEnabled(boolean enabled) {
        groupDividerEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (groupDividerEnabled) {
            canvas.drawRect(0, 0, getWidth(), 1, dividerPaint);
        }
    }
}
