// Stand-in for the Android-PickerView library (not served): a date picker shown inside a given
// ViewGroup, one WheelView (NumberPicker) per wheel the type flags ask for (year, month, day, hours,
// mins, seconds), kept within the range; each change is passed to the OnTimeSelectChangeListener.
package com.example.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.pickerview.listener.CustomListener;
import com.example.pickerview.listener.OnTimeSelectChangeListener;
import com.example.wheelview.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final ViewGroup decorView;
    private final OnTimeSelectChangeListener changeListener;
    private final View view;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, OnTimeSelectChangeListener changeListener, int layoutRes,
                          CustomListener customListener, boolean[] type, Calendar date, Calendar startDate,
                          Calendar endDate, ViewGroup decorView, int bgColor) {
        this.changeListener = changeListener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.decorView = decorView;
        // like the library: a date outside the range starts at the range's first day
        this.date = (Calendar) (date.before(startDate) || date.after(endDate) ? startDate : date).clone();
        view = LayoutInflater.from(context).inflate(layoutRes, decorView, false);
        view.setBackgroundColor(bgColor);
        customListener.customLayout(view);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            if (type[i]) {
                final int index = i;
                wheels[i] = new WheelView(context);
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        select(index, newVal);
                    }
                });
                row.addView(wheels[i]);
            }
        }
        ((ViewGroup) view).addView(row);
        refresh();
    }

    /**
     * Empty in this stub, so the argument has no effect on the back key; in the library, passing
     * true makes the back key dismiss the picker.
     */
    public void setKeyBackCancelable(boolean cancelable) {
    }

    public void show() {
        if (view.getParent() == null) {
            decorView.addView(view);
        }
    }

    private void select(int index, int value) {
        int[] v = new int[6];
        for (int i = 0; i < v.length; i++) {
            v[i] = date.get(FIELDS[i]);
        }
        v[index] = value - offset(index);
        for (int i = 0; i < 3; i++) {
            v[i] = Math.max(low(i, v[0], v[1]), Math.min(high(i, v[0], v[1]), v[i]));
        }
        date.set(v[0], v[1], v[2], v[3], v[4], v[5]);
        refresh();
        changeListener.onTimeSelectChanged(date.getTime());
    }

    private void refresh() {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(low(i, year, month) + offset(i));
                wheels[i].setMaxValue(high(i, year, month) + offset(i));
                wheels[i].setValue(date.get(FIELDS[i]) + offset(i));
            }
        }
    }

    // the month wheel shows 1-12 for Calendar's 0-11
    private int offset(int index) {
        return index == 1 ? 1 : 0;
    }

    private int low(int index, int year, int month) {
        boolean first = year == startDate.get(Calendar.YEAR);
        switch (index) {
            case 0:
                return startDate.get(Calendar.YEAR);
            case 1:
                return first ? startDate.get(Calendar.MONTH) : 0;
            case 2:
                return first && month == startDate.get(Calendar.MONTH) ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
            default:
                return 0;
        }
    }

    private int high(int index, int year, int month) {
        boolean last = year == endDate.get(Calendar.YEAR);
        switch (index) {
            case 0:
                return endDate.get(Calendar.YEAR);
            case 1:
                return last ? endDate.get(Calendar.MONTH) : 11;
            case 2:
                if (last && month == endDate.get(Calendar.MONTH)) {
                    return endDate.get(Calendar.DAY_OF_MONTH);
                }
                Calendar first = (Calendar) date.clone();
                first.set(year, month, 1);
                return first.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
