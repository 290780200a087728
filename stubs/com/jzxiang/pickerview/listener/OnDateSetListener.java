// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview): reports the picked moment.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
