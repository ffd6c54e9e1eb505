// Stand-in for SearchOrbView (androidx.leanback): the round search button. mColorAnimationEnabled
// turns its focus highlight on; updateColorAnimator() applies it (in place of the library's colour
// animation, the orb grows a little while highlighted).
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchOrbView extends FrameLayout {

    public boolean mColorAnimationEnabled;

    public SearchOrbView(Context context) {
        this(context, null);
    }

    public SearchOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }

    public void updateColorAnimator() {
        float scale = this.mColorAnimationEnabled ? 1.2f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
