// Stand-in for TitleView (androidx.leanback): a screen title row with a badge image (o), a title
// text (p) and a search orb (q). r holds the visibility flags (2 = branding, 4 = search), s says
// whether a search listener is set, and a() shows the badge when it has a drawable, else the text.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleView extends FrameLayout {

    public final ImageView o;
    public final TextView p;
    public final SearchOrbView q;
    public int r = 6;
    public boolean s;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.o = new ImageView(context);
        this.p = new TextView(context);
        this.q = new SearchOrbView(context);
        addView(this.o, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(this.p, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(this.q, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        a();
    }

    public void a() {
        if (this.o.getDrawable() != null) {
            this.o.setVisibility(VISIBLE);
            this.p.setVisibility(GONE);
        } else {
            this.o.setVisibility(GONE);
            this.p.setVisibility(VISIBLE);
        }
    }
}
