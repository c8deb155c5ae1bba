package com.bridalix.salat;

import android.content.Context;

import com.bridalix.salat.util.PrefUtil;

import java.time.LocalDate;

/** Saves a timetable that holds today, as a fetch would. */
class Today {

    static final String FAJR = "5:10 am";

    static void save(Context context) {
        PrefUtil.setYearlySalat(context, "{\"items\":[{\"date_for\":\"" + LocalDate.now()
                + "\",\"fajr\":\"" + FAJR + "\",\"dhuhr\":\"12:05 pm\",\"asr\":\"3:20 pm\","
                + "\"maghrib\":\"5:15 pm\",\"isha\":\"6:35 pm\"}]}");
    }
}
