/*
 * Holds one calendar day; date, number and name are fixed at construction, while counter stays
 * mutable and starts at zero.
 */
package com.fenravo.common.Model;

/**
 * One day of the shown month: its date (yyyy-MM-dd), number, name and count of free slots.
 */
public class CalenderModel {

    public final String date;
    public final int dayNumber;
    public final String dayName;
    public int counter;

    public CalenderModel(String date, int dayNumber, String dayName) {
        this.date = date;
        this.dayNumber = dayNumber;
        this.dayName = dayName;
    }
}
