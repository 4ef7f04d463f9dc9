/*
 * Steps a "yyyy-MM-dd" date string back or forward by a day or a month, and builds two-string
 * ranges for today, this week and this month from the device clock. Every step goes through move,
 * which parses, adds and reformats. All parsing and formatting use one pattern and the default
 * locale, so every string produced here can be fed back into the step methods.
 */
package com.taldarex.wuye.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date steps and ranges on "yyyy-MM-dd" strings.
 */
public class CalendarUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    public static String beforeDate(String date) {
        return move(date, Calendar.DAY_OF_MONTH, -1);
    }

    public static String afterDate(String date) {
        return move(date, Calendar.DAY_OF_MONTH, 1);
    }

    public static String beforeMonth(String date) {
        // Calendar.add keeps the day inside the target month: the 31st stepped into a 30-day month
        // becomes the 30th.
        return move(date, Calendar.MONTH, -1);
    }

    public static String afterMonth(String date) {
        return move(date, Calendar.MONTH, 1);
    }

    /** {first day, last day} of this month. */
    public static String[] getMonthDays() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{format(start), format(end)};
    }

    /** {Monday, Sunday} of this week. */
    public static String[] getWeekDays() {
        Calendar start = Calendar.getInstance();
        int dayOfWeek = start.get(Calendar.DAY_OF_WEEK);
        // Sunday counts as the last day of the week.
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // Example: Wednesday is DAY_OF_WEEK 4 and MONDAY is 2, so it goes back 2 days; Sunday goes
        // back 6 to reach the Monday before it.
        start.add(Calendar.DAY_OF_MONTH, -back);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return new String[]{format(start), format(end)};
    }

    /** {today, today}. */
    public static String[] getTodays() {
        String today = format(Calendar.getInstance());
        return new String[]{today, today};
    }

    private static String move(String date, int field, int amount) {
        // Starts from now, but parse replaces the whole time, leaving midnight of the given day.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable string is returned as it came, not stepped.
            return date;
        }
        calendar.add(field, amount);
        return format(calendar);
    }

    private static String format(Calendar calendar) {
        // A new formatter on each call means no SimpleDateFormat instance is ever shared between
        // threads.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(calendar.getTime());
    }
}
