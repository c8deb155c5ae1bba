package com.bridalix.salat.Apis.Model;

import java.util.List;

/**
 * The prayer times server's yearly timetable, as Gson reads it: one entry a day.
 */
public class SalaatTime {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }
}
