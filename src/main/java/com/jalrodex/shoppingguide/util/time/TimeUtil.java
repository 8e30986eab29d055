/*
 * Parses date-time strings and round start times into seconds, returning 0 instead of throwing on
 * text that does not parse.
 */
package com.jalrodex.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间解析（单位：秒）
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" -> 时间戳（秒），无法解析时为 0
     */
    public static long parseDateTime(String dateTime) {
        try {
            // Parsing uses the default time zone, and dividing by 1000 drops the milliseconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 场次时长 "HH:mm" -> 秒，无法解析时为 0
     */
    public static long parseRoundOffset(String qiangSort) {
        try {
            String[] parts = qiangSort.split(":");
            // "08:30" gives 8*3600 + 30*60 = 30600. A missing colon, a non-number or a null string
            // throws a runtime exception, and the method then returns 0.
            return Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1].trim()) * 60;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
