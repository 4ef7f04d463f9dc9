/*
 * Static date helpers built on SimpleDateFormat and Calendar. They turn yyyy-MM-dd style strings
 * into comparisons, shifted days and month bounds, and format millisecond values. Every call
 * creates its own formatter and Calendar, so no formatter state is shared between calls;
 * Calendar.getInstance uses the default time zone and locale. The two comparison methods pass
 * ParseException to the caller, while the other parsers catch it and only print the stack trace.
 */
package com.taldarex.wuye.V2.system;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static String dateStr;

    /**
     * 比较两个时间的大小
     * return false  formatDate 小于等于 compareDate
     * return true  formatDate 大于 compareDate
     *
     * @param formatDate
     * @param compareDate
     * @throws ParseException
     */
    public static boolean isOverOrEqualtime(String formatDate, String compareDate) throws ParseException {

        // The result is true only when formatDate is a later day than compareDate: 2024-05-02
        // against 2024-05-01 gives true, and equal dates give false.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(compareDate);
        Date dateNew = new SimpleDateFormat("yyyy-MM-dd").parse(formatDate);

        Calendar c1 = Calendar.getInstance();
        c1.setTime(dateNew);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        Log.i("HSL", "c1.before(c2) = " + c1.before(c2));
        Log.i("HSL", "c1.equals(c2) = " + c1.equals(c2));
        // Both calendars come from getInstance with the same settings, so equals here comes down
        // to comparing the two instants.
        if (!c1.before(c2) && !c1.equals(c2)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取指定日期6天后的日期
     */
    public static String getSpecifiedDayAfter(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // The yy pattern still reads a four-digit year as written, so 2024-05-28 parses to
            // 2024. Setting DATE past the month's end rolls over, giving 2024-06-03.
            date = new SimpleDateFormat("yy-MM-dd").parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 6);

        String dayAfter = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayAfter;
    }
    /**
     * 获取指定日期6天前的日期
     */
    public static String getSpecifiedDayBefor(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // A DATE below 1 rolls back into the previous month: 2024-05-03 gives 2024-04-27.
        c.set(Calendar.DATE, day - 6);

        String dayBefore = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayBefore;
    }

    /**
     * 判断时间是否过期
     *
     * @param formatDate
     * @param compareDate
     * @throws ParseException
     */
    public static boolean isOvertime(String formatDate, String compareDate) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(compareDate);
        Date dateNew = new SimpleDateFormat("yyyy-MM-dd").parse(formatDate);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(dateNew);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        // Equal days count here, so the result is true when formatDate is the same day as
        // compareDate or later.
        if (c1.before(c2)) {
            return false;
        } else {
            return true;
        }
    }

    public static int getWeekOfMonth(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // The week number depends on the default locale's first day of the week and its minimal
        // days in the first week.
        return cd.get(Calendar.WEEK_OF_MONTH);
    }


    public static String getFirstDay(String time) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving to day 1 keeps month and year: 2024-05-17 gives 2024-05-01.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String firstDay = format.format(calendar.getTime());
        return firstDay;
    }
    /**
     * @desc:求出所选日期所在月的最后一天
     */
    public static String getLastDay(String time) {

        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Going to day 1 before adding a month avoids clamping; from 2024-01-31, adding a month
        // first would give 2024-02-29, and the step back would give 2024-02-28. Here 2024-02-10
        // goes to 2024-02-01, then 2024-03-01, then back one day to 2024-02-29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDay = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String lastDayStr = format.format(lastDay);
        return lastDayStr;

    }




    /**
     * @desc:比较两个时间大小 -1 小于   0等于  1大于
     */
    public static int starTimeAndEndTime(Date startDate, Date endDate) {
        // A null on either side returns 0, the same as equal dates. Otherwise the result is -1
        // when startDate is earlier and 1 when it is later.
        int temp = 0;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        if (!(startDate == null || endDate == null)) {
            c1.setTime(startDate);
            c2.setTime(endDate);
            if (c1.equals(c2)) {//日期相等
                temp = 0;
            } else {
                if (c1.before(c2)) {
                    temp = -1;
                } else if (c1.after(c2)) {
                    temp = 1;
                }
            }
            return temp;
        }
        return temp;
    }


    /**
     * @desc:把毫秒,long类型的,准换成 yyyy-MM-dd格式的数据
     */
    public static String getTimeByLongM(long deadLineTime) {
        String time = "";
        // The date is taken in the default time zone, so 0 gives 1970-01-01 wherever the offset is
        // not negative.
        Date date = new Date(deadLineTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(date);
        return time;
    }

    /**
     * @desc:把 yyyy-MM-dd HH:mm:ss 格式的时间转换成 HH:mm
     */
    public static String getTimeByHM(String time) {
        String timeStr = "";
        // The input must match yyyy-MM-dd HH:mm:ss for getDate; 2024-05-17 08:05:00 gives 08:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = getDate(time);
        timeStr = sdf.format(date);
        return timeStr;
    }


    /**
     * 格式: yyyy-MM-dd HH:mm:ss 的Date
     *
     * @param time
     * @return
     */
    public static Date getDate(String time) {
        Date date = null;
        try {
            date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式: yyyy-MM-dd 的Date
     *
     * @param time
     * @return
     */
    public static Date parseDate(String time) {
        Date date = null;
        try {
            date = (new SimpleDateFormat("yyyy-MM-dd")).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }



    public static String format(long timerLong) {
        StringBuilder time = new StringBuilder();
        // Below one minute the result is whole seconds with an s suffix (45300 gives 45s), and
        // below one hour it is mm:ss (125000 gives 02:05). From one hour on it is hh:mm:ss with
        // hours not wrapped (3725000 gives 01:02:05).
        if (timerLong < 1000 * 60) {
            //秒
            time.append(timerLong % (1000 * 60) / 1000 + "s");
        } else if (timerLong >= 1000 * 60 && timerLong < 1000 * 60 * 60) {
            //分钟
            time.append(getString(timerLong % (1000 * 60 * 60) / (1000 * 60)) + ":" + getString(timerLong % (1000 * 60) / 1000));
        } else {
            //小时
            time.append(getString(timerLong / (1000 * 60 * 60)) + ":" + getString((timerLong % (1000 * 60 * 60) / (1000 * 60))) + ":" + getString(timerLong % (1000 * 60) / 1000));
        }
        return time.toString();
    }

    private static String getString(long l) {
        // Pads to two digits and turns zero or negative values into 00: 7 gives 07, 12 gives 12,
        // 123 gives 123.
        if (l > 0) {
            return l < 10 ? "0" + l : "" + l;
        } else {
            return "00";
        }

    }

}
