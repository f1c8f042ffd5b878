// Stand-in for the Android-PickerView library (not served): handed the picker's inflated custom layout.
package com.example.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
