package com.bridalix.salat.Apis.Model;

import java.util.List;

/**
 * The server's yearly timetable: one entry a day.
 */
public class SalaatTime {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }
}
