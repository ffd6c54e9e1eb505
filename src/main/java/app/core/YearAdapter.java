/*
 * RecyclerView adapter for the year list of a date picker, driven by the jj1 passed to the
 * constructor. The item count is read from calendar.j0.s. Each position becomes a year by adding
 * it to calendar.j0.o.q, and that year is shown both as text and in the spoken content
 * description.
 */
package app.core;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.Locale;

import app.core.al1;
import app.core.jj1;

public final class YearAdapter extends RecyclerAdapter2 {
    public final jj1 calendar;

    public YearAdapter(jj1 calendar) {
        this.calendar = calendar;
    }

    @Override
    public final int getItemCount() {
        return calendar.j0.s;
    }
    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        TextViewHolder2 holder = (TextViewHolder2) viewHolder;
        final Object[] yearAdapterValues = new Object[1];
        String contentDescription;
        final Object[] yearAdapterValuesLegacy = new Object[1];
        jj1 materialCalendar = this.calendar;
        // Position 0 is the year in j0.o.q, so if that value is Y, position 3 renders Y + 3.
        int yearToRender = materialCalendar.j0.o.q + position;
        TextView textField = holder.textView;
        contentDescription = textField.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
        yearAdapterValues[0] = yearToRender;
        // The array fills the varargs, so %d prints the year with the default locale's digits. The
        // description resource gets the same number through its own format string.
        String yearText = String.format(Locale.getDefault(), "%d", yearAdapterValues);
        textField.setText(yearText);
        yearAdapterValuesLegacy[0] = yearToRender;
        String formattedDescription = String.format(contentDescription, yearAdapterValuesLegacy);
        textField.setContentDescription(formattedDescription);
        final al1 calendarSelector = materialCalendar.m0;
        // Only the row for today's year reads calendarSelector.f; every other row reads
        // calendarSelector.d.
        if (CalendarFactory.todayCalendar().get(1) == yearToRender) {
            Object currentSelector = calendarSelector.f;
        } else {
            Object defaultSelector = calendarSelector.d;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final int layoutId = R.layout.mtrl_calendar_year;
        // attachToRoot is false because the RecyclerView attaches the view itself. The layout's
        // root must be a TextView, or the cast throws.
        final TextView textView = (TextView) inflater.inflate(layoutId, parent, false);
        return new TextViewHolder2(textView);
    }
}
