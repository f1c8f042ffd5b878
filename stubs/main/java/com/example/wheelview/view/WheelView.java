// Stand-in for the Android-PickerView library's wheel (not served): one wheel of the time picker,
// built on Android's own NumberPicker.
package com.example.wheelview.view;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
    }
}
