// Stand-in for IconSwitch (com.polyak.iconswitch): a two-sided switch that keeps its side
// (Checked.LEFT or Checked.RIGHT), flips on a tap, tells its listener and draws a track with the
// thumb on the checked side.
package com.polyak.iconswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class IconSwitch extends FrameLayout {

    public enum Checked {
        LEFT, RIGHT;

        public Checked toggle() {
            return this == LEFT ? RIGHT : LEFT;
        }
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;

    public IconSwitch(Context context) {
        this(context, null);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    public Checked getChecked() {
        return checked;
    }

    public void setChecked(Checked newChecked) {
        if (newChecked == null || newChecked == checked) {
            return;
        }
        checked = newChecked;
        invalidate();
        if (listener != null) {
            listener.onCheckChanged(checked);
        }
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            setChecked(checked.toggle());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the library's switch has its own size when wrapped: 56 x 28 dp here
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2f;
        // The colours are fixed here, while the library reads its track and thumb colours from
        // attributes.
        paint.setColor(checked == Checked.RIGHT ? Color.rgb(56, 142, 60) : Color.rgb(117, 117, 117));
        // Only a track and a thumb are drawn, without the left and right icons that the library's
        // switch shows.
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = checked == Checked.RIGHT ? w - r : r;
        canvas.drawCircle(cx, r, r * 0.8f, paint);
    }
}
