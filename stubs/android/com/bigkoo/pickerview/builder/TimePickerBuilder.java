/* Stand-in for Android-PickerView (com.bigkoo.pickerview) TimePickerBuilder, written from the app's callers: collects the settings, build() makes the picker. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
public class TimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setSubmitText(String text) { mPickerOptions.textContentConfirm = text; return this; }

    public TimePickerBuilder setCancelText(String text) { mPickerOptions.textContentCancel = text; return this; }

    public TimePickerBuilder setTitleText(String text) { mPickerOptions.textContentTitle = text; return this; }

    public TimePickerBuilder isDialog(boolean isDialog) { mPickerOptions.isDialog = isDialog; return this; }

    public TimePickerBuilder setSubmitColor(int color) { mPickerOptions.textColorConfirm = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { mPickerOptions.textColorCancel = color; return this; }

    public TimePickerBuilder setTitleColor(int color) { mPickerOptions.textColorTitle = color; return this; }

    public TimePickerBuilder setBgColor(int color) { mPickerOptions.bgColorWheel = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { mPickerOptions.bgColorTitle = color; return this; }

    public TimePickerBuilder setSubCalSize(int size) { mPickerOptions.textSizeSubmitCancel = size; return this; }

    public TimePickerBuilder setTitleSize(int size) { mPickerOptions.textSizeTitle = size; return this; }

    public TimePickerBuilder setContentTextSize(int size) { mPickerOptions.textSizeContent = size; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { mPickerOptions.cancelable = cancelable; return this; }

    public TimePickerBuilder setOutSideColor(int color) { mPickerOptions.outSideColor = color; return this; }

    public TimePickerBuilder setDividerColor(int color) { mPickerOptions.dividerColor = color; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { mPickerOptions.textColorCenter = color; return this; }

    public TimePickerBuilder setTextColorOut(int color) { mPickerOptions.textColorOut = color; return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { mPickerOptions.lineSpacingMultiplier = multiplier; return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { mPickerOptions.itemsVisibleCount = count; return this; }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) { mPickerOptions.isCenterLabel = isCenterLabel; return this; }

    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { mPickerOptions.type = type; return this; }

    public TimePickerBuilder setDate(Calendar date) { mPickerOptions.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mPickerOptions.labelYear = year;
        mPickerOptions.labelMonth = month;
        mPickerOptions.labelDay = day;
        mPickerOptions.labelHours = hours;
        mPickerOptions.labelMinutes = mins;
        mPickerOptions.labelSeconds = seconds;
        return this;
    }

    public TimePickerView build() { return new TimePickerView(mPickerOptions); }
}
