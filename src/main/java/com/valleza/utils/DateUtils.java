package com.valleza.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Turns a server date such as "2026-12-16 14:05:00" into "16 Dec 2026" (dateOnly) or
     * "16 Dec 2026, 02:05 PM". An empty or unreadable date gives the empty string.
     */
    public static String changeDateFormatForViewCart(String date, boolean dateOnly) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat viewFormat = new SimpleDateFormat(dateOnly ? "dd MMM yyyy" : "dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        try {
            return viewFormat.format(serverFormat.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
