/*
 * List adapter for a calendar header row of weekday names, with one cell per day of the week. It
 * starts from the calendar's first day of the week and wraps past the last day.
 */
package app.core;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
   public static final int dayNameStyle;
   public final Calendar calendar;
   public final int daysInWeek;
   public final int firstDayOfWeek;

   @Override
   public final int getCount() {
      return this.daysInWeek;
   }

   @Override
   public final Object getItem(int position) {
      // Example: with 7 days and first day 2, position 6 gives 8, which wraps to 1. Positions past
      // the count return null.
      if (position >= this.daysInWeek) {
         return null;
      } else {
         int day = this.firstDayOfWeek + position;
         position = day;
         if (day > this.daysInWeek) {
            position = day - this.daysInWeek;
         }

         return position;
      }
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView convertText = (TextView)convertView;
      TextView dayView = convertText;
      if (convertView == null) {
         dayView = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
      }

      // Uses the same wrap as getItem. The shared calendar is then moved to that day, field 7
      // being DAY_OF_WEEK.
      position += this.firstDayOfWeek;
      int days = this.daysInWeek;
      int day = position;
      if (position > days) {
         day = position - days;
      }

      Object[] formatArgs = new Object[1];
      Calendar calendar = this.calendar;
      calendar.set(7, day);
      // The content description uses the long name in the default locale, while the shown text
      // uses dayNameStyle in the view's locale.
      formatArgs[0] = calendar.getDisplayName(7, 2, Locale.getDefault());
      dayView.setText(calendar.getDisplayName(7, dayNameStyle, dayView.getResources().getConfiguration().locale));
      dayView.setContentDescription(String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), formatArgs));
      return dayView;
   }

   static {
      int style;
      // From API 26 on, style 4 (Calendar.NARROW_FORMAT) is used; on older versions style 1
      // (Calendar.SHORT).
      if (Build.VERSION.SDK_INT >= 26) {
         style = 4;
      } else {
         style = 1;
      }

      dayNameStyle = style;
   }

   public WeekdayAdapter() {
      Calendar calendar = CalendarFactory.getCalendar(null);
      this.calendar = calendar;
      this.daysInWeek = calendar.getMaximum(7);
      this.firstDayOfWeek = calendar.getFirstDayOfWeek();
   }
}
