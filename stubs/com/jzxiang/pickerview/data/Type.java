// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview): which fields the dialog asks for.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Date and time of day. */
    ALL,
    /** Date only. */
    YEAR_MONTH_DAY
}
