package com.bravirix.beibei.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    /**
     * Formats epoch milliseconds (callers multiply server seconds by 1000 first) in the default
     * time zone, e.g. pattern "yyyy-MM-dd HH:mm:ss".
     */
    public static String date2String(long millis, String pattern) {
        // Any millisecond value is formatted; 0 gives the epoch in the default time zone.
        return date2String(new Date(millis), pattern);
    }

    public static String date2String(Date date, String pattern) {
        // A null date gives "".
        if (date == null) {
            return "";
        }
        // A new formatter per call, since SimpleDateFormat instances are not safe to share between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
