package com.bridalix.salat.Apis.Model;

/**
 * One day: date_for such as "2026-12-12" and times such as "5:10 am".
 */
public class Items {

    private String date_for;
    private String fajr;
    private String dhuhr;
    private String asr;
    private String maghrib;
    private String isha;

    public String getDate_for() {
        return date_for;
    }

    public String getFajr() {
        return fajr;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public String getAsr() {
        return asr;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsha() {
        return isha;
    }
}
