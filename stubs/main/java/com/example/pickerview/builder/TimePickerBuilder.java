// Stand-in for the Android-PickerView library (not served): collects the time picker's settings.
// Divider, label, typeface, text size/colour and outside-click settings are accepted but not drawn:
// the wheels are plain NumberPickers.
package com.example.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.example.pickerview.listener.CustomListener;
import com.example.pickerview.listener.OnTimeSelectChangeListener;
import com.example.pickerview.view.TimePickerView;
import com.example.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * Stores the listener, custom layout, wheel mask, dates, range, decor view and background colour,
 * and build hands all of them to the TimePickerView constructor. setBackgroundId returns the
 * builder without keeping its value, like the other setters that store nothing.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectChangeListener changeListener;
    private int layoutRes;
    private CustomListener customListener;
    private boolean[] type;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private ViewGroup decorView;
    private int bgColor;

    public TimePickerBuilder(Context context, OnTimeSelectChangeListener changeListener) {
        this.context = context;
        this.changeListener = changeListener;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setTypeface(Typeface typeface) {
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TimePickerBuilder setBackgroundId(int backgroundId) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColor) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColor) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, changeListener, layoutRes, customListener, type, date, startDate, endDate,
                decorView, bgColor);
    }
}
