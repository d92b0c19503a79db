package com.google.android.material.datepicker;

/** Stand-in for the material components calendar of this name. */
public class MaterialCalendar {
    public int calendarSelector;

    public void setSelector$1(int selector) {
    }
}
