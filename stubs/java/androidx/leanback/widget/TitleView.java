// Stand-in for TitleView (androidx.leanback): a screen title row with a badge image (mBadgeView), a
// title text (mTextView) and a search orb (mSearchOrbView). flags holds the visibility flags (2 =
// branding, 4 = search), mHasSearchListener says whether a search listener is set, and
// updateBadgeVisibility() shows the badge when it has a drawable, else the text.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleView extends FrameLayout {

    public final ImageView mBadgeView;
    public final TextView mTextView;
    public final SearchOrbView mSearchOrbView;
    public int flags = 6;
    public boolean mHasSearchListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mBadgeView = new ImageView(context);
        this.mTextView = new TextView(context);
        this.mSearchOrbView = new SearchOrbView(context);
        addView(this.mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(this.mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(this.mSearchOrbView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        updateBadgeVisibility();
    }

    public void updateBadgeVisibility() {
        if (this.mBadgeView.getDrawable() != null) {
            this.mBadgeView.setVisibility(VISIBLE);
            this.mTextView.setVisibility(GONE);
        } else {
            this.mBadgeView.setVisibility(GONE);
            this.mTextView.setVisibility(VISIBLE);
        }
    }
}
