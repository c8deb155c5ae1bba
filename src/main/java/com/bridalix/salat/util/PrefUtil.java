package com.bridalix.salat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved settings. The tasbih method is 0 general, 1 Allahu Akbar, 2 Alhamdulillah or 3
 * SubhanAllah; the standard an index of the settings' list. Country and timetable are null until set.
 */
public class PrefUtil {

    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences("salat", Context.MODE_PRIVATE);
    }

    private static boolean getFlag(Context context, String key) {
        return pref(context).getBoolean(key, false);
    }

    private static void setFlag(Context context, String key, boolean value) {
        pref(context).edit().putBoolean(key, value).apply();
    }

    private static int getNumber(Context context, String key) {
        return pref(context).getInt(key, 0);
    }

    private static void setNumber(Context context, String key, int value) {
        pref(context).edit().putInt(key, value).apply();
    }

    public static boolean getFajrSalat(Context context) {
        return getFlag(context, "fajr");
    }

    public static void setFajrSalat(Context context, boolean on) {
        setFlag(context, "fajr", on);
    }

    public static boolean getZuhrSalat(Context context) {
        return getFlag(context, "zuhr");
    }

    public static void setZuhrSalat(Context context, boolean on) {
        setFlag(context, "zuhr", on);
    }

    public static boolean getAsrSalat(Context context) {
        return getFlag(context, "asr");
    }

    public static void setAsrSalat(Context context, boolean on) {
        setFlag(context, "asr", on);
    }

    public static boolean getMaghribSalat(Context context) {
        return getFlag(context, "maghrib");
    }

    public static void setMaghribSalat(Context context, boolean on) {
        setFlag(context, "maghrib", on);
    }

    public static boolean getIshaSalat(Context context) {
        return getFlag(context, "isha");
    }

    public static void setIshaSalat(Context context, boolean on) {
        setFlag(context, "isha", on);
    }

    public static int getTasbihSettings(Context context) {
        return getNumber(context, "tasbih_method");
    }

    public static void setTasbihSettings(Context context, int method) {
        setNumber(context, "tasbih_method", method);
    }

    public static int getSelectStandard(Context context) {
        return getNumber(context, "standard");
    }

    public static void setSelectStandard(Context context, int standard) {
        setNumber(context, "standard", standard);
    }

    public static String getUserCountry(Context context) {
        return pref(context).getString("country", null);
    }

    public static void setUserCountry(Context context, String country) {
        pref(context).edit().putString("country", country).apply();
    }

    public static String getYearlySalat(Context context) {
        return pref(context).getString("yearly_salat", null);
    }

    public static void setYearlySalat(Context context, String json) {
        pref(context).edit().putString("yearly_salat", json).apply();
    }

    public static int getSubhanallahCount(Context context) {
        return getNumber(context, "subhanallah_count");
    }

    public static void setSubhanallahCount(Context context, int count) {
        setNumber(context, "subhanallah_count", count);
    }

    public static int getAlhamdulillahCount(Context context) {
        return getNumber(context, "alhamdulillah_count");
    }

    public static void setAlhamdulillahCount(Context context, int count) {
        setNumber(context, "alhamdulillah_count", count);
    }

    public static int getAllahuAkbarCount(Context context) {
        return getNumber(context, "allahuakbar_count");
    }

    public static void setAllahuAkbarCount(Context context, int count) {
        setNumber(context, "allahuakbar_count", count);
    }

    public static int getGeneralTasbihCount(Context context) {
        return getNumber(context, "general_count");
    }

    public static void setGeneralTasbihCount(Context context, int count) {
        setNumber(context, "general_count", count);
    }
}
