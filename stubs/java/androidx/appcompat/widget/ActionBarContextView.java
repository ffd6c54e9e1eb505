// Stand-in for ActionBarContextView (androidx.appcompat): the bar shown during a contextual action
// mode, with title, subtitle, an optional custom view and a close button (mClose). mTitleOptional
// is "title optional"; killMode() takes the mode's views down.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBarContextView extends LinearLayout {
    /** The title may be left out when space is short. */
    public boolean mTitleOptional;
    /** The close button; null once the mode's views are taken down. */
    public View mClose;
    private final TextView titleView;
    private final TextView subtitleView;
    private View customView;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClose = close;
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(titleView);
        texts.addView(subtitleView);
        addView(close);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        subtitleView.setVisibility(GONE);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setTitleOptional(boolean titleOptional) {
        mTitleOptional = titleOptional;
    }

    public void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view != null) {
            addView(view);
        }
    }

    /** Takes the mode's views down: custom view, title and close button. */
    public void killMode() {
        removeAllViews();
        customView = null;
        mClose = null;
    }
}
