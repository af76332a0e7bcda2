/*
 * Parses two times in the fixed pattern and either compares them or returns the seconds between
 * them. Unreadable input makes each method give its fallback value instead of throwing.
 */
package com.dalvalia.wpsoffice.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Comparisons of server times written as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when time is later than other; false when either cannot be read.
     */
    public static boolean isAfter(String time, String other) {
        try {
            // Equal times give false, because after is strict.
            return parse(time).after(parse(other));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Whole seconds from start to end (negative when end is earlier); "0" when either cannot be
     * read.
     */
    public static String getSecondsBetween(String start, String end) {
        try {
            // The difference in milliseconds is divided as a long and truncated toward zero: 1500
            // ms gives "1", and -1500 ms gives "-1".
            return String.valueOf((parse(end).getTime() - parse(start).getTime()) / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    private static Date parse(String time) throws ParseException {
        // The pattern is read in the default time zone. Both times of a pair go through the same
        // zone, so their difference does not depend on it.
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
    }
}
