/*
 * Static helpers that keep the application context, convert dp to pixels and build date strings: a
 * run of recent days or months, or the last day of a month. The date lists run oldest first and
 * end with the current day or month.
 */
package com.evlerex.partner.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Stores the application context, not the one passed in, so a passed activity is not kept
        // alive. getContext returns null until this runs.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive sizes. For example,
        // 1.5dp at density 3.0 gives 4.5 + 0.5 = 5.0, which casts to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The n days before today and today, oldest first, each formatted with pattern.
     */
    public static List<String> getDaysBetween(int n, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        List<String> days = new ArrayList<>();
        // Produces n + 1 entries. With n = 2 the list is two days ago, yesterday, today. A
        // negative n gives an empty list.
        for (int i = n; i >= 0; i--) {
            // A new Calendar on each pass, so each offset counts from now instead of adding up.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            days.add(format.format(calendar.getTime()));
        }
        return days;
    }

    /**
     * The n months before this one and this one, oldest first, as yyyy-MM.
     */
    public static List<String> getMonthsBetween(int n) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.US);
        List<String> months = new ArrayList<>();
        // n = 1 gives the previous month and then this month.
        for (int i = n; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            // Moving to day 1 first means each step starts from a day that every month has.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -i);
            months.add(format.format(calendar.getTime()));
        }
        return months;
    }

    /**
     * The last day of a month given as yyyy-M, as yyyy-MM-dd.
     */
    public static String getLastDayOfMonth(String yearMonth) {
        // Expects the year and the month separated by a dash. A month with one or two digits both
        // parse.
        String[] parts = yearMonth.split("-");
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields, so only the date set below is used.
        calendar.clear();
        // Calendar months are zero-based, so month 2 becomes index 1.
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        // getActualMaximum follows the set year, so February gives 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
