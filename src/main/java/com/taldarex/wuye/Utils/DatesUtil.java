/*
 * Builds Date bounds for the current day, week, month and year. Each getter moves a fresh Calendar
 * to the right day, then begin sets it to 00:00:00.000 or end sets it to 23:59:59.999. Weeks run
 * Monday to Sunday, and getEndDayOfWeek takes its day from getBeginDayOfWeek plus six.
 */
package com.taldarex.wuye.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Start and end of today, this week (Monday to Sunday), this month and this year.
 */
public class DatesUtil {

    public static Date getDayBegin() {
        return begin(Calendar.getInstance()).getTime();
    }

    public static Date getDayEnd() {
        return end(Calendar.getInstance()).getTime();
    }

    public static Date getBeginDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: Friday is 6 and MONDAY is 2, so it goes back 4 days; Sunday goes back 6 to the
        // previous Monday.
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return begin(calendar).getTime();
    }

    public static Date getEndDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getBeginDayOfWeek());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return end(calendar).getTime();
    }

    public static Date getBeginDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return begin(calendar).getTime();
    }

    public static Date getEndDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives this month's real length, 28 to 31, so the end lands on its last
        // day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end(calendar).getTime();
    }

    public static Date getBeginDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return begin(calendar).getTime();
    }

    public static Date getEndDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // This is 365 or 366, so a leap year ends on day 366.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return end(calendar).getTime();
    }

    /**
     * Changes and returns the same Calendar, so the result can go straight into getTime.
     */
    private static Calendar begin(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar end(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }
}
