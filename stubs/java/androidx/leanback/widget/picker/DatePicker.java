// Stand-in for DatePicker (androidx.leanback.widget.picker): a date chooser with one column per
// date field. p holds the column views, q the columns' ranges; H, I and J are the column indexes
// of the month, day and year; M and N the lowest and highest dates, O the chosen one; Q maps a
// column index to its Calendar field; a(column, range) replaces a column's range.
package androidx.leanback.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends FrameLayout {

    public static final int[] Q = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};

    public final ArrayList p = new ArrayList();
    public ArrayList q = new ArrayList();
    public int H = 1;
    public int I = 0;
    public int J = 2;
    public final Calendar M = Calendar.getInstance();
    public final Calendar N = Calendar.getInstance();
    public final Calendar O = Calendar.getInstance();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.M.set(1900, Calendar.JANUARY, 1);
        this.N.set(2100, Calendar.DECEMBER, 31);
    }

    public void a(int column, Object range) {
        while (this.q.size() <= column) {
            this.q.add(null);
        }
        this.q.set(column, range);
    }
}
