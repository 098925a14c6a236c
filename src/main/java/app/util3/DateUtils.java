/*
 * Converts between date strings, Date objects and millisecond timestamps, and builds relative
 * Chinese labels such as weekday or yesterday names for display. Most helpers parse with the
 * shared dateTimeFormat or a caller-supplied SimpleDateFormat, format with another, and absorb
 * failures by returning 0, null or an empty string. Relative labels come either from comparing
 * formatted strings of the input with today's date moved day by day, or from differences between
 * calendar fields. The duration helpers split milliseconds into days, hours, minutes and seconds
 * with zero padding.
 */
package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DateUtils 时间相关工具类
 */
public class DateUtils {
    /**
     * Gives each thread its own SimpleDateFormat on its first get; formatDateTime uses it, so
     * calls from different threads never share one instance.
     */
    public static final ThreadLocal<SimpleDateFormat> threadLocalDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    static {
        // 创建后没有保存引用，不会被使用
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM-dd");
            }
        };
    }

    /**
     * 这个格式非线程安全，是提供给单线程代码使用的
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 这个格式非线程安全，是提供给单线程代码使用的
     */
    public static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat dotShortDateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("H:mm");    // 时(24小时制):分
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat dashMonthDayFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat shortMonthDayFormat = new SimpleDateFormat("M.dd");
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    public static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * formatChatTime indexes this by the day difference plus 2: index 0 is two days ahead, 2 is
     * today with no label, and 4 is two days back. Non-empty labels end in a space so the time can
     * follow.
     */
    public static String[] relativeDayNames = {"后天 ", "明天 ", "", "昨天 ", "前天 "};

    public static long parseTimestamp(String s) {
        return parseTimestampWith(s, dateTimeFormat);
    }

    public static long parseTimestampWith(String s, SimpleDateFormat format) {
        try {
            // Any exception, such as text the pattern rejects, ends in the catch and yields 0,
            // which callers cannot tell apart from the epoch itself.
            return format.parse(s).getTime();
        } catch (Exception e) {
        }

        return 0L;
    }

    public static Date parseDateWith(String s, SimpleDateFormat format) {
        try {
            return format.parse(s);
        } catch (Exception e) {
        }

        // null signals that parsing failed.
        return null;
    }

    public static String reformatDate(String timestamp, String converter) {
        try {
            Date d = dateTimeFormat.parse(timestamp);
            // converter is a pattern string. An invalid pattern throws here and is caught, giving
            // an empty string just as a bad timestamp does.
            SimpleDateFormat f = new SimpleDateFormat(converter);
            return f.format(d);
        } catch (Exception e) {
        }

        return "";
    }

    public static String formatParsedDate(String date, SimpleDateFormat outFormat) {
        try {
            // The input must match yyyy-MM-dd HH:mm:ss; only the output pattern is chosen by the
            // caller.
            Date d = dateTimeFormat.parse(date);
            return outFormat.format(d);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Reformats between two caller-supplied patterns; any failure gives an empty string.
     */
    public static String convertDateFormat(String date, SimpleDateFormat inFormat, SimpleDateFormat outFormat) {
        try {
            Date d = inFormat.parse(date);
            return outFormat.format(d);
        } catch (Exception e) {
        }

        return "";
    }

    public static String formatDateWith(Date date, SimpleDateFormat format) {
        try {
            return format.format(date);
        } catch (Exception e) {
        }

        return "";
    }

    public static String formatDateIfNotToday(Date date, String text, SimpleDateFormat format) {
        String r = text;
        try {
            r = format.format(date);
            Calendar calendar = Calendar.getInstance();
            // The today check compares formatted strings, so it matches by calendar day only when
            // format has no time fields. With yyyy-MM-dd, any moment of today returns text.
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            String todayDate = format.format(calendar.getTime());
            if (todayDate.equals(r)) {    // today
                r = text;
            }
        } catch (Exception e) {
            // On failure the text is discarded as well, and an empty string is returned.
            r = "";
        }

        return r;
    }

    public static String formatRelativeDayName(Date date, String[] names) {
        String r = "";
        try {
            // Starts as the month-day text, which is returned when no day in the window matches.
            r = chineseMonthDayFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            // Walks back one day per name: names[0] matches today, names[1] yesterday, and so on.
            // Only month and day are compared, so the same day in another year also matches.
            for (int i = 0; i < names.length; i++) {
                if (chineseMonthDayFormat.format(calendar.getTime()).equals(r)) {
                    r = names[i];
                    break;
                }

                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        } catch (Exception e) {
            r = "";
        }

        return r;
    }

    public static String formatChatTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        Calendar tc = Calendar.getInstance();
        tc.setTimeInMillis(timestamp);

        // The period name is a prefix of every pattern below. Its Chinese characters are not
        // pattern letters, so SimpleDateFormat prints them unchanged.
        String am = getDayPeriodName(tc.get(Calendar.HOUR_OF_DAY));
        String hour12Pattern = am + "h:mm";
        String hour24Pattern = am + "H:mm";
        String monthDayPattern = "M月d日 " + hour24Pattern;
        String yearMonthDayPattern = "yyyy年M月d日 " + hour24Pattern;

        String r;
        boolean sameMonth = calendar.get(Calendar.YEAR) == tc.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == tc.get(Calendar.MONTH);
        // Day-of-month numbers are compared only within the same month and year; diff 0 is
        // today, 1 yesterday, -1 tomorrow.
        int diff = calendar.get(Calendar.DAY_OF_MONTH) - tc.get(Calendar.DAY_OF_MONTH);
        // Example: if today is the 10th and the timestamp falls on the 12th of the same month,
        // diff is -2, so the label at index 0 is used with the 12-hour time.
        if (sameMonth && diff >= -2 && diff <= 2) {
            r = relativeDayNames[diff + 2] + formatMillisWith(timestamp, hour12Pattern);
        } else if (sameMonth && tc.get(Calendar.WEEK_OF_MONTH) == calendar.get(Calendar.WEEK_OF_MONTH)) {
            diff = tc.get(Calendar.DAY_OF_WEEK);
            r = weekdayNames[diff - 1] + formatMillisWith(timestamp, hour24Pattern);
        } else {
            // All other dates show month and day, and add the year only when it differs from the
            // current one.
            boolean sameYear = (calendar.get(Calendar.YEAR) == tc.get(Calendar.YEAR));
            if (sameYear) {
                r = formatMillisWith(timestamp, monthDayPattern);
            } else {
                r = formatMillisWith(timestamp, yearMonthDayPattern);
            }
        }

        return r;
    }

    public static String formatPreviousYearEnd(SimpleDateFormat format) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.clear();
        c.set(Calendar.YEAR, year);
        // clear() followed by setting YEAR leaves January 1 of the current year. roll then wraps
        // DAY_OF_YEAR from 1 to the year's last day without touching YEAR, so the result is the
        // last day of the current year.
        c.roll(Calendar.DAY_OF_YEAR, -1);
        return format.format(c.getTime());
    }

    public static String formatRelativeDayAndTime(Date date, String[] names) {
        String r = "";
        try {
            r = monthDayFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            // Walks forward one day per name, so names[0] is today and names[1] tomorrow; the
            // first match appends the hour and minute.
            for (int i = 0; i < names.length; i++) {
                if (monthDayFormat.format(calendar.getTime()).equals(r)) {
                    String t = hourMinuteFormat.format(date);
                    String[] ts = t.split("\\:");
                    // Whole hours drop the minutes: 9:00 becomes 9 followed by 时, while 9:30 stays
                    // as it is.
                    if (ts.length >= 2 && ts[1].equalsIgnoreCase("00")) {
                        t = ts[0] + "时";
                    }
                    r = names[i] + t;
                    break;
                }

                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            r = "";
        }

        return r;
    }

    public static String formatCountdownIfActive(boolean activeFlag,long start,long end) {
        // Returned when the flag is off. An active countdown whose end is not after its start also
        // formats to this, because formatDuration clamps negatives.
        String result = "00:00:00";

        if (activeFlag) {
            result = formatDuration(end - start);
        }

        return result;
    }

    public static String formatMillisWith(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    public static String formatDuration(long millis) {
        if (millis < 0) {
            // Negative spans are clamped, so they render as 00:00:00.
            millis = 0;
        }
        long seconds = millis / 1000; // the total seconds
        long days = seconds / (3600 * 24); // the days
        long hours = (seconds / 3600) % 24; // the hours
        long minutes = (seconds / 60) % 60; // the minutes
        seconds = seconds % 60; // the real seconds left

        // Example: 90061000 ms is 90061 s, giving 1 day, hour 25 mod 24 = 1, minute 1501 mod 60 =
        // 1 and second 1, so the result is 1天01:01:01. The day part is omitted when it is 0.
        String dayDesc = days > 0 ? "" + days + "天" : "";
        String hourDesc = String.format("%02d", hours) + ":";
        String minuteDesc = String.format("%02d", minutes) + ":";
        String secondDesc = String.format("%02d", seconds);
        return dayDesc + hourDesc + minuteDesc + secondDesc;
    }

    public static long millisBetween(String startTime, String endTime) {
        long dif = 0;
        try {
            long st = dateTimeFormat.parse(startTime).getTime();
            long et = dateTimeFormat.parse(endTime).getTime();

            // When end precedes start the difference is negative and is clamped to 0 below. Only
            // ParseException is caught; it is printed and also leaves 0.
            dif = et - st;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Math.max(dif, 0);
    }

    public static int toMondayFirstWeekday(Calendar calendar) {
        // Shifts to Monday-first numbering: Monday (2) gives 1 and Saturday (7) gives 6, while
        // Sunday (1) gives 0 and is moved to 7.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day <= 0) {
            day = 7;
        }

        return day;
    }

    public static int currentWeekday() {
        Calendar calendar = Calendar.getInstance();
        return toMondayFirstWeekday(calendar);
    }

    /**
     * 格式化已经过去的时间
     */
    public static String formatElapsedTime(long elapsedTime) {

        long tTime = elapsedTime / 1000;
        long day = tTime / (24 * 60 * 60);
        long hour = (tTime / 3600) % 24;
        long minute = (tTime / 60) % 60;
        long second = tTime % 60;

        // Uses the same split as formatDuration but does not clamp negatives. When days are
        // present, they are padded to two digits and followed by a space before the time.
        if (day == 0) {
            return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        } else {
            return String.format("%02d", day) + "天 " + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        }
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化时间
     */
    public static String formatDateTime(Date d) {
        return threadLocalDateTimeFormat.get().format(d);
    }

    public static String getDayPeriodName(int h) {
        String am = "";
        // Hours 0–5, 6–11, exactly 12, 13–17 and 18 and up each get their own label; a negative
        // hour gets an empty string.
        if (h >= 0 && h < 6) {
            am = "凌晨";
        } else if (h >= 6 && h < 12) {
            am = "早上";
        } else if (h == 12) {
            am = "中午";
        } else if (h > 12 && h < 18) {
            am = "下午";
        } else if (h >= 18) {
            am = "晚上";
        }
        return am;
    }
}
