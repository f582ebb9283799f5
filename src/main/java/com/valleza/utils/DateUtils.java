/*
 * Turns a server date, given either as date text or as epoch seconds, into the day, month and year
 * form that the lists show.
 */
package com.valleza.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a server date for the lists, e.g. "16 Dec 2026". With isDateText the date is text
     * such as "2026-12-16 14:05:00" (orders, documents); without, it is seconds since 1970 (the
     * cart's added_on). An empty or unreadable date gives the empty string.
     */
    public static String changeDateFormatForViewCart(String date, boolean isDateText) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Built per call, so no SimpleDateFormat, which is not thread-safe, is shared.
        // Locale.ENGLISH keeps month names in English whatever the device language.
        SimpleDateFormat viewFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            if (isDateText) {
                // The text is read in the device's time zone and formatted in the same zone, so
                // the shown day matches the text's day.
                return viewFormat.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
            }
            // The value is multiplied by 1000 because Date takes milliseconds. A value with a
            // fraction or a letter fails parseLong and gives the empty string. The day shown
            // depends on the device's time zone.
            return viewFormat.format(new Date(Long.parseLong(date) * 1000));
        } catch (ParseException | NumberFormatException e) {
            return "";
        }
    }
}
