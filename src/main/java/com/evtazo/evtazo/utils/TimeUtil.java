package com.evtazo.evtazo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Age from a birth date and "time ago" texts for list items.
 */
public class TimeUtil {

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /**
     * Age in whole years for a birth date like "1995-06-01" (any separators, time part ignored); "" when the date
     * cannot be read.
     */
    public static String getAge(String dateOfBirth) {
        if (dateOfBirth == null) return "";
        Matcher m = DATE.matcher(dateOfBirth);
        if (!m.find()) return "";
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) age--;
        return String.valueOf(Math.max(age, 0));
    }

    /** Text for a moment given in milliseconds: 刚刚, N分钟前, N小时前, N天前, else the date. */
    public static String getTimeText(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        if (diff < 86_400_000L) return diff / 3_600_000L + "小时前";
        if (diff < 30 * 86_400_000L) return diff / 86_400_000L + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }
}
