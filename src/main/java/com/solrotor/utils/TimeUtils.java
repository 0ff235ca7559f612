/*
 * Converts between epoch milliseconds and date strings in an ISO-style pattern with milliseconds
 * and a numeric zone offset. It also checks whether an epoch-millisecond string lies in the past.
 */
package com.solrotor.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String timeStampToDate(long timeStamp) {
        // Formats in the device's default time zone, and Locale.US keeps the digits ASCII.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return fmt.format(new Date(timeStamp));
    }

    public static String currentTimeStampDate() {
        long time = System.currentTimeMillis();
        return timeStampToDate(time);
    }

    public static String dateToStamp(String s) {
        return dateToStamp(s, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    public static String dateToStamp(String s, String format) {
        try {
            // Parses with the default locale. Unparseable input prints the stack trace and returns
            // "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            long timeStamp = simpleDateFormat.parse(s).getTime();
            return String.valueOf(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isTimeExpire(String expireTime) {
        // A missing expiry counts as expired. A non-numeric value throws NumberFormatException
        // from Long.valueOf, while "1000" is already in the past and so returns true.
        if (TextUtils.isEmpty(expireTime)) {
            return true;
        }
        long now = System.currentTimeMillis();
        long exp = Long.valueOf(expireTime);
        return now >= exp;
    }
}
