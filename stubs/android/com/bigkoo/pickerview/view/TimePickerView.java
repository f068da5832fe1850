/* Stand-in for Android-PickerView (com.bigkoo.pickerview) TimePickerView, written from the app's callers: year / month / day / hour / minute / second wheels (as the type says) within the date range. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
    }

    private int startYear() { return mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900; }

    private int endYear() { return mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100; }

    @Override
    protected void initWheels() {
        PickerOptions o = mPickerOptions;
        String[] labels = {o.labelYear, o.labelMonth, o.labelDay, o.labelHours, o.labelMinutes, o.labelSeconds};
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (o.type == null || i >= o.type.length || !o.type[i]) continue;
            WheelView w = newWheel();
            w.setCyclic(false);
            w.setLabel(labels[i]);
            final int field = i;
            w.setOnItemSelectedListener(index -> {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(FIELDS[field], first(field) + index);
                if (field != 2) current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
            wheels[i] = w;
        }
        refresh();
    }

    /** Lowest value of the field: the start year, month 0, day 1, else 0. */
    private int first(int field) { return field == 0 ? startYear() : field == 2 ? 1 : 0; }

    private void refresh() {
        if (current.get(Calendar.YEAR) < startYear()) current.set(Calendar.YEAR, startYear());
        if (current.get(Calendar.YEAR) > endYear()) current.set(Calendar.YEAR, endYear());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int from = first(i), to = i == 0 ? endYear() : i == 1 ? 11 : i == 2 ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            List<String> items = new ArrayList<>();
            for (int v = from; v <= to; v++) items.add(String.valueOf(i == 1 ? v + 1 : v));
            wheels[i].setCurrentItem(Math.min(current.get(FIELDS[i]), to) - from);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
        }
    }

    @Override
    protected void returnData(View v) {
        Calendar c = (Calendar) current.clone();
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) c.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) c.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
