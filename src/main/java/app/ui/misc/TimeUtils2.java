package app.ui.misc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Creation times of posts, comments and messages as text: relative when recent, else the date. */
public final class TimeUtils2 {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private TimeUtils2() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time) {
        return formatTime(time, getCurrentTime());
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前" within a week of now, else yyyy-MM-dd. */
    public static String formatTime(long time, long now) {
        long t = toMillis(time);
        long d = now - t;
        if (d < MINUTE) return "刚刚";
        if (d < HOUR) return d / MINUTE + "分钟前";
        if (d < DAY) return d / HOUR + "小时前";
        if (d < 7 * DAY) return d / DAY + "天前";
        return formatTime(t, "yyyy-MM-dd");
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    public static String formatTime(String time) {
        Long t = parse(time);
        return t == null ? (time == null ? "" : time) : formatTime(t);
    }

    public static String formatTime(String time, String pattern) {
        Long t = parse(time);
        return t == null ? (time == null ? "" : time) : formatTime(t, pattern);
    }

    public static String format(long time) {
        return formatTime(time);
    }

    public static String format(String time) {
        return formatTime(time);
    }

    /** Seconds are taken for milliseconds' sake when the number is too small to be milliseconds. */
    private static long toMillis(long time) {
        return time > 0 && time < 100_000_000_000L ? time * 1000 : time;
    }

    private static Long parse(String time) {
        try {
            return time == null ? null : Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
