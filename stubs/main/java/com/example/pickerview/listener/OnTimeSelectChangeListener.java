// Stand-in for the Android-PickerView library (not served): told each time a wheel changes the date.
package com.example.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
