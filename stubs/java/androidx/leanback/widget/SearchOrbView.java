// Stand-in for SearchOrbView (androidx.leanback): the round search button. Field A turns its
// focus highlight on; b() applies it (the orb grows a little while highlighted).
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchOrbView extends FrameLayout {

    public boolean A;

    public SearchOrbView(Context context) {
        this(context, null);
    }

    public SearchOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }

    public void b() {
        float scale = this.A ? 1.2f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
