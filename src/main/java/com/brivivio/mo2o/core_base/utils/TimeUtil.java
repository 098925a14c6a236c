/*
 * Formats, parses and labels date-times for display. It keeps shared pattern formatters, converts
 * between strings and Date, renders millisecond durations as day/hour/minute/second text, maps
 * weekdays to Monday=1..Sunday=7, and builds relative labels. friendlyTime formats the instant,
 * reparses it through toDate, compares its month-day against now, then compares local day numbers,
 * and beyond two days hands off to convertDateToString. Several conversions catch exceptions and
 * return an empty string or null instead of throwing.
 */
package com.brivivio.mo2o.core_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * Public, non-final shared formatters that callers pass in or that methods here read directly.
     * Each uses the default locale and time zone.
     */
    public static SimpleDateFormat F_N_YYYYMMddHHMMSS  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat F_N_YYYYMMddHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat F_N_YYYYMMdd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat F_N_MMddHHMM  = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat F_N_MMddHHMM2  = new SimpleDateFormat("MM.dd HH:mm");
    public static SimpleDateFormat F_N_HMM  = new SimpleDateFormat("H:mm");
    public static SimpleDateFormat F_P_MMdd = new SimpleDateFormat("MM.dd");
    /**
     * Month-day only, with literal 月/日 characters. The array overload of getLogicTime compares
     * with it, so the year never affects a match.
     */
    public static SimpleDateFormat F_ZN_MMdd = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat F_ZN_MMdd2 = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat F_ZN_Mdd = new SimpleDateFormat("M.dd");

    /**
     * Per-thread formatter read only by toDate. ThreadLocal creates one instance per thread
     * lazily, on that thread's first get().
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * Per-thread month-day formatter used by friendlyTime for its same-day test.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM-dd");
        }
    };


    /**
     * 昨天 前天 之类逻辑时间
     */
    public static String getLogicTime(Date date, String[] dayName) {
        // Walks backward one day per dayName entry, starting at today, so dayName[0] labels today
        // and dayName[1] yesterday. With two labels and a date three days back nothing matches,
        // and the MM月dd日 text is returned. An empty array also returns that text, and a null date
        // ends in the catch with an empty string.
        String logicDay = "";
        try {

            logicDay = F_ZN_MMdd.format(date);

            Calendar cal = Calendar.getInstance();
            // Adding zero days leaves cal at the current instant. The loop then steps it back a
            // day at a time.
            cal.add(Calendar.DATE, 0);

            for (int i = 0; i < dayName.length; i++) {

                if (F_ZN_MMdd.format(cal.getTime()).equals(logicDay)) {
                    logicDay = dayName[i];
                    break;
                }
                cal.add(Calendar.DATE, -1);
            }
        } catch (Exception e) {
            logicDay = "";
        }

        return logicDay;
    }

    /**
     * Returns dayName when the date formats the same as now under the caller's pattern, otherwise
     * the formatted date. The pattern sets the granularity: F_N_YYYYMMdd matches the whole day, an
     * HH:mm pattern only the same minute.
     */
    public static String getLogicTime(Date date, String dayName,SimpleDateFormat format) {
        String logicDay = "";
        try {

            logicDay = format.format(date);

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 0);

            if (format.format(cal.getTime()).equals(logicDay)) {
                logicDay = dayName;
            }
        } catch (Exception e) {
            logicDay = "";
        }
        return logicDay;
    }

    /**
     * Walks forward from today, so dayName[1] labels tomorrow. On a match it returns the label
     * plus H:mm, and a whole hour is shortened: 9:00 gives label+"9时", while 9:30 gives
     * label+"9:30". With no match it returns MM.dd.
     */
    public static String getPrTime(Date date, String[] dayName) {
        String prDay = "";
        try {

            prDay = F_P_MMdd.format(date);

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 0);

            for (int i = 0; i < dayName.length; i++) {

                if (F_P_MMdd.format(cal.getTime()).equals(prDay)) {

                    String time = F_N_HMM.format(date);
                    String[] cmd = time.split(":");
                    // H:mm always splits into hour and minutes. A "00" minutes part triggers the
                    // hour-only form.
                    if (cmd.length >= 2 && cmd[1].equalsIgnoreCase("00")) {
                        time = cmd[0] + "时";
                    }

                    prDay = dayName[i] + time;
                    break;
                }
                cal.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            prDay = "";
        }

        return prDay;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text and re-renders it with a new pattern built from toFormatStr.
     * A parse failure or an invalid pattern yields an empty string.
     */
    public static String getDateStr(String time,String toFormatStr) {
        String s = "";
        try {

            Date dayDate = F_N_YYYYMMddHHMMSS.parse(time);
            SimpleDateFormat toFormat = new SimpleDateFormat(toFormatStr);
            s = toFormat.format(dayDate);
        }catch (Exception e){}
        return s;
    }

    public static String getDateStr(String time,SimpleDateFormat toFormat) {
        String s = "";
        try {
            Date dayDate = F_N_YYYYMMddHHMMSS.parse(time);
            s = toFormat.format(dayDate);
        }catch (Exception e){}
        return s;
    }



    /**
     * Returns an empty string for a null date rather than throwing.
     */
    public static String getDateStr(Date dayDate,SimpleDateFormat toFormat) {
        String s = "";
        try {
            s = toFormat.format(dayDate);
        }catch (Exception e){}
        return s;
    }

    /**
     * Returns null when the text does not match fromFormat.
     */
    public static Date getDate(String time,SimpleDateFormat fromFormat) {
        Date date = null;
        try {
            date = fromFormat.parse(time);
        }catch (Exception e){}
        return date;
    }


    /**
     * Absolute millisecond gap, so the argument order doesn't matter. If stime fails to parse,
     * both values stay 0 and the result is 0. If only etime fails, the result is stime's epoch
     * millis.
     */
    public static long getTwoDayIntervals(String stime, String etime) {
        long end = 0;
        long start = 0;

        try {
            end = F_N_YYYYMMddHHMMSS.parse(stime).getTime();
            start = F_N_YYYYMMddHHMMSS.parse(etime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Math.abs(end - start);
    }

    /**
     * Drops leftover millis, then splits into days, hours, minutes and seconds. For 90061000 ms:
     * 90061 s gives 1 day with 3661 s left, then 1 hour, 1 minute and 1 second, so "01天 01:01:01".
     * Under a day the day part is omitted, e.g. 3661000 gives "01:01:01".
     */
    public static String timeMillisFormat(long timeMillis) {
        long allsec = timeMillis / 1000;
        long days = allsec / (60 * 60 * 24);
        long s = allsec % (60 * 60 * 24);
        long hours = s / (60 * 60);
        s = s % (60 * 60);
        long minutes = s / 60;
        s = s % 60;
        String str = "";

        if (days == 0) {
            str = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", s);
        } else {
            str = String.format("%02d", days) + "天 " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", s);
        }

        return str;
    }

    public static int getWeekNem(Calendar cal) {
        // Calendar counts Sunday=1 to Saturday=7. Subtracting 1 makes Monday 1, and Sunday's 0 is
        // remapped to 7.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if(w <= 0){
            w = 7;
        }
        return w;
    }

    public static int getWeekNem(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        return getWeekNem(cal);
    }

    public static int getWeekNemNow(){
        return getWeekNem(Calendar.getInstance());
    }


    /**
     * Returns a relative label for an epoch-millis instant. On the same month-day as now it gives
     * minutes or hours ago. Otherwise it uses the local day difference: yesterday, the day before,
     * or full text past two days. A later day yields negative days, which match no branch and
     * return an empty string.
     */
    public static String friendlyTime(long millis) {

        // Formatting to seconds and reparsing truncates the instant to whole seconds before any
        // comparison.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currDate = new Date(millis);
        String str = formatter.format(currDate);

        Date time = toDate(str);
        if (time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(time);
        if (curDate.equals(paramDate)) {
            // 2.5 hours earlier gives 9000000/3600000 = 2, so "2小时前". 30 minutes earlier gives
            // hour 0 and "30分钟前". Anything under two minutes clamps to 1 and shows 刚刚.
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                long minutes = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1);
                if (minutes > 1) {
                    ftime = minutes + "分钟前";
                } else {
                    ftime = "刚刚";
                }
            } else {
                ftime = hour + "小时前";
            }
            return ftime;
        }

        // Day numbers come from epoch division after shifting each instant by the local zone
        // offset, so they follow local calendar days.
        long lt = (time.getTime() + cal.getTimeZone().getOffset(time.getTime())) / 86400000;
        long ct = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis())) / 86400000;
        // 23:00 on the previous local day, seen at 01:00, gives days 1 and the yesterday label,
        // though only two hours passed.
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                long minutes = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1);
                if (minutes > 1) {
                    ftime = minutes + "分钟前";
                } else {
                    ftime = "刚刚";
                }
            } else {
                ftime = hour + "小时前";
            }
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天";
        } else if (days > 2) {

            // Uses the original millis, not the second-truncated time.
            ftime = convertDateToString(millis);
        }
        return ftime;
    }

    /**
     * 截取传入参数的"年","月","日","周","小时","分钟",如：（yyyy-MM－DD，**,xx:xx）
     */
    public static String convertDateToString(long date) {
        // Year, month and day are unpadded, while hour and minute are zero-padded. For example,
        // month 3, day 5, a Thursday, 08:07 gives year-3-5 周四 08:07.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        String years, mouth, day, weekdays;
        years = String.valueOf(calendar.get(Calendar.YEAR));
        mouth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        day = String.valueOf(calendar.get(Calendar.DATE));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain below maps each
        // value to a short label.
        int weekday = Integer.valueOf(calendar.get(Calendar.DAY_OF_WEEK));

        if (2 == weekday) {
            weekdays = "周一";
        } else if (3 == weekday) {
            weekdays = "周二";
        } else if (4 == weekday) {
            weekdays = "周三";
        } else if (5 == weekday) {
            weekdays = "周四";
        } else if (6 == weekday) {
            weekdays = "周五";
        } else if (7 == weekday) {
            weekdays = "周六";
        } else if (1 == weekday) {
            weekdays = "周日";
        } else {
            weekdays = "";
        }

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return years + "-" + mouth + "-" + day + " " + weekdays + " " + FormatZero(hour) + ":" + FormatZero(minute);
    }

    public static Date toDate(String sdate) {
        Date date = null;
        try {
            // Returns null when the text does not match yyyy-MM-dd HH:mm:ss, since ParseException
            // is swallowed.
            date = dateFormater.get().parse(sdate);
        } catch (ParseException e) {
        }
        return date;
    }


    // 若不足两位则补0
    public static String FormatZero(int a) {
        // Left-pads single digits, so 7 gives "07" and 12 stays "12".
        if (a == 0) {
            return "00";
        } else if (a < 10) {
            return "0" + a;
        } else {
            return a + "";
        }
    }

}
