// Stand-in for DatePicker (androidx.leanback.widget.picker): a date chooser with one column per
// date field. mColumnViews holds the column views, mColumns the columns' ranges; mColMonthIndex,
// mColDayIndex and mColYearIndex are the column indexes of the month, day and year; mMinDate and
// mMaxDate the lowest and highest dates, mCurrentDate the chosen one; DATE_FIELDS maps a column
// index to its Calendar field; setColumnAt(column, range) replaces a column's range.
package androidx.leanback.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends FrameLayout {

    public static final int[] DATE_FIELDS = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};

    public final ArrayList mColumnViews = new ArrayList();
    public ArrayList mColumns = new ArrayList();
    public int mColMonthIndex = 1;
    public int mColDayIndex = 0;
    public int mColYearIndex = 2;
    public final Calendar mMinDate = Calendar.getInstance();
    public final Calendar mMaxDate = Calendar.getInstance();
    public final Calendar mCurrentDate = Calendar.getInstance();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mMinDate.set(1900, Calendar.JANUARY, 1);
        this.mMaxDate.set(2100, Calendar.DECEMBER, 31);
    }

    public void setColumnAt(int column, Object range) {
        while (this.mColumns.size() <= column) {
            this.mColumns.add(null);
        }
        this.mColumns.set(column, range);
    }
}
