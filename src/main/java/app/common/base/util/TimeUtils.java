package app.common.base.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Durations as clock text, dates by pattern, and the date picker of the profile. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** A duration in milliseconds as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        long h = s / 3600;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    /** A date given as milliseconds or as "yyyy-MM-dd" text, shown with the pattern; "" when unreadable. */
    public static String formatTime(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) return "";
        try {
            return format(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.trim());
                return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
            } catch (ParseException e2) {
                return "";
            }
        }
    }

    public static String formatDate(String time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String defaultPattern() {
        return "yyyy-MM-dd HH:mm";
    }

    public static String format(long time) {
        return format(time, defaultPattern());
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static long max(long[] values) {
        long m = 0;
        if (values != null) for (long v : values) m = Math.max(m, v);
        return m;
    }

    public static long getTotalTime(long[] values) {
        long sum = 0;
        if (values != null) for (long v : values) sum += v;
        return sum;
    }

    /** A year-month-day picker up to today; the listener gets the chosen date. */
    public static TimePickerView createTimePicker(Context context, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(end)
                .build();
    }
}
