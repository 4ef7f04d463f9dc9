// Stand-in for the jzxiang TimePickerDialog (not served): which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH
}
