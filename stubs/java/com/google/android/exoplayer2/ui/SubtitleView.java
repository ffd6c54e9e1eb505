// Stand-in for ExoPlayer UI's SubtitleView (its real build reads library resources): a FrameLayout
// holding a TextView that shows the current cues in the given caption style and text size.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import app.core.CaptionStyle;

public class SubtitleView extends FrameLayout {
    final TextView text;
    float fractionalTextSize = 0.0533f;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCues(List cues) {
        StringBuilder sb = new StringBuilder();
        if (cues != null) {
            for (Object cue : cues) {
                if (sb.length() > 0) sb.append('\n');
                // Cues are shown by their toString here; ExoPlayer draws each Cue's own text.
                sb.append(String.valueOf(cue));
            }
        }
        text.setText(sb);
    }

    public void setStyle(CaptionStyle style) {
        text.setTextColor(style.foregroundColor);
        text.setBackgroundColor(style.backgroundColor);
        setBackgroundColor(style.windowColor);
        if (style.typeface != null) text.setTypeface(style.typeface);
        // Any nonzero edge type gets one plain drop shadow here, whereas ExoPlayer draws outline,
        // drop-shadow, raised and depressed edges each differently.
        if (style.edgeType != 0) text.setShadowLayer(2f, 1f, 1f, style.edgeColor);
        else text.setShadowLayer(0f, 0f, 0f, 0);
    }

    /** Text size as a fraction of the view's height. */
    public void setFractionalTextSize(float fractionOfHeight) {
        fractionalTextSize = fractionOfHeight;
        applyTextSize(getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTextSize(h);
    }

    void applyTextSize(int height) {
        if (height > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fractionalTextSize * height);
    }
}
